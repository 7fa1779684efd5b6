/*
 * Loads all map pins from the API on a background coroutine and reports the outcome through three
 * LiveData fields for the UI to observe. Each fetchMapPins call posts to one of them: the parsed
 * model when the body status is 200, the body's message for any other status in a successful HTTP
 * reply, or a fixed text on HTTP failure or exception.
 */
package com.elmenix.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elmenix.ApiService
import com.elmenix.application.InstantRecallApplication
import com.elmenix.models.FetchMapPinsModel
import com.elmenix.utils.Utility
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FetchMapPinsViewModel : ViewModel() {

    var mFetchMapPinsResponse = MutableLiveData<FetchMapPinsModel>()
    var mFetchMapPinsFailure = MutableLiveData<String>()
    var mServerError = MutableLiveData<String>()
    /**
     * Read once when the view model is created and sent as a Bearer header on every fetch, so a
     * token saved later is not seen by this instance.
     */
    var token = Utility.getLong("token", InstantRecallApplication.instance)!!

    fun fetchMapPins() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = ApiService.Factory.init().getAllMapPins("Bearer $token")
                if (response.isSuccessful) {
                    // A null body fails this check and falls through to posting a null message.
                    if (response.body()?.status == 200) {
                        mFetchMapPinsResponse.postValue(response.body())
                    } else {
                        mFetchMapPinsFailure.postValue(response.body()?.message)
                    }
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            } catch (e: Exception) {
                Log.d("TagException", e.toString())
                // SocketTimeoutException is a subclass of IOException, so it has to be tested
                // first to get its own message.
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
