/*
 * Gson model linking a leg and request id to its per-segment seat maps, which may be null.
 */
package com.elnerel.model.flight.response.ancillaries

import com.google.gson.annotations.SerializedName

data class SelectSeatServiceOptionsData(
    @SerializedName("legId")   val legId: String,
    @SerializedName("requestId") val requestId:String,
    @SerializedName("segSeatDetails") val segSeatDetails: List<SegSeatDetail>?)
