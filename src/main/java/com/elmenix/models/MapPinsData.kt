/*
 * Describes one map pin: its owner, type, address, coordinates, text, rating, media, timestamps,
 * place, business and user name.
 */
package com.elmenix.models

import java.util.ArrayList

data class MapPinsData(
    val userId: String,
    val id: String,
    val type: String,
    val address: String,
    val latitude: String,
    val longitude: String,
    val comment: String,
    val description:String,
    val rating: String,
    val images: ArrayList<ImagesData>?,
    val video: ArrayList<VideoData>?,
    val dateTime: String,
    val date: String,
    val time: String,
    val placeName: String,
    var businessName:String,
    val title: String,
    val userName: String


)
