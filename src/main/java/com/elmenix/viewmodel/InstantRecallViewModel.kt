/*
 * Runs the recall network calls for the screens that observe it: create, list, delete a recall,
 * delete one image or video, and edit with or without new media. Each public method launches a
 * coroutine on viewModelScope with Dispatchers.IO, calls the API with the stored token, and
 * reports only through the LiveData fields, never by return value. An answered request whose
 * status is 200 goes to that method's success field (the whole body, for listing), and any other
 * status goes to its failure field. An unsuccessful HTTP reply or any thrown exception goes to the
 * shared mServerError, and the two helpers at the end turn local file paths into multipart form
 * parts for uploads.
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
import com.elmenix.models.FetchRecallsModel
import com.elmenix.utils.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLConnection

/**
 * Holds no request state besides the LiveData fields and the token, so calls may overlap, and each
 * one posts to its fields whenever its own reply arrives.
 */
class InstantRecallViewModel : ViewModel(){

    var mCreateRecallResponse = MutableLiveData<JsonObject>()

    /**
     * The success and failure fields carry the server's message text; the list, delete and edit
     * failure paths post body?.message, so observers may receive null when the reply has no body.
     */
    var mCreateRecallSuccess= MutableLiveData<String>()
    var mCreateRecallFailure= MutableLiveData<String>()

    var mFetchRecallsFailure= MutableLiveData<String>()
    var mFetchRecallsResponse= MutableLiveData<FetchRecallsModel>()

    var mDeleteRecallsFailure= MutableLiveData<String>()
    var mDeleteRecallsSuccess = MutableLiveData<String>()

    var mEditRecallFailure= MutableLiveData<String>()
    var mEditRecallSuccess = MutableLiveData<String>()

    var mDeleteImageVideoFailure = MutableLiveData<String>()
    var mDeleteImageVideoSuccess = MutableLiveData<String>()


    /**
     * Shared by all six request methods, so an observer of this field alone can't tell which call
     * failed.
     */
    var mServerError = MutableLiveData<String>()

    /**
     * Read once when the view model is built, so a token stored later is not seen by this
     * instance; the !! makes construction throw if the lookup yields null.
     */
    var token = Utility.getLong("token",InstantRecallApplication.instance)!!




