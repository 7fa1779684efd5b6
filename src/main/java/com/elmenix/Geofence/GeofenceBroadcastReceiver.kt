package com.elmenix.Geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

/**
 * Receives the geofence transitions of GeofenceReminderRepository's fences. Entering a stored
 * pin's fence posts its "You have visited ... earlier" notification; fences whose pin is no
 * longer stored stay silent.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) {
            Log.e(TAG, "Geofence error ${event.errorCode}")
            return
        }
        if (event.geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER) return
        val repository = GeofenceReminderRepository(context)
        for (geofence in event.triggeringGeofences ?: emptyList<Geofence>()) {
            val reminder = repository.get(geofence.requestId) ?: continue
            val latLng = reminder.latLng ?: continue
            sendNotification(context, reminder, latLng)
        }
    }

    companion object {
        private const val TAG = "GeofenceReceiver"
    }
}
