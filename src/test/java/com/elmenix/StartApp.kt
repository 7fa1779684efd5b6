package com.elmenix

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.elmenix.viewmodel.InstantRecallViewModel
import com.elmenix.viewmodel.RemindersViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): starts the server replacement, points the app at it, launches the
 * manifest's launcher activity under Robolectric, follows it to the screen it opens, prints that
 * screen and saves a PNG of it. Run only on request (surefire leaves it out of `mvn test`).
 *   -Dstart.signedIn=true  registers a user first, so the start lands on Home; it also grants location
 *                          access, puts the device in Bengaluru and saves one sample recall and one
 *                          reminder a few km from it (so the markers don't overlap): the map shows pins
 *   -Dstart.port=N         the server's port (default: a free one)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val backend = TestServer.backend
        println("Server: ${backend.baseUrl()} (log with the OTPs it mails: ${backend.logFile()})")
        if (java.lang.Boolean.getBoolean("start.signedIn")) {
            val app = RuntimeEnvironment.getApplication()
            println("Signed in as ${TestServer.signIn("Demo User")} / secret1")
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val gps = app.getSystemService(LocationManager::class.java)
            shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.9716; longitude = 77.5946; time = System.currentTimeMillis() })
            val recall = InstantRecallViewModel()
            recall.createRecall("Corner Cafe", "MG Road, Bengaluru", "13.0216", "77.6446", "Bengaluru", "Karnataka", "560001", "MG Road", "4", "Good filter coffee", ArrayList(), "", "Coffee")
            println("Sample recall: " + awaitValue { recall.mCreateRecallSuccess.value ?: recall.mCreateRecallFailure.value })
            val reminder = RemindersViewModel()
            reminder.createReminder("Brigade Road, Bengaluru", "12.9216", "77.5446", "Jun/15/2030", "10:30 AM", "Brigade Road", "Bengaluru", "Karnataka", "560025", "Pick up the parcel", "Parcel")
            println("Sample reminder: " + awaitValue { reminder.mCreateReminderSuccess.value ?: reminder.mCreateReminderFailure.value })
        }
        val launcher = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        var activity: Activity = Robolectric.buildActivity(SplashActivityClass.of(launcher), launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        shadowOf(activity).nextStartedActivity?.let { next ->
            activity = Robolectric.buildActivity(SplashActivityClass.of(next), next).setup().get()
        }
        awaitIdle(2000)
        println("Showing: ${activity.javaClass.simpleName}")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/start/screen.png")).absoluteFile
        png.parentFile.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
        backend.stop()
    }

    /** Lets background replies arrive and the main looper run them for [ms] milliseconds. */
    private fun awaitIdle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private object SplashActivityClass {
        @Suppress("UNCHECKED_CAST")
        fun of(intent: Intent): Class<Activity> = Class.forName(intent.component!!.className) as Class<Activity>
    }
}
