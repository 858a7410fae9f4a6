/*
 * Holds a booking response as Gson parses it: the outcome flag and message, booking references
 * such as pnr and elnerelBookingId, payment identifiers, and whether the price changed along with
 * the new price.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FlightBooking {

    /**
     * Keeps its default of 0 when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("flag")
    val flag: Int = 0

    @Expose
    @SerializedName("message")
    val message: String? = null

    @Expose
    @SerializedName("key")
    val key: String? = null

    @Expose
    @SerializedName("pnr")
    val pnr: String? = null

    @Expose
    @SerializedName("elnerelBookingId")
    val elnerelBookingId: String? = null

    @Expose
    @SerializedName("paymentId")
    val paymentId: String? = null

    @Expose
    @SerializedName("requestId")
    val requestId: String? = null

    @Expose
    @SerializedName("priceChanged")
    val priceChanged: Boolean = false

    @Expose
    @SerializedName("price")
    val price: Float = 0.toFloat()

    @Expose
    @Suppress("unused")
    @SerializedName("currency")
    private val currency: String? = null

    @Expose
    @Suppress("unused")
    @SerializedName("checkoutCode")
    private val checkoutCode: String? = null

}
