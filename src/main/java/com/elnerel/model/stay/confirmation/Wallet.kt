/*
 * Maps a JSON object with amount, currency, isApplied and points keys; isApplied is private, so
 * only the other three can be read from outside.
 */
package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Wallet(
        @Expose
    @SerializedName("amount")
    val amount: Float? = null,

        @Expose
    @SerializedName("currency")
    val currency: String? = null,

        @Expose
    @SerializedName("isApplied")
    private val isApplied: Boolean? = null,

        @Expose
    @SerializedName("points")
    val points: Int? = null

)
