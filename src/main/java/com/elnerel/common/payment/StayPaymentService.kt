/*
 * Adapts the shared payment flow to stay bookings. Loading a booking and adding or removing a
 * coupon call StaysDataRepository and unwrap each response's data field. Cart reservation,
 * payment-choice requests, coupon validation and wallet points return null here, and every booking
 * is allowed to pay. Both getCouponMessage and the discount checks read the coupon held on the
 * loaded booking.
 */
package com.elnerel.common.payment

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.payment.request.CouponRequest
import com.elnerel.model.payment.response.ApplyCoupon
import com.elnerel.model.payment.response.CouponMessage
import com.elnerel.model.payment.response.ValidateCoupon
import com.elnerel.model.stay.confirmation.StayBookingData
import com.elnerel.model.stay.request.StayCouponRequest
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.StaysDataRepository
import io.reactivex.Single

class StayPaymentService(
    bookingId: String?,
    repository: StaysDataRepository,
    schedulerProvider: SchedulerProvider?
) :
    BasePaymentService<StaysDataRepository, StayBookingData>(
        bookingId, repository, schedulerProvider
    ) {
    override fun reserveCartNowRequest() = null

    override fun isPaymentAllowed(booking: StayBookingData?) = true

    override fun paymentChoiceRequest(paymentType: PaymentGetaway?) = null

    override fun applyCoupon(couponRequest: CouponRequest?): Single<ApplyCoupon> {
        // A null couponRequest is not rejected here; the request is sent with a null key and a
        // null code.
        val request = StayCouponRequest(couponRequest?.key, couponRequest?.couponCode)
        return repository.allocateStayCoupon(request).map { it.data }
    }

    fun hasDiscount(booking: StayBookingData): Boolean {
        // A missing coupon, a missing code and an empty code all count as no discount.
        return booking.coupon?.code?.isNotEmpty() == true
    }

    override fun removeCoupon(couponRequest: CouponRequest?): Single<ApplyCoupon> {
        val request = StayCouponRequest(couponRequest?.key, couponRequest?.couponCode)
        return repository.deallocateStayCoupon(request).map { it.data }
    }

    override fun loadBookingData(bookingId: String?): Single<StayBookingData> {
        // A null id fails the Single at once, so the repository is never called.
        return if (bookingId != null) {
            repository.requestStayBooking(bookingId).map { it.data }
        } else {
            Single.error(NetworkException.defaultException())
        }
    }

    override fun validateCoupon(request: CouponRequest?): Single<ValidateCoupon>? {
        return null
    }

    override fun redeemWalletPoints(points: Int) = null

    override fun removeRedeemedWalletPoints() = null

    override fun allowMultipleCurrncy(): Boolean = false

    override fun updatePaymentId(booking: StayBookingData?) {
    }

    override fun getCouponMessage(booking: StayBookingData): Single<CouponMessage> {
        // Without a coupon code, a fixed CouponMessage(false, -1) is returned with no network
        // call.
        return if (!hasDiscount(booking)) {
            Single.just(CouponMessage(false, -1))
        } else {
            repository.getCouponMessage(
                booking.coupon?.code, booking.payment?.amounts?.totalPriceBeforeDiscount ?: 0.0f,
                productType = "apartments"
            )
        }
    }

    override fun getPriceAfterDiscount(cart: StayBookingData): Float {
        // A missing payment or amounts block yields 0, not an error.
        return cart.payment?.amounts?.totalPrice ?: 0f
    }

    override fun isOnlyTabby(cart: StayBookingData): Boolean {
        // The match is exact and case-sensitive, so "Tabby" or a null coupon gives false.
        return cart.coupon?.paymentChannel == "tabby"
    }

    override fun isOnlyTamara(cart: StayBookingData): Boolean {
        return cart.coupon?.paymentChannel == "tamara"
    }
}
