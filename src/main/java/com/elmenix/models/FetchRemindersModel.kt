/*
 * Holds a RemindersData list alongside a message and integer status.
 */
package com.elmenix.models

import java.util.ArrayList

data class FetchRemindersModel(
        var data: ArrayList<RemindersData>,
        var message: String,
        var status: Int
)
