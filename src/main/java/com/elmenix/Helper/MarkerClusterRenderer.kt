package com.elmenix.Helper

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.elmenix.models.MyItem

/**
 * Draws each single pin with its own icon, title and index snippet, so the info window adapter
 * can find the pin again. Clusters keep the default look.
 */
class MarkerClusterRenderer(context: Context, map: GoogleMap, clusterManager: ClusterManager<MyItem>) :
    DefaultClusterRenderer<MyItem>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(item: MyItem, markerOptions: MarkerOptions) {
        markerOptions.icon(item.icon).title(item.title).snippet(item.snippet)
    }
}
