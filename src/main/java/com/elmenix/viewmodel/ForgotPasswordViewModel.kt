/*
 * Drives the two-step password reset: sendOtp asks the API to send a code to an email, and
 * resetPassword submits that code with the user id and new password. Both run on IO coroutines in
 * viewModelScope and post to LiveData rather than returning values. A body status of 200 counts as
 * success, any other status in a successful HTTP reply posts the body's message as a failure, and
 * HTTP errors or exceptions post a fixed text to the shared mServerError.
 */
package com.elmenix.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elmenix.ApiService
import com.elmenix.models.ForgotPasswordResponse
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForgotPasswordViewModel : ViewModel() {

    /**
     * Holds the whole response so the screen can read fields from it beyond the message, unlike
     * the reset success field, which gets only the message.
     */
    var mSendOtpSuccess = MutableLiveData<ForgotPasswordResponse>()
    var mSendOtpFailure = MutableLiveData<String>()
    var mResetPasswordSuccess = MutableLiveData<String>()
    var mResetPasswordFailure = MutableLiveData<String>()
    /**
     * Shared by both calls, so an observer cannot tell which request produced a given error.
     */
    var mServerError = MutableLiveData<String>()

    fun sendOtp(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response =
                    ApiService.Factory.init().sendOtp(email)
                if (response.isSuccessful) {
                    // A successful HTTP reply with no body throws here; that is not an
                    // IOException, so the catch posts the generic message.
                    if(response.body()!!.status == 200){
                        mSendOtpSuccess.postValue(response.body())
                    }else{
                        mSendOtpFailure.postValue(response.body()!!.message)
                    }
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            } catch (e: Exception) {
                Log.d("TagException", e.toString())
                // Tested before IOException because a socket timeout is also an IOException.
                if (e is SocketTimeoutException) {
                    mServerError.postValue("Socket Timed Out. Please try again!")
                } else if (e is IOException) {
                    mServerError.postValue("Please check your network connection.")
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            }
        }
    }

    fun resetPassword(otp: String, userId: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response =
                    ApiService.Factory.init().resetPassword(userId, password, otp)
                if (response.isSuccessful) {
                    if(response.body()!!.status == 200){
                        mResetPasswordSuccess.postValue(response.body()!!.message)
                    }else{
                        mResetPasswordFailure.postValue(response.body()!!.message)
                    }
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            } catch (e: Exception) {
                Log.d("TagException", e.toString())
                if (e is SocketTimeoutException) {
                    mServerError.postValue("Socket Timed Out. Please try again!")
                } else if (e is IOException) {
                    mServerError.postValue("Please check your network connection.")
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            }
        }
    }

}
