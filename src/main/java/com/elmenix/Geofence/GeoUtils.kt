/*
 * Posts a notification for a geofence reminder: it makes sure its own channel exists on O+, builds
 * a back stack with HomeActivity as parent around an intent carrying the triggered location, and
 * shows the reminder's message as the title. Request codes and notification ids come from the
 * time-based getUniqueId.
 */
package com.elmenix.Geofence

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.android.gms.maps.model.LatLng
import com.elmenix.R
import com.elmenix.models.GeofenceReminderModel
import com.elmenix.view.activities.HomeActivity

/**
 * Separate from the messaging service's channel, so geofence alerts have their own user-visible
 * settings.
 */
private const val NOTIFICATION_CHANNEL_ID = "com.elmenix.channel"

fun sendNotification(context: Context, geoReminder: GeofenceReminderModel?, latLng: LatLng) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationChannel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID)

        // The channel is created only when missing, so settings the user changed later are left
        // untouched.
        if (notificationChannel == null) {
            notificationManager.createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }

    }

    // addParentStack follows HomeActivity's declared parent chain, so pressing back from the
    // opened screen goes through that hierarchy.
    val stackBuilder = TaskStackBuilder.create(context).apply {
        addParentStack(HomeActivity::class.java)
        addNextIntent(
                GeofencingConstants.newIntentForHomeActivity(
                        context.applicationContext,
                        latLng
                )
        )
    }

    // getUniqueId returns milliseconds mod 10000, in the range 0–9999; for example 1700000012345
    // gives 2345. Different codes keep PendingIntents for different locations from overwriting
    // each other's extras.
    val reminderPendingIntent =
            stackBuilder.getPendingIntent(
                    getUniqueId(),
                    PendingIntent.FLAG_UPDATE_CURRENT
            )


    // geoReminder must be non-null here, because !! throws NullPointerException on null.
    val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(geoReminder!!.message)
            .setContentInfo("Tap to view your IR of this location")
            .setContentIntent(reminderPendingIntent)
            .setAutoCancel(true)
    // The id is taken from the clock again, so each call normally adds a new notification rather
    // than replacing an earlier one.
    notificationManager.notify(getUniqueId(), builder.build())


}

/**
 * This function transforms the current system time in milliseconds to an integer.
 */

private fun getUniqueId() = ((System.currentTimeMillis() % 10000).toInt())
