/*
 * Defines the read-only booking, pricing, coupon, wallet, payment and user values that an
 * analytics manager exposes; HotelAnalyticsManager implements it from its collected booking state.
 */
package com.elnerel.common.analytics.models

interface IAnalyticsManager {
    val bookingEarnedPoints: Int?
    val bookingId: String?
    val couponCode: String?
    val couponCurrency: String?
    val destinationCity: String?
    val discountValue: Int
    val paidAmount: Float
    val paidCurrency: String?
    val paymentFailureReason: String?
    val paymentMethod: String?
    val priceBeforeDiscount: Int
    val productType: String
    val redeemedAmount: Int?
    val redeemedPoint: Int?
    val totalPrice: Int
    val userTier: String?
    val walletCurrency: String?
    val isLoggedIn: Boolean
}
