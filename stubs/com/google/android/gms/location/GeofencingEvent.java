// Stand-in for Play services' GeofencingEvent: reads a delivered geofence transition from the intent's extras.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    /** Error code when the intent carries no geofence transition. */
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;
    private static final String EXTRA_TRANSITION = "com.google.android.gms.location.EXTRA_TRANSITION";
    private static final String EXTRA_IDS = "com.google.android.gms.location.EXTRA_REQUEST_IDS";
    private static final String EXTRA_LAT = "com.google.android.gms.location.EXTRA_LATITUDE";
    private static final String EXTRA_LNG = "com.google.android.gms.location.EXTRA_LONGITUDE";

    private final int transition;
    private final List<Geofence> geofences;
    private final Location location;

    private GeofencingEvent(int transition, List<Geofence> geofences, Location location) {
        this.transition = transition;
        this.geofences = geofences;
        this.location = location;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TRANSITION)) return new GeofencingEvent(-1, null, null);
        List<Geofence> fences = new ArrayList<>();
        String[] ids = intent.getStringArrayExtra(EXTRA_IDS);
        if (ids != null) {
            for (String id : ids) {
                Geofence g = GeofencingClient.find(id);
                fences.add(g != null ? g : new Geofence.Builder().setRequestId(id).build());
            }
        }
        // The triggering location here is built from the latitude and longitude extras, 0 when
        // absent, and stamped with the time the intent is read; Play services reports the device
        // fix that caused the transition.
        Location location = new Location("fused");
        location.setLatitude(intent.getDoubleExtra(EXTRA_LAT, 0));
        location.setLongitude(intent.getDoubleExtra(EXTRA_LNG, 0));
        location.setTime(System.currentTimeMillis());
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1), fences, location);
    }

    /** Test hook: an intent carrying a transition of the given fences at a place, as fromIntent reads it. */
    public static Intent newIntent(int transition, double latitude, double longitude, String... requestIds) {
        return new Intent()
                .putExtra(EXTRA_TRANSITION, transition)
                .putExtra(EXTRA_IDS, requestIds)
                .putExtra(EXTRA_LAT, latitude)
                .putExtra(EXTRA_LNG, longitude);
    }

    public boolean hasError() {
        return geofences == null;
    }

    public int getErrorCode() {
        return hasError() ? GEOFENCE_NOT_AVAILABLE : 0;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return geofences;
    }

    public Location getTriggeringLocation() {
        return location;
    }
}
