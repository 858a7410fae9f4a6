/*
 * Wraps a repository of type Repo to run a booking's payment flow. Each mutating request (wallet
 * and coupon, payment choice, reservation) is followed by fetchBooking, which reloads the booking
 * and attaches its coupon message. When payment is allowed, fetchBooking also attaches a fresh
 * transaction form and payment info. Subclasses supply the booking-specific requests and rules
 * through the abstract members, and the shared chains subscribe on schedulerProvider's io
 * scheduler and observe on its main-thread one. The bookingId and paymentId fields are shared
 * state: fetchBooking reads bookingId, and updatePaymentId must set paymentId before payment info
 * is requested.
 */
package com.elnerel.common.payment

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.MtaarApp
import com.elnerel.common.utils.GenerateFormMode
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.payment.BasePaymentInfoModel
import com.elnerel.model.payment.BaseRefreshPaymentModel
import com.elnerel.model.payment.CreditCardContent
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.request.CouponRequest
import com.elnerel.model.payment.response.ApplyCoupon
import com.elnerel.model.payment.response.CouponMessage
import com.elnerel.model.payment.response.ValidateCoupon
import com.elnerel.network.repository.BaseApiRepository
import io.reactivex.Single

/**
 * Base payment service that loads a booking, refreshes its payment info and
 * runs the shared payment requests through the given repository.
 */
