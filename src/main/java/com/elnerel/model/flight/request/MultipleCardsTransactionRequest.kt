/*
 * Gson request body for a payment transaction, carrying amount, platform, payment and request
 * identifiers and currency. Amount and platform must be given at construction, while the other
 * three may be null.
 */
package com.elnerel.model.flight.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MultipleCardsTransactionRequest(@SerializedName("amount") @Expose private var amount: Float,
                                      @SerializedName("platform") @Expose private val platform: String,
                                      @SerializedName("paymentId")@Expose private var paymentId: String?,
                                      @SerializedName("requestId") @Expose private var requestId: String?,
                                      @SerializedName("currency") @Expose private var currency: String?
                                      )
