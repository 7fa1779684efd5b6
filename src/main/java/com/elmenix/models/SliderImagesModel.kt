/*
 * Gson fills type and image from matching JSON keys, and both start as empty strings.
 */
package com.elmenix.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SliderImagesModel : Serializable {
    @SerializedName("type")
    var type: String = ""

    @SerializedName("image")
    var image: String = ""
}
