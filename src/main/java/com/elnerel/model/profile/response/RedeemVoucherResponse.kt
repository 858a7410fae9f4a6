/*
 * Gson maps a voucher redemption result from JSON: a message, points, a monetary value with its
 * currency and a celebration event, each nullable.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedeemVoucherResponse(
    @Expose
    @SerializedName("message")
    val message: String?,

    @Expose
    @SerializedName("points")
    private val points: Int?,

    @Expose
    @SerializedName("monetaryValue")
    val monetaryValue: Float?,

    @Expose
    @SerializedName("monetaryCurrency")
    private val monetaryCurrency: String?,

    @Expose
    @SerializedName("celebrationEvent")
    val celebrationEvent: String?
)
