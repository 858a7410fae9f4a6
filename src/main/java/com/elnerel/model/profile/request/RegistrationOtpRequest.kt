/*
 * OTP verification body: uuid and otp are required constructor arguments but may be null, while
 * email defaults to null and isPhoneVerifyRequest defaults to false.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegistrationOtpRequest(
    @SerializedName("uuid")
    @Expose
    val uuid: String?,
    @SerializedName("email")
    @Expose
    val email: String? = null,
    @SerializedName("otp")
    @Expose
    val otp: String?,
    @SerializedName("isPhoneVerifyRequest")
    @Expose
    val isPhoneVerifyRequest: Boolean = false
)
