/*
 * Runs coupon operations for a payment service as Rx Singles. Each call builds a CouponRequest and
 * sends it through the wrapped service. Apply and remove then pass the service's ApplyCoupon
 * result to the service's fetchBooking, so callers receive a BaseRefreshPaymentModel pairing
 * booking and coupon. Overloads that take almatarId build flight requests, and two-argument
 * overloads build hotel requests. Every chain subscribes on the provider's io scheduler and
 * delivers on its main-thread scheduler.
 */
package com.elnerel.common.payment

import com.elnerel.model.payment.BaseRefreshPaymentModel
import com.elnerel.model.payment.request.CouponRequest
import com.elnerel.model.payment.response.ApplyCoupon
import com.elnerel.model.payment.response.ValidateCoupon
import com.elnerel.network.repository.BaseApiRepository
import io.reactivex.Single

class CouponDelegate<Repo : BaseApiRepository, Booking, PaymentService :
        BasePaymentService<Repo, Booking>>(basePaymentService: PaymentService) {

    /**
     * Mutable, so calls made after reassignment go to the new service, whose scheduler provider is
     * also used.
     */
    var paymentService: BasePaymentService<Repo, Booking> = basePaymentService

    fun allocateCoupon(
        bookingId: String?,
        coupon: String?,
        almatarId: String?,
    ): Single<BaseRefreshPaymentModel<Booking, ApplyCoupon>>? {
        // The ?. chain yields null instead of a Single whenever the service's applyCoupon returns
        // null.
        return paymentService.applyCoupon(
            CouponRequest.createFlightRequest(bookingId, almatarId, coupon)
        )?.flatMap { paymentService.fetchBooking(it) }
            ?.subscribeOn(paymentService.schedulerProvider?.io())
            ?.observeOn(paymentService.schedulerProvider?.mainThread())
    }

    fun deallocateCoupon(
        bookingId: String?,
        coupon: String?,
        almatarId: String?,
    ): Single<BaseRefreshPaymentModel<Booking, ApplyCoupon>>? {
        // Same chain as allocateCoupon, so the booking is refetched after removal as well.
        return paymentService.removeCoupon(
            CouponRequest.createFlightRequest(bookingId, almatarId, coupon)
        )?.flatMap { paymentService.fetchBooking(it) }
            ?.subscribeOn(paymentService.schedulerProvider?.io())
            ?.observeOn(paymentService.schedulerProvider?.mainThread())
    }

    fun validateCoupon(bookingId: String?, coupon: String?): Single<ValidateCoupon>? {
        // Unlike apply and remove, no booking fetch follows; the caller receives the
        // ValidateCoupon itself.
        return paymentService.validateCoupon(
            CouponRequest.createHotelRequest(bookingId, coupon)
        )?.subscribeOn(paymentService.schedulerProvider?.io())
            ?.observeOn(paymentService.schedulerProvider?.mainThread())
    }

    fun allocateCoupon(
        bookingId: String?,
        coupon: String?
    ): Single<BaseRefreshPaymentModel<Booking, ApplyCoupon>>? {
        // Hotel variant: the request carries no almatarId.
        return paymentService.applyCoupon(
            CouponRequest.createHotelRequest(bookingId, coupon)
        )?.flatMap { paymentService.fetchBooking(it) }
            ?.subscribeOn(paymentService.schedulerProvider?.io())
            ?.observeOn(paymentService.schedulerProvider?.mainThread())
    }

    fun deallocateCoupon(
        bookingId: String?,
        coupon: String?
    ): Single<BaseRefreshPaymentModel<Booking, ApplyCoupon>>? {
        return paymentService.removeCoupon(
            CouponRequest.createHotelRequest(bookingId, coupon)
        )?.flatMap { paymentService.fetchBooking(it) }
            ?.subscribeOn(paymentService.schedulerProvider?.io())
            ?.observeOn(paymentService.schedulerProvider?.mainThread())
    }


}
