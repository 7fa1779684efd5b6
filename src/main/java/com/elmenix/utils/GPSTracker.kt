package com.elmenix.utils

import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * A one-time look at the device position: whether a location provider is on, and the newest last
 * fix the providers hold when it is made. Latitude and longitude read 0.0 without a fix.
 */
class GPSTracker(context: Context?) {
    private val locationManager =
        context?.applicationContext?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    private val providerOn = isLocationEnabled(locationManager)
    private val location: Location? = if (providerOn) lastKnownFix(locationManager) else null

    // Callers read both the property and the getter form, so the property's JVM getter gets
    // another name.
    val latitude: Double
        @JvmName("latitudeOfFix") get() = location?.latitude ?: 0.0
    val longitude: Double
        @JvmName("longitudeOfFix") get() = location?.longitude ?: 0.0

    fun getLatitude(): Double = latitude
    fun getLongitude(): Double = longitude

    /** True when the GPS or the network provider is switched on. */
    fun canGetLocation(): Boolean = providerOn
}
