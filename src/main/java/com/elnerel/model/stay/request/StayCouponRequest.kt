/*
 * A Gson body pairing a booking key with the coupon code to apply; either may be null.
 */
package com.elnerel.model.stay.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StayCouponRequest (
        @SerializedName("bookingKey") @Expose private var bookingKey: String?,
        @SerializedName("couponCode") @Expose private var couponCode: String?
)
