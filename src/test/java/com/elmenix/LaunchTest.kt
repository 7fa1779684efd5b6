/*
 * Checks where the launcher sends a user: a signed-out start reaches Login, a stored user id
 * reaches Home, and a view intent carrying a referral link leaves its code on the Register screen.
 * Each test goes through launch(), which starts the server before the splash is built, runs the
 * splash's queued work and hands back the intent of the next screen.
 */
package com.elmenix

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.elmenix.utils.AppConstants
import com.elmenix.utils.Utility
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.LoginActivity
import com.elmenix.view.activities.RegisterActivity
import com.elmenix.view.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /** Starts the launcher with [intent] and returns the screen it moves on to after the splash. */
    private fun launch(intent: Intent = Intent()): Intent {
        // Reading backend starts the server and sets the app's base URL, which must happen before
        // any screen makes a request.
        TestServer.backend
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Runs main-looper tasks posted up to 3 s ahead, so a delayed move off the splash has
        // fired; without it nextStartedActivity would be null.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun signedOutLandsOnLogin() {
        val next = launch()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Building Login from the very intent the splash sent checks that the screen opens with
        // it.
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
    }

    @Test
    fun signedInLandsOnHome() {
        // A stored id alone is enough for the splash to choose Home here.
        Utility.putLong("id", "7", RuntimeEnvironment.getApplication())
        assertEquals(HomeActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun referralLinkCodeReachesRegister() {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.BRANCH_LINK + "referral_Code=AB12CD")))
        // Register is built with an empty intent, so the code can reach its field only through
        // what the splash kept from the link.
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        assertEquals("AB12CD", register.findViewById<EditText>(R.id.et_refferal).text.toString())
    }
}
