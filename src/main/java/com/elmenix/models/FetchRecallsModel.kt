/*
 * Holds a RecallsData list alongside a message and integer status.
 */
package com.elmenix.models

import java.util.ArrayList

data class FetchRecallsModel(
        var data: ArrayList<RecallsData>,
        var message: String,
        var status: Int
)
