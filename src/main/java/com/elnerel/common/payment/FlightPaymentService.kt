/*
 * Implements the flight side of the payment service on FlightDataRepository: cart loading,
 * coupons, wallet points, payment-method changes, reservation and payment-channel checks.
 * loadBookingData is where the cart arrives. As a side effect it caches the cart id and provider.
 * It also copies city and passenger names from the itinerary and travellers onto the baggage and
 * seat entries, so those entries carry the names themselves. Wallet-point calls send the cached
 * cart id, so before a successful load they send null.
 */
package com.elnerel.common.payment

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.payment.request.CouponRequest
import com.elnerel.model.payment.request.RedeemPointsRequest
import com.elnerel.model.payment.response.ApplyCoupon
import com.elnerel.model.payment.response.CouponMessage
import com.elnerel.model.payment.response.ValidateCoupon
import com.elnerel.network.repository.FlightDataRepository
import io.reactivex.Single

class FlightPaymentService(
    bookingId: String?,
    repository: FlightDataRepository,
    schedulerProvider: SchedulerProvider?,
) : BasePaymentService<FlightDataRepository, FlightCartDetails>(
    bookingId, repository, schedulerProvider
) {

    /**
     * Written only in loadBookingData's doOnSuccess.
     */
    private var cartId: String? = null
    private var provider: String? = null

    override fun paymentChoiceRequest(paymentType: PaymentGetaway?): Single<Any> {
        return repository.changeFlightPaymentMethod(bookingId, paymentType)
    }

    override fun applyCoupon(request: CouponRequest?): Single<ApplyCoupon> {
        // The request's requestId goes as a separate argument beside the full request; only the
        // response's data field is emitted.
        return repository.applyFlightCoupon(request?.requestId, request)
            .map { it.data }
    }

    override fun validateCoupon(request: CouponRequest?): Single<ValidateCoupon>? {
        return null
    }

    override fun updatePaymentId(booking: FlightCartDetails?) {
        // A null booking or missing almatarBooking leaves the previous paymentId in place.
        if (booking?.almatarBooking == null)
            return

        paymentId = booking.almatarBooking?.paymentId
    }

    override fun loadBookingData(bookingId: String?): Single<FlightCartDetails> {
        // doOnSuccess runs these mutations before subscribers receive the cart, so they see the
        // enriched objects.
        return repository.getFlightCart(bookingId).map<FlightCartDetails> { it.data }.doOnSuccess { flightCart ->
            provider = flightCart?.provider
            cartId = flightCart?.cartId
            flightCart?.itinerary?.legs?.forEach { leg ->
                leg.extraBaggageInfo = flightCart.addedBaggage?.legBaggageInfo?.find {
                    leg.legGroupId == it.legId
                }?.apply {
                    legArrivalCityName = leg.legArrivalCityName
                    legDepartureCityName = leg.legDepartureCityName
                }
                // Each segment names only the first seat entry with the same segmentId; seat
                // entries for segments absent from the itinerary keep their names.
                leg.segments?.forEach { segment ->
                    flightCart.selectedSeat?.segmentSeatInfo?.find { segment?.segmentId == it.segmentId }
                        ?.apply {
                            segmentArrivalCityName = segment?.segmentArrivalCityName
                            segmentDepartureCityName = segment?.segmentDepartureCityName
                        }
                }
            }

            // A traveller is looked up in every segment's seat list. For example, someone seated
            // on two segments gets their name written into both entries.
            flightCart?.travellers?.forEach { traveller ->
                flightCart.selectedSeat?.segmentSeatInfo?.forEach { segmentSeatInfo ->
                    segmentSeatInfo?.passengersSeatInfo?.find { traveller.passengerId == it.passengerId }?.passengerName =
                        traveller.fullNameWithoutTitle
                }
            }
        }

    }

    override fun getPriceAfterDiscount(cart: FlightCartDetails): Float {
        // Falls back to 0 when the itinerary or the discounted total is missing.
        return cart.itinerary?.totalFareAmountAfterAllCustDiscounts ?: 0f
    }

    override fun removeCoupon(request: CouponRequest?): Single<ApplyCoupon> {
        return repository.removeFlightCoupon(request?.requestId, request)
            .map { ApplyCoupon() }
    }

    override fun removeRedeemedWalletPoints(): Single<Any> {
        return repository.removeRedeemedWalletPoints(cartId)
    }

    override fun redeemWalletPoints(points: Int): Single<Any> {
        return repository.redeemWalletPoints(
            RedeemPointsRequest(key = cartId, points = points)
        )
    }

    override fun reserveCartNowRequest(): Single<String> {
        // Any successful response is reduced to the fixed string "success".
        return repository.flightReserveCartNow(bookingId)
            .map { "success" }
    }

    override fun isOnlyTabby(cart: FlightCartDetails): Boolean {
        // Case-sensitive exact match; a missing discount or channel gives false.
        return cart.discounts?.paymentChannel?.let { it == "tabby" } ?: false
    }

    override fun isOnlyTamara(cart: FlightCartDetails): Boolean {
        return cart.discounts?.isPaymentChannelEqualTamara ?: false
    }

    override fun getCouponMessage(booking: FlightCartDetails): Single<CouponMessage> {
        // Without a coupon code, no request is made and CouponMessage(false, -1) is emitted.
        // Otherwise the booking amount is sent, or 0 if absent.
        return if (!hasDiscount(booking)) {
            Single.just(CouponMessage(false, -1))
        } else repository.getCouponMessage(
            booking.discounts?.couponCode,
            booking.almatarBooking?.amount ?: 0f,
            booking.walletExchangeRate,
            "flight"
        )
    }

    override fun isPaymentAllowed(booking: FlightCartDetails?): Boolean {
        // Exact comparison: only a total of exactly 0.0 blocks payment.
        return booking?.totalCartValue != 0.0f
    }

    override fun allowMultipleCurrncy() = true

    fun hasDiscount(booking: FlightCartDetails): Boolean {
        // Only the presence of a coupon code counts; other discount fields are ignored.
        return booking.discounts?.couponCode != null
    }
}
