/*
 * Runs the sign-up screen. onCreate fills the referral field from Session, asks for a Firebase
 * instance token in the background, sets up the ViewModel observers, and wires the close and next
 * buttons. When next is tapped, the five fields go to validate. It shows a dialog for the first
 * failed check; otherwise it saves the referral code in the session and calls signUp. The LiveData
 * observers then hide the progress bar and either open HomeActivity, show a toast, or show an
 * error dialog.
 */
package com.elmenix.view.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.base.BaseActivity
import com.elmenix.utils.Utility
import kotlin.text.Regex
import com.elmenix.viewmodel.AuthorizationViewModel

class RegisterActivity : BaseActivity(), View.OnClickListener {

    //region Init View Variables
    private lateinit var mActivity: RegisterActivity
    lateinit var session : Session
    //endregion

    // region ViewModel variables
    private lateinit var authorizationViewModel: AuthorizationViewModel
    //endregion

    var fcmToken : String = ""
    //region onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        mActivity = this
        session = Session(this)
        val et_refferal = findViewById<AppCompatEditText>(R.id.et_refferal)
        et_refferal.setText(session.referralCode)
        Log.e("newToken", "${FirebaseMessaging.getInstance().token}")

        // The listener is tied to this activity, so it stops when the activity stops. Until it
        // succeeds, fcmToken stays an empty string, and signUp sends whatever value it holds at
        // that moment.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(this) {

            val newToken = it.token
            fcmToken = it.token
            Log.e("newToken", newToken)
        }

        //region Init ViewModel
        authorizationViewModel = ViewModelProviders.of(mActivity).get(AuthorizationViewModel::class.java)
        // This must run after the ViewModel is assigned, because setObserver reads
        // authorizationViewModel right away.
        setObserver()
        //endregion




        //region Set Click Listeners
        findViewById<AppCompatTextView>(R.id.tv_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_next).setOnClickListener(this)
        //endregion
    }
    //endregion

    //region Observer
    fun setObserver() {
        // success
        authorizationViewModel.mRegisterResponse.observe(this  , androidx.lifecycle.Observer<JsonObject> {
            // Each observer uses this activity as lifecycle owner, so it only receives values
            // while the screen is started. Every branch hides the progress bar that validate
            // showed.
            hideProgressBar()
            gotoHomeActivity()
        })

        // success message
        authorizationViewModel.mRegisterSuccess.observe(this  , androidx.lifecycle.Observer<String> {
            hideProgressBar()
            // This reads the LiveData's current value rather than the lambda argument; both are
            // the value just delivered.
            showToast(authorizationViewModel.mRegisterSuccess.value.toString())
        })

        // failure
        authorizationViewModel.mRegisterFailure.observe(this  , androidx.lifecycle.Observer<String> {
            hideProgressBar()
            Utility.showDialog(authorizationViewModel.mRegisterFailure.value.toString() , mActivity)
        })

        // server error
        authorizationViewModel.mServerError.observe(this  , androidx.lifecycle.Observer<String> {
            hideProgressBar()
            Utility.showDialog(it.toString() , mActivity)
        })
    }
    //endregion

    //region API CAll on Proceed button click
    fun validate(email: String, pswd: String, userName: String, phone: String, confPswd: String)
    {
        // The checks run in a fixed order and only the first failure is reported. Only the name is
        // trimmed, so "  " counts as empty here, while an email of " " goes on to the pattern
        // check.
        if (userName.trim() == "")
        {
            Utility.showDialog(resources.getString(R.string.enter_name), mActivity)
        }
        else if (!Regex(Utility.namePattern).matches(userName))
        {
            Utility.showDialog(resources.getString(R.string.enter_valid_name), mActivity)
        }
        else if (email == "")
        {
            Utility.showDialog(resources.getString(R.string.enter_email), mActivity)
        }
        else if (!Regex(Utility.emailPattern).matches(email))
        {
            Utility.showDialog(resources.getString(R.string.invalid_email), mActivity)
        }
        else if (phone == "")
        {
            Utility.showDialog(resources.getString(R.string.enter_mobile), mActivity)
        }
        else if (phone.length != 10)
        {
            // Only the length is tested: "98765" fails and "9876543210" passes.
            Utility.showDialog(resources.getString(R.string.phone_must_be_10_digits), mActivity)
        }
        else if (pswd == "")
        {
            Utility.showDialog(resources.getString(R.string.enter_pswd), mActivity)
        }
        else if (pswd.length < 6)
        {
            // "12345" fails and "123456" passes. The match with the confirmation is checked after
            // this.
            Utility.showDialog(resources.getString(R.string.pswd_must_be_6_chars), mActivity)
        }
        else if (confPswd == "")
        {
            Utility.showDialog(resources.getString(R.string.confirm_password), mActivity)
        }
        else if (pswd != confPswd)
        {
            Utility.showDialog(resources.getString(R.string.password_and_confirm_password_must_be_same), mActivity)
        }
        else {
            // When no network is available, this branch does nothing, so no message or progress
            // bar appears.
            if (Utility.isNetworkAvailable(this)) {
                showProgressBar()

                // These local values shadow the parameters and are read again from the same fields
                // that onClick used, so they hold the same text.
                val name = findViewById<AppCompatEditText>(R.id.et_name).text.toString()
                val pswd = findViewById<AppCompatEditText>(R.id.et_pswd_s).text.toString()
                val confPswd = findViewById<AppCompatEditText>(R.id.et_confPswd).text.toString()
                val mobile = findViewById<AppCompatEditText>(R.id.et_mobile).text.toString()
                val email = findViewById<AppCompatEditText>(R.id.et_email_s).text.toString()
                // The referral code is stored before signUp, which receives the session object.
                session.referralCode = findViewById<AppCompatEditText>(R.id.et_refferal).text.toString()

                authorizationViewModel.signUp(session,name,pswd,confPswd,mobile,email,"","","register",fcmToken)
            }
            }
    }
    //endregion

    //region Goto HomeScreen
    fun gotoHomeActivity()
    {
        var intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK leaves HomeActivity alone in a new task, and finish()
        // removes this screen, so back does not return to registration.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
    //endregion

    //region OnClick Event Trigger
    override fun onClick(v: View?)
    {
        // Only tv_close and iv_next register this listener. A null view would throw here because
        // of the !!.
        when(v!!.id) {
            R.id.tv_close ->{
                onBackPressed()
            }

            R.id.iv_next -> {
                val email = findViewById<AppCompatEditText>(R.id.et_email_s).text.toString()
                val pswd = findViewById<AppCompatEditText>(R.id.et_pswd_s).text.toString()
                val name = findViewById<AppCompatEditText>(R.id.et_name).text.toString()
                val mobile = findViewById<AppCompatEditText>(R.id.et_mobile).text.toString()
                val confPswd = findViewById<AppCompatEditText>(R.id.et_confPswd).text.toString()
                validate(email, pswd, name, mobile, confPswd)
            }
        }
    }
    //endregion
}
