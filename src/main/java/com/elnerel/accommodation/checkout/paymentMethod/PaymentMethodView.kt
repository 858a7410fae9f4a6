/*
 * Contract the presenter uses to drive the hotel payment screen. Beyond BasePaymentView it adds
 * hooks for binding cart and payment data, restarting after a session timeout, the price-change
 * dialog, discount ads, coupon errors and the wallet note.
 */
package com.elnerel.accommodation.checkout.paymentMethod

import com.elnerel.common.payment.BasePaymentView
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.payment.PaymentInfoResponse

interface PaymentMethodView : BasePaymentView {
    fun bindData(
        bookingInfo: HotelCart?,
        paymentOptions: List<PaymentGetaway>,
        paymentInfo: PaymentInfoResponse?,
        generatePaymentForm: GeneratePaymentForm?
    )

    fun handleSessionTimeout(sessionTimeoutSearchRequest: HotelSearchRequest?)
    /**
     * isValidPackage decides between price-change and not-available content. priceBefore may be
     * null, but finalPrice is required.
     */
    fun onHotelPriceChanged(
        bookingInfo: HotelCart?,
        hotelRequest: HotelSearchRequest?,
        isValidPackage: Boolean,
        priceBefore: String?,
        finalPrice: String
    )

    fun showAvailableAd(ad: AvailableAd)
    fun showCouponErrorMessage(couponErrorMsg: String?)
    fun showWalletNote(message: String?)
}
