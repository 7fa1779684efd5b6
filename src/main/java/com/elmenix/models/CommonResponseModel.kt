/*
 * Holds a mutable message string and an integer status value.
 */
package com.elmenix.models

data class CommonResponseModel(
    var message : String,
    var status : Int
)
