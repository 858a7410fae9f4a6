/*
 * Holds one coupon as Gson reads it from JSON, with every server value kept as a nullable string,
 * plus a local isSelected flag. productType turns the raw product string into a CouponProductType.
 * equals, hashCode and toString all cover the same nine values, so two coupons match only when
 * every field, including selection, matches.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppliedCoupon {
    /**
     * Setters are private, so callers outside the class only read these values, while Gson fills
     * them by reflection.
     */
    @Expose
    @SerializedName("code")
    var code: String? = null
        private set

    @Expose
    @SerializedName("expireAt")
    var expireAt: String? = null
        private set

    @Expose
    @SerializedName("pointsValue")
    var pointsValue: String? = null
        private set

    @Expose
    @SerializedName("couponDescription")
    var couponDescription: String? = null
        private set

    @Expose
    @SerializedName("pointsType")
    var pointsType: String? = null
        private set

    @Expose
    @SerializedName("product")
    private var product: String? = null

    @Expose
    @SerializedName("discountValue")
    var discountValue:String? = null
        private set

    @Expose
    @SerializedName("discountType")
    var discountType: String? = null
        private set

    var isSelected = false

    // Anything that is neither a flight nor an apartment coupon counts as a hotel coupon
    val productType: CouponProductType
        get() {
            // Matching is exact and case-sensitive: "flight" gives FLIGHT, while "Flight" or null
            // falls through to HOTEL.
            if (product == CouponProductType.FLIGHT.type) return CouponProductType.FLIGHT
            return if (product == CouponProductType.APARTMENT.type) CouponProductType.APARTMENT else CouponProductType.HOTEL
        }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AppliedCoupon) return false
        if (code != o.code) return false
        if (expireAt != o.expireAt) return false
        if (couponDescription != o.couponDescription) return false
        if (isSelected != o.isSelected) return false
        if (discountType != o.discountType) return false
        if (discountValue != o.discountValue) return false
        if (pointsType != o.pointsType) return false
        if (pointsValue != o.pointsValue) return false
        if (product != o.product) return false
        return true
    }

    override fun hashCode(): Int {
        // code and expireAt may be null too; a null value hashes to 0.
        var result = code.hashCode()
        result = 31 * result + expireAt.hashCode()
        result = 31 * result + couponDescription.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + discountType.hashCode()
        result = 31 * result + discountValue.hashCode()
        result = 31 * result + pointsType.hashCode()
        result = 31 * result + pointsValue.hashCode()
        result = 31 * result + product.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppliedCoupon(code=$code, expireAt=$expireAt, couponDescription=$couponDescription, isSelected=$isSelected, discountType=$discountType, discountValue=$discountValue, pointsType=$pointsType, pointsValue=$pointsValue, product=$product)"
    }
}
