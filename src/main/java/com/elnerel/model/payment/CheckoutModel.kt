/*
 * Gson-mapped checkout data with a code, remaining lifetime, price and currency. Every property is
 * private, so only the data-class methods such as toString and equals use them.
 */
package com.elnerel.model.payment

import com.google.gson.annotations.SerializedName

data class CheckoutModel(
    @SerializedName("checkoutCode")
    private val checkoutCode: String?,
    @SerializedName("remainingLifeTime")
    private val remainingLifeTime: Int,
    @SerializedName("paymentPrice")
    private val paymentPrice: Float,
    @SerializedName("paymentCurrency")
    private val paymentCurrency: String?
)
