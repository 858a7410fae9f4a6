/*
 * Renders one passenger row per PassengerRequest. Each row's FlightTravellerDetailsView receives
 * its passenger together with the single legs list held by this adapter, which may be null.
 */
package com.elnerel.flight.confirmation.adapter

import com.elnerel.flight.confirmation.views.FlightTravellerDetailsView
import com.elnerel.model.flight.request.PassengerDetailsRequest.PassengerRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse.Leg
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class ConfirmationPassengerDetailsAdapter(
    passengersDetails: List<PassengerRequest>,
    private val legs: List<Leg>?
) : BaseQuickAdapter<PassengerRequest, BaseViewHolder>(
    R.layout.flight_traveller_details_item,
    passengersDetails
) {

    override fun convert(helper: BaseViewHolder, item: PassengerRequest) {
        val flightTravellerDetailsView = helper.getView<FlightTravellerDetailsView>(R.id.flightTravellerDetailsView)
        flightTravellerDetailsView.bindData(item, legs)
    }

}
