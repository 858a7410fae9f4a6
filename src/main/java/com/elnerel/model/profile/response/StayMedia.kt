/*
 * Lists a stay's image and video links. Gson accepts either "imageLinks"/"videoLinks" or the
 * alternate keys "images"/"videos".
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StayMedia(
    @Expose
    @SerializedName(value = "imageLinks", alternate = ["images"])
    val imageLinks: List<String>?,
    @Expose
    @SerializedName(value = "videoLinks", alternate = ["videos"])
    private var videoLinks: List<String>?
)
