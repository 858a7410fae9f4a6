/*
 * Gson model of a seat selection: its currency, per-segment seat info that may be absent, and the
 * total, markup and supplier prices as floats.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

data class SelectedSeat (
    @SerializedName("currency")
    val currency: String,
    @SerializedName("segmentSeatInfo")
    val segmentSeatInfo: List<SegmentSeatInfo>?,
    @SerializedName("totalMarkup")
    private val totalMarkup: Float,
    @SerializedName("totalPrice")
    val totalPrice: Float,
    @SerializedName("totalSupplierPrice")
    private val totalSupplierPrice: Float
)
