package com.elmenix.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elmenix.R
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.utils.Utility
import com.elmenix.view.activities.ForgotPasswordActivity
import com.elmenix.view.activities.ResetPasswordActivity
import com.elmenix.view.activities.LoginActivity
import java.nio.file.Files
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** Opens Login, types [email] and [password] and taps next. */
fun login(email: String, password: String): LoginActivity {
    val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    screen.type(R.id.et_email, email)
    screen.type(R.id.et_pswd, password)
    screen.click(R.id.iv_next)
    return screen
}

/** Opens Forgot password, types [email] and taps next. */
fun forgot(email: String): ForgotPasswordActivity {
    val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
    screen.type(R.id.et_email, email)
    screen.click(R.id.iv_next)
    return screen
}

/** Opens the reset screen of [intent], types [otp] and [password] twice and taps next. */
fun reset(intent: Intent, otp: String, password: String): ResetPasswordActivity {
    val screen = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
    screen.type(R.id.et_otp, otp)
    screen.type(R.id.et_pswd, password)
    screen.type(R.id.et_conf_pswd, password)
    screen.click(R.id.iv_next)
    return screen
}

/** The text of the message dialog (Utility.showDialog) on screen, if one is. */
fun dialogMessage(): String? =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_msg)?.text?.toString()

/** Waits for the reply and returns the message dialog it shows. */
fun awaitDialog(): String = awaitValue { dialogMessage() }

/** Waits for the screen [from] starts next. */
fun awaitStarted(from: Activity): Intent = awaitValue { shadowOf(from).nextStartedActivity }

/** The OTPs the server has "mailed" to [email], oldest first, read from its log as a user would. */
fun otpsFor(email: String): List<String> = Files.readAllLines(TestServer.backend.logFile())
    .mapNotNull { Regex("OTP for ${Regex.escape(email)}: (\\d{6})").find(it)?.groupValues?.get(1) }

/** Forgets the stored id and token, as a signed-out start has none. */
fun signOut() {
    Utility.removeLong("id", RuntimeEnvironment.getApplication())
    Utility.removeLong("token", RuntimeEnvironment.getApplication())
}

/** Waits until a reply has stored a token (the last thing a sign-in stores) and returns the user id. */
fun awaitSignedIn(): String {
    val app = RuntimeEnvironment.getApplication()
    awaitValue { Utility.getLong("token", app).takeIf { it != "0" } }
    return Utility.getLong("id", app)!!
}
