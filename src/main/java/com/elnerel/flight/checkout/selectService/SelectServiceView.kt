/*
 * Declares the callbacks through which the service-selection screen receives checkout data. These
 * cover the cart with payment info, price and availability for auto check-in, baggage and seat
 * services, then per-leg baggage and seat options, their error signals and the end of their
 * loading. It extends BaseView, so implementations also meet that base contract.
 */
package com.elnerel.flight.checkout.selectService

import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceOptionsData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceOptionsData
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.mvp.BaseView

interface SelectServiceView : BaseView {
    /**
     * Every argument except the flag and paymentInfo is nullable, so a caller can report a cart in
     * which a service has no availability data at all.
     */
    fun onCartAvailable(
        autoCheckInServiceAdded: Boolean,
        flightCartDetails: FlightCartDetails?,
        paymentInfo: PaymentInfoResponse,
        priceInSar: String?,
        autoCheckInServiceAvailabilityData: AutoCheckInServiceAvailabilityData?,
        addBaggageServiceAvailabilityData: List<AddBaggageServiceAvailabilityData>?,
        selectSeatServiceAvailabilityData: List<SelectSeatServiceAvailabilityData>?
    )

    fun setBaggageOptions(
        legId: String,
        cart: FlightCartDetails?,
        addBaggageServiceOptionsData: AddBaggageServiceOptionsData?
    )

    fun onAllocateBaggageError()

    fun stopBaggageLoading(legId: String)

    fun setSelectSeatOptions(
        legId: String,
        cart: FlightCartDetails?,
        selectSeatServiceOptionsData: SelectSeatServiceOptionsData?
    )

    fun onSelectSeatError()

    fun stopSelectSeatLoading(id: String)
}
