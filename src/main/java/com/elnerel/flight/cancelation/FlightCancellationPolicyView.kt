/*
 * Contract the cancellation policy presenter drives: either fill the passenger sections or show
 * the empty state.
 */
package com.elnerel.flight.cancelation

import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BaseView

interface FlightCancellationPolicyView : BaseView {

    fun initView(passengerTypes: List<FlightSearchResultResponse.PassengerType?>?)
    fun showEmptyView()
}
