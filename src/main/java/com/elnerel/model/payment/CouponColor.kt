/*
 * Holds six Int color values for the coupon text, background and border, and for the coupon code's
 * color, background and border.
 */
package com.elnerel.model.payment

data class CouponColor(
    val textColor: Int,
    val backgroundColor: Int,
    val borderColor: Int,
    val couponCodeColor: Int,
    val couponCodeBackground: Int,
    val couponCodeBorder: Int
)
