/*
 * Renders each flight leg with departure and arrival strings parsed into dates and marks the leg
 * whose legGroupId equals selectedLegId; the caller sets selectedLegId and refreshes rows.
 */
package com.elnerel.flight.result.adapter

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.flight.views.FlightFromToGroupingLegsView
import com.elnerel.model.flight.response.FlightSearchResultResponse.Leg
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

/** legs adapter */
class FlightLegResultAdapter(var airportLogoBaseUrl: String? = null):
    BaseQuickAdapter<Leg, BaseViewHolder>(
    R.layout.flight_leg_result_item) {

    var selectedLegId: String? = null

    override fun convert(helper: BaseViewHolder, leg: Leg) {

        helper.getView<FlightFromToGroupingLegsView>(R.id.flightFromToLegGroupingView)
            .also { flightFromToLegGroupingView ->
                flightFromToLegGroupingView.isSelected = false
                CalendarUtils.apply {
                    flightFromToLegGroupingView.bindData(
                        airportLogoBaseUrl,
                        leg,
                        parseToDateyyyMMddHHmmssWithoutZ(leg.legDepartureDateTime),
                        parseToDateyyyMMddHHmmssWithoutZ(leg.legArrivalDateTime))
                }
                // When selectedLegId is null, cardSelected is not called at all and only the reset
                // above applies.
                selectedLegId?.let {
                    flightFromToLegGroupingView.cardSelected(it == leg.legGroupId)
                }
            }
    }


}
