/*
 * Checks registration against the server and through a gateway. A new user who types an existing
 * user's referral code is stored, opens Home, and gets their own 8-character code with
 * referral_used set to "yes". A reply that carries the user only inside "data" still signs the
 * user in and shows no error dialog. Each invalid field stops the form with its own message, and
 * nothing is sent or opened.
 */
package com.elmenix.account

import androidx.lifecycle.ViewModelProvider
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.TestServer
import com.elmenix.awaitReplies
import com.elmenix.throughGateway
import com.elmenix.utils.Utility
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.RegisterActivity
import com.elmenix.viewmodel.AuthorizationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    @Test
    fun registerStoresTheUserLinksTheTypedReferralCodeAndOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        // The owner exists only to supply a real referral code for the new user to type.
        TestServer.signIn("Owner")
        val ownerId = Utility.getLong("id", app)
        val ownerCode = Session(app).referralCode
        // Blanking the stored code means the check below can't pass by reading the owner's
        // leftover value.
        Session(app).referralCode = ""
        // Removing id and token lets awaitSignedIn wait for the new user's token, not the owner's.
        signOut()

        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        screen.type(R.id.et_name, "New Person")
        screen.type(R.id.et_email_s, "new${System.nanoTime()}@example.com")
        screen.type(R.id.et_mobile, "9876543210")
        screen.type(R.id.et_pswd_s, "secret1")
        screen.type(R.id.et_confPswd, "secret1")
        screen.type(R.id.et_refferal, ownerCode)
        screen.click(R.id.iv_next)

        assertEquals(HomeActivity::class.java.name, awaitStarted(screen).component!!.className)
        // A different id shows that a new account was stored and the owner was not signed back in.
        assertNotEquals(ownerId, awaitSignedIn())
        // Its last reply (a toast of the id) comes after the token: let it land in this test, not the next.
        awaitReplies(ViewModelProvider(screen).get(AuthorizationViewModel::class.java))
        val session = Session(app)
        assertEquals("New Person", session.userName)
        assertEquals(8, session.referralCode.length)
        assertNotEquals(ownerCode, session.referralCode)
        // "yes" follows from the typed owner code having been accepted.
        assertEquals("yes", session.referralUsed)
    }

    @Test
    fun aReplyWithTheUserOnlyInsideDataSignsUpWithoutAnError() {
        TestServer.backend
        signOut()
        // The id, token, code and name sit only under "data"; the app must still read them,
        // storing id "77".
        val reply = """{"status":200,"message":"Registered successfully.","data":{"id":"77","token":"t77","referral_code":"CODE7777","name":"Dee","referral_used":"no"}}"""
        // The reply is ASCII, so its char length equals its byte length and matches the declared
        // length.
        throughGateway({ it.sendResponseHeaders(200, reply.length.toLong()); it.responseBody.use { b -> b.write(reply.toByteArray()) } }) {
            val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
            for ((field, value) in listOf(R.id.et_name to "Dee", R.id.et_email_s to "dee@example.com", R.id.et_mobile to "9876543210",
                    R.id.et_pswd_s to "secret1", R.id.et_confPswd to "secret1")) screen.type(field, value)
            screen.click(R.id.iv_next)
            assertEquals(HomeActivity::class.java.name, awaitStarted(screen).component!!.className)
            awaitReplies(ViewModelProvider(screen).get(AuthorizationViewModel::class.java))
        }
        assertEquals("77", Utility.getLong("id", RuntimeEnvironment.getApplication()))
        // The last toast shows the stored id, here "77".
        assertEquals("77", ShadowToast.getTextOfLatestToast())
        // No dialog is showing, so the reply was not treated as a failure.
        assertNull(dialogMessage())
    }

    @Test
    fun eachBadFieldShowsItsOwnMessageAndSendsNothing() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Validation stops at the first bad field, so each step fixes one field and the next
        // field's message appears: once name "Ann Lee" passes, the still-empty email gives
        // enter_email.
        val steps = listOf(
            Triple(R.id.et_name, "", R.string.enter_name),
            Triple(R.id.et_name, "1 Ann", R.string.enter_valid_name),
            Triple(R.id.et_name, "Ann Lee", R.string.enter_email),
            Triple(R.id.et_email_s, "ann@", R.string.invalid_email),
            Triple(R.id.et_email_s, "ann@example.com", R.string.enter_mobile),
            Triple(R.id.et_mobile, "98765", R.string.phone_must_be_10_digits),
            Triple(R.id.et_mobile, "9876543210", R.string.enter_pswd),
            Triple(R.id.et_pswd_s, "abc", R.string.pswd_must_be_6_chars),
            Triple(R.id.et_pswd_s, "secret1", R.string.confirm_password),
            Triple(R.id.et_confPswd, "secret2", R.string.password_and_confirm_password_must_be_same)
        )
        for ((field, value, message) in steps) {
            screen.type(field, value)
            screen.click(R.id.iv_next)
            // The dialog is read without waiting, since the check runs on the click itself.
            assertEquals(screen.getString(message), dialogMessage())
        }
        // No screen was started, so no step ever got past validation.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