    /**
     * Sends the text fields in the order the API call takes them (comment before rating), not the
     * order of this parameter list; photos go as "photos[]" parts and the video as one "videos[]"
     * part.
     */
    fun createRecall(bName:String,
                     location:String,
                     lat:String,
                     long:String,
                     city: String,
                     state: String,
                     pincode: String,
                     placeName: String,
                     rating:String,
                     comment:String,
                     photos:ArrayList<String>,
                     video:String?,
                     title:String) {


        var videoPart:MultipartBody.Part? = null

       // A null or empty path means no video is sent, and videoPart stays null. The part is built
       // on the caller's thread, before the coroutine starts.
       if(!video.isNullOrEmpty())
        {
            videoPart = getFilePart("videos[]", File(video))

        }

        // The coroutine is cancelled when the view model is cleared; results use postValue because
        // this runs off the main thread, and several posts before the main thread runs deliver
        // only the last.
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val apiService = ApiService.init()

                // Unlike the video part, the photo parts are built inside the coroutine; an empty
                // photos list gives an empty part list.
                val imgPartList = getImgFilePartArray("photos[]", photos)


                val responseAddRecall= apiService.createRecall(bName, location, comment, rating, lat,long, city, state,pincode,placeName,imgPartList,videoPart,title,"Bearer $token")


                if (responseAddRecall.isSuccessful) {

                    // The body is turned back into text and parsed so status and message can be
                    // read as JSON fields; a null body becomes the text "null", which parses to
                    // JsonNull, and asJsonObject then throws, ending in the generic catch message.
                    val responseText = responseAddRecall.body().toString()

                    val response = JsonParser().parse(responseText)
                    val jsonObject = response.asJsonObject
                    // Read as a string, so both a numeric 200 and the string "200" match the check
                    // below; a missing "status" key makes this line throw and land in the catch.
                    val statusCode = jsonObject.get("status").asString
                    val message = jsonObject.get("message").asString

                    Log.w("CreateRecallResponse",jsonObject.toString())



                    if (statusCode=="200")
                    {

                        mCreateRecallSuccess.postValue(message)
                    }
                    else
                    {
                        mCreateRecallFailure.postValue(message)
                    }



                } else {

                    mServerError.postValue(responseAddRecall.message())

                }


            } catch (e: Exception) {

                Log.d("TagException",e.toString())
                // SocketTimeoutException is itself an IOException, so it must be tested first or
                // timeouts would get the network-connection message.
                if(e is SocketTimeoutException)
                    mServerError.postValue("Socket Timed Out. Please try again!")

                else if(e is IOException)
                    mServerError.postValue("Please check your network connection.")

                else
                    mServerError.postValue("Something went wrong. Please try later.")
            }
        }
    }





    fun fetchIRecalls() {
        viewModelScope.launch(Dispatchers.IO) {

            try {
                val apiService = ApiService.init()
                val responseFetchRecalls = apiService.getAllRecalls("Bearer $token")

                if (responseFetchRecalls.isSuccessful) {
                    val fetchRecallsBody = responseFetchRecalls.body()
                    // Here status is compared as a number, and the whole body is what observers of
                    // the list receive.
                    if (fetchRecallsBody != null && fetchRecallsBody.status==200)
                    {

                        mFetchRecallsResponse.postValue(responseFetchRecalls.body())


                    }
                    else
                        mFetchRecallsFailure.postValue(fetchRecallsBody?.message)
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            } catch (e: Exception) {

                Log.d("TagException",e.toString())
                if(e is SocketTimeoutException)
                    mServerError.postValue("Socket Timed Out. Please try again!")

                else if(e is IOException)
                    mServerError.postValue("Please check your network connection.")

                else
                    mServerError.postValue("Something went wrong. Please try later.")
            }

        }

    }






    fun deleteRecall(recallId:String)
    {
        viewModelScope.launch(Dispatchers.IO) {

            try {

                val apiService = ApiService.init()
                // Success and failure both carry the server's message; any non-2xx reply gets the
                // fixed text below, not the HTTP reason.
                val responseDeleteRecalls = apiService.deleteRecall(recallId,"Bearer $token")



                if (responseDeleteRecalls.isSuccessful) {
                    val deleteRecallsBody = responseDeleteRecalls.body()
                    if (deleteRecallsBody != null && deleteRecallsBody.status==200)
                    {
                        mDeleteRecallsSuccess.postValue(deleteRecallsBody.message)
                    }
                    else
                        mDeleteRecallsFailure.postValue(deleteRecallsBody?.message)
                } else {
                    mServerError.postValue("Something went wrong. Please try later.")
                }
            } catch (e: Exception) {

                Log.d("TagException",e.toString())
                if(e is SocketTimeoutException)
                    mServerError.postValue("Socket Timed Out. Please try again!")

                else if(e is IOException)
                    mServerError.postValue("Please check your network connection.")

                else
                    mServerError.postValue("Something went wrong. Please try later.")
            }

        }

    }




    fun deleteImageVideo(recallId:String,imageOrVideoId:String)
    {
        viewModelScope.launch(Dispatchers.IO) {

            try {

                val apiService = ApiService.init()
                val responseImgVideo = apiService.deleteImageVideo(recallId,imageOrVideoId,"Bearer $token")



                if (responseImgVideo.isSuccessful) {
                    val imgVideoBody = responseImgVideo.body()
                    // When the body is null, imgVideoBody?.message.toString() yields the text
                    // "null", so failure observers get that string rather than a null value.
                    if (imgVideoBody != null && imgVideoBody.status==200)
                    {
                        Log.d("response",responseImgVideo.body().toString())
                        mDeleteImageVideoSuccess.postValue(imgVideoBody.message.toString())
                    }
                    else
                        mDeleteImageVideoFailure.postValue(imgVideoBody?.message.toString())
                } else {
                    mServerError.postValue("Something went wrong. Please try again later.")
                }
            } catch (e: Exception) {

                Log.d("TagException",e.toString())
                if(e is SocketTimeoutException)
                    mServerError.postValue("Socket Timed Out. Please try again!")

                else if(e is IOException)
                    mServerError.postValue("Please check your network connection.")

                else
                    mServerError.postValue("Something went wrong. Please try later.")
            }

        }

    }


    /**
     * Picks the media parts from which inputs are present before launching; when photosList is
     * empty and video is "", neither branch runs, so an empty image list and no video part are
     * sent.
     */
    fun editRecall(recallId:String,
                   bname:String,
                   rating:String,
                   comment:String,
                   video:String,photosList:ArrayList<String>,
                   title: String



    )
    {
        // Nullable because the video-only branch sends no image list at all, which differs from
        // sending an empty one.
        var imageList: ArrayList<MultipartBody.Part>? = ArrayList()
        var videoPart: MultipartBody.Part? = null




        // Example: no photos and a video path sends only the video, named "video[]"; photos with
        // no video sends only "photos[]" parts.
        if (photosList.size == 0 &&  video != "") {

            imageList = null
            videoPart = getFilePart("video[]", File(video))

        }

        else if (video == "" && photosList.size > 0) {

            imageList = getImgFilePartArray("photos[]", photosList)
            videoPart = null

        }

        else if (video != "" && photosList.size > 0) {

            imageList = getImgFilePartArray("photos[]", photosList)
            // With both photos and a video, the video part is named "video", not "video[]" as in
            // the video-only branch.
            videoPart = getFilePart("video", File(video))

        }

        viewModelScope.launch(Dispatchers.IO) {

            try {

                val apiService = ApiService.init()
                val responseEditRecall = apiService.editRecall(recallId,bname,comment,rating,imageList,videoPart,title,"Bearer $token")




                if (responseEditRecall.isSuccessful) {

                    Log.w("EditecallResponse",responseEditRecall.body().toString())

                    val editRecallBody = responseEditRecall.body()
                    if (editRecallBody != null && editRecallBody.status==200)
                    {
                        mEditRecallSuccess.postValue(editRecallBody.message)
                    }
                    else
                        mEditRecallFailure.postValue(editRecallBody?.message)
                } else {
                    mServerError.postValue("Something went wrong. Please try again later.")
                }
            } catch (e: Exception) {

                Log.d("TagException",e.toString())
                if(e is SocketTimeoutException)
                    mServerError.postValue("Socket Timed Out. Please try again!")

                else if(e is IOException)
                    mServerError.postValue("Please check your network connection.")

                else
                    mServerError.postValue("Something went wrong. Please try later.")
            }

        }

    }

    /**
     * Calls the text-only editRecall API variant, so no image or video parts are built or sent;
     * results go to the same edit success and failure fields.
     */
    fun editRecall(recallId:String,
                   bname:String,
                   rating:String,
                   comment:String,
                   title:String
    )
    {


        viewModelScope.launch(Dispatchers.IO) {

            try {

                val apiService = ApiService.init()
                val responseEditRecall = apiService.editRecall(recallId,bname,comment,rating,title,"Bearer $token")



                if (responseEditRecall.isSuccessful) {

                    Log.w("EditecallResponse",responseEditRecall.body().toString())

                    val editRecallBody = responseEditRecall.body()
                    if (editRecallBody != null && editRecallBody.status==200)
                    {
                        mEditRecallSuccess.postValue(editRecallBody.message)
                    }
                    else
                        mEditRecallFailure.postValue(editRecallBody?.message)
                } else {
                    mServerError.postValue("Something went wrong. Please try again later.")
                }
            } catch (e: Exception) {

                Log.d("TagException",e.toString())
                if(e is SocketTimeoutException)
                    mServerError.postValue("Socket Timed Out. Please try again!")

                else if(e is IOException)
                    mServerError.postValue("Please check your network connection.")

                else
                    mServerError.postValue("Something went wrong. Please try later.")
            }

        }

    }





    /**
     * creates image file path array using RequestBody and MultipartBody
     */
    fun getImgFilePartArray(partName: String, filePaths: ArrayList<String>): ArrayList<MultipartBody.Part> {

        // Parts are added in the same order as the paths, and every part shares the one field name
        // given.
        val partList = ArrayList<MultipartBody.Part>()

        // For an empty list the range is 0..-1, which has no steps, so an empty list is returned.
        for (i in 0..filePaths.size-1) {
            var file = File(filePaths[i])
            // The content type is guessed from the file name's extension, for example "a.jpg"
            // gives image/jpeg, and an unknown one gives application/octet-stream. The file
            // itself is read when the request body is written, not here.
            partList.add(MultipartBody.Part.createFormData(partName, file.name, RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"), file)))
        }
        return partList
    }



    /**
     * Builds a single form part whose file name comes from file.name, with the content type
     * guessed from that name (application/octet-stream when it can't be).
     */
    fun getFilePart(partName: String, file: File): MultipartBody.Part {
        // Used for the single video part under the name each caller passes: "videos[]" when
        // creating, and "video[]" or "video" when editing.
        return MultipartBody.Part.createFormData(partName, file.name, RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"), file))
    }

}
