/*
 * Runs reminder create, fetch, edit and delete requests off the main thread and reports each
 * outcome through LiveData fields that a screen observes. Each method builds its request, calls
 * ApiService with a bearer header built from token, and then splits the result three ways. A body
 * status of 200 goes to that operation's success field, and any other status goes to its failure
 * field. A non-successful HTTP response or a thrown exception goes to the shared mServerError.
 * Work runs in viewModelScope, so pending requests are cancelled when the view model is cleared,
 * and calls do not need to run in any order.
 */
package com.elmenix.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.elmenix.ApiService
import com.elmenix.application.InstantRecallApplication
import com.elmenix.models.FetchRemindersModel
import com.elmenix.utils.Utility
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemindersViewModel : ViewModel() {
    var mCreateReminderResponse: MutableLiveData<JsonObject> = MutableLiveData()
    /**
     * Success and failure both carry the server's message text, so an observer picks its branch by
     * which field fired, not by the text.
     */
    var mCreateReminderSuccess: MutableLiveData<String> = MutableLiveData()
    var mCreateReminderFailure: MutableLiveData<String> = MutableLiveData()

    var mFetchRemindersFailure: MutableLiveData<String> = MutableLiveData()
    /**
     * Receives the whole parsed body, but only when its status is 200.
     */
    var mFetchRemindersResponse: MutableLiveData<FetchRemindersModel> = MutableLiveData()

    var mEditReminderFailure: MutableLiveData<String> = MutableLiveData()
    var mEditReminderSuccess: MutableLiveData<String> = MutableLiveData()

    var mDeleteReminderFailure: MutableLiveData<String> = MutableLiveData()
    var mDeleteReminderSuccess: MutableLiveData<String> = MutableLiveData()

    /**
     * Shared by all four operations, so this field alone does not tell an observer which request
     * failed.
     */
    var mServerError: MutableLiveData<String> = MutableLiveData()

    /**
     * Read once when the view model is built, so a token saved later is not seen by this instance.
     * If getLong returns null, the !! throws and construction fails.
     */
    var token: String = Utility.getLong("token", InstantRecallApplication.instance)!!

    fun createReminder(
        location: String,
        lat: String,
        long: String,
        date: String,
        time: String,
        placeName: String,
        city: String,
        state: String,
        pincode: String,
        description: String,
        title: String
    ) {
        // Every value is sent as a string, including latitude and longitude, so any number
        // formatting is left to the caller.
        val params = HashMap<String, String>()
        params["address"] = location
        params["latitude"] = lat
        params["longitude"] = long
        params["date"] = date
        params["time"] = time
        params["placeName"] = placeName
        params["city"] = city
        params["state"] = state
        params["pincode"] = pincode
        params["description"] = description
        params["title"] = title

        // Results use postValue because this block runs on an IO thread, and LiveData's setValue
        // only works on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val call = ApiService.init().createReminder(params, "Bearer $token")
                if (call.isSuccessful) {
                    val response = call.body().toString()
                    // The body is turned into a string and parsed again. If "status" or "message"
                    // is missing, get returns null and asString throws. The catch below then posts
                    // the generic message.
                    val jsonObj: JsonObject = JsonParser().parse(response).asJsonObject
                    val status = jsonObj.get("status").asString
                    val message = jsonObj.get("message").asString
                    Log.w("CreateReminderResponse", jsonObj.toString())
                    // The status is compared as text. A JSON number 200 also reads as "200"
                    // through asString, so both forms count as success.
                    if (status == "200") {
                        mCreateReminderSuccess.postValue(message)
                    } else {
                        mCreateReminderFailure.postValue(message)
                    }
                } else {
                    mServerError.postValue(call.message())
                }
            } catch (ex: Exception) {
                Log.d("TagException", ex.toString())
                // SocketTimeoutException is a subclass of IOException, so it must be checked first
                // or timeouts would get the network message.
                if (ex is SocketTimeoutException) {
                    mServerError.postValue("Socket Timed Out. Please try again!")
                } else if (ex is IOException) {
                    mServerError.postValue("Please check your network connection.")
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            }
        }
    }

    fun fetchReminders() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val call = ApiService.init().getAllReminders("Bearer $token")
                if (call.isSuccessful) {
                    // A null body also lands in the failure branch, and then the failure field
                    // receives null as its message.
                    if (call.body() != null && call.body()?.status == 200) {
                        mFetchRemindersResponse.postValue(call.body())
                    } else {
                        mFetchRemindersFailure.postValue(call.body()?.message)
                    }
                } else {
                    // Gets the HTTP reason phrase from the response, not a message from the body.
                    mServerError.postValue(call.message())
                }
            } catch (ex: Exception) {
                Log.d("TagException", ex.toString())
                if (ex is SocketTimeoutException) {
                    mServerError.postValue("Socket Timed Out. Please try again!")
                } else if (ex is IOException) {
                    mServerError.postValue("Please check your network connection.")
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            }
        }
    }

    fun editReminder(
        reminderId: String,
        date: String,
        time: String,
        desc: String,
        title: String
    ) {
        val params = HashMap<String, String>()
        // The reminder is picked out by reminderId. Only date, time, description and title are
        // sent for change.
        params["reminderId"] = reminderId
        params["date"] = date
        params["time"] = time
        params["description"] = desc
        params["title"] = title

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val call = ApiService.init().editReminder(params, "Bearer $token")
                if (call.isSuccessful) {
                    // Uses the same status check as fetchReminders, so a 2xx response whose body
                    // says anything but 200 counts as a failure.
                    if (call.body() != null && call.body()?.status == 200) {
                        mEditReminderSuccess.postValue(call.body()?.message)
                    } else {
                        mEditReminderFailure.postValue(call.body()?.message)
                    }
                } else {
                    mServerError.postValue(call.message())
                }
            } catch (ex: Exception) {
                Log.d("TagException", ex.toString())
                if (ex is SocketTimeoutException) {
                    mServerError.postValue("Socket Timed Out. Please try again!")
                } else if (ex is IOException) {
                    mServerError.postValue("Please check your network connection.")
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            }
        }
    }

    fun deleteReminder(reminderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Unlike create and edit, only the id is sent, passed straight as an argument.
                val call = ApiService.init().deleteReminder(reminderId, "Bearer $token")
                if (call.isSuccessful) {
                    if (call.body() != null && call.body()?.status == 200) {
                        mDeleteReminderSuccess.postValue(call.body()?.message)
                    } else {
                        mDeleteReminderFailure.postValue(call.body()?.message)
                    }
                } else {
                    // Posts fixed generic text here, where the other methods post the HTTP reason
                    // phrase.
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            } catch (ex: Exception) {
                Log.d("TagException", ex.toString())
                if (ex is SocketTimeoutException) {
                    mServerError.postValue("Socket Timed Out. Please try again!")
                } else if (ex is IOException) {
                    mServerError.postValue("Please check your network connection.")
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            }
        }
    }
}
