/*
 * Contract the gift screen presenter drives: it can deliver a loaded cart with its rate, currency,
 * prices and flow-specific details, or request the payment screen for a flow.
 */
package com.elnerel.common.gift

import com.elnerel.common.payment.PaymentFlow
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.mvp.BaseView

interface SelectGiftView: BaseView {

    fun navigateToPayment(paymentFlow: PaymentFlow)
    fun onCartAvailable(
        roe: Float,
        currency: String,
        totalPrice: String,
        paymentGift: PaymentGift?,
        hotelCartDetails: HotelCart?,
        flightCartDetails: FlightCartDetails?,
        priceInSar: String?,
        paymentFlow: PaymentFlow
    )
}
