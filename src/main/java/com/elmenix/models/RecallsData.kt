/*
 * Holds one recall record: text fields, coordinates kept as strings, and attached video and image
 * lists.
 */
package com.elmenix.models

import java.util.ArrayList

/**
 * Only city, state and pincode are var.
 */
data class RecallsData(val userId : String, val userName : String, val recallId : String, val address : String, val latitude : String, val longitude : String, val comment : String, val rating : String, val dateTime : String, val placeName : String, val businessName : String, var city : String, var state : String, var pincode : String, val video: ArrayList<VideoData>, val images: ArrayList<ImagesData>, val title : String)
