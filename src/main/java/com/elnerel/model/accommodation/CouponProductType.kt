/*
 * Pairs each coupon product string with a drawable icon resource; AppliedCoupon.productType
 * matches on type.
 */
package com.elnerel.model.accommodation

import com.newtravel.R

enum class CouponProductType(var type: String, var icon: Int) {
    FLIGHT("flight", R.drawable.flight_coupon_ic),
    HOTEL("hotel", R.drawable.hotel_coupon_ic),
    APARTMENT("apartments", R.drawable.apartment_coupon_ic)
}
