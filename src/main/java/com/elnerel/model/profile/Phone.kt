package com.elnerel.model.profile

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A profile or traveller phone as the API sends it: dialing code and local number.
 */
@Parcelize
data class Phone(
    @Expose @SerializedName("code") val code: Int?,
    @Expose @SerializedName("phone") val phone: String?
) : Parcelable
