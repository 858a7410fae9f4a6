/*
 * Holds a coupon's code, currency, discount amount and payment channel as read from JSON.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is private, and paymentChannel alone is declared non-nullable.
 */
data class Coupon(
    @Expose
    @SerializedName("couponCode")
    private val code: String?,
    @Expose
    @SerializedName("currency")
    private val currency: String?,
    @Expose
    @SerializedName("couponDiscountAmount")
    private val discount: Float?,
    @Expose
    @SerializedName("paymentChannel")
    private val paymentChannel: String
)