abstract class BasePaymentService<Repo : BaseApiRepository, Booking>(
        var bookingId: String?,
        var repository: Repo,
        var schedulerProvider: SchedulerProvider?
) {

        /**
         * Payment ID of the loaded booking, set through updatePaymentId.
         */
        var paymentId: String? = null


        /**
         * Update the paymentId from the booking data
         */
        abstract fun updatePaymentId(booking: Booking?)
        /**
         * Returning null makes fetchBooking, and every chain built on it, return null instead of a
         * Single.
         */
        abstract fun loadBookingData(bookingId: String?): Single<Booking>?
        abstract fun applyCoupon(request: CouponRequest?): Single<ApplyCoupon>
        abstract fun validateCoupon(request: CouponRequest?): Single<ValidateCoupon>?

        abstract fun getPriceAfterDiscount(cart: Booking): Float
        abstract fun removeCoupon(request: CouponRequest?): Single<ApplyCoupon>
        /**
         * When false, getBookingInfo skips updatePaymentId and both payment requests, so
         * paymentInfo is never assigned on the refreshed model.
         */
        abstract fun isPaymentAllowed(booking: Booking?): Boolean

        /**
         * If this returns true and isTamaraInRange returns false, fetchBookingWithCoupon fails
         * with PaymentOptionNotAvailableException instead of building the model.
         */
        abstract fun isOnlyTamara(cart: Booking): Boolean
        /**
         * Checked the same way against isTabbyInRange.
         */
        abstract fun isOnlyTabby(cart: Booking): Boolean
        /**
         * A returned message whose points equal -1 is stored as null in the refreshed model.
         */
        abstract fun getCouponMessage(booking: Booking): Single<CouponMessage>?
        abstract fun allowMultipleCurrncy(): Boolean

        /**
         * Operations delegated to the repository.
         */

        fun getPaymentInfo(paymentId: String?): Single<PaymentInfoResponse> = repository.getPaymentInfo(paymentId)

        fun getStaticPaymentContent(): Single<CreditCardContent> = repository.getStaticPaymentContent()

        /**
         * Every createTransaction overload passes allowMultipleCurrncy() as its last repository
         * argument, so the subclass decides currency handling for all transactions.
         */
        fun createTransaction(bookingId: String?, paymentId: String?, amount: Float): Single<GeneratePaymentForm> = repository.createTransaction(bookingId, paymentId, amount, allowMultipleCurrncy())

        /**
         * Forwards mode before defaultCurrencyCode, which is a different order from this method's
         * own parameter list.
         */
        fun createTransaction(
                bookingId: String?,
                paymentId: String?,
                stcNumber: String?,
                stcMode: String?,
                defaultCurrencyCode: String,
                nationalId: String?,
                mode: GenerateFormMode?
        ): Single<GeneratePaymentForm> = repository.createTransaction(bookingId, paymentId, stcNumber, stcMode, mode, defaultCurrencyCode, nationalId, allowMultipleCurrncy())

        /**
         * Overload without an amount or extra details, called only by getBasePaymentInfo when
         * payment info is refreshed.
         */
        private fun createTransaction(bookingId: String?, paymentId: String?): Single<GeneratePaymentForm> = repository.createTransaction(bookingId, paymentId, allowMultipleCurrncy())

        /**
         * Remove redeemed wallet points.
         */
        abstract fun removeRedeemedWalletPoints(): Single<Any>?

        /**
         * Remove already applied wallet points and apply the given coupon, then reload the booking
         */
        fun applyCouponAfterRemovingWallet(
                couponRequest: CouponRequest?
        ): Single<BaseRefreshPaymentModel<Booking, Any>>? {
                // If the subclass returns null, the coupon request is never built and the method
                // returns null.
                val removeWalletSingle = removeRedeemedWalletPoints()

                // The zip emits only if both requests succeed, and an error from either fails the
                // chain. Only the wallet result (first) reaches fetchBooking as the response, so
                // the ApplyCoupon value is not kept in the model.
                return removeWalletSingle
                        ?.zipWith(applyCoupon(couponRequest),
                                { first: Any, second: ApplyCoupon ->
                                        Pair(first, second)
                                })
                        ?.flatMap { fetchBooking(it.first) }
                        ?.subscribeOn(schedulerProvider?.io())
                        ?.observeOn(schedulerProvider?.mainThread())
        }

        /**
         * Check if tamara responses booking amount is with in a range
         */
        fun isTamaraInRange(response: Booking): Boolean {
                // Both bounds are strict. Example: with a minimum of 100 and a maximum of 5000,
                // prices of 100 and 5000 are out of range, and only 100 < price < 5000 passes.
                val priceAfterDiscount = getPriceAfterDiscount(response)
                // If paymentOptionsManager is null, both bounds become 0, and no price can be both
                // below 0 and above 0, so the result is false.
                return (MtaarApp.paymentOptionsManager?.getTamaraMaxAmount() ?: 0L) > priceAfterDiscount && (MtaarApp.paymentOptionsManager?.getTamaraMinAmount() ?: 0L) < priceAfterDiscount
        }

        /**
         * Same strict-bound check as isTamaraInRange, using the getTabbyMaxAmount and
         * getTabbyMinAmount limits.
         */
        fun isTabbyInRange(response: Booking): Boolean {
                val priceAfterDiscount = getPriceAfterDiscount(response)
                return (MtaarApp.paymentOptionsManager?.getTabbyMaxAmount() ?: 0L) > priceAfterDiscount && (MtaarApp.paymentOptionsManager?.getTabbyMinAmount() ?: 0L) < priceAfterDiscount
        }

        /**
         * Fetch booking with coupon messaging and payment info.
         */
        fun <Response> fetchBooking(
                applyCoupon: Response
        ): Single<BaseRefreshPaymentModel<Booking, Response>>? {

                // The booking is loaded first, then the payment-option guard and coupon message
                // are applied, then payment info is added, so each step works on the result of the
                // previous one.
                return loadBookingData(bookingId)
                        ?.flatMap { fetchBookingWithCoupon(applyCoupon, it) }
                        ?.flatMap { response -> getBookingInfo(response) }
                        ?.subscribeOn(schedulerProvider?.io())
                        ?.observeOn(schedulerProvider?.mainThread())
        }

        private fun <Response> fetchBookingWithCoupon(
                applyCoupon: Response,
                bookingResponse: Booking
        ): Single<BaseRefreshPaymentModel<Booking, Response>>? {

                // Fails only when isOnlyTamara or isOnlyTabby is true and the matching range check
                // is false. Any other booking passes regardless of its price.
                if ((isOnlyTamara(bookingResponse) && !isTamaraInRange(bookingResponse))
                        || (isOnlyTabby(bookingResponse) && !isTabbyInRange(bookingResponse))) {
                        return Single.error(PaymentOptionNotAvailableException())
                }

                // A null from getCouponMessage makes this method return null.
                return getCouponMessage(bookingResponse)
                        ?.map {
                                // The caller's response is stored unchanged next to the booking,
                                // so reserveCartNow and updatePaymentChoice get their request
                                // results back inside the model.
                                BaseRefreshPaymentModel(
                                        bookingId,
                                        null,
                                        applyCoupon,
                                        if (it.points == -1) null else it,
                                        bookingResponse
                                )
                        }
        }

        private fun <Response> getBookingInfo(
                baseRefreshPaymentModel: BaseRefreshPaymentModel<Booking, Response>
        ): Single<BaseRefreshPaymentModel<Booking, Response>> {
                if (isPaymentAllowed(baseRefreshPaymentModel.booking).not())
                        return Single.just(baseRefreshPaymentModel)

                // Must run before getBasePaymentInfo, which reads the paymentId field that this
                // call sets.
                updatePaymentId(baseRefreshPaymentModel.booking)

                // The same model instance gets its paymentInfo set and is emitted again.
                return getBasePaymentInfo(bookingId, paymentId)
                        .map { paymentModel ->
                                baseRefreshPaymentModel.also { paymentModel.let { res -> it.paymentInfo = res } }
                        }
                        .subscribeOn(schedulerProvider?.io())
                        .observeOn(schedulerProvider?.mainThread())
        }

        /**
         * Zips the two-argument createTransaction with getPaymentInfo. The pair is swapped when
         * building BasePaymentInfoModel: payment info goes first and the generated form second.
         */
        private fun getBasePaymentInfo(
                bookingId: String?,
                paymentId: String?
        ): Single<BasePaymentInfoModel> = createTransaction(bookingId, paymentId).zipWith(getPaymentInfo(paymentId)) { generatePaymentForm, paymentResponse ->
                Pair(generatePaymentForm, paymentResponse)
        }.map { BasePaymentInfoModel(it.second, it.first) }


        /**
         * Redeem wallet points.
         */
        abstract fun redeemWalletPoints(points: Int): Single<Any>?

        // ------------- Common Payment Operations ----------------//


        /**
         * Reserve cart now.
         */
        abstract fun reserveCartNowRequest(): Single<String>?

        fun reserveCartNow(): Single<BaseRefreshPaymentModel<Booking, String>>? {
                // The reservation's String result becomes the Response type carried in the
                // refreshed model. A null reserveCartNowRequest makes this method return null.
                return reserveCartNowRequest()
                        ?.flatMap { fetchBooking(it) }
                        ?.subscribeOn(schedulerProvider?.io())
                        ?.observeOn(schedulerProvider?.mainThread())
        }

        /**
         * Update payment choice.
         */
        abstract fun paymentChoiceRequest(paymentType: PaymentGetaway?): Single<Any>?

        fun updatePaymentChoice(
                paymentType: PaymentGetaway?
        ): Single<BaseRefreshPaymentModel<Booking, Any>>? {
                // Same pattern as reserveCartNow: returns null if paymentChoiceRequest does, and
                // otherwise reloads the booking after the choice request succeeds.
                return paymentChoiceRequest(paymentType)
                        ?.flatMap { fetchBooking(it) }
                        ?.subscribeOn(schedulerProvider?.io())
                        ?.observeOn(schedulerProvider?.mainThread())
        }

}
