/*
 * Gson request body that redeems an amount against a payment, using an OTP request id together
 * with the OTP value the user entered.
 */
package com.elnerel.model.payment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AlRajhiMokafaaRedeemRequest(
        @SerializedName("requestId") @Expose private var requestId: String,
        @SerializedName("paymentId") @Expose private var paymentId: String,
        @SerializedName("OTPRequestId") @Expose private var oTPRequestId: String,
        @SerializedName("OTPValue") @Expose private var otpValue: String,
        @SerializedName("amount") @Expose private var amount: Int,
        @SerializedName("paymentMethod") @Expose private var paymentMethod: String = "AL_RAJHI_MOKAFAA",
        @SerializedName("platform") @Expose private val platform: String = "android")
