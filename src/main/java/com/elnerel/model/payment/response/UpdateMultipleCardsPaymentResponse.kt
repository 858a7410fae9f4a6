/*
 * Gson reply to a multi-card payment update. message is private, so callers see only success.
 */
package com.elnerel.model.payment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateMultipleCardsPaymentResponse(
    @SerializedName("success") @Expose val success: Boolean,
    @SerializedName("message") @Expose private val message: String
)
