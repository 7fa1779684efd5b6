/*
 * Takes the Forgot-password flow through to a changed password, reading each OTP from the server's
 * log the way a user reads their mail. The first test resets with the mailed OTP, then shows that
 * only the new password logs in. The second lets the reset screen's countdown run out, taps Resend
 * OTP and resets with the second code.
 */
package com.elmenix.account

import android.content.Intent
import android.widget.TextView
import com.elmenix.R
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.view.activities.ForgotPasswordActivity
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.LoginActivity
import com.elmenix.view.activities.ResetPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    /** Forgot password for [email]: returns the ResetPasswordActivity intent it opens. */
    private fun requestOtp(email: String): Intent = awaitStarted(forgot(email))

    @Test
    fun otpResetsThePasswordAndOnlyTheNewOneLogsIn() {
        val email = TestServer.signIn()
        // Signing out clears the token, so the later awaitSignedIn waits for the token from this
        // test's own login.
        signOut()

        val next = requestOtp(email)
        assertEquals(ResetPasswordActivity::class.java.name, next.component!!.className)
        assertEquals(email, next.getStringExtra("email"))
        // The reset screen needs the user id as well as the email, so it must arrive non-empty.
        assertEquals(false, next.getStringExtra("userId").isNullOrEmpty())

        // last() is the newest OTP mailed to this email.
        val screen = reset(next, otpsFor(email).last(), "newpass1")
        assertEquals(LoginActivity::class.java.name, awaitStarted(screen).component!!.className)

        login(email, "secret1")
        assertEquals("Incorrect password.", awaitDialog())
        assertEquals(HomeActivity::class.java.name, awaitStarted(login(email, "newpass1")).component!!.className)
        awaitSignedIn() // the login stores id and token after opening Home: not into the next test
    }

    @Test
    fun countdownEndsInResendOtpWhichSendsAFreshOne() {
        val email = TestServer.signIn()
        val next = requestOtp(email)
        val screen = Robolectric.buildActivity(ResetPasswordActivity::class.java, next).setup().get()
        val timer = screen.findViewById<TextView>(R.id.tv_timer)

        // Moves the looper clock far enough for the countdown to have run out.
        ShadowLooper.idleMainLooper(302, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("Resend OTP", timer.text.toString())
        timer.performClick()
        // The log must now hold two OTPs for this email: the one from requestOtp and the resent
        // one.
        awaitValue { otpsFor(email).takeIf { it.size == 2 } }
        // The timer text restarting with "OTP Expires" shows that a new countdown has begun.
        awaitValue { timer.text.toString().takeIf { it.startsWith("OTP Expires") } }

        // A fresh reset screen from the same intent, with the newest OTP, must still succeed.
        val done = reset(next, otpsFor(email).last(), "newpass1")
        assertEquals(LoginActivity::class.java.name, awaitStarted(done).component!!.className)
    }
}
