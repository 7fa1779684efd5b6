/*
 * Drives the account screens into their error paths. Server refusals (taken email, unknown
 * referral, unknown account, wrong OTP) must show the server's own text in the message dialog. A
 * gateway that answers 502 must give the generic text: a toast on Login, a dialog on Forgot and
 * Reset. No active network must give the app's network messages. TestServer.signIn supplies an
 * existing account, and the shared screen helpers type, tap and wait for each reply.
 */
package com.elmenix.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.elmenix.R
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.throughGateway
import com.elmenix.utils.Utility
import com.elmenix.view.activities.ForgotPasswordActivity
import com.elmenix.view.activities.LoginActivity
import com.elmenix.view.activities.RegisterActivity
import com.elmenix.view.activities.ResetPasswordActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountErrorsTest {

    /** The sign-in stand-in keeps its account for the whole test run. */
    @After
    fun forgetAccount() {
        // Clearing it stops a later test's Google sign-in from getting this test's account.
        GoogleSignIn.nextAccount = null
    }

    /**
     * Every field except email and referral gets a valid value, so any refusal has to come from
     * the server.
     */
    private fun register(email: String, referral: String): RegisterActivity {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        screen.type(R.id.et_name, "Ann Lee")
        screen.type(R.id.et_email_s, email)
        screen.type(R.id.et_mobile, "9876543210")
        screen.type(R.id.et_pswd_s, "secret1")
        screen.type(R.id.et_confPswd, "secret1")
        screen.type(R.id.et_refferal, referral)
        screen.click(R.id.iv_next)
        return screen
    }

    @Test
    fun refusalsShowTheServersMessage() {
        // signIn has just registered this email, so registering it again must hit the taken-email
        // refusal.
        val email = TestServer.signIn()

        register(email, "")
        assertEquals("The email has already been taken.", awaitDialog())
        // A fresh email leaves the referral code as the only thing the server can refuse.
        register("other${System.nanoTime()}@example.com", "NOSUCH99")
        assertEquals("Invalid referral code.", awaitDialog())
        forgot("nobody${System.nanoTime()}@example.com")
        assertEquals("No account found with this email.", awaitDialog())

        val intent = awaitStarted(forgot(email))
        // Picks a code that cannot match the last OTP mailed: if the last is "000000" it sends
        // "111111", otherwise "000000"; a last OTP of "482913" gives "000000".
        reset(intent, if (otpsFor(email).last() == "000000") "111111" else "000000", "newpass1")
        assertEquals("Invalid OTP.", awaitDialog())
    }

    @Test
    fun aNonSuccessReplyShowsTheGenericMessage() {
        val email = TestServer.signIn()
        // The reset intent is taken before the gateway goes up, since a Forgot request through the
        // gateway fails and opens no screen.
        val resetScreen = awaitStarted(forgot(email))
        // Clears older toasts, so the wait below can only see the toast from this login.
        ShadowToast.reset()
        // A gateway between the app and the server that answers 502 Bad Gateway.
        throughGateway({ it.sendResponseHeaders(502, -1); it.close() }) {
            login(email, "secret1")
            assertEquals("Something went wrong. Please try later.", awaitValue { ShadowToast.getTextOfLatestToast() })
            forgot(email)
            assertEquals("Something went wrong. Please try later.", awaitDialog())
            // Closes the progress bar from the failed Forgot request before the reset screen is
            // built.
            Utility.dismissProgressLoadingBar()
            // The real last OTP is sent, so only the 502 can make the reset fail.
            reset(resetScreen, otpsFor(email).last(), "newpass1")
            assertEquals("Something went wrong. Please try later.", awaitDialog())
        }
    }

    @Test
    fun offlineShowsTheNetworkMessages() {
        TestServer.backend
        val app = RuntimeEnvironment.getApplication()
        // With no active network, the app's connectivity check reports offline before any request
        // is sent.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.et_email, "ann@example.com")
        login.type(R.id.et_pswd, "secret1")
        login.click(R.id.iv_next)
        // No wait is needed here: the check runs when iv_next is clicked, and its dialog is
        // already showing.
        assertEquals(login.getString(R.string.please_check_internet), dialogMessage())

        // The Google sign-in sends its account without checking first: the request itself fails.
        GoogleSignIn.nextAccount = GoogleSignInAccount("g1", "ann@gmail.example", "Ann")
        login.click(R.id.iv_gsignin)
        // Answering the started sign-in screen with RESULT_OK delivers nextAccount, as if the user
        // had picked it.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, Activity.RESULT_OK, Intent())
        // Waits for a toast with this prefix, so earlier toasts in the run are skipped.
        assertEquals("Please check your network connection.", awaitValue { ShadowToast.getTextOfLatestToast().takeIf { it.startsWith("Please check your network") } })
    }
}
