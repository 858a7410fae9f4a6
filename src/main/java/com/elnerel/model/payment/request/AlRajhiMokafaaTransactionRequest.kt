/*
 * Gson request body that pairs a payment id with the customer's mobile number, sent under the JSON
 * key "phone", and a payment method.
 */
package com.elnerel.model.payment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AlRajhiMokafaaTransactionRequest
        (@SerializedName("paymentId") @Expose private var paymentId: String,
         @SerializedName("phone") @Expose private var customerMobileNumber: String,
         @SerializedName("paymentMethod") @Expose private var paymentMethod: String)
