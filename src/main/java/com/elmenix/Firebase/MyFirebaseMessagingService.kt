/*
 * Turns the data payload of each incoming push message into a system notification.
 * onMessageReceived hands the data map to showNotifications, which first calls createChannel, then
 * picks a target activity from the "type" entry, wraps it in a PendingIntent, and builds and posts
 * the notification. The notification is posted under the fixed id in mNotificationId, so a new
 * message replaces one that is still shown instead of stacking beside it.
 */
package com.elmenix.Firebase

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elmenix.R
import com.elmenix.view.activities.SplashActivity
import com.elmenix.view.activities.ViewReminderActivity

class MyFirebaseMessagingService : FirebaseMessagingService(){

    /**
     * Reusing one id for every notify call makes the system update the existing notification
     * rather than add another.
     */
    private val mNotificationId = 1000
    private lateinit var mNotification: Notification
    private var mNotificationManager: NotificationManager? = null

    val TAG = FirebaseMessagingService::class.java.simpleName

    /**
     * Runs on every instance creation; reading the companion lateinit before any instance exists
     * throws UninitializedPropertyAccessException.
     */
    init {
        NOTIFICATION_CHANNEL_ID = "100"
    }

    companion object {
        /**
         * Both createChannel and the Android O+ builder use this id, so the two must stay equal
         * for notifications to reach the channel.
         */
        const val CHANNEL_ID = "IR.NOTIFICATION"
        const val CHANNEL_NAME = "IR Notification"
        lateinit var NOTIFICATION_CHANNEL_ID: String
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d(TAG, "Notification received : ${remoteMessage.from}")
        if (remoteMessage.data != null) {
            showNotifications(remoteMessage.data)
        }
    }

    /**
     * A key missing from the payload yields null, and that null is passed on as the extra value.
     */
    private fun showNotifications(messageData: Map<String, String>) {

        val message: String? = messageData.get("text")
        val title: String? = messageData.get("title")
        val reminderId = messageData.get("reminderId")
        val time = messageData.get("time")
        val date = messageData.get("date")
        val description = messageData.get("description")
        val placeName = messageData.get("placeName")
        val type = messageData.get("type")
        createChannel()

        val context: Context = applicationContext
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var intent: Intent
        // Kotlin's null-safe String?.equals returns false for a null type. So "1" opens
        // ViewReminderActivity with the reminder extras, while "2" or a missing type opens
        // SplashActivity.
        if (type.equals("1")) {
            intent = Intent(context, ViewReminderActivity::class.java)
            intent.putExtra("reminderId", reminderId)
            intent.putExtra("address", placeName)
            intent.putExtra("time", time)
            intent.putExtra("date", date)
            intent.putExtra("description", description)
            intent.putExtra("title", title)
        } else {
            intent = Intent(context, SplashActivity::class.java)
        }
        // If the target activity is already on top, it is reused and gets the intent through
        // onNewIntent instead of starting a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Request code 0 with FLAG_UPDATE_CURRENT means reminders aimed at the same activity share
        // one PendingIntent, whose extras are overwritten by the newest message.
        val contentIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // On O+ the channel's IMPORTANCE_HIGH and default sound take the place of the builder's
        // priority and sound. Those two are set only on the older path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotification = Notification.Builder(context, CHANNEL_ID)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.icon_bell)
                    .setAutoCancel(true)
                    .setColor(context.applicationContext.resources.getColor(R.color.colorPrimary))
                    .setStyle(Notification.BigTextStyle()
                            .bigText(message))
                    .setContentText(message).build()
        } else {
            mNotification = Notification.Builder(context)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.icon_bell)
                    .setAutoCancel(true)
                    .setColor(context.applicationContext.resources.getColor(R.color.colorPrimary))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setStyle(Notification.BigTextStyle()
                            .bigText(message))
                    .setSound(soundUri)
                    .setContentText(message)
                    .build()
        }

        notificationManager.notify(mNotificationId, mNotification)

    }

    /**
     * Runs on every message. Re-creating an existing channel id updates only its name and
     * description and keeps the other settings.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context: Context = applicationContext
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableVibration(true)
            notificationChannel.setShowBadge(true)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.parseColor("#e8334a")
            notificationChannel.description = context.getString(R.string.notification_channel_description)
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
