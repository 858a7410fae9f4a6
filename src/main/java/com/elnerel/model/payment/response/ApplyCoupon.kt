/*
 * Holds the priced result of applying a coupon, filled by Gson from JSON. Every field has a
 * default, so a key missing from the response leaves 0, false or null in place of failing.
 */
package com.elnerel.model.payment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The currency field also accepts the key currencyCode. remainingLifeTime and
 * isCouponAllowPayLater are private, so other classes cannot read them by name. As a data class,
 * its equals compares all ten fields.
 */
data class ApplyCoupon(
    @Expose
    @SerializedName(value = "currency", alternate = ["currencyCode"])
    var currency: String? = null,

    @Expose
    @SerializedName("totalPrice")
    var totalPrice: Float = 0.0f,

    @Expose
    @SerializedName("totalPriceBeforeDiscount")
    var totalPriceBeforeDiscount: Float = 0.0f,

    @Expose
    @SerializedName("discountAmount")
    var discountAmount: Float = 0.0f,

    @Expose
    @SerializedName("tax")
    var tax: Float = 0.0f,

    @Expose
    @SerializedName("couponCode")
    var couponCode: String? = null,

    @Expose
    @SerializedName("paymentPrice")
    var paymentPrice: Float = 0.0f,

    @Expose
    @SerializedName("paymentCurrency")
    var paymentCurrency: String? = null,

    @Expose
    @SerializedName("remainingLifeTime")
    private var remainingLifeTime: Int = 0,

    @Expose
    @SerializedName("isCouponAllowPayLater")
    private var isCouponAllowPayLater: Boolean = false
)
