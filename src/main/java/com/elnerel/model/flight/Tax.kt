/*
 * Gson model of one tax: an integer amount with an optional currency code.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Tax(
    @SerializedName("amount")
    @Expose private val amount: Int,
    @SerializedName("currency")
    @Expose private val currency: String?
)
