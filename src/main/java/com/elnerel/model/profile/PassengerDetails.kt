package com.elnerel.model.profile

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Guest details of a booked room; info maps field names such as "email" to their values.
 */
@Parcelize
data class PassengerDetails(
    @SerializedName("info")
    @Expose
    @JvmField
    var info: Map<String, String?>?
) : Parcelable
