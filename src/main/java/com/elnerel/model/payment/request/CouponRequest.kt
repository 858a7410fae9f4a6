/*
 * Builds coupon requests in two shapes through the companion factories: one carries a booking id
 * and request id, the other carries a key.
 */
package com.elnerel.model.payment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponRequest()
{
    @SerializedName("key") @Expose var key: String? = null
    /**
     * Marked transient, so Gson leaves requestId out of the JSON; it is kept only in memory.
     */
    @Transient var requestId: String? = null

    @SerializedName("almatarBookingID") @Expose @JvmField var almatarBookingID: String? = null

    @SerializedName("couponCode") @Expose @JvmField var couponCode: String? = null

    companion object {
        fun createFlightRequest(
            requestId: String?,
            almatarBookingID: String?,
            couponCode: String?
        ): CouponRequest {
            return CouponRequest().apply {
                // Only the booking id, request id and coupon code are filled; key stays null.
                this.key = null
                this.requestId = requestId
                this.almatarBookingID = almatarBookingID
                this.couponCode = couponCode
            }
        }

        fun createHotelRequest(key: String?, couponCode: String?): CouponRequest {
            return CouponRequest().apply {
                // Mirrors the other factory: key and coupon code are set, while the booking id and
                // requestId are null.
                this.almatarBookingID = null
                this.requestId = null
                this.key = key
                this.couponCode = couponCode
            }
        }
    }

}
