/*
 * Runs the second step of a password reset. It reads the user id and email from the launching
 * intent, shows a 300-second countdown, checks the typed OTP and new password, and asks
 * ForgotPasswordViewModel to reset the password. Results come back through LiveData observers
 * registered in setObserver, and each observer hides the progress bar shown before its request.
 * When the countdown ends, the timer label becomes a resend button that calls sendOtp with the
 * stored email. A reset success clears the task and opens LoginActivity.
 */
package com.elmenix.view.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.elmenix.R
import com.elmenix.base.BaseActivity
import com.elmenix.models.ForgotPasswordResponse
import com.elmenix.utils.Utility
import com.elmenix.viewmodel.ForgotPasswordViewModel
import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : BaseActivity(), View.OnClickListener {
    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
    private lateinit var mActivity: ResetPasswordActivity
    var userId: String = ""
    var email: String = ""
    var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        mActivity = this

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        forgotPasswordViewModel =
            ViewModelProviders.of(mActivity).get(ForgotPasswordViewModel::class.java)

        // Both extras are required, because `!!` throws if the launching intent left either one
        // out.
        userId = intent.getStringExtra("userId")!!
        email = intent.getStringExtra("email")!!

        // Starts the expiry countdown at about 5:00 and keeps the timer in a field so onDestroy
        // can cancel it.
        reverseTimer(300, tv_timer)

        tv_close.setOnClickListener(mActivity)

        iv_next.setOnClickListener(mActivity)

        setObserver()
    }

    /**
     * Set observers
     * */
    fun setObserver() {
        // Observers are bound to this activity's lifecycle, so LiveData stops delivering to them
        // once it is destroyed.
        forgotPasswordViewModel.mSendOtpSuccess.observe(
            this,
            Observer<ForgotPasswordResponse> { response ->
                hideProgressBar()
                tv_timer.setTextColor(resources.getColor(R.color.white))
                tv_timer.setOnClickListener(null)
                // A successful resend restores the white colour set to orange in onFinish, stops
                // the resend tap and starts a new 300-second countdown.
                reverseTimer(300, tv_timer)
                Utility.showLongToast(response.message)
            })
        /* observer for observing the failure results */
        forgotPasswordViewModel.mSendOtpFailure.observe(
            this,
            Observer {
                hideProgressBar()
                Utility.showDialog(
                    forgotPasswordViewModel.mSendOtpFailure.value.toString(),
                    mActivity
                )
            })
        /* observer for observing the success results */
        forgotPasswordViewModel.mResetPasswordSuccess.observe(
            this,
            Observer {
                hideProgressBar()
                // The success message is read back from the LiveData value rather than the lambda
                // argument, and it is shown after the login screen has been started.
                gotoLoginScreen()
                Utility.showLongToast(
                    forgotPasswordViewModel.mResetPasswordSuccess.value.toString()
                )
            })
        /* observer for observing the failure results */
        forgotPasswordViewModel.mResetPasswordFailure.observe(
            this,
            Observer {
                hideProgressBar()
                Utility.showDialog(
                    forgotPasswordViewModel.mResetPasswordFailure.value.toString(),
                    mActivity
                )
            })
        /* observer for HTTP and network errors, as ForgotPasswordActivity has */
        forgotPasswordViewModel.mServerError.observe(
            this,
            Observer {
                hideProgressBar()
                Utility.showDialog(it, mActivity)
            })
    }

    override fun onClick(v: View?) {
        // The `!!` relies on a non-null view, which holds because only the two views registered in
        // onCreate use this listener.
        when (v!!.id) {
            R.id.iv_next -> {
                // The network check comes before field validation, so an offline user sees the
                // internet dialog even when the fields are empty.
                if (Utility.isNetworkAvailable(mActivity)) {
                    resetPassword(
                        et_otp.text!!.toString().trim(),
                        et_pswd.text.toString().trim(),
                        et_conf_pswd.text.toString().trim()
                    )
                } else
                    Utility.showDialog(getString(R.string.please_check_internet), mActivity)
            }
            R.id.tv_close -> onBackPressed()
        }
    }

    /* implementation for reset password */
    fun resetPassword(otp: String, pswd: String, confPswd: String) {
        // Checks run in order and only the first failing rule shows a dialog. For example, OTP
        // "1234" fails the five-character check, so the password fields are never examined.
        if (otp.equals("")) {
            Utility.showDialog(resources.getString(R.string.please_enter_otp), mActivity)
        } else if (otp.length < 5) {
            Utility.showDialog(resources.getString(R.string.invalid_otp), mActivity)
        } else if (pswd.equals("")) {
            Utility.showDialog(resources.getString(R.string.enter_pswd), mActivity)
        } else if (pswd.length < 6) {
            Utility.showDialog(resources.getString(R.string.pswd_must_be_6_chars), mActivity)
        } else if (confPswd.equals("")) {
            Utility.showDialog(resources.getString(R.string.confirm_pswd), mActivity)
        } else if (!pswd.equals(confPswd)) {
            Utility.showDialog(resources.getString(R.string.password_and_confirm_password_must_be_same), mActivity)
        } else {
            showProgressBar()
            // At this point confPswd equals pswd, so passing either sends the same password.
            forgotPasswordViewModel.resetPassword(otp, userId, confPswd)
        }
    }

    /* implementation to go to next screen */
    fun gotoLoginScreen() {
        val loginIntent = Intent(mActivity, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so pressing back
        // on the login screen does not return to the reset flow.
        loginIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(loginIntent)
        mActivity.finish()
    }

    /**
     * method for reverse timer for otp verification
     * @param seconds
     * @param tv
     */
    fun reverseTimer(seconds: Int, tv: TextView) {
        // The duration is one second longer than requested: 300 gives 301000 ms, so the first tick
        // shows about 05:00 rather than 04:59.
        timer = object : CountDownTimer((seconds * 1000 + 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 125400 ms left gives 125 seconds, which prints as 02:05.
                val seconds = (millisUntilFinished / 1000).toInt()
                val minutes = seconds / 60
                val second = seconds % 60
                tv_timer.text =
                    "OTP Expires in  : ${String.format("%02d", minutes)}" +
                            ":${String.format("%02d", second)}"
            }

            override fun onFinish() {
                tv.text = "Resend OTP"
                tv.setTextColor(resources.getColor(R.color.orange))
                // This listener stays on the label after expiry until a successful resend clears
                // it and restarts the countdown in setObserver.
                tv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        showProgressBar()
                        forgotPasswordViewModel.sendOtp(email)
                    }
                })
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling stops later ticks and onFinish from touching the views of a destroyed
        // activity.
        timer?.cancel()
        super.onDestroy()
    }
}
