// Stand-in for Google Maps' BitmapDescriptor: names the image a marker shows.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Hook: the drawable resource id of the image. */
    public int getResourceId() {
        return resourceId;
    }
}
