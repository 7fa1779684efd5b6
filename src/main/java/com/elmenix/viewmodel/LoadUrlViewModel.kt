/*
 * Fetches HTML for three informational pages (about us, contact us, how to use) and hands the
 * outcome to observers through three LiveData fields. Each call runs on the IO dispatcher inside
 * viewModelScope and sends the stored token as a bearer header. It then posts one value: the html
 * on a body status of 200, the body message on any other status, or a user-facing error text on an
 * HTTP failure or exception. All three calls share the same LiveData, so an observer cannot tell
 * which call produced a value.
 */
package com.elmenix.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elmenix.ApiService
import com.elmenix.R
import com.elmenix.application.InstantRecallApplication
import com.elmenix.utils.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.SocketTimeoutException

class LoadUrlViewModel : ViewModel() {

    /**
     * Read once, at construction; the !! throws if Utility.getLong returns null, so the ViewModel
     * cannot be created without a stored token.
     */
    var token: String = Utility.getLong("token", InstantRecallApplication.instance)!!

    /**
     * Carries the html string on success; a later call overwrites the value left by an earlier
     * one.
     */
    var mLoadUrlResponseSuccess: MutableLiveData<String> = MutableLiveData()
    var mLoadUrlResponseFailure: MutableLiveData<String> = MutableLiveData()
    var mServerError: MutableLiveData<String> = MutableLiveData()

    fun aboutUsApiCall() {
        viewModelScope.launch(Dispatchers.IO) {
            try{
                val response = ApiService.Factory.init().aboutUsCall("Bearer " + token)
                // isSuccessful only covers HTTP 2xx, and the body's own status is checked apart
                // from it, so an HTTP 200 whose body status is 404 posts the body message, which
                // may be null.
                if (response.isSuccessful) {
                    // postValue is used because this runs off the main thread, where setValue
                    // would throw.
                    if(response.body()?.status == 200) {mLoadUrlResponseSuccess.postValue(response.body()!!.html)}
                    else mLoadUrlResponseFailure.postValue(response.body()?.message)
                } else mServerError.postValue("Something went wrong. Please try later.")
            }
            catch (e:Exception)
            {
                Log.d("TagException",e.toString())
                // SocketTimeoutException is a subclass of IOException, so it must be tested first
                // or timeouts would show the network message.
                if(e is SocketTimeoutException) mServerError.postValue("Socket Timed Out. Please try again!")
                else if (e is IOException) mServerError.postValue("Please check your network connection.")
                else mServerError.postValue("Something went wrong. Please try later.")
            }
        }

    }

    fun contactUsApiCall(){
        viewModelScope.launch(Dispatchers.IO) {
            try{
                val response = ApiService.Factory.init().contactUsCall("Bearer " + token)
                // Same flow as aboutUsApiCall, but a non-2xx reply posts the error_generic string
                // resource instead of the inline text.
                if(response.isSuccessful){
                    if(response.body()?.status == 200) mLoadUrlResponseSuccess.postValue(response.body()!!.html)
                    else mLoadUrlResponseFailure.postValue(response.body()?.message)
                }
                else mServerError.postValue(InstantRecallApplication.instance.getString(R.string.error_generic))
            } catch (e:Exception)
            {
                Log.d("TagException",e.toString())
                if(e is SocketTimeoutException)mServerError.postValue("Socket Timed Out. Please try again!")
                else if (e is IOException)mServerError.postValue("Please check your network connection.")
                else mServerError.postValue("Something went wrong. Please try later.")
            }
        }
    }

    fun howToUseApiCall(){
        viewModelScope.launch(Dispatchers.IO) {
            try{
                val response = ApiService.Factory.init().howToUseCall("Bearer " + token)
                // Same flow as contactUsApiCall against the howToUseCall endpoint.
                if(response.isSuccessful){
                    if(response.body()?.status == 200) mLoadUrlResponseSuccess.postValue(response.body()!!.html)
                    else mLoadUrlResponseFailure.postValue(response.body()?.message)
                }
                else mServerError.postValue(InstantRecallApplication.instance.getString(R.string.error_generic))
            } catch (e:Exception)
            {
                Log.d("TagException",e.toString())
                if(e is SocketTimeoutException)mServerError.postValue("Socket Timed Out. Please try again!")
                else if (e is IOException)mServerError.postValue("Please check your network connection.")
                else mServerError.postValue("Something went wrong. Please try later.")
            }
        }
    }


}
