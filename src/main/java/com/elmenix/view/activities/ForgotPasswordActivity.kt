/*
 * Takes an email address on a password-reset screen, checks it locally and asks
 * ForgotPasswordViewModel to send a one-time code. A click on iv_next passes the trimmed field
 * text to sendOtp only when a network is available. Observers set up in onCreate hide the progress
 * bar on each reply. Success opens ResetPasswordActivity with the returned user id and the email,
 * while failure or a server error shows a dialog.
 */
package com.elmenix.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.elmenix.R
import com.elmenix.base.BaseActivity
import com.elmenix.models.ForgotPasswordResponse
import com.elmenix.utils.Utility
import com.elmenix.viewmodel.ForgotPasswordViewModel
import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPasswordActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mActivity: ForgotPasswordActivity
    private lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_close -> onBackPressed()
            R.id.iv_next -> {
                if (Utility.isNetworkAvailable(mActivity)) {
                    sendOtp(et_email.text!!.toString().trim())
                } else {
                    Utility.showDialog(getString(R.string.please_check_internet), mActivity)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        mActivity=this
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The view model must exist before setObserver runs, because the observers read its live
        // data; calling setObserver earlier would throw on the uninitialised lateinit field.
        forgotPasswordViewModel = ViewModelProviders.of(mActivity).get(ForgotPasswordViewModel::class.java)
        tv_close.setOnClickListener(mActivity)
        iv_next.setOnClickListener(mActivity)
        setObserver()
    }

    fun setObserver() {
        // Observing with this activity as owner ties each observer to its lifecycle, so replies
        // reach it only while it is started.
        forgotPasswordViewModel.mSendOtpSuccess.observe(this,object :Observer<ForgotPasswordResponse>{
            override fun onChanged(t: ForgotPasswordResponse) {
                hideProgressBar()
                val userId=t.data.user_id
                val intent = Intent(mActivity, ResetPasswordActivity::class.java)
                intent.putExtra("userId", userId)
                // Reads the field again when the reply arrives, trimmed like the address that was sent.
                intent.putExtra("email", et_email.text.toString().trim())
                startActivity(intent)
                Utility.showLongToast(t.message)
            }
        })
        forgotPasswordViewModel.mSendOtpFailure.observe(this,object :Observer<String>{
            override fun onChanged(t: String?) {
                hideProgressBar()
                // The dialog text comes from the live data's current value rather than from t.
                Utility.showDialog(forgotPasswordViewModel.mSendOtpFailure.value.toString(), mActivity)
            }
        })
        forgotPasswordViewModel.mServerError.observe(this,object :Observer<String>{
            override fun onChanged(t: String) {
                hideProgressBar()
                Utility.showDialog(t, mActivity)
            }
        })
    }

    fun sendOtp(email:String){
        // The empty check comes first so a blank field gets its own message. Input arrives already
        // trimmed, so a field holding only spaces, such as "  ", also lands here.
        if (email == "") {
            Utility.showDialog(resources.getString(R.string.enter_email), this)
        } else if (!email.matches(Regex(Utility.emailPattern))) {
            Utility.showDialog(resources.getString(R.string.enter_valid_email), mActivity)
        } else {
            showProgressBar()
            forgotPasswordViewModel.sendOtp(email)
        }
    }
}
