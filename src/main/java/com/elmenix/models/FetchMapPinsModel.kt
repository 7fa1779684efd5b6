/*
 * Holds a MapPinsData list with message, integer status and points string.
 */
package com.elmenix.models

import java.util.ArrayList

data class FetchMapPinsModel(
        var data: ArrayList<MapPinsData>,
        var message: String,
        var status: Int,
        var points:String
)
