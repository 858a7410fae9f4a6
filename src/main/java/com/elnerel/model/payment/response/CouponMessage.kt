/*
 * Holds whether a coupon allows points and how many, as read by Gson, and picks which coupon
 * message type fits a given discount.
 */
package com.elnerel.model.payment.response

import com.elnerel.model.payment.CouponMessageType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponMessage(
    @SerializedName("isAllowPoints") @Expose
    val isAllowPoints: Boolean,

    @SerializedName("points") @Expose
    val points: Int

) {

    /**
     * Returns DEFAULT_DISCOUNT whenever points are not allowed, whatever the amount. When points
     * are allowed, a null discountAmount gives ZERO_DISCOUNT and any non-null text, even "0",
     * gives DISCOUNT_WITH_POINTS.
     */
    fun getCouponMessageType(discountAmount: String?): CouponMessageType {
        return if (isAllowPoints) {
            if (discountAmount == null) CouponMessageType.ZERO_DISCOUNT
            else CouponMessageType.DISCOUNT_WITH_POINTS
        } else CouponMessageType.DEFAULT_DISCOUNT
    }

    /**
     * Uses both fields, the same two that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CouponMessage) return false

        if (this.isAllowPoints != other.isAllowPoints) return false
        return this.points == other.points
    }

    /**
     * Example: isAllowPoints true with points 5 gives 31 * 1231 + 5 = 38166, since true hashes to
     * 1231.
     */
    override fun hashCode(): Int {
        var result = isAllowPoints.hashCode()
        result = 31 * result + points
        return result
    }


    override fun toString(): String {
        return "CouponMessage(isAllowPoints=$isAllowPoints, points=$points)"
    }
}
