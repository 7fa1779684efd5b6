package com.elmenix.models

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * One pin on the clustered map. The snippet holds the pin's index in the map's pin list, and icon
 * is the marker image MarkerClusterRenderer gives it.
 */
class MyItem(
    lat: Double,
    lng: Double,
    private val mTitle: String?,
    private val mSnippet: String?,
    val icon: BitmapDescriptor
) : ClusterItem {
    private val mPosition = LatLng(lat, lng)

    override fun getPosition(): LatLng = mPosition

    override fun getTitle(): String? = mTitle

    override fun getSnippet(): String? = mSnippet
}
