package com.elmenix.Geofence

import android.content.Context
import android.content.Intent

import com.google.android.gms.maps.model.LatLng
import com.elmenix.view.activities.HomeActivity

object GeofencingConstants {
    /** Extras naming the place whose alert opened HomeActivity. */
    const val EXTRA_LATITUDE = "geofenceLatitude"
    const val EXTRA_LONGITUDE = "geofenceLongitude"

    /** The intent a place alert's notification opens: HomeActivity, told where the alert was. */
    fun newIntentForHomeActivity(context: Context, latLng: LatLng): Intent {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra(EXTRA_LATITUDE, latLng.latitude)
        intent.putExtra(EXTRA_LONGITUDE, latLng.longitude)
        return intent
    }
}
