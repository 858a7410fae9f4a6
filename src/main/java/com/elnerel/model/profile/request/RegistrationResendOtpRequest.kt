/*
 * Asks for an OTP resend for an email; otpType is sent as "mobile_verification" unless the caller
 * passes another value.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegistrationResendOtpRequest(
    @SerializedName("email")
    @Expose
    private var email: String?,

    @SerializedName("otpType")
    @Expose
    private var otp: String = "mobile_verification"

)
