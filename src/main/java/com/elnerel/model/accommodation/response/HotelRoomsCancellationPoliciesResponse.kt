/*
 * Parcelable map of keys to cancellation policies, read from the JSON data object.
 */
package com.elnerel.model.accommodation.response

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class HotelRoomsCancellationPoliciesResponse {
    @JvmField
    @SerializedName("data")
    var data: Map<String, HotelRoomsCancellationPolicy>? = null
}
