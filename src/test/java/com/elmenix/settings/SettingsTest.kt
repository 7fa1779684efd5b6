/*
 * Robolectric tests of the app's push-message handling and of the settings tab of Home, run
 * against the test server. Most tests sign in through TestServer, open Home with settings shown
 * via settings(), click a row and then inspect the Intent the screen started, read through
 * shadowOf(...).nextStartedActivity. Screens whose content comes from a server reply are polled
 * with awaitValue instead of being read as soon as setup returns. Tests share the app's stored
 * preferences, so each one sets the token or connectivity it needs before opening the screen under
 * test.
 */
package com.elmenix.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.Firebase.MyFirebaseMessagingService
import com.elmenix.utils.AppConstants
import com.elmenix.utils.Utility
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.LoadUrlActivity
import com.elmenix.view.activities.LoginActivity
import com.elmenix.view.activities.SplashActivity
import com.elmenix.view.activities.ViewReminderActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** HomeActivity with the settings tab shown. */
    private fun settings(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ll_settings).performClick()
        // Runs what the click posted to the main looper, so the tab's views exist before callers
        // look up rows such as tv_logout.
        ShadowLooper.idleMainLooper()
        return home
    }

    private fun dialogText(id: Int = R.id.tv_msg): String =
        awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun pushMessageOpensTheReminderOrTheLauncher() {
        // create() runs onCreate, so the service has a context before it is asked to post
        // notifications.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        service.onMessageReceived(RemoteMessage("server", mapOf("type" to "1", "text" to "Dentist at 5", "title" to "Dentist",
            "reminderId" to "9", "placeName" to "Main St 1", "date" to "Mar 03, 2031", "time" to "05:00 PM", "description" to "Bring the card")))
        // single() also checks that exactly one notification was posted for the message.
        val shown = notifications.allNotifications.single()
        assertEquals(MyFirebaseMessagingService.CHANNEL_ID, shown.channelId)
        assertEquals("Dentist at 5", shown.extras.getCharSequence("android.text").toString())
        // savedIntent is the Intent inside the PendingIntent, so the test starts the reminder
        // screen from it instead of tapping the notification.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals("9", open.getStringExtra("reminderId"))
        val screen = Robolectric.buildActivity(ViewReminderActivity::class.java, open).setup().get()
        assertEquals("Dentist", screen.findViewById<TextView>(R.id.tv_ttl).text.toString())
        assertEquals("Main St 1", screen.findViewById<TextView>(R.id.tv_address).text.toString())
        assertEquals("Mar 03, 2031", screen.findViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals("05:00 PM", screen.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals("Bring the card", screen.findViewById<TextView>(R.id.tv_desc).text.toString())

        service.onMessageReceived(RemoteMessage("server", mapOf("type" to "2", "text" to "Points earned")))
        // single() requires one listed notification after the second message as well; a type other
        // than "1" opens the splash screen instead of a reminder.
        val other = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, other.component!!.className)
    }

    @Test
    fun aboutUsAndHowToUseShowTheServersPage() {
        TestServer.signIn()
        val home = settings()
        // Each Triple holds the row to click, the title the page screen shows and the start of the
        // HTML the server sends for it.
        for ((id, title, heading) in listOf(Triple(R.id.tv_aboutus, "About Us", "<h2>About us</h2>"),
                Triple(R.id.tv_howtouse, "How to Use", "<h2>How to use</h2>"))) {
            home.findViewById<View>(id).performClick()
            // The page screen is built from the very Intent that Home started, as the system would
            // start it.
            val page = Robolectric.buildActivity(LoadUrlActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val web = shadowOf(page.findViewById<WebView>(R.id.webview))
            // The HTML arrives by loadDataWithBaseURL only after the reply, so the check waits for
            // it and then tests only its start.
            assertTrue(awaitValue { web.lastLoadDataWithBaseURL?.data }.startsWith(heading))
            assertEquals(title, page.findViewById<TextView>(R.id.tv_title).text.toString())
        }
    }

    @Test
    fun pageRefusalAndOfflineShowTheirMessages() {
        TestServer.signIn()
        // Replaces the stored token with one the server does not accept, so the page request is
        // refused with the server's message.
        Utility.putLong("token", "expired", app)
        val intent = Intent(app, LoadUrlActivity::class.java).putExtra("loadType", "About Us")
        Robolectric.buildActivity(LoadUrlActivity::class.java, intent).setup()
        assertEquals("Unauthorized. Please log in again.", dialogText())

        // With no active network the second screen shows the offline message, not a server reply.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        Robolectric.buildActivity(LoadUrlActivity::class.java, intent).setup()
        assertEquals("Please check your internet connection", dialogText())
    }

    @Test
    fun contactMailsAndShareCarriesTheReferralLink() {
        TestServer.signIn()
        val home = settings()
        home.findViewById<View>(R.id.tv_contactus).performClick()
        val mail = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        home.findViewById<View>(R.id.tv_sharewith).performClick()
        // The share goes through a chooser; the ACTION_SEND Intent itself is its EXTRA_INTENT.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // For a referral code of AB12, the text must end in BRANCH_LINK followed by
        // referral_Code=AB12.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(AppConstants.BRANCH_LINK + "referral_Code=" + Session(app).referralCode))
    }

    @Test
    fun logoutClearsTheUserAndStaysSignedOut() {
        TestServer.signIn()
        // Seeds a stored geo reminder so the test can check that logout deletes it.
        app.getSharedPreferences("ReminderRepository", Context.MODE_PRIVATE).edit().putString("GEO_REMINDERS", "[{}]").apply()
        val home = settings()
        home.findViewById<View>(R.id.tv_logout).performClick()
        // Declining first must leave the user signed in.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_no).performClick()
        assertTrue(Utility.isUserLoggedIn(app))
        home.findViewById<View>(R.id.tv_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_yes).performClick()

        val login = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Login must start with the back stack cleared, so Back cannot return to Home.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(home.isFinishing)
        assertFalse(Utility.isUserLoggedIn(app))
        // "0" is what getLong gives for a missing token, the value awaitSignedIn treats as signed
        // out.
        assertEquals("0", Utility.getLong("token", app))
        assertNull(app.getSharedPreferences("ReminderRepository", Context.MODE_PRIVATE).getString("GEO_REMINDERS", null))
        assertEquals("", Session(app).referralCode)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper by 3 s, so work the splash posts with a delay inside that
        // window runs and it routes the signed-out user.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
