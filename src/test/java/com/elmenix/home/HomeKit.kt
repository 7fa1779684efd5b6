/*
 * Shared steps for the home and recall tests, run under Robolectric against the app's real view
 * models and activities. Setup helpers grant location and send a GPS reading, then save recalls
 * and reminders through the view models and wait until each reply lands. Screen helpers build a
 * HomeActivity and reach its map fragment, map, markers and snackbar by waiting until each
 * appears. Reading the queue of started intents consumes it, so answerPermissions leaves nothing
 * for a later started call to return. click and idle drain the main looper so that posted UI work
 * has finished before a test asserts.
 */
package com.elmenix.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elmenix.R
import com.elmenix.awaitValue
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.fragments.MapViewFragmentVikas
import com.elmenix.viewmodel.InstantRecallViewModel
import com.elmenix.viewmodel.RemindersViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object HomeKit {
    /**
     * A getter, so each use reads the application of the test now running instead of one captured
     * once.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /** Grants location access and puts the device at the place. */
    fun placeDevice(lat: Double = 12.9716, lng: Double = 77.5946) {
        // Grants before the reading is sent, so code that checks the permission when the location
        // arrives sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // Stamps the reading with the current time instead of leaving it at zero.
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /** Saves a recall (no photos) of the signed-in user through the app's view model. */
    fun saveRecall(title: String, lat: Double, lng: Double, address: String = "$title Street", photos: List<String> = listOf()) {
        val model = InstantRecallViewModel()
        model.createRecall("$title Cafe", address, "$lat", "$lng", "Bengaluru", "Karnataka", "560001", title,
            "4", "Nice $title", ArrayList(photos), "", title)
        // The block yields the success value, throws with the failure value if that is set first,
        // and yields null while neither is set, which keeps the wait going.
        awaitValue { model.mCreateRecallSuccess.value ?: model.mCreateRecallFailure.value?.let { throw AssertionError(it) } }
    }

    fun saveReminder(title: String, lat: Double, lng: Double) {
        val model = RemindersViewModel()
        model.createReminder("$title Road", "$lat", "$lng", "Jun/15/2030", "10:30 AM", "$title Place", "Bengaluru",
            "Karnataka", "560001", "Bring $title", title)
        awaitValue { model.mCreateReminderSuccess.value ?: model.mCreateReminderFailure.value?.let { throw AssertionError(it) } }
    }

    /** The screens started since the last look, newest first (system permission requests included). */
    fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** Answers the latest system permission request as the user would, granting or refusing all it asks. */
    fun answerPermissions(activity: Activity, grant: Boolean) {
        // started drains the whole queue, so any intents queued alongside the request are dropped;
        // first throws if no permission request was queued.
        val request = started().first { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // Grants in the shadow before the result is delivered, so permission checks made in the
        // result callback agree with the answer.
        if (grant) shadowOf(app).grantPermissions(*names)
        // The results array has one entry per requested name: 0 is PERMISSION_GRANTED and -1 is
        // PERMISSION_DENIED.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (grant) 0 else -1 }))
    }

    fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * lastOrNull yields null until the fragment is attached, so the wait covers fragment
     * transactions that have not yet run.
     */
    fun mapFragment(home: HomeActivity) =
        awaitValue { home.supportFragmentManager.fragments.filterIsInstance<MapViewFragmentVikas>().lastOrNull() }

    fun map(home: HomeActivity): GoogleMap =
        (awaitValue { mapFragment(home).childFragmentManager.findFragmentById(R.id.map) } as SupportMapFragment).map

    /** The map's markers once [count] of them show (the current-location marker included). */
    fun markers(home: HomeActivity, count: Int): List<Marker> = awaitValue { map(home).markers.takeIf { it.size == count } }

    /** The text of the snackbar the screen shows, once there is one. */
    fun snackbar(home: HomeActivity): String = awaitValue {
        // The snackbar's text view only exists in the window once a snackbar is shown, so the
        // lookup yields null until then.
        home.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    /**
     * Runs every main-looper task that is due now, without moving the clock forward.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun click(home: HomeActivity, id: Int) {
        home.findViewById<View>(id).performClick()
        // Idles after the click so that fragment transactions and posts it triggers have run
        // before the caller asserts.
        idle()
    }
}
