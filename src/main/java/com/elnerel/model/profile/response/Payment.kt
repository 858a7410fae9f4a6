/*
 * Gson fills a payment's amount, currency and status from the same-named JSON keys, and any absent
 * key leaves its field null.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Payment(
    @Expose
    @SerializedName("amount")
    private var amount: Float? = null,

    @Expose
    @SerializedName("currency")
    val currency: String? = null,

    @Expose
    @SerializedName("status")
    val status: String? = null
)
