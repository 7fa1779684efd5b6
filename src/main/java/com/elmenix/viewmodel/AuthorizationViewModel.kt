/*
 * Sends sign-up and login requests as JSON bodies on the IO dispatcher, then turns each reply body
 * back into a JsonObject and reads its status, message and user data. On success it copies
 * referral code, name and referral-used flag into the given Session, and stores the id and token
 * through Utility.putLong with the application instance. Outcomes reach the UI only through the
 * MutableLiveData fields, which are set with postValue because the work runs off the main thread.
 * Both methods share mServerError for non-2xx replies and thrown exceptions.
 */
package com.elmenix.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.elmenix.ApiService
import com.elmenix.Session
import com.elmenix.application.InstantRecallApplication
import com.elmenix.utils.Utility
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthorizationViewModel : ViewModel() {

    var mRegisterResponse = MutableLiveData<JsonObject>()
    /**
     * May be posted twice in one sign-up: first the server message, then the user id when a data
     * object is present.
     */
    var mRegisterSuccess = MutableLiveData<String>()
    var mRegisterFailure = MutableLiveData<String>()
    /**
     * Shared by signUp and login, and always carries a fixed user-facing text rather than server
     * content.
     */
    var mServerError = MutableLiveData<String>()

    var mLoginResponse = MutableLiveData<JsonObject>()
    var mLoginFailure = MutableLiveData<String>()
    var mLoginSuccess = MutableLiveData<String>()

    /**
     * Either the status-200 nested "data" shape or a flat reply with a top-level "id" counts as
     * registration success; anything else becomes a failure message.
     */
    fun signUp(
        session: Session,
        name: String,
        pswd: String,
        confPswd: String,
        phone: String,
        email: String,
        googleId: String,
        fbId: String,
        option: String,
        fcmToken: String
    ) {

        // The referral code is read from the session before the request, and a successful reply
        // overwrites it. device_type is always sent as "1".
        val postParam = JsonObject()
        postParam.addProperty("email", email)
        postParam.addProperty("password", pswd)
        postParam.addProperty("confirmPassword", confPswd)
        postParam.addProperty("name", name)
        postParam.addProperty("phone", phone)
        postParam.addProperty("facebookId", fbId)
        postParam.addProperty("googleId", googleId)
        postParam.addProperty("option", option)
        postParam.addProperty("device_type", "1")
        postParam.addProperty("device_token", fcmToken)
        postParam.addProperty("referral_code", session.referralCode)

        // Runs in viewModelScope, so clearing the ViewModel cancels a request still in flight.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val service = ApiService.Factory.init()
                val response = service.signUp(postParam)
                // isSuccessful covers only HTTP 2xx. Other codes skip parsing and post the generic
                // server error.
                if (response.isSuccessful) {

                    /*RESPONSE*/
                    var signupResponse = response.body().toString()

                    val jsonParser = JsonParser()
                    // The body is turned into JSON text and parsed again, which gives an object
                    // equal to the body.
                    val jsonObject = jsonParser.parse(signupResponse).asJsonObject

                    /*A status of 200 means the registration succeeded*/
                    if (jsonObject.has("status")) {
                        // toString gives the element's JSON text, so a numeric 200 matches "200".
                        // A string "200" serialises as "\"200\"" and does not match, so it falls
                        // through to the top-level id check.
                        if (jsonObject.get("status")!!.toString() == "200") {

                            mRegisterResponse.postValue(response.body())

                            /*Message*/
                            var message = jsonObject.get("message")
                            // If "message" is absent, get returns null and asString throws. The
                            // catch block then posts the generic server error.
                            mRegisterSuccess.postValue(message.asString)

                            // Without "data", only the message is posted and nothing is stored in
                            // the session.
                            if (jsonObject.has("data")) {

                                /*getting data response*/
                                val dataResponse = jsonObject.get("data").asJsonObject

                                /*id*/
                                val user_id = dataResponse.get("id")
                                val id = user_id.asString

                                /*Getting token*/
                                var token = dataResponse.get("token")
                                var response_token = token.asString

                                /*Setting referral Code*/

                                val ref_code = dataResponse.get("referral_code")
                                session.referralCode = ref_code.asString

                                val userName = dataResponse.get("name")
                                session.userName = userName.asString

                                val ref_used = dataResponse.get("referral_used")
                                session.referralUsed = ref_used.asString


                                // Stores the id and token under the keys "id" and "token". Both
                                // values are passed as the strings read from the reply.
                                Utility.putLong("id", id, InstantRecallApplication.instance)

                                Utility.putLong(
                                    "token",
                                    response_token,
                                    InstantRecallApplication.instance
                                )

                                mRegisterSuccess.postValue(id)
                            }
                            // Returning here stops a status-200 reply from also entering the
                            // flat-id branch or the failure post below.
                            return@launch
                        }
                    }

                    // This flat shape is reached when "status" is missing or is not 200. It reads
                    // the same fields from the top level instead of from "data".
                    if (jsonObject.has("id")) {

                        val ref_code = jsonObject.get("referral_code")
                        session.referralCode = ref_code.asString

                        val userName = jsonObject.get("name")
                        session.userName = userName.asString

                        val ref_used = jsonObject.get("referral_used")
                        session.referralUsed = ref_used.asString

                        val user_id = jsonObject.get("id")
                        val id = user_id.asString

                        Utility.putLong("id", id, InstantRecallApplication.instance)

                        val token = jsonObject.get("token")
                        val response_token = token.asString

                        Utility.putLong("token", response_token, InstantRecallApplication.instance)

                        mRegisterSuccess.postValue(id)
                        return@launch
                    }

                    // Reached when the reply has neither a status of 200 nor a top-level id. A
                    // missing "message" throws and ends in the generic error.
                    val errorMessage = jsonObject.get("message")
                    mRegisterFailure.postValue(errorMessage.asString)
                    return@launch

                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            } catch (e: Exception) {
                Log.d("TagException", e.toString())

                // SocketTimeoutException is a subclass of IOException, so it must be tested first
                // or timeouts would report a network problem.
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


    /**
     * Unlike signUp, login has no flat-reply fallback: any status other than 200 is treated as a
     * login failure.
     */
    fun login(session: Session, email: String, password: String, fcmToken: String) {

        /*POST PARAMETERS*/
        val postParam = JsonObject()
        postParam.addProperty("email", email)
        postParam.addProperty("password", password)
        postParam.addProperty("device_type", "1")
        postParam.addProperty("device_token", fcmToken)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val service = ApiService.Factory.init()
                val response = service.login(postParam)
                if (response.isSuccessful) {

                    //Getting response

                    val stringResponse = response.body().toString()
                    val jsonParser = JsonParser()
                    val jsonObject = jsonParser.parse(stringResponse).asJsonObject

                    // If "status" is missing, !! throws a NullPointerException. The catch then
                    // posts "Something went wrong" rather than a login failure.
                    val statusCode = jsonObject.get("status")!!
                    if (statusCode.toString() == "200") {


                        // A status of 200 without a "data" object throws here, and also ends in
                        // the generic server error.
                        val dataResponse = jsonObject.get("data").asJsonObject

                        //get user_id
                        val user_id = dataResponse.get("id")
                        val id = user_id.asString

                        //Getting token
                        val token = dataResponse.get("token")
                        val response_token = token.asString

                        /*Setting referral Code*/
                        val ref_code = dataResponse.get("referral_code")
                        session.referralCode = ref_code.asString

                        val userName = dataResponse.get("name")
                        session.userName = userName.asString

                        val ref_used = dataResponse.get("referral_used")
                        session.referralUsed = ref_used.asString


                        Log.w("userid",id)

                        //postValue
                        mLoginResponse.postValue(response.body())

                        val result = jsonObject.get("message")
                        mLoginSuccess.postValue(result.asString)

                        Utility.putLong("id", id, InstantRecallApplication.instance)
                        Utility.putLong("token", response_token, InstantRecallApplication.instance)
                    } else {
                        val result = jsonObject.get("message")
                        // Failure text comes from the server's message, for example when the
                        // status is 401 with a message explaining the refusal.
                        mLoginFailure.postValue(result.asString)
                    }
                } else {
                    // A non-2xx HTTP reply leaves mLoginFailure untouched and reports only through
                    // mServerError.
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            } catch (e: Exception) {
                Log.d("TagException", e.toString())

                // The same mapping as in signUp applies here: timeout first, then other I/O
                // errors, then anything else, including parsing and null errors.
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
