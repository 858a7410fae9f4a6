/*
 * Pairs per-hotel results under JSON key patch with an optional price note, both null when absent.
 */
package com.elnerel.model.accommodation.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelPatchUuidsResponse(
    @Expose @SerializedName("patch") val patch: List<HotelsUuidResponse>?,
    @Expose @SerializedName("priceNote") val priceNote: PriceNote?
)
