/*
 * Guest contact and identity details of a stay confirmation, read by Gson from the keys named in
 * each SerializedName; every field is a nullable String, so callers handle null themselves.
 */
package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The phone is kept as a separate country code and number.
 */
data class Passenger(

        @Expose
        @SerializedName("email")
        var email: String?,

        @Expose
        @SerializedName("firstName")
        var firstName: String?,

        @Expose
        @SerializedName("lastName")
        var lastName: String?,

        @Expose
        @SerializedName("title")
        var title: String?,

        @Expose
        @SerializedName("dateOfBirth")
        var dateOfBirth: String?,

        @Expose
        @SerializedName("phoneCountryCode")
        var phoneCountryCode: String?,

        @Expose
        @SerializedName("phoneNumber")
        var phoneNumber: String?,

        @Expose
        @SerializedName("nationality")
        var nationality: String?
)
