// Stand-in for the Places SDK's Place, made from a Geocoder Address; fields not asked for are null.
package com.google.android.libraries.places.api.model;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Place {
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String id, Address a, List<Field> fields) {
        this.id = fields.contains(Field.ID) ? id : null;
        String text = addressText(a);
        // The Address feature name stands for the name, or the joined address text when there is
        // none; Places gives the place's own name.
        name = fields.contains(Field.NAME) ? (a.getFeatureName() != null ? a.getFeatureName() : text) : null;
        address = fields.contains(Field.ADDRESS) ? text : null;
        latLng = fields.contains(Field.LAT_LNG) && a.hasLatitude() && a.hasLongitude()
                ? new LatLng(a.getLatitude(), a.getLongitude()) : null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /** The address lines joined by ", ", or the feature name when it has none. */
    static String addressText(Address a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(a.getAddressLine(i));
        }
        if (sb.length() == 0 && a.getFeatureName() != null) sb.append(a.getFeatureName());
        return sb.toString();
    }
}
