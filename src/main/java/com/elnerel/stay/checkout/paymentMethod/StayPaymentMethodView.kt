/*
 * Screen contract for stay checkout payment on top of BasePaymentView: the presenter calls
 * bindData during initView before the base initialisation, calls selectCreditCard right after it,
 * and calls handleSessionTimeout with the stored search request when the session expires.
 */
package com.elnerel.stay.checkout.paymentMethod

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.payment.BasePaymentView
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.domain.StayModel

interface StayPaymentMethodView : BasePaymentView {
    fun handleSessionTimeout(searchRequest: StaySearchRequest?)

    fun bindData(
        stayModel: StayModel?,
        paymentInfo: PaymentInfoResponse?,
        paymentOptions: List<PaymentGetaway>,
        roomsSelected: List<Room.RoomsSelected>,
        generatePaymentFormResponse: GeneratePaymentForm?,
    )

    fun selectCreditCard(canSTCPay: Boolean)
}
