package com.elmenix

import android.location.Address
import android.location.Geocoder
import android.location.Location
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A geocoder that knows the [places], the same for every Geocoder object (Robolectric's own keeps
 * answers per object): a point gives the nearest one within 100 m, a name those whose address holds it.
 */
@Implements(Geocoder::class)
class KnownPlaces {
    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> {
        if (offline) throw IOException("no geocoder service")
        val metres = places.associateWith { FloatArray(1).also { d -> Location.distanceBetween(lat, lng, it.latitude, it.longitude, d) }[0] }
        return places.filter { metres[it]!! <= 100 }.sortedBy { metres[it] }.take(max)
    }

    @Implementation
    fun getFromLocationName(name: String, max: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(places.filter { it.getAddressLine(0).contains(name, true) }.take(max))

    companion object {
        val places = ArrayList<Address>()
        /** A device without a geocoder service: a point's lookup throws. */
        var offline = false
    }
}
