/*
 * Robolectric tests of the pins the home map draws from the server. They cover marker icons and
 * snippets by kind, the points count and welcome dialog, and info windows that open the recall or
 * reminder screen. They also cover cluster zooming and the cluster list, the popup shown without
 * location access, refused or failed replies, and leaving home while the request is pending. Data
 * is saved through HomeKit's view-model helpers before the home is built, so the first pin fetch
 * already returns it. throughGateway takes over the server's replies for the duration of its
 * block.
 */
package com.elmenix.home

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.home.HomeKit.answerPermissions
import com.elmenix.home.HomeKit.app
import com.elmenix.home.HomeKit.home
import com.elmenix.home.HomeKit.idle
import com.elmenix.home.HomeKit.map
import com.elmenix.home.HomeKit.markers
import com.elmenix.home.HomeKit.placeDevice
import com.elmenix.home.HomeKit.saveRecall
import com.elmenix.home.HomeKit.saveReminder
import com.elmenix.home.HomeKit.snackbar
import com.elmenix.recall.jpeg
import com.elmenix.throughGateway
import com.elmenix.utils.Utility
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.ViewIRActivity
import com.elmenix.view.activities.ViewReminderActivity
import com.elmenix.viewmodel.AuthorizationViewModel
import com.elmenix.viewmodel.FetchMapPinsViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MapPinsTest {

    /**
     * Several dialogs can be showing at once, so each one is picked by a view id only it contains;
     * the latest showing match wins.
     */
    private fun shownDialog(id: Int) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    @Test
    fun theUsersPinsShowWithPointsInfoWindowsAndOpenTheirScreens() {
        // The first user signs in so the second can sign up with that user's code; the first user
        // then logs in again to read the pins.
        val email = TestServer.signIn("Ann")
        TestServer.signIn("Bob") // signs up with Ann's code, in the session since her sign-up: 40 points for Ann
        // The second user's token, kept to tell when the first user's login has replaced it.
        val bobsToken = Utility.getLong("token", app)
        AuthorizationViewModel().login(Session(app), email, "secret1", "")
        // The reply is posted before the token is stored: wait for Ann's token itself.
        awaitValue { Utility.getLong("token", app).takeIf { it != bobsToken } }
        placeDevice(12.9716, 77.5946)
        saveRecall("Dosa", 12.99, 77.61)
        saveReminder("Milk", 12.95, 77.58)
        // Fetches the same pins directly, so the ids the screen passes on can be compared with the
        // server's.
        val pins = FetchMapPinsViewModel().run { fetchMapPins(); awaitValue { mFetchMapPinsResponse.value } }
        assertEquals("40", pins.points)

        val home = home()
        val map = map(home)
        // Three markers: the current location plus one recall and one reminder, keyed by title.
        val byTitle = markers(home, 3).associateBy { it.title }
        assertEquals(R.mipmap.ic_marker_green, byTitle.getValue("Your current  location").icon.resourceId)
        assertEquals(R.mipmap.ic_marker_orange, byTitle.getValue("Dosa").icon.resourceId)
        assertEquals(R.mipmap.ic_marker_blue, byTitle.getValue("Milk").icon.resourceId)
        // The snippet marks the kind: 0 for the recall and 1 for the reminder.
        assertEquals(listOf("0", "1"), listOf("Dosa", "Milk").map { byTitle.getValue(it).snippet })
        // The camera is centred on the simulated device position, not on a pin.
        assertEquals(LatLng(12.9716, 77.5946), map.cameraPosition.target)
        assertEquals("40pts", home.findViewById<TextView>(R.id.tv_points).text.toString())
        // The welcome dialog is the one with a yes button, and its heading names the signed-in
        // user.
        assertEquals("Hi Ann", shownDialog(R.id.tv_yes)!!.findViewById<TextView>(R.id.txt_heading).text.toString())

        val recall = byTitle.getValue("Dosa")
        map.performMarkerClick(recall)
        // Dosa Cafe is the business name that saveRecall derives from the title.
        assertEquals("Dosa Cafe", map.infoWindowView.findViewById<TextView>(R.id.tv_iaddress).text.toString())
        map.performInfoWindowClick(recall)
        val viewRecall = shadowOf(home).nextStartedActivity
        assertEquals(ViewIRActivity::class.java.name, viewRecall.component!!.className)
        // The id passed on is the server's id for that recall, and from marks the home map as the
        // source.
        assertEquals(pins.data.first { it.title == "Dosa" }.id, viewRecall.getStringExtra("recallId"))
        assertEquals("Home", viewRecall.getStringExtra("from"))

        val reminder = byTitle.getValue("Milk")
        map.performMarkerClick(reminder)
        assertEquals("Milk Place", map.infoWindowView.findViewById<TextView>(R.id.tv_placename).text.toString())
        map.performInfoWindowClick(reminder)
        // The reminder screen is really built from the started intent, so the check covers what it
        // shows and not just its extras.
        val viewReminder = Robolectric.buildActivity(ViewReminderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("Milk", viewReminder.findViewById<TextView>(R.id.tv_ttl).text.toString())
        assertEquals("Jun 15, 2030", viewReminder.findViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals("10:30 AM", viewReminder.findViewById<TextView>(R.id.tv_time).text.toString())
    }

    @Test
    fun aClusterZoomsInByTwoUntilTheDeepestZoomListsItsPins() {
        TestServer.signIn()
        placeDevice(12.9716, 77.5946)
        // Four recalls share one point and only Shop A has a photo, so the map draws one cluster
        // titled 4 beside the location marker.
        for (t in listOf("A", "B", "C", "D")) saveRecall("Shop $t", 12.90, 77.50, photos = if (t == "A") listOf(jpeg().path) else listOf())
        val home = home()
        val map = map(home)
        val cluster = markers(home, 2).first { it.title == "4" }

        map.performMarkerClick(cluster)
        idle()
        // A cluster click at the starting zoom lands at zoom 12.
        assertEquals(12f, map.cameraPosition.zoom)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, 20.9f))
        idle()
        map.performMarkerClick(map.markers.first { it.title == "4" })
        idle()
        // At 20.9 the click still zooms, here to 22, and no list opens.
        assertEquals(22f, map.cameraPosition.zoom)
        assertNull(shownDialog(R.id.rv_all_recall_list))

        // At 21 the same click lists the cluster's pins instead of zooming.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, 21f))
        idle()
        map.performMarkerClick(map.markers.first { it.title == "4" })
        idle()
        val list = shownDialog(R.id.rv_all_recall_list)!!.findViewById<RecyclerView>(R.id.rv_all_recall_list)
        // A RecyclerView creates rows only during layout, and nothing lays out the dialog here, so
        // the list is measured and laid out by hand.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(4, list.adapter!!.itemCount)
        // Rows follow save order, so position 2 is Shop C.
        val row = list.getChildAt(2)
        assertEquals("Shop C", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        row.findViewById<View>(R.id.ll_parent).performClick()
        assertEquals(ViewIRActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // The row that shows Shop A's photo, reused for a pin without one, shows the placeholder.
        val pictured = (0 until 4).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvTitle).text.toString() == "Shop A" }
        val photo = pictured.findViewById<ImageView>(R.id.ivPhoto)
        val placeholder = app.getDrawable(R.mipmap.ic_placeholder)!!.constantState
        // Waits until the photo has loaded over the placeholder.
        awaitValue { photo.drawable.constantState.takeIf { it != placeholder } }
        // Rebinds that holder to the next position, whose pin has no photo: with Shop A at 0, this
        // binds position 1, Shop B. Constant states are compared because each getDrawable call
        // returns a new Drawable object.
        list.adapter!!.bindViewHolder(list.getChildViewHolder(pictured), (list.indexOfChild(pictured) + 1) % 4)
        assertEquals(placeholder, photo.drawable.constantState)
    }

    @Test
    fun withoutLocationAccessThePopupAsksAndTurningOnLoadsThePins() {
        TestServer.signIn()
        val home = home()
        // With location refused, the map has no markers at all, not even the current-location one.
        answerPermissions(home, false)
        idle()
        assertEquals(0, map(home).markers.size)
        shownDialog(R.id.tv_turnon)!!.findViewById<View>(R.id.tv_turnon).performClick()
        // The popup's turn-on button asks again, with fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).lastRequestedPermission.requestedPermissions[0])
        // Asked together with these, background location makes Android 11 and later refuse them all.
        assertFalse(Manifest.permission.ACCESS_BACKGROUND_LOCATION in shadowOf(home).lastRequestedPermission.requestedPermissions)

        // The location and grant are set before answering, so the answer leads to loading the
        // location; with no pins saved, only the location marker shows.
        placeDevice(12.9716, 77.5946)
        answerPermissions(home, true)
        assertEquals("Your current  location", markers(home, 1)[0].title)
    }

    @Test
    fun refusedOrFailedPinRepliesShowTheirMessageAndAnEmptyListKeepsTheMap() {
        TestServer.signIn()
        placeDevice()
        // With no pins saved, the normal reply still draws the location marker.
        assertEquals(1, markers(home(), 1).size)

        // A refusal carried in the body: HTTP 200 holding status 400 and the message the screen
        // must show.
        val blocked = """{"status":400,"message":"Your account is on hold.","data":[],"points":""}"""
        throughGateway({ it.sendResponseHeaders(200, blocked.length.toLong()); it.responseBody.use { b -> b.write(blocked.toByteArray()) } }) {
            assertEquals("Your account is on hold.", snackbar(home()))
        }
        // Closing the exchange without a reply makes the request fail, which shows the generic
        // message.
        throughGateway({ it.close() }) {
            assertEquals(app.getString(R.string.something_went_wrong), snackbar(home()))
        }
        Utility.putLong("token", "expired", app)
        // An invalid stored token also ends in the generic message.
        assertEquals(app.getString(R.string.something_went_wrong), snackbar(home()))
    }

    @Test
    fun leavingHomeBeforeThePinsReplyClosesOnlyItsProgress() {
        TestServer.signIn()
        placeDevice()
        val leftHome = CountDownLatch(1)
        val pins = """{"status":200,"message":"","data":[],"points":"5"}"""
        // The handler blocks on the latch, so the pins reply cannot arrive until the activity has
        // been destroyed.
        throughGateway({ leftHome.await(); it.sendResponseHeaders(200, pins.length.toLong()); it.responseBody.use { b -> b.write(pins.toByteArray()) } }) {
            val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
            // The progress dialog shown while the pins are loading.
            val progress = ShadowDialog.getShownDialogs().last { it is ProgressDialog && it.isShowing }
            controller.pause().stop().destroy()
            leftHome.countDown()
            // The type argument is needed because the block yields a nullable Dialog; the wait
            // ends once that progress is dismissed after the late reply.
            awaitValue<Dialog> { progress.takeIf { !it.isShowing } }
        }
    }
}
