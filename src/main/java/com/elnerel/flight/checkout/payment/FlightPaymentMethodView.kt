package com.elnerel.flight.checkout.payment

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.payment.BasePaymentView
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.payment.PaymentInfoResponse

/**
 * This interface represents the view for the flight payment method screen.
 * It extends [BasePaymentView] for basic payment related functionalities.
 */
interface FlightPaymentMethodView : BasePaymentView {

    /**
     * Navigates back to the search results and displays a message.
     *
     * @param msg The message to be displayed.
     * @param searchRequest The [FlightSocketSearchRequest] used for the current search.
     */
    fun backToResults(msg: String?, searchRequest: FlightSocketSearchRequest?)
    
    /**
     * Binds the provided flight cart details to the view, updating UI components.
     *
     * @param flightCartDetails The [FlightCartDetails] containing booking and pricing information.
     * @param hasDiscount Indicates whether a discount was applied.
     * @param totalPrice The total calculated price in number format.
     * @param totalPriceCurrency The currency the value represents.
     * @param paymentOptions List of active payment gateways
     * @param paymentInfo The payment info response
     * @param generatePaymentForm The generated payment form, if any
     */
    fun bindData(
        flightCartDetails: FlightCartDetails?,
        hasDiscount: Boolean,
        totalPrice: Float,
        totalPriceCurrency: String,
        paymentOptions: List<PaymentGetaway>,
        paymentInfo: PaymentInfoResponse?,
        generatePaymentForm: GeneratePaymentForm?
    )

    /**
     * Handles session timeout for the given search request.
     *
     * @param searchRequest The optional search request to be re-initiated upon timeout.
     */
    fun handleSessionTimeout(searchRequest: FlightSocketSearchRequest?)

    /**
     * Shows the discount view if there is an available ad
     * @param availableAd Represents available ads
     */
    fun showAvailableAd(availableAd: AvailableAd?)

    /**
     * Selects the credit card option when STC pay can't be used.
     *
     * @param canSTCPay Checks if the user can pay by the STC wallet or not
     */
    fun selectCreditCard(canSTCPay: Boolean)

    /**
     * This function triggered when the price based on the booking's changed
     *
     * @param searchRequest The optional search request to be re-initiated upon error.
     * @param formattedPrice the current booking price
     * @param formattedNewPrice the new booking price
     */
    fun onBookingPriceChanged(
        searchRequest: FlightSocketSearchRequest?,
        formattedPrice: String?,
        formattedNewPrice: String?
    )
}
