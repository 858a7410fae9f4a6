/*
 * Holds five private fields that Gson fills from JSON. The class declares no accessors and no
 * equality overrides, so instances compare by identity only.
 */
package com.elnerel.model.accommodation.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentStatusV3 {

    @SerializedName("bookingStatus")
    @Expose
    private var bookingStatus: String? = null

    @SerializedName("hsc")
    @Expose
    private var hsc: Int = 0

    @SerializedName("key")
    @Expose
    private var key: String? = null

    @SerializedName("paymentChoice")
    @Expose
    private var paymentChoice: String? = null

    @SerializedName("remainingLifeTime")
    @Expose
    private var remainingLifeTime: Int = 0

}
