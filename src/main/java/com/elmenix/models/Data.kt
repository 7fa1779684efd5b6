/*
 * Pairs a mutable user_id string with a name string.
 */
package com.elmenix.models

data class Data(
    var user_id : String,
    var name : String
)
