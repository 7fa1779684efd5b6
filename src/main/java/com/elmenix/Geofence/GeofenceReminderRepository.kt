package com.elmenix.Geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.elmenix.models.GeofenceReminderModel

/**
 * The place alerts: each recall pin becomes a geofence with the geofencing client, and is stored
 * as JSON in the "ReminderRepository" preferences under "GEO_REMINDERS" (logout clears that file),
 * so GeofenceBroadcastReceiver can find the pin of a fence that fires.
 */
class GeofenceReminderRepository(private val context: Context) {
    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    private val geofencingClient: GeofencingClient by lazy { LocationServices.getGeofencingClient(context) }

    /** Every fence goes to the receiver through this one broadcast. */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        // The geofencing service adds the event to the intent, so it has to stay mutable.
        val mutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or mutable)
    }

    /**
     * Registers an enter fence of reminder's radius around its place, with its id as request id,
     * and stores reminder once the client accepts it. A stored pin with the same id is replaced.
     * A reminder without place or radius is skipped.
     */
    fun add(reminder: GeofenceReminderModel) {
        val latLng = reminder.latLng ?: return
        val radius = reminder.radius ?: return
        val geofence = Geofence.Builder()
            .setRequestId(reminder.id)
            .setCircularRegion(latLng.latitude, latLng.longitude, radius.toFloat())
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
            .build()
        // No initial trigger: being at a place when its pin loads posts no alert.
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(0)
            .addGeofence(geofence)
            .build()
        try {
            geofencingClient.addGeofences(request, geofencePendingIntent)
                .addOnSuccessListener { save(reminder) }
                .addOnFailureListener { e -> Log.e(TAG, "Geofence ${reminder.id} not added: $e") }
        } catch (e: SecurityException) {
            Log.e(TAG, "No location permission for geofence ${reminder.id}")
        }
    }

    /** The stored pin of the fence with this request id, or null (e.g. after logout). */
    fun get(requestId: String): GeofenceReminderModel? = getAll().firstOrNull { it.id == requestId }

    fun getAll(): List<GeofenceReminderModel> {
        val json = preferences.getString(KEY_REMINDERS, null) ?: return emptyList()
        return gson.fromJson(json, Array<GeofenceReminderModel>::class.java)?.toList() ?: emptyList()
    }

    @Synchronized
    private fun save(reminder: GeofenceReminderModel) {
        val reminders = getAll().filter { it.id != reminder.id } + reminder
        preferences.edit().putString(KEY_REMINDERS, gson.toJson(reminders)).apply()
    }

    companion object {
        private const val TAG = "GeofenceRepository"
        private const val PREFS_NAME = "ReminderRepository"
        private const val KEY_REMINDERS = "GEO_REMINDERS"
    }
}
