/*
 * Declares the server calls as a Retrofit interface, which Factory.init turns into a working
 * client. Suspend methods return Response, which keeps non-2xx replies instead of throwing, so the
 * awaiting coroutine checks success itself. Methods that return Call send nothing until the caller
 * runs execute or enqueue, and each Call runs only once. Register, login, OTP and password reset
 * take no header. Every other method takes the token string as its last or only argument.
 */
package com.elmenix

import com.elmenix.application.InstantRecallApplication
import com.elmenix.connectivity.OkhttpClient
import com.elmenix.models.CommonResponseModel
import com.elmenix.models.FetchMapPinsModel
import com.elmenix.models.FetchRecallsModel
import com.elmenix.models.FetchRemindersModel
import com.elmenix.models.ForgotPasswordResponse
import com.elmenix.models.WebViewResponseModel
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The app's server API. Paths are relative to ApiURL.BASE_URL (the ones NetworkConstants lists);
 * every signed-in call carries "Bearer <token>" in the Authorization header.
 */
interface ApiService {

    /**
     * The JsonObject is sent as the whole request body, so its keys are the request's fields.
     */
    @POST("register")
    suspend fun signUp(@Body params: JsonObject): Response<JsonObject>

    @POST("login")
    suspend fun login(@Body params: JsonObject): Response<JsonObject>

    @FormUrlEncoded
    @POST("sendOtp")
    suspend fun sendOtp(@Field("email") email: String): Response<ForgotPasswordResponse>

    @FormUrlEncoded
    @POST("resetpassword")
    suspend fun resetPassword(
        @Field("user_id") userId: String,
        @Field("password") password: String,
        @Field("otp") otp: String
    ): Response<CommonResponseModel>

    /**
     * Retrofit sends the header value exactly as passed and adds nothing to it. The three content
     * pages share one reply model.
     */
    @GET("aboutUs")
    suspend fun aboutUsCall(@Header("Authorization") token: String): Response<WebViewResponseModel>

    @GET("contactUs")
    suspend fun contactUsCall(@Header("Authorization") token: String): Response<WebViewResponseModel>

    @GET("howToUse")
    suspend fun howToUseCall(@Header("Authorization") token: String): Response<WebViewResponseModel>

    /**
     * The next method requests the same path, but returns it as a Call for callers outside
     * coroutines.
     */
    @GET("reminderRecall/fetch")
    suspend fun getAllMapPins(@Header("Authorization") token: String): Response<FetchMapPinsModel>

    @GET("reminderRecall/fetch")
    fun getAllMapPinsMap(@Header("Authorization") token: String): Call<FetchMapPinsModel?>

    @Multipart
    @POST("recall/save")
    suspend fun createRecall(
        @Part("businessName") businessName: String,
        @Part("address") address: String,
        @Part("comment") comment: String,
        @Part("rating") rating: String,
        @Part("latitude") latitude: String,
        @Part("longitude") longitude: String,
        @Part("city") city: String,
        @Part("state") state: String,
        @Part("pincode") pincode: String,
        @Part("placeName") placeName: String,
        @Part photos: List<MultipartBody.Part>,
        @Part video: MultipartBody.Part?,
        @Part("title") title: String,
        @Header("Authorization") token: String
    ): Response<JsonObject>

    @GET("recall/fetch")
    suspend fun getAllRecalls(@Header("Authorization") token: String): Response<FetchRecallsModel>

    @FormUrlEncoded
    @POST("recall/detail")
    fun viewRecall(@Field("recallId") recallId: String, @Header("Authorization") token: String): Call<FetchMapPinsModel>

    /**
     * Two editRecall overloads share this path. This multipart one carries new media, and the
     * form-encoded one below sends only the text fields.
     */
    @Multipart
    @POST("recall/edit")
    suspend fun editRecall(
        @Part("recallId") recallId: String,
        @Part("businessName") businessName: String,
        @Part("comment") comment: String,
        @Part("rating") rating: String,
        @Part photos: List<MultipartBody.Part>?,
        @Part video: MultipartBody.Part?,
        @Part("title") title: String,
        @Header("Authorization") token: String
    ): Response<CommonResponseModel>

    @FormUrlEncoded
    @POST("recall/edit")
    suspend fun editRecall(
        @Field("recallId") recallId: String,
        @Field("businessName") businessName: String,
        @Field("comment") comment: String,
        @Field("rating") rating: String,
        @Field("title") title: String,
        @Header("Authorization") token: String
    ): Response<CommonResponseModel>

    @FormUrlEncoded
    @POST("recall/clone")
    fun addReferralRecall(@Field("recallId") recallId: String, @Header("Authorization") token: String): Call<CommonResponseModel>

    @FormUrlEncoded
    @POST("recall/delete")
    suspend fun deleteRecall(@Field("recallId") recallId: String, @Header("Authorization") token: String): Response<CommonResponseModel>

    /**
     * id names one image or video inside the recall, so both ids are sent.
     */
    @FormUrlEncoded
    @POST("recall/deleteImageVideo")
    suspend fun deleteImageVideo(
        @Field("recallId") recallId: String,
        @Field("id") imageOrVideoId: String,
        @Header("Authorization") token: String
    ): Response<CommonResponseModel>

    /**
     * Each map entry becomes one form field. editReminder takes the same map shape.
     */
    @FormUrlEncoded
    @POST("reminder/save")
    suspend fun createReminder(@FieldMap params: Map<String, String>, @Header("Authorization") token: String): Response<JsonObject>

    @GET("reminder/fetch")
    suspend fun getAllReminders(@Header("Authorization") token: String): Response<FetchRemindersModel>

    @FormUrlEncoded
    @POST("reminder/edit")
    suspend fun editReminder(@FieldMap params: Map<String, String>, @Header("Authorization") token: String): Response<CommonResponseModel>

    @FormUrlEncoded
    @POST("reminder/delete")
    suspend fun deleteReminder(@Field("reminderId") reminderId: String, @Header("Authorization") token: String): Response<CommonResponseModel>

    /**
     * checkReferralUsed and applyReferralUsed send identical requests to the same path, so the
     * type value the caller passes is what tells a check from an apply.
     */
    @FormUrlEncoded
    @POST("user/checkreferral")
    fun checkReferralUsed(
        @Field("type") type: String,
        @Field("referral_code") referralCode: String,
        @Header("Authorization") token: String
    ): Call<ForgotPasswordResponse>

    @FormUrlEncoded
    @POST("user/checkreferral")
    fun applyReferralUsed(
        @Field("type") type: String,
        @Field("referral_code") referralCode: String,
        @Header("Authorization") token: String
    ): Call<ForgotPasswordResponse>

    /**
     * The raw body comes back unparsed; the caller reads and closes it.
     */
    @GET("user/referral")
    fun getAllReferrals(@Header("Authorization") token: String): Call<ResponseBody?>

    /**
     * Reads InstantRecallApplication.instance at each call and hands it to
     * OkhttpClient.callRetrofit, which builds the implementation.
     */
    companion object Factory {
        fun init(): ApiService = OkhttpClient.callRetrofit(InstantRecallApplication.instance)
    }
}
