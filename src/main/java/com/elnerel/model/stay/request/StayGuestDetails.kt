/*
 * Holds one guest's details as a request payload that Gson writes under the listed JSON keys;
 * every field is private, so there are no public getters and values are set through the
 * constructor.
 */
package com.elnerel.model.stay.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Title, names and email must be passed, though each may be null; the other four default to null.
 */
@Keep
data class StayGuestDetails(
    @SerializedName("title")
    @Expose
    private var title: String?,
    @SerializedName("firstName")
    @Expose
    private var firstName: String?,
    @SerializedName("lastName")
    @Expose
    private var lastName: String?,
    @SerializedName("email")
    @Expose
    private var email: String?,
    @SerializedName("dateOfBirth")
    @Expose
    private var dateOfBirth: String? = null,
    @SerializedName("phoneCountryCode")
    @Expose
    private var phoneCountryCode: String? = null,
    @SerializedName("phoneNumber")
    @Expose
    private var phoneNumber: String? = null,
    @SerializedName("nationality")
    @Expose
    private var nationality: String? = null
)
