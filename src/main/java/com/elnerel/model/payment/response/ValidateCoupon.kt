/*
 * Gson model of a coupon validation reply. All fields are nullable, and excludedPaymentChannels is
 * private, so only the code, message and discount channels are readable.
 */
package com.elnerel.model.payment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ValidateCoupon(
    @SerializedName("availableDiscountChannels") @Expose val availableDiscountChannels: List<String>?,
    @SerializedName("couponCode") @Expose val couponCode: String?,
    @SerializedName("excludedPaymentChannels") @Expose private val excludedPaymentChannels: List<String>?,
    @SerializedName("message") @Expose val message: String?
)
