/*
 * Robolectric tests of the home screen's shell, run against the test server with a signed-in user.
 * They cover the bottom bar's tab switching and highlight, back presses across stacked fragments,
 * and the list view's tabs. They also cover the two-press exit, surviving rotation and recreation,
 * one-time launches from a date extra or a kept referral, and the alert shown after location is
 * refused. The private helpers only read state: opened names the app screens started, shown gives
 * the fragment in the container, and assertBar checks the look of all four bar items.
 */
package com.elmenix.home

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.home.HomeKit.app
import com.elmenix.home.HomeKit.click
import com.elmenix.home.HomeKit.answerPermissions
import com.elmenix.home.HomeKit.home
import com.elmenix.home.HomeKit.idle
import com.elmenix.home.HomeKit.mapFragment
import com.elmenix.home.HomeKit.started
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.ViewIRActivity
import com.elmenix.view.activities.ViewReminderActivity
import com.elmenix.view.fragments.AddInstantRecallFragment
import com.elmenix.view.fragments.AddReminderFragment
import com.elmenix.view.fragments.HomeFragment
import com.elmenix.view.fragments.InstantRecallFragment
import com.elmenix.view.fragments.ListViewFragment
import com.elmenix.view.fragments.RemindersFragment
import com.elmenix.view.fragments.SettingFragment
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    /** The app screens started since the last look. */
    private fun opened() = started().mapNotNull { it.component?.className }

    /**
     * The fragment now in the container, or null if there is none; the bar swaps its fragments in
     * there.
     */
    private fun shown(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.container)

    /** Asserts that bar item [active] (0 home .. 3 settings) is the highlighted one, with its active icon. */
    private fun assertBar(home: HomeActivity, active: Int) {
        // The five lists are parallel and indexed by bar position 0 to 3. For active 2, ll_iRem
        // must have the blue background, white text and ic_addrem_active, while the other three
        // have white backgrounds, black text and their plain icons.
        val items = listOf(R.id.ll_home, R.id.ll_irecall, R.id.ll_iRem, R.id.ll_settings)
        val texts = listOf(R.id.tv_home, R.id.tv_addrecall, R.id.tv_addrem, R.id.tv_settings)
        val icons = listOf(R.id.iv_home, R.id.iv_addrecall, R.id.iv_addrem, R.id.iv_settings)
        val plain = listOf(R.mipmap.ic_home, R.mipmap.ic_instant_recall, R.mipmap.ic_add_reminder, R.mipmap.ic_settings)
        val lit = listOf(R.mipmap.ic_home_active, R.mipmap.ic_addir_active, R.mipmap.ic_addrem_active, R.mipmap.ic_setting_active)
        for (i in 0..3) {
            val on = i == active
            // The cast fails unless the background is a plain color drawable.
            assertEquals(home.getColor(if (on) R.color.bottom_nav_bg_blue else R.color.white), (home.findViewById<android.view.View>(items[i]).background as ColorDrawable).color)
            assertEquals(home.getColor(if (on) R.color.white else R.color.text_black), home.findViewById<TextView>(texts[i]).currentTextColor)
            // createdFromResId is the resource the shadow drawable was loaded from, so the icon
            // check compares resource ids rather than pixels.
            assertEquals((if (on) lit else plain)[i], shadowOf(home.findViewById<ImageView>(icons[i]).drawable).createdFromResId)
        }
    }

    @Test
    fun theBarSwitchesTabsAndBackLeadsHomeThenExitsOnASecondPress() {
        TestServer.signIn()
        val home = home()
        assertTrue(shown(home) is HomeFragment)
        assertBar(home, 0)

        click(home, R.id.ll_irecall)
        assertTrue(shown(home) is AddInstantRecallFragment)
        assertBar(home, 1)
        // After a save the recall list goes on top of the form; back pops it.
        home.supportFragmentManager.beginTransaction().add(R.id.container, InstantRecallFragment()).addToBackStack(null).commit()
        idle()
        // The first back pops only the list, leaving the form that was under it.
        home.onBackPressed(); idle()
        assertTrue(shown(home) is AddInstantRecallFragment)
        // A second back from the form returns to the home tab, and the bar highlight follows.
        home.onBackPressed(); idle()
        assertTrue(shown(home) is HomeFragment)
        assertBar(home, 0)

        click(home, R.id.ll_iRem)
        assertTrue(shown(home) is AddReminderFragment)
        assertBar(home, 2)
        click(home, R.id.ll_settings)
        assertTrue(shown(home) is SettingFragment)
        assertBar(home, 3)
        click(home, R.id.ll_home)
        assertTrue(shown(home) is HomeFragment)
        assertBar(home, 0)

        click(home, R.id.tv_listview)
        val list = shown(home) as ListViewFragment
        val tabs = list.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // Titles are read in tab order, so this also fixes recalls as the first tab.
        assertEquals(listOf("recalls", "reminders"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(list.childFragmentManager.fragments.any { it is InstantRecallFragment && it.isResumed })
        // Selecting tab 1 must move the pager to page 1 and bring in the reminders page.
        tabs.getTabAt(1)!!.select(); idle()
        assertEquals(1, list.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertTrue(list.childFragmentManager.fragments.any { it is RemindersFragment })
        // Back from the list view goes straight home, not to an earlier tab.
        home.onBackPressed(); idle()
        assertTrue(shown(home) is HomeFragment)

        // The first press on home only shows the back-to-exit toast.
        home.onBackPressed()
        assertEquals(home.getString(R.string.back_to_exit), ShadowToast.getTextOfLatestToast())
        // After 2.1 seconds the earlier press has lapsed, so the next press counts as a first
        // press again and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        home.onBackPressed()
        assertFalse(home.isFinishing)
        // A press right after that one falls within the window and finishes the activity.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun turningHomeKeepsTheMapAndTheBar() {
        TestServer.signIn()
        HomeKit.placeDevice()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val portrait = controller.get().resources.configuration
        // A landscape copy of the current configuration, with width and height swapped as a real
        // rotation would swap them.
        controller.configurationChange(Configuration(portrait).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE; screenWidthDp = portrait.screenHeightDp; screenHeightDp = portrait.screenWidthDp
        })
        idle()
        // After the configuration change the controller holds the new instance, so the activity is
        // fetched again.
        val home = controller.get()
        assertTrue(shown(home) is HomeFragment)
        // Waits for the map fragment to be attached in the new instance.
        mapFragment(home)
        assertBar(home, 0)

        // Recreated by the system (a restored process), the map comes back with the points.
        controller.recreate()
        // Waits until the points view of the recreated instance reads 0pts, which needs that
        // instance to have loaded its data again.
        awaitValue { controller.get().findViewById<TextView>(R.id.tv_points).text.toString().takeIf { it == "0pts" } }
    }

    @Test
    fun aDateExtraOrAKeptReferralRecallOpensItsScreenOnce() {
        TestServer.signIn()
        // The date extra alone opens the reminder screen; opened also drains the queue, so later
        // checks see only new starts.
        Robolectric.buildActivity(HomeActivity::class.java, Intent().putExtra("date", "Jun 15, 2030")).setup()
        assertEquals(listOf(ViewReminderActivity::class.java.name), opened())

        val session = Session(app)
        session.fromBranch = true
        // An empty recall id with the referral flag set opens nothing and leaves the flag in
        // place.
        session.recallID = ""
        home()
        assertEquals(emptyList<String>(), opened())
        assertTrue(session.fromBranch)
        session.recallID = "42"
        home()
        // The permission request intent has no component, so filtering on one leaves exactly the
        // recall screen.
        val recall = started().single { it.component != null }
        assertEquals(ViewIRActivity::class.java.name, recall.component!!.className)
        assertEquals("42", recall.getStringExtra("recallId"))
        assertEquals("referral", recall.getStringExtra("from"))
        // Opening the recall clears the flag, which is why the next home opens nothing.
        assertFalse(session.fromBranch)
        home()
        assertEquals(emptyList<String>(), opened())
    }

    @Test
    fun theHomeAsksForLocationAndARefusalShowsTheAlert() {
        TestServer.signIn()
        val home = home()
        // The request the home made during setup carries 1010 as its code.
        assertEquals(1010, shadowOf(home).lastRequestedPermission.requestCode)
        // Refusing makes the home show its own alert dialog with the message checked below.
        answerPermissions(home, false)
        val alert = ShadowDialog.getLatestDialog()
        assertEquals("Please enable permission to get near by Deals", alert.findViewById<TextView>(R.id.txt_message).text.toString())
    }
}
