/*
 * Tests the reminder flows end to end against the test server: creating from the add tab with a
 * place found by search or passed back as a result, validation one field at a time, the
 * current-location picker under each provider state, the list with view, edit and delete, a tab
 * first opened offline, editing under date and time rules, and a French-locale device. Setup fixes
 * the zone at Asia/Kolkata (UTC+5:30), seeds one geocoder address and signs in; teardown restores
 * zone and locale. onServer reads stored reminders straight from the backend while saveReminder
 * creates them through the view model, so screens are checked against the server's copy.
 */
package com.elmenix.reminder

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elmenix.KnownPlaces
import com.elmenix.R
import com.elmenix.TestServer
import com.elmenix.awaitReplies
import com.elmenix.awaitValue
import com.elmenix.home.HomeKit
import com.elmenix.utils.AppConstants
import com.elmenix.utils.Utility
import com.elmenix.view.activities.EditReminderActivity
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.LocationActivity
import com.elmenix.view.activities.ViewReminderActivity
import com.elmenix.view.fragments.AddReminderFragment
import com.elmenix.view.fragments.ListViewFragment
import com.elmenix.view.fragments.RemindersFragment
import com.elmenix.viewmodel.RemindersViewModel
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KnownPlaces::class])
class RemindersTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The JVM-wide default zone and locale are saved here so tearDown can put back what setUp and
     * the French test change.
     */
    private val zone = TimeZone.getDefault()
    private val language = Locale.getDefault()
    /**
     * The one address the geocoder shadow knows; every reminder here is saved at it and every
     * search and fix resolves to it.
     */
    private val museum = "221B Baker Street, London NW1 6XE"

    @Before
    fun setUp() {
        // A device ahead of UTC, so local and server (UTC) dates and times differ.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        // The tests pick "today" and "now" and the app checks them a moment later: keep clear of midnight.
        val toMidnight = day(1).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }.timeInMillis - System.currentTimeMillis()
        // toMidnight is the time left until the next local 00:00:00; with 30 seconds left the test
        // sleeps 31 seconds, so "today" stays one calendar day through the test.
        if (toMidnight < 60_000) Thread.sleep(toMidnight + 1_000)
        KnownPlaces.places.clear()
        // The address has the museum's coordinates, so both the place search and a location fix at
        // those coordinates resolve to it.
        KnownPlaces.places.add(Address(Locale.US).apply {
            setAddressLine(0, museum); featureName = "Sherlock Holmes Museum"; latitude = 51.5238; longitude = -0.1586
            locality = "London"; adminArea = "England"; postalCode = "NW1 6XE"
        })
        // Signs in with no name, once for each test after the geocoder is seeded.
        TestServer.signIn()
    }

    @After
    fun tearDown() {
        // Restored because TimeZone and Locale defaults belong to the whole JVM and would leak
        // into later tests.
        TimeZone.setDefault(zone)
        Locale.setDefault(language)
    }

    /**
     * Runs queued main-looper work for up to 200 ms, longer than the shared kit's 100 ms.
     */
    private fun idle() = ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    /**
     * The looper is run before each read, so the posted work the read depends on can progress
     * between tries.
     */
    private fun <T> await(read: () -> T?): T = awaitValue { idle(); read() }
    /**
     * Clicks by id and then runs the looper so the click's effects land before the next step.
     */
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Unlike the shared kit's message(), this assumes a dialog is showing and has a tv_msg view.
     */
    private fun message() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_msg).text.toString()
    private fun str(id: Int) = app.getString(id)
    /**
     * The current moment moved by offset days in the default zone, keeping the time of day:
     * day(-1) is this time yesterday.
     */
    private fun day(offset: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
    /**
     * The English locale keeps month names English even after the French test changes the default.
     */
    private fun format(pattern: String, cal: Calendar) = SimpleDateFormat(pattern, Locale.ENGLISH).format(cal.time)

    /**
     * Assumes the latest dialog is a DatePickerDialog: sets the calendar's year, month and day on
     * it and confirms.
     */
    private fun pickDate(cal: Calendar) = (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
        updateDate(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Takes a 24-hour hour, so pickTime(15, 5) means 03:05 PM.
     */
    private fun pickTime(hour: Int, minute: Int) = (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
        updateTime(hour, minute)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The signed-in user's reminders as the server holds them. */
    private fun onServer(): JsonArray {
        // The token is read from the app's stored value and sent as a Bearer header, as the app's
        // own requests would be.
        val request = Request.Builder().url(TestServer.backend.baseUrl() + "reminder/fetch")
            .header("Authorization", "Bearer " + Utility.getLong("token", app)).build()
        // use closes the response even though the data array is returned from inside the block.
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body()!!.string()).asJsonObject["data"].asJsonArray }
    }

    private fun JsonObject.s(key: String) = get(key).asString

    /**
     * The extra idle lets work posted during setup finish before the test touches Home.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }
    private fun HomeActivity.inContainer(): Fragment = supportFragmentManager.findFragmentById(R.id.container)!!

    /**
     * Tapping ll_iRem puts AddReminderFragment in the container; the cast fails if anything else
     * is there.
     */
    private fun addReminderTab(home: HomeActivity): View {
        home.window.decorView.click(R.id.ll_iRem)
        return (home.inContainer() as AddReminderFragment).requireView()
    }

    /** Home → list view → reminders tab; the rows once [count] show. */
    private fun remindersTab(home: HomeActivity, count: Int): RemindersFragment {
        home.window.decorView.click(R.id.tv_listview)
        val list = home.inContainer() as ListViewFragment
        // Tab index 1 is the reminders tab of the list view.
        list.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // single() fails unless the list view holds exactly one RemindersFragment child.
        val reminders = list.childFragmentManager.fragments.filterIsInstance<RemindersFragment>().single()
        // childCount counts the rows laid out on screen, so count must be how many the server
        // holds.
        await { reminders.requireView().findViewById<RecyclerView>(R.id.reminders_reycler).takeIf { it.childCount == count } }
        // The tab asks on create and again on resume: a late second reply would refill a changed list.
        awaitReplies(ViewModelProvider(reminders).get(RemindersViewModel::class.java)); idle()
        return reminders
    }

    /** The edit screen as the list opens it for [row], a reminder as the server holds it. */
    private fun editScreen(row: JsonObject): EditReminderActivity {
        // The address extra is filled from the server's placeName, not its address field; the
        // other five extras copy server fields of the same names.
        val intent = Intent(app, EditReminderActivity::class.java).putExtra("address", row.s("placeName"))
        listOf("reminderId", "date", "time", "description", "title").forEach { intent.putExtra(it, row.s(it)) }
        return Robolectric.buildActivity(EditReminderActivity::class.java, intent).setup().get()
    }

    /**
     * getChildAt gives the i-th laid-out row and returns null if fewer are shown.
     */
    private fun RemindersFragment.row(i: Int): View = requireView().findViewById<RecyclerView>(R.id.reminders_reycler).getChildAt(i)

    private fun saveReminder(title: String, date: Calendar, time: String) {
        val model = RemindersViewModel()
        // The date goes as "MMM/dd/yyyy" with English month names, and time is passed as written,
        // since these reminders skip the form's local-to-UTC conversion.
        model.createReminder(museum, "51.5238", "-0.1586", format("MMM/dd/yyyy", date), time, "Sherlock Holmes Museum",
            "London", "England", "NW1 6XE", "Bring $title", title)
        // A failure value is thrown as an AssertionError carrying it, so a refused save fails the
        // test with the server's reason.
        awaitValue { model.mCreateReminderSuccess.value ?: model.mCreateReminderFailure.value?.let { throw AssertionError(it) } }
    }

    @Test
    fun createFromPlaceSearchIsSavedAndListed() {
        val home = home()
        val form = addReminderTab(home)
        form.type(R.id.et_title, "Dentist")
        form.type(R.id.et_desc, "Bring the x-rays")
        // "Dentist" is 7 of 25 allowed title characters and "Bring the x-rays" 16 of 100 for the
        // description.
        assertEquals("7 / 25", form.text(R.id.tv_title_count))
        assertEquals("16 / 100", form.text(R.id.tv_desc_count))

        form.click(R.id.tv_address)
        // The picker is built from the intent Home was asked to start for a result, so its answer
        // can be fed back below.
        val asked = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(LocationActivity::class.java, asked.intent).setup().get()
        // The picker's heading comes from the intent's title extra.
        assertEquals(str(R.string.add_reminder), picker.findViewById<TextView>(R.id.tv_title).text.toString())
        val search = picker.findViewById<AutoCompleteTextView>(R.id.actv_search_location)
        search.setText("baker")
        // Typing "baker" must bring up exactly the one seeded geocoder address as a suggestion.
        await { search.adapter.count.takeIf { it == 1 } }
        val suggestion = search.adapter.getView(0, null, FrameLayout(picker))
        assertEquals("Sherlock Holmes Museum", suggestion.text(R.id.text1))
        // Choosing the suggestion sets the picker's result and finishes it.
        search.onItemClickListener.onItemClick(null, suggestion, 0, 0)
        assertTrue(picker.isFinishing)
        // Home receives the picker's own result intent, as it would after a real pick.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals(museum, form.text(R.id.tv_address))

        // A time already past today is refused; the same time tomorrow is taken.
        val now = Calendar.getInstance()
        form.click(R.id.et_add_date); pickDate(now)
        // Today at the current minute is no later than now by the time save runs, so it counts as
        // past.
        form.click(R.id.et_select_time); pickTime(now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE])
        form.click(R.id.tv_save)
        assertEquals(str(R.string.future_time_only), message())
        // The refused save sent nothing.
        assertEquals(0, onServer().size())

        // 03:00 AM tomorrow is safely in the future and, in UTC+5:30, falls on the previous UTC
        // day.
        val tomorrow = day(1).apply { set(Calendar.HOUR_OF_DAY, 3); set(Calendar.MINUTE, 0) }
        form.click(R.id.et_add_date); pickDate(tomorrow)
        // The date field uses the day without a leading zero.
        assertEquals(format("MMM d, yyyy", tomorrow), form.text(R.id.et_add_date))
        form.click(R.id.et_select_time); pickTime(3, 0)
        // The time field is 12-hour with a zero-padded hour.
        assertEquals("03:00 AM", form.text(R.id.et_select_time))
        form.click(R.id.tv_save)
        // The success message is a fragment tagged "TAG"; the wait ends once it has a view.
        val done = await { home.supportFragmentManager.findFragmentByTag("TAG")?.view }
        assertEquals("Reminder saved successfully.", done.text(R.id.tv_msg))

        val saved = onServer().single().asJsonObject
        val utc = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // 03:00 AM in Kolkata is 09:30 PM UTC the day before, so the server's dateTime holds the
        // previous calendar day.
        assertEquals(utc.format(tomorrow.time), saved.s("dateTime"))
        // The address fields come from the picker's result, with latitude and longitude stored as
        // strings.
        assertEquals(listOf("Dentist", "Bring the x-rays", museum, "Sherlock Holmes Museum", "51.5238", "-0.1586", "London", "England", "NW1 6XE"),
            listOf("title", "description", "address", "placeName", "latitude", "longitude", "city", "state", "pincode").map { saved.s(it) })

        // The form starts over, and "My Reminders" lists the reminder at the local time entered.
        val fresh = (home.inContainer() as AddReminderFragment).requireView()
        // After saving, the container holds a new, empty add form.
        assertEquals("", fresh.text(R.id.et_title))
        fresh.click(R.id.tv_my_rem)
        val mine = home.inContainer() as RemindersFragment
        await { mine.requireView().findViewById<RecyclerView>(R.id.reminders_reycler).takeIf { it.childCount == 1 } }
        // Opened from the add form, the list shows its own toolbar.
        assertEquals(View.VISIBLE, mine.requireView().findViewById<View>(R.id.toolbar).visibility)
        assertEquals("Dentist", mine.row(0).text(R.id.tv_placename))
        // The list converts the server's UTC time back, showing tomorrow's local date and 03:00
        // AM.
        assertEquals(format("yyyy-MM-dd", tomorrow) + " 03:00 AM", mine.row(0).text(R.id.tv_datetime))
    }

    @Test
    fun createRefusesEachMissingFieldInTurnAndPastDays() {
        val home = home()
        val form = addReminderTab(home)
        // The form checks location, then title, time, date and description, so each step fills one
        // field and expects the next message.
        form.click(R.id.tv_save)
        assertEquals(str(R.string.please_select_location), message())

        form.click(R.id.tv_address)
        val asked = shadowOf(home).nextStartedActivityForResult
        // The picker is skipped: Home is answered directly with an address, float coordinates and
        // a name.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra(AppConstants.SELECTEDLOCATION, museum)
            .putExtra("lat", 51.5238f).putExtra("long", -0.1586f).putExtra("name", "Museum"))
        form.click(R.id.tv_save)
        assertEquals(str(R.string.please_add_title), message())

        form.type(R.id.et_title, "Dentist")
        form.click(R.id.tv_save)
        assertEquals(str(R.string.select_time), message())

        form.click(R.id.et_select_time); pickTime(15, 5)
        // pickTime(15, 5) shows as 03:05 PM.
        assertEquals("03:05 PM", form.text(R.id.et_select_time))
        form.click(R.id.tv_save)
        assertEquals(str(R.string.select_date), message())

        // Yesterday can't be picked: the picker stops at today.
        form.click(R.id.et_add_date); pickDate(day(-1))
        // The field shows today, so the earlier day was not taken.
        assertEquals(format("MMM d, yyyy", day(0)), form.text(R.id.et_add_date))
        form.click(R.id.tv_save)
        assertEquals(str(R.string.please_enter_description), message())
        // None of the refused saves reached the server.
        assertEquals(0, onServer().size())
    }

    @Test
    fun currentLocationFromLastFixFreshFixOrSettings() {
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        // Each fix sits at the museum's coordinates, so the geocoder resolves it to the seeded
        // address.
        val fix = { provider: String -> Location(provider).apply { latitude = 51.5238; longitude = -0.1586; time = System.currentTimeMillis() } }
        // Opened with the title extra, as the add form would open it.
        val open = { Robolectric.buildActivity(LocationActivity::class.java, Intent().putExtra("title", "Add Reminder")).setup().get() }
        fun LocationActivity.result(): Intent {
            // Checks that the picker finished with RESULT_OK before returning the intent it set.
            assertTrue(isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
            return shadowOf(this).resultIntent
        }

        // GPS on: the last fix, once location access is granted at the prompt.
        manager.setLocationEnabled(true)
        // The last known GPS fix is set before the picker opens, so it is there to be read at
        // once.
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER))
        val asking = open()
        asking.window.decorView.click(R.id.currentlocation)
        // Nothing is chosen until the permission prompt is answered.
        assertFalse(asking.isFinishing)
        HomeKit.answerPermissions(asking, true)
        idle()
        val last = asking.result()
        // The chosen location is the geocoder's address line followed by a newline.
        assertEquals("$museum\n", last.getStringExtra(AppConstants.SELECTEDLOCATION))
        // Coordinates come back as floats, so 51.5238 is compared as 51.5238f.
        assertEquals(51.5238f, last.getFloatExtra("lat", 0f))
        assertEquals(-0.1586f, last.getFloatExtra("long", 0f))
        // The name is the address's feature name.
        assertEquals("Sherlock Holmes Museum", last.getStringExtra("name"))

        // GPS off, network on: the settings pass and the next fix is taken.
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val waiting = open()
        waiting.window.decorView.click(R.id.currentlocation)
        // No GPS and no last network fix yet, so the picker waits.
        assertFalse(waiting.isFinishing)
        // The simulated network fix is the one the picker takes.
        manager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER))
        idle()
        assertEquals("Sherlock Holmes Museum", waiting.result().getStringExtra("name"))

        // Everything off: the location settings screen is asked for; location turned on there, the next fix is taken.
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val off = open()
        off.window.decorView.click(R.id.currentlocation)
        // With every provider off the picker neither finishes nor has a fix to take.
        assertFalse(off.isFinishing)
        val settings = shadowOf(off).nextStartedActivityForResult.intent
        // The settings screen is opened for a result with the location-source action.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.action)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // Network is turned on before the settings result returns, and the fix that follows
        // completes the pick.
        shadowOf(off).receiveResult(settings, Activity.RESULT_OK, null)
        manager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER))
        idle()
        assertEquals("Sherlock Holmes Museum", off.result().getStringExtra("name"))
    }

    @Test
    fun myRemindersViewEditAndDeleteAfterConfirmation() {
        // Both times are given as the server's UTC; yesterday's reminder is already past.
        saveReminder("Old", day(-1), "02:15 PM")
        saveReminder("Dentist", day(2), "02:15 PM")
        val home = home()
        val reminders = remindersTab(home, 2)
        // The list keeps the server's order, with yesterday's reminder first.
        val (old, row) = reminders.row(0) to reminders.row(1)
        assertEquals(listOf("Old", "Dentist"), listOf(old, row).map { it.text(R.id.tv_placename) })
        assertEquals(museum, row.text(R.id.tv_address))
        // A reminder whose time has passed can't be edited any more.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(old, row).map { it.findViewById<View>(R.id.left_view).visibility })

        row.click(R.id.ll_rem)
        // The detail screen is built from the intent the row tap started.
        val view = Robolectric.buildActivity(ViewReminderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Saved for 02:15 PM UTC: shown at 07:45 PM in the device's zone (UTC+5:30).
        assertEquals(listOf("Dentist", "Sherlock Holmes Museum", format("MMM dd, yyyy", day(2)), "07:45 PM", "Bring Dentist"),
            listOf(R.id.tv_ttl, R.id.tv_address, R.id.tv_date, R.id.tv_time, R.id.tv_desc).map { view.window.decorView.text(it) })

        // The edit action shows only on the future reminder and opens the edit screen.
        row.click(R.id.left_view)
        assertEquals(EditReminderActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        row.click(R.id.iv_delete)
        assertEquals(str(R.string.delete_reminder_confirmation), message())
        // "No" keeps both reminders on the server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_no).performClick()
        assertEquals(2, onServer().size())

        row.click(R.id.iv_delete)
        // "Yes" on Dentist's row deletes only that reminder, leaving Old.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_yes).performClick()
        assertEquals("Old", await { onServer().takeIf { it.size() == 1 } }[0].asJsonObject.s("title"))
        await { reminders.requireView().findViewById<RecyclerView>(R.id.reminders_reycler).takeIf { it.childCount == 1 } }
        // With one row left, the empty-list label stays hidden.
        assertEquals(View.GONE, reminders.requireView().findViewById<View>(R.id.tv_noreminders).visibility)
        reminders.row(0).click(R.id.iv_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_yes).performClick()
        await { onServer().takeIf { it.size() == 0 } }
        // Deleting the last row brings up the empty-list label.
        await { reminders.requireView().findViewById<View>(R.id.tv_noreminders).takeIf { it.visibility == View.VISIBLE } }

        // Opened again, the empty list says so too.
        home.onBackPressed(); idle()
        // remindersTab(home, 0) waits for zero rows after going back and reopening the tab.
        val again = remindersTab(home, 0)
        await { again.requireView().findViewById<View>(R.id.tv_noreminders).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun aTabOpenedOfflineOrEmptyShowsRemindersThatComeLater() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get().also { idle() }
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The live network info is kept so it can be restored after opening offline.
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network the tab opens without reaching the server.
        network.setActiveNetworkInfo(null)
        home.window.decorView.click(R.id.tv_listview)
        val reminders = (home.inContainer() as ListViewFragment).childFragmentManager.fragments.filterIsInstance<RemindersFragment>().single()
        network.setActiveNetworkInfo(online)
        // Pausing and resuming makes the tab ask again, now online; the server has none yet, so
        // the empty label shows.
        controller.pause().resume()
        val label = reminders.requireView().findViewById<View>(R.id.tv_noreminders)
        await { label.takeIf { it.visibility == View.VISIBLE } }

        saveReminder("Dentist", day(2), "02:15 PM")
        // A reminder now exists, so the next resume must fill the list and hide the label.
        controller.pause().resume()
        await { reminders.requireView().findViewById<RecyclerView>(R.id.reminders_reycler).takeIf { it.visibility == View.VISIBLE && it.childCount == 1 } }
        assertEquals(View.GONE, label.visibility)
    }

    @Test
    fun editSavesDateTimeTitleAndDescriptionUnderItsRules() {
        saveReminder("Dentist", day(2), "02:15 PM")
        val home = home()
        remindersTab(home, 1).row(0).click(R.id.left_view)
        val edit = Robolectric.buildActivity(EditReminderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val form = edit.window.decorView
        // Time is shown in local time, 02:15 PM UTC plus 5:30 giving 07:45 PM, and "Bring Dentist"
        // is 13 of 100 characters.
        assertEquals(listOf("Dentist", "Bring Dentist", format("MMM dd, yyyy", day(2)), "07:45 PM", "Sherlock Holmes Museum", "13 / 100"),
            listOf(R.id.et_title, R.id.et_desc, R.id.et_add_date, R.id.et_select_time, R.id.tv_address, R.id.tv_desc_count).map { form.text(it) })

        // The pickers open at the reminder's own local date and time.
        form.click(R.id.et_select_time)
        val clock = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The time dialog's saved state carries the hour and minute it opened at: 19:45, the
        // reminder's local time.
        clock.onSaveInstanceState().let { assertEquals(19 to 45, it.getInt("hour") to it.getInt("minute")) }
        // The time dialog is dismissed so the date dialog becomes the latest.
        clock.dismiss()
        form.click(R.id.et_add_date)
        val calendar = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker
        // The date dialog opens on the reminder's day, two days ahead.
        assertEquals(day(2)[Calendar.DAY_OF_MONTH], calendar.dayOfMonth)

        form.type(R.id.et_title, "")
        // The date dialog opened above is still the latest; it is set to today, and save still
        // fails first on the blank title.
        pickDate(day(0))
        form.click(R.id.tv_save)
        assertEquals(str(R.string.please_add_title), message())

        val now = Calendar.getInstance()
        form.type(R.id.et_title, "Dentist again")
        // Today at the current minute is no longer in the future when save checks it.
        form.click(R.id.et_select_time); pickTime(now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE])
        form.click(R.id.tv_save)
        assertEquals(str(R.string.future_time_only), message())

        // Three days ahead at 09:45 passes every check.
        form.click(R.id.et_add_date); pickDate(day(3))
        form.click(R.id.et_select_time); pickTime(9, 45)
        form.type(R.id.et_desc, "Ask about the crown")
        // ShadowToast.reset() clears earlier toasts, so the latest one afterwards must come from
        // this save.
        ShadowToast.reset() // the latest toast below must be the save's
        form.click(R.id.tv_save)
        await { edit.takeIf { it.isFinishing } }
        assertEquals("Reminder updated successfully.", ShadowToast.getTextOfLatestToast())
        // 09:45 less 5:30 is 04:15 on the same day, so the stored date stays the local one.
        val saved = onServer().single().asJsonObject
        // 09:45 AM local is sent as 04:15 AM UTC.
        assertEquals(listOf("Dentist again", "Ask about the crown", format("MMM dd, yyyy", day(3)), "04:15 AM", museum),
            listOf("title", "description", "date", "time", "address").map { saved.s(it) })
    }

    @Test
    fun editRefusesAnEarlierDayAndAMissingTime() {
        // Yesterday at 11:59 PM local (06:29 PM UTC): its day is gone though its time of day is still ahead.
        saveReminder("Old", day(-1), "06:29 PM")
        // Edit is opened straight from the server's copy, as the list would open it.
        val form = editScreen(onServer().single().asJsonObject).window.decorView
        // The shown 11:59 PM confirms the conversion of 06:29 PM UTC into the device's zone.
        assertEquals("11:59 PM", form.text(R.id.et_select_time))
        form.click(R.id.tv_save)
        // Although 11:59 PM is still ahead as a time of day, the date is yesterday, so the save is
        // refused.
        assertEquals(str(R.string.future_time_only), message())

        form.type(R.id.et_select_time, "")
        form.click(R.id.tv_save)
        // A blank time is refused before any date check.
        assertEquals(str(R.string.select_time), message())
        // Neither refusal changed the stored reminder; its date is listed as "MMM dd, yyyy" though
        // saveReminder sent it with slashes.
        assertEquals(format("MMM dd, yyyy", day(-1)) + " 06:29 PM", onServer().single().asJsonObject.let { it.s("date") + " " + it.s("time") })
    }

    @Test
    fun createAndEditWorkOnADeviceInAnotherLanguage() {
        // Only the default locale changes; format() keeps English, which matches what the server
        // must receive.
        Locale.setDefault(Locale.FRANCE)
        val home = home()
        val add = addReminderTab(home)
        add.click(R.id.tv_address)
        // The picker's pending result is answered with the museum, as in the validation test.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra(AppConstants.SELECTEDLOCATION, museum).putExtra("lat", 51.5238f).putExtra("long", -0.1586f).putExtra("name", "Museum"))
        add.type(R.id.et_title, "Dentist")
        add.type(R.id.et_desc, "Bring Dentist")
        add.click(R.id.et_add_date); pickDate(day(2))
        // 19:45 local, which must leave the device as 02:15 PM UTC.
        add.click(R.id.et_select_time); pickTime(19, 45)
        add.click(R.id.tv_save)
        // The wait ends once the success message fragment has a view, so the save is done.
        await { home.supportFragmentManager.findFragmentByTag("TAG")?.view }
        // Sent with English month names: 07:45 PM local is 02:15 PM UTC.
        assertEquals(listOf(format("MMM dd, yyyy", day(2)), "02:15 PM"), onServer().single().asJsonObject.let { listOf(it.s("date"), it.s("time")) })
        val edit = editScreen(onServer().single().asJsonObject)
        val form = edit.window.decorView
        // The server's 02:15 PM UTC shows in the device's zone here too.
        assertEquals("07:45 PM", form.text(R.id.et_select_time))
        // Picking again under the French locale must still send English dates.
        form.click(R.id.et_add_date); pickDate(day(3))
        form.click(R.id.et_select_time); pickTime(9, 45)
        form.click(R.id.tv_save)
        await { edit.takeIf { it.isFinishing } }
        // The server gets English month names; 09:45 AM local is 04:15 AM UTC.
        assertEquals(listOf(format("MMM dd, yyyy", day(3)), "04:15 AM"), onServer().single().asJsonObject.let { listOf(it.s("date"), it.s("time")) })
    }
}
