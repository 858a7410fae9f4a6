/*
 * Holds a discount or coupon parsed by Gson. The alternate names let the same class read payloads
 * whose keys are either capitalised or lower-case.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Discount(

        @JvmField
        @Expose
        @SerializedName(value = "Code", alternate = ["couponCode"])
        var couponCode: String? = null,

        @JvmField
        @Expose
        @SerializedName(value = "Currency", alternate = ["currency"])
        var currency: String? = null,

        @JvmField
        @Expose
        @SerializedName(value = "DiscountAmount", alternate = ["discount"])
        var discountAmount: Float = 0f,

        @Expose
        @SerializedName("paymentChannel")
        var paymentChannel: String? = null,

        @Expose
        @SerializedName(value = "availableDiscountChannels")
        var availableDiscountChannels: List<String>? = null

)
{
    /**
     * True only for the exact lower-case value "tamara"; a null channel or different casing gives
     * false.
     */
    val isPaymentChannelEqualTamara get() = paymentChannel == "tamara"
}
