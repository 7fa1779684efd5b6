/*
 * A Robolectric test of place alerts. After a recall and a reminder are saved, the home turns only
 * the recall into a stored geofence, and an entry transition for that fence posts a notification
 * that opens the home. Logging out empties the store, so a later entry posts nothing. The
 * repository and GeofencingClient's registered list are matched with each other by request id.
 */
package com.elmenix.home

import android.app.NotificationManager
import android.view.View
import com.elmenix.Geofence.GeofenceReminderRepository
import com.elmenix.R
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.home.HomeKit.app
import com.elmenix.home.HomeKit.click
import com.elmenix.home.HomeKit.home
import com.elmenix.home.HomeKit.idle
import com.elmenix.home.HomeKit.placeDevice
import com.elmenix.home.HomeKit.saveRecall
import com.elmenix.home.HomeKit.saveReminder
import com.elmenix.view.activities.HomeActivity
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlaceAlertsTest {

    @Test
    fun recallPinsBecomeFencesWhoseEntryPostsTheAlertUntilLogout() {
        TestServer.signIn()
        placeDevice(12.9716, 77.5946)
        saveRecall("Dosa", 12.99, 77.61, "12 MG Road")
        saveReminder("Milk", 12.95, 77.58)
        val home = home()

        // single fails if the reminder became a fence too; the wait covers the fences being stored
        // some time after the home starts.
        val stored = awaitValue { GeofenceReminderRepository(app).getAll().takeIf { it.isNotEmpty() } }.single()
        assertEquals(LatLng(12.99, 77.61), stored.latLng)
        assertEquals(150.0, stored.radius)
        assertEquals("You have visited 12 MG Road earlier", stored.message)
        val fence = GeofencingClient.getRegisteredGeofences().single { it.requestId == stored.id }
        // The fence's description ends with its point and its radius.
        assertTrue(fence.toString().endsWith(" 12.99,77.61 r=150.0]"))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // sendTransition returns true both here and after logout, so the notification count is
        // what shows the difference.
        assertTrue(GeofencingClient.sendTransition(app, stored.id, Geofence.GEOFENCE_TRANSITION_ENTER))
        idle()
        val alert = notifications.allNotifications.single()
        assertEquals("You have visited 12 MG Road earlier", shadowOf(alert).contentTitle.toString())
        // The notification's content intent opens the home screen.
        assertEquals(HomeActivity::class.java.name, shadowOf(alert.contentIntent).savedIntents.last().component!!.className)

        click(home, R.id.ll_settings)
        click(home, R.id.tv_logout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_yes).performClick()
        // Confirming logout empties the repository at once.
        assertTrue(GeofenceReminderRepository(app).getAll().isEmpty())
        assertTrue(GeofencingClient.sendTransition(app, stored.id, Geofence.GEOFENCE_TRANSITION_ENTER))
        idle()
        assertEquals(1, notifications.allNotifications.size)
    }
}
