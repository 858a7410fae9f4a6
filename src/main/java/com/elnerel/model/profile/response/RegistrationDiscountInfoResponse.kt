/*
 * Gson maps whether an alert is enabled, and its message, from the named JSON keys.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.SerializedName

data class RegistrationDiscountInfoResponse(
    @SerializedName("isAlertEnabled")
    val isAlertEnabled: Boolean,

    @SerializedName("message")
    val message: String
)
