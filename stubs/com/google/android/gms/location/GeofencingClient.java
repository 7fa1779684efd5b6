// Stand-in for Play services' GeofencingClient: keeps the fences and their PendingIntent for the process; sendTransition delivers one.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    private static final Map<String, Geofence> FENCES = new LinkedHashMap<>();
    private static final Map<String, PendingIntent> INTENTS = new LinkedHashMap<>();

    GeofencingClient(Context context) {
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        synchronized (FENCES) {
            for (Geofence g : request.getGeofences()) {
                FENCES.put(g.getRequestId(), g);
                INTENTS.put(g.getRequestId(), pendingIntent);
            }
        }
        return Tasks.forResult(null);
    }

    /** Test and run hook: the fences currently registered, in the order they were added. */
    public static List<Geofence> getRegisteredGeofences() {
        synchronized (FENCES) {
            return new ArrayList<>(FENCES.values());
        }
    }

    /**
     * Test and run hook: delivers a transition (Geofence.GEOFENCE_TRANSITION_*) of the registered fence
     * requestId to the PendingIntent it was added with, as the location service would. Returns false when
     * no such fence is registered, it has expired or does not watch that transition, or the PendingIntent
     * was cancelled.
     */
    public static boolean sendTransition(Context context, String requestId, int transition) {
        Geofence fence;
        PendingIntent target;
        synchronized (FENCES) {
            fence = FENCES.get(requestId);
            target = INTENTS.get(requestId);
        }
        if (fence == null) return false;
        Geofence.Circle c = (Geofence.Circle) fence;
        if ((c.transitionTypes & transition) == 0 || System.currentTimeMillis() > c.expiresAt) return false;
        Intent fillIn = GeofencingEvent.newIntent(transition, c.latitude, c.longitude, requestId);
        try {
            target.send(context, 0, fillIn);
            return true;
        } catch (PendingIntent.CanceledException e) {
            return false;
        }
    }

    static Geofence find(String requestId) {
        synchronized (FENCES) {
            return FENCES.get(requestId);
        }
    }
}
