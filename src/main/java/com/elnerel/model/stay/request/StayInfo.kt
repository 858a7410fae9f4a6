/*
 * Carries a stay's name, address and rating as strings in Gson request bodies, and is Parcelable
 * so it can also be passed between Android components.
 */
package com.elnerel.model.stay.request

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StayInfo(
    @SerializedName("name")
    @Expose
    private var name: String?,
    @SerializedName("address")
    @Expose
    private var address: String?,
    @SerializedName("rating")
    @Expose
    private var rating: String?
) : Parcelable
