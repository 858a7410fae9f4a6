/*
 * Gson model of a total fare read from capitalized keys: an integer amount and an optional
 * currency code.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TotalFare(
    @SerializedName("Amount")
    @Expose private val amount: Int,
    @SerializedName("CurrencyCode")
    @Expose private val currencyCode: String?
)
