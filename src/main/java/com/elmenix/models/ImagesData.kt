/*
 * Pairs an image id with an image string, both starting empty, and can be serialized.
 */
package com.elmenix.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ImagesData:Serializable {
    @SerializedName("imageId")
    var imageId:String=""
    @SerializedName("image")
    var image:String=""

}
