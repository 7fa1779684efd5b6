/*
 * Signs a user in on a login screen, by email and password, by Google or by Facebook, and routes
 * each outcome through AuthorizationViewModel. Email login goes through validate() to login().
 * Both social paths go through signUp() with the type "social" and the latest messaging token held
 * in fcmToken. Google and Facebook results come back through onActivityResult, which forwards them
 * to handleSignInResult or to the Facebook callback manager. The observers that setObserver
 * registers on the view model's LiveData streams hide the progress bar. They then show an error,
 * or open HomeActivity and finish this screen.
 */
package com.elmenix.view.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.base.BaseActivity
import com.elmenix.utils.Utility
import com.elmenix.viewmodel.AuthorizationViewModel

import java.util.Arrays

import org.json.JSONException

class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds this activity; it is assigned in onCreate before any click handler or observer can
     * read it.
     */
    private lateinit var mActivity: LoginActivity
    private lateinit var authorizationViewModel: AuthorizationViewModel
    lateinit var session: Session
    /**
     * Stays empty until the instance-id listener in onCreate succeeds, so a login sent earlier
     * carries the initial value.
     */
    var fcmToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        session = Session(this)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Logs the string form of the token Task object; the token value itself arrives in the
        // success listener below.
        Log.e("newToken", FirebaseMessaging.getInstance().token.toString())

        // Tying the listener to this activity means the Tasks API removes it when the activity
        // stops, so a late result is not delivered to a stopped screen.
        FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener(this, object : OnSuccessListener<InstanceIdResult> {
                    override fun onSuccess(instanceIdResult: InstanceIdResult) {
                        val newToken = instanceIdResult.token
                        fcmToken = newToken
                        Log.e("newToken", newToken)
                    }
                })

        mActivity = this
        authorizationViewModel = ViewModelProviders.of(mActivity).get(AuthorizationViewModel::class.java)
        initGoogleSignIn()

        findViewById<AppCompatTextView>(R.id.tv_fPswd).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_signup).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_next).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_gsignin).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_fbLogin).setOnClickListener(this)

        // Observers are registered once here, with this activity as lifecycle owner, so they stop
        // receiving updates when the activity is destroyed.
        setObserver()

    }

    /**
     * Clears both fields each time the screen returns to the foreground, for example after coming
     * back from ForgotPasswordActivity or RegisterActivity.
     */
    override fun onResume() {
        super.onResume()
        findViewById<AppCompatEditText>(R.id.et_email).setText("")
        findViewById<AppCompatEditText>(R.id.et_email).clearFocus()
        findViewById<AppCompatEditText>(R.id.et_pswd).setText("")
        findViewById<AppCompatEditText>(R.id.et_pswd).clearFocus()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.tv_fPswd -> {
                mActivity.goto(Intent(mActivity, ForgotPasswordActivity::class.java))
            }

            R.id.tv_signup -> {
                mActivity.goto(Intent(mActivity, RegisterActivity::class.java))
            }

            // Only the email path checks the network before acting; offline it shows a dialog
            // instead of validating.
            R.id.iv_next -> {
                if (Utility.isNetworkAvailable(this)) {
                    validate(findViewById<AppCompatEditText>(R.id.et_email).text.toString(),
                            findViewById<AppCompatEditText>(R.id.et_pswd).text.toString())
                } else {
                    Utility.showDialog(getString(R.string.please_check_internet), mActivity)
                }
            }

            R.id.iv_gsignin -> {
                doGoogleSignIn()
            }

            R.id.iv_fbLogin -> {
                doFBLogin()
            }

        }
    }

    fun setObserver() {

        // Each success or register stream hides the progress bar, opens HomeActivity and then
        // calls finish(), so Back from home does not return to this screen.
        authorizationViewModel.mLoginSuccess.observe(this, object : androidx.lifecycle.Observer<String> {
            override fun onChanged(t: String?) {
                hideProgressBar()
                Utility.showToast(authorizationViewModel.mLoginSuccess.value.toString())
                this@LoginActivity.goto(Intent(mActivity, HomeActivity::class.java))
                finish()
            }

        })

        authorizationViewModel.mLoginFailure.observe(this, object : androidx.lifecycle.Observer<String> {
            override fun onChanged(t: String?) {
                hideProgressBar()
                Utility.showDialog(authorizationViewModel.mLoginFailure.value.toString(), mActivity)
            }

        })

        authorizationViewModel.mRegisterResponse.observe(this, object : androidx.lifecycle.Observer<JsonObject> {
            override fun onChanged(t: JsonObject?) {
                hideProgressBar()
                this@LoginActivity.goto(Intent(mActivity, HomeActivity::class.java))
                finish()
            }

        })

        authorizationViewModel.mRegisterSuccess.observe(this, object : androidx.lifecycle.Observer<String> {
            override fun onChanged(t: String?) {
                hideProgressBar()
                this@LoginActivity.goto(Intent(mActivity, HomeActivity::class.java))
                finish()
            }

        })

        authorizationViewModel.mRegisterFailure.observe(this, object : androidx.lifecycle.Observer<String> {
            override fun onChanged(t: String?) {
                hideProgressBar()
                Utility.showDialog(authorizationViewModel.mRegisterFailure.value.toString(), mActivity)
            }

        })

        authorizationViewModel.mServerError.observe(this, object : androidx.lifecycle.Observer<String> {
            override fun onChanged(t: String?) {
                hideProgressBar()
                // Shows the value passed in, where the other observers read the LiveData's current
                // value.
                showToast(t.toString())
            }

        })

    }

    /**
     * Checks run in order and only the first failure is reported. An empty email shows enter_email
     * even if the password is also empty. A non-empty email that fails Utility.emailPattern shows
     * enter_valid_email before the password is looked at.
     */
    fun validate(email: String, pswd: String) {

        when {
            email == "" -> Utility.showDialog(resources.getString(R.string.enter_email), mActivity)
            !email.matches(Utility.emailPattern.toRegex()) -> Utility.showDialog(resources.getString(R.string.enter_valid_email), mActivity)
            pswd == "" -> Utility.showDialog(resources.getString(R.string.enter_pswd), mActivity)
            else -> {
                showProgressBar()
                // Reads the text again from the fields instead of using the parameters, and passes
                // fcmToken as it stands at this moment.
                authorizationViewModel.login(session, findViewById<AppCompatEditText>(R.id.et_email).text.toString(),
                        findViewById<AppCompatEditText>(R.id.et_pswd).text.toString(),
                        fcmToken)
            }
        }

    }

    //region Google Signin
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from other
     * results.
     */
    private val RC_SIGN_IN = 102

    fun doGoogleSignIn() {
        // Requires initGoogleSignIn to have run first; onCreate calls it before any click listener
        // is set.
        startActivityForResult(mGoogleSignInClient!!.signInIntent, RC_SIGN_IN)
    }

    fun initGoogleSignIn() {

        // Default sign-in with email requested, so the returned account carries an email alongside
        // its id and display name.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

    }

    //region FB Signin
    private var fbCallbackManager: CallbackManager? = null

    /**
     * Results with null data are ignored entirely. Every non-null result goes to the Facebook
     * callback manager, which is null-safe when doFBLogin has never run. Only RC_SIGN_IN results
     * are treated as Google sign-ins.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {
            Log.e("onActivityResult", requestCode.toString())
            fbCallbackManager?.onActivityResult(requestCode, resultCode, data)

            if (requestCode == RC_SIGN_IN) {
                handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data))
            }

            // Signs the Google client out after every non-null result, so the client keeps no
            // signed-in account for the next attempt.
            mGoogleSignInClient?.signOut()
        }

    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {

            // getResult throws ApiException when the sign-in failed or was cancelled; that case is
            // logged below and no sign-up is sent.
            val account = completedTask.getResult(ApiException::class.java)!!
            val name = account.displayName ?: ""
            val id = account.id
            val email = account.email

            // The Google account id goes in the seventh argument of signUp and the email in the
            // sixth; a missing email becomes an empty string.
            authorizationViewModel.signUp(session, name, "", "",
                    "", email ?: "", id!!, "", "social",
                    fcmToken)

        } catch (e: ApiException) {
            Log.w("handleSignInResult", "signInResult:failed code=" + e.statusCode)
        }
    }

    fun doFBLogin() {

        if (Utility.isNetworkAvailable(this)) {

            val loginManager = LoginManager.getInstance()
            // A new callback manager is created on each tap and stored before login starts, so
            // onActivityResult can forward the dialog's result to it.
            fbCallbackManager = CallbackManager.Factory.create()

            // Restricts the Facebook login to its dialog; the outcome comes back later through
            // onActivityResult, so registering the callback after this call is still in time.
            loginManager.loginBehavior = LoginBehavior.DIALOG_ONLY
            loginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"))

            loginManager.registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {

                override fun onSuccess(result: LoginResult) {

                    getUserProfile(result.accessToken)
                }

                // A cancelled Facebook login does nothing and leaves the screen as it was.
                override fun onCancel() {
                }

                override fun onError(exception: FacebookException) {
                    exception.printStackTrace()
                    Log.d("facebookException ", exception.toString())
                }
            })

        }

    }

    private fun getUserProfile(currentAccessToken: AccessToken) {

        // The callback runs when the Graph response arrives. A null profile is turned into a
        // JSONException, so it takes the same toast path as a missing required field.
        val request = GraphRequest.newMeRequest(
                currentAccessToken
        ) { `object`, response ->

            Log.d("FaceBookResponse", response.toString())
            try {

                if (`object` == null) throw JSONException("no profile: $response")
                val first_name = `object`.getString("first_name")
                val last_name = `object`.getString("last_name")
                val id = `object`.getString("id")

                // Email stays empty when the response has no email field, and sign-up still goes
                // ahead.
                var email = ""
                if (`object`.has("email")) {
                    email = `object`.getString("email")
                }

                // First name "Sam" and last name "Ray" give the name "Sam Ray".
                val name = "${first_name} ${last_name}"

                // Logs out of Facebook before sending the sign-up, so the next tap starts a fresh
                // Facebook login.
                LoginManager.getInstance().logOut()
                // Unlike the Google path, the Facebook id goes in the eighth argument and the
                // seventh is left empty.
                authorizationViewModel.signUp(session, name, "", "",
                        "", email.toString(), "", id, "social",
                        fcmToken)

            } catch (e: JSONException) {
                e.printStackTrace()
                // The toast is posted with runOnUiThread, so it reaches the UI thread wherever the
                // Graph callback runs.
                runOnUiThread {
                    Toast.makeText(this@LoginActivity, "Kindly try with a different account.", Toast.LENGTH_LONG).show()
                }
            }
        }

        val parameters = Bundle()
        // Asks the Graph API for exactly the four fields read in the callback above.
        parameters.putString("fields", "first_name,last_name,email,id")
        request.parameters = parameters
        request.executeAsync()
    }
    //endregion

}
