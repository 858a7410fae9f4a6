/*
 * Holds a payment-status response and exposes the booking id nested under result, cart and
 * booking.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FlightBookingPaymentStatus (

    @JvmField
    @Expose
    @SerializedName("hsc")
    var hsc:Int=0,

    @JvmField
    @Expose
    @SerializedName("LogosURL")
    var logosUrl:String?=null,

    @JvmField
    @Expose
    @SerializedName("result")
    var result: StatusResult? = null
) {
    class StatusResult {

        @JvmField
        @Expose
        @SerializedName("cart")
         var cart: FlightCartDetails? = null
    }

    /**
     * Returns null when result, cart or booking is missing, instead of throwing.
     */
    fun elnerelBookingId():String?
    {
        return result?.cart?.booking?.elnerelBookingId
    }

}
