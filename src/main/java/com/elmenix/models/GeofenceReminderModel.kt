/*
 * Groups one reminder's position, text, media lists, rating, business name and radius; the
 * position, text, media, radius and message may be null.
 */
package com.elmenix.models

import com.google.android.gms.maps.model.LatLng

import java.util.ArrayList

data class GeofenceReminderModel(
    val id:String,
    var latLng: LatLng?,
    var title:String?,
    var descrition:String?,
    val images:ArrayList<ImagesData>?,
    val video:ArrayList<VideoData>?,
    val rating:String,
    var businessName:String,
    var radius:Double?,
    var message:String?)
{

}
