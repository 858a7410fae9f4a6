/*
 * Holds one apartment booking as Gson reads it from JSON. Every property is nullable and defaults
 * to null, so a missing key leaves it null; ApartmentBookingsMapper later turns those nulls into
 * empty strings, zeros or false.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApartmentBookingsData(
    @Expose @SerializedName("bookingId") val bookingId: String? = null,
    @Expose @SerializedName("bookingKey") val bookingKey: String? = null,
    @Expose
    @SerializedName(value = "status", alternate = arrayOf("bookingStatus")) val status: String? = null,
    @Expose @SerializedName("checkIn") val checkIn: String? = null,
    @Expose @SerializedName("checkOut") val checkOut: String? = null,
    @Expose @SerializedName("noOfAdults") val noOfAdults: Int? = null,
    @Expose @SerializedName("noOfChildren") val noOfChildren: Int? = null,
    @Expose @SerializedName("noOfInfants") val noOfInfants: Int? = null,
    @Expose @SerializedName("payment") val payment: Payment? = null,
    @Expose @SerializedName("stayInfo") val info: StayInfo? = null,
    @Expose @SerializedName("canPay") val canPay: Boolean? = null,
    @Expose @SerializedName("canBeCancelled") val canBeCancelled: Boolean? = null,
    @Expose @SerializedName("paymentStatusId") val paymentStatusId: Int? = null,
    @Expose @SerializedName("isRefundable") val isRefundable: Boolean? = null,
    @Expose @SerializedName("amounts") val amounts: Amounts? = null,
    @Expose @SerializedName("coupon") val coupon: Coupon? = null
)
