package com.elmenix.account

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.TestServer
import com.elmenix.awaitReplies
import com.elmenix.utils.Utility
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.LoginActivity
import com.elmenix.viewmodel.AuthorizationViewModel
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The sign-in stand-ins keep their account for the whole test run. */
    @After
    fun forgetAccounts() {
        GoogleSignIn.nextAccount = null
        LoginManager.setNextAccount(null, null, null)
        AccessToken.setCurrentAccessToken(null)
    }

    /**
     * A social sign-up opens Home on each of its replies, the last one posted after the token is
     * stored: waits for them all, then forgets the screens they opened, so that the next step's
     * wait sees only its own.
     */
    private fun settle(screen: LoginActivity) {
        awaitReplies(ViewModelProvider(screen).get(AuthorizationViewModel::class.java))
        while (shadowOf(screen).nextStartedActivity != null) Unit
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndTheRightOneOpensHome() {
        val email = TestServer.signIn("Lena")
        signOut()

        login(email, "wrong12")
        assertEquals("Incorrect password.", awaitDialog())
        assertEquals("0", Utility.getLong("token", app))

        // The HTTP client logs through java.util.logging here: this build is not debuggable, so the
        // password and the token it gets back stay out of the log.
        val logged = StringBuilder()
        val log = object : Handler() {
            override fun publish(record: LogRecord) { logged.append(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(log)
        val screen = login(email, "secret1")
        assertEquals(HomeActivity::class.java.name, awaitStarted(screen).component!!.className)
        awaitSignedIn()
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(log)
        assertEquals("Lena", Session(app).userName)
        assertEquals(listOf(false, false), listOf("secret1", Utility.getLong("token", app)!!).map { it in logged })

        // Two overlapping requests show the progress once; one hide closes it.
        screen.showProgressBar()
        screen.showProgressBar()
        screen.hideProgressBar()
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().none { it.isShowing })
    }

    @Test
    fun badInputIsRefusedBeforeAnyRequest() {
        val screen = login("", "")
        assertEquals(screen.getString(R.string.enter_email), dialogMessage())
        screen.type(R.id.et_email, "lena@")
        screen.click(R.id.iv_next)
        assertEquals(screen.getString(R.string.enter_valid_email), dialogMessage())
        screen.type(R.id.et_email, "lena@example.com")
        screen.click(R.id.iv_next)
        assertEquals(screen.getString(R.string.enter_pswd), dialogMessage())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun googleAndFacebookAccountsSignInAndOpenHome() {
        TestServer.backend
        signOut()
        val id = "g${System.nanoTime()}"
        GoogleSignIn.nextAccount = GoogleSignInAccount(id, "$id@gmail.example", "Gina Google")
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.click(R.id.iv_gsignin)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, Intent())
        assertEquals(HomeActivity::class.java.name, awaitStarted(screen).component!!.className)
        awaitSignedIn()
        settle(screen)
        assertEquals("Gina Google", Session(app).userName)

        // Facebook: a first sign-in registers the account, the next one signs the same user in.
        val userIds = (1..2).map {
            signOut()
            LoginManager.setNextAccount("f$id", "Fay Book", null)
            val fb = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            fb.click(R.id.iv_fbLogin)
            assertEquals(HomeActivity::class.java.name, awaitStarted(fb).component!!.className)
            awaitSignedIn().also { settle(fb) }
        }
        assertEquals(userIds[0], userIds[1])
        assertEquals("Fay Book", Session(app).userName)
    }
}
