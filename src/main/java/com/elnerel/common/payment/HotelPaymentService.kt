/*
 * Connects the shared payment flow in BasePaymentService to hotel bookings. Each hook calls
 * HotelDataRepository using the booking id given to the constructor, and unwraps responses with
 * map where the repository returns a wrapper with data or bookingStatus. Validating, applying and
 * removing a coupon use hotel-specific endpoints. getCouponMessage consults hasDiscount first and
 * makes no network call when there is no code. updatePaymentId copies the booking's paymentId into
 * the inherited paymentId field.
 */
package com.elnerel.common.payment

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.payment.request.CouponRequest
import com.elnerel.model.payment.request.RedeemPointsRequest
import com.elnerel.model.payment.response.ApplyCoupon
import com.elnerel.model.payment.response.CouponMessage
import com.elnerel.model.payment.response.ValidateCoupon
import com.elnerel.network.repository.HotelDataRepository
import io.reactivex.Single

class HotelPaymentService(
    bookingId: String?,
    schedulerProvider: SchedulerProvider?,
    repository: HotelDataRepository,

    ) : BasePaymentService<HotelDataRepository, HotelCart>(bookingId, repository, schedulerProvider) {

    override fun loadBookingData(bookingId: String?): Single<HotelCart> {
        return repository.requestHotelBookingV3(bookingId).map { it.data }
    }

    /**
     * With no coupon code, a placeholder message with isAllowPoints false and points -1 is
     * returned without a network call.
     */
    override fun getCouponMessage(booking: HotelCart): Single<CouponMessage> {
        return if (!hasDiscount(booking)) {
            Single.just(CouponMessage(isAllowPoints = false, points = -1))
        } else repository.getCouponMessage(
            couponCode = booking.couponCode,
            totalPriceBeforeDiscount = booking.totalPriceBeforeDiscount,
            walletExchangeRate = booking.walletExchangeRate,
            productType = "hotel"
        )
    }


    override fun isOnlyTabby(cart: HotelCart): Boolean {
        // Exact, case-sensitive comparison; a null channel gives false instead of throwing.
        return cart.paymentChannel.equals("tabby")
    }

    override fun isOnlyTamara(cart: HotelCart): Boolean {
        return cart.isPaymentChannelEqualTamara()
    }

    override fun reserveCartNowRequest(): Single<String> {
        return repository.reserveCartNow(bookingId).map { it.bookingStatus }
    }

    /**
     * A null booking, or a canPay of null or false, both mean payment is not allowed.
     */
    override fun isPaymentAllowed(booking: HotelCart?): Boolean {return booking?.canPay == true}

    override fun validateCoupon(request: CouponRequest?): Single<ValidateCoupon> {
        return repository.validateCoupon(request).map { it.data }
    }

    override fun applyCoupon(request: CouponRequest?): Single<ApplyCoupon> {
        return repository.allocateHotelCoupon(request).map { it.data }
    }

    override fun removeCoupon(request: CouponRequest?): Single<ApplyCoupon> {
        return repository.deallocateHotelCoupon(request).map { it.data }
    }

    override fun paymentChoiceRequest(paymentType: PaymentGetaway?): Single<Any> {
        return repository.selectPayNow(bookingId, paymentType)
    }

    /**
     * Hotels always permit multiple currencies, whatever the cart holds.
     */
    override fun allowMultipleCurrncy(): Boolean {
        return true
    }

    /**
     * Returns the cart's totalPrice as it stands; no coupon amount is subtracted here.
     */
    override fun getPriceAfterDiscount(cart: HotelCart): Float {
        return cart.totalPrice
    }

    fun hasDiscount(booking: HotelCart): Boolean {
        // Null and empty codes both count as no discount, so both send getCouponMessage down the
        // placeholder path.
        return booking.couponCode?.isNotEmpty() == true
    }

    /**
     * The request sends the service's booking id as key, together with the point count.
     */
    override fun redeemWalletPoints(points: Int): Single<Any> {
        return repository.redeemWalletPoints(
            RedeemPointsRequest(
                key = bookingId,
                points = points
            )
        )
    }

    /**
     * A null booking keeps the previously stored paymentId.
     */
    override fun updatePaymentId(booking: HotelCart?) {
        if (booking != null) {
            paymentId = booking.paymentId
        }
    }

    override fun removeRedeemedWalletPoints(): Single<Any> {
        return repository.removeRedeemedWalletPoints(bookingId)
    }

}
