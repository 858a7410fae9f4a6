package com.elnerel.model.profile.request

import com.elnerel.model.profile.RegisterPhone
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Sign-up body; the phone goes as {countryCode, number}.
 */
class RegistrationRequest(
    @SerializedName("firstName")
    @Expose
    private var firstName: String?,

    @SerializedName("lastName")
    @Expose
    private var lastName: String?,

    @SerializedName("email")
    @Expose
    private var email: String?,

    @SerializedName("password")
    @Expose
    private var password: String?,

    @SerializedName("phone")
    @Expose
    private var phone: RegisterPhone?
)
