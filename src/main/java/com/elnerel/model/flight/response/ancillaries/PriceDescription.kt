/*
 * One price: an amount in the given currency, plus an optional offerId and priceId that default to
 * null when built in code.
 */
package com.elnerel.model.flight.response.ancillaries

import com.google.gson.annotations.SerializedName

data class PriceDescription(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("offerId")
    val offerId: String?=null,
    @SerializedName("priceId")
    val priceId : Int?=null
)
