/*
 * Holds one reminder as an immutable data class, with every field stored as a String, including
 * the coordinates, date and time.
 */
package com.elmenix.models

data class RemindersData(
       val userId: String,
       val reminderId: String,
       val address:String,
       val latitude:String,
       val longitude:String,
       val date:String,
       val time:String,
       val dateTime:String,
       val placeName:String,
       val isValid:String,
       val description:String,
       val title:String
)
