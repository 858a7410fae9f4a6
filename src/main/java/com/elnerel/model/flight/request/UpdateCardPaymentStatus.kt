/*
 * Gson body flagging whether a card payment was multiple, together with its required payment id.
 */
package com.elnerel.model.flight.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateCardPaymentStatus(@SerializedName("isMultiple") @Expose private val isMultiple: Boolean,
                              @SerializedName("paymentId") @Expose private val paymentId: String)
