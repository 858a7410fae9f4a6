/*
 * Gson-mapped amount with its currency. The amount is a public nullable Long, while the currency
 * is private.
 */
package com.elnerel.model.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Limit(
    @SerializedName("amount")
    @Expose
    val amount: Long?,
    @SerializedName("currency")
    @Expose
    private val currency: String
)
