package com.elnerel.common.analytics.models

/**
 * Booking fields shared by every product's analytics; nullable getters may report absence, while
 * the Int and Float ones must always give a number.
 */
interface IAnalyticsManager {
    fun getBookingEarnedPoints(): Int?
    fun getBookingId(): String?
    fun getCouponCode(): String?
    fun getCouponCurrency(): String?
    fun getDestinationCity(): String?
    fun getDiscountValue(): Int
    fun getPaidAmount(): Float
    fun getPaidCurrency(): String?
    fun getPaymentFailureReason(): String?
    fun getPaymentMethod(): String?
    fun getPriceBeforeDiscount(): Int
    fun getProductType(): String
    fun getRedeemedAmount(): Int?
    fun getRedeemedPoint(): Int?
    fun getTotalPrice(): Int
    fun getUserTier(): String?
    fun getWalletCurrency(): String?
    fun isLoggedIn(): Boolean
}
