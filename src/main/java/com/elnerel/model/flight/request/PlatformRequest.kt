/*
 * Gson request body that tags a payment call with the fixed platform "android" plus request id,
 * payment id and currency. The primary constructor leaves national id and payment method null.
 */
package com.elnerel.model.flight.request

import com.elnerel.common.utils.GenerateFormMode
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlatformRequest (requestId: String?, paymentId: String?, currency: String?) {
    /**
     * Never reassigned in this class, so every serialized body reports "android".
     */
    @SerializedName("platform") @Expose private var platform: String = "android"
    @SerializedName("requestId") @Expose private var requestId: String? = requestId
    @SerializedName("paymentId") @Expose private var paymentId: String? = paymentId
    @SerializedName("customerNationalId") @Expose private var nationalId: String? = null
    @SerializedName("currency") @Expose private var currency: String? = currency
    @SerializedName("paymentMethod") @Expose private var paymentMethod: String? = null

    /**
     * Delegates to the primary constructor first, so ids and currency are set before these two
     * fields are filled; a null mode leaves paymentMethod null.
     */
    constructor(requestId: String?, paymentId: String?, mode: GenerateFormMode?, defaultCurrencyCode: String?, nationalId: String?) : this(requestId, paymentId, defaultCurrencyCode) {
        this.nationalId = nationalId
        paymentMethod = mode?.title()
    }
}
