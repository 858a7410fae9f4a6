/*
 * Top-level payload for making a stay request, wrapping RequestDetails with the request id,
 * destination city and optional StayInfo under their serialized names.
 */
package com.elnerel.model.stay.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * requestDetails is the only non-nullable field.
 */
@Keep
data class StayMakeRequestBody(
    @SerializedName("requestDetails")
    @Expose
    private var requestDetails: RequestDetails,
    @SerializedName("requestId")
    @Expose
    private var requestId: String?,
    @SerializedName("destinationCity")
    @Expose
    private var destinationCity: String?,
    @SerializedName("stayInfo")
    @Expose
    private var stayInfo: StayInfo?
)
