package com.elnerel.model.payment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills this from the "OTPRequestId" key.
 */
data class AlRajhiMokafaaOTPResponse(
    @Expose
    @SerializedName("OTPRequestId")
    var otpRequestId: String
)
