/*
 * Declares a flight-booking adapter with layout id 0 and an empty convert; its constructor is
 * protected, so instances come only from within its hierarchy.
 */
package com.elnerel.profile.profile.trips.adapter

import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FlightsAdapter protected constructor() :
    BaseQuickAdapter<UpcomingFlightsResponse.FlightBooking?, BaseViewHolder?>(0) {
    public override fun convert(
        holder: BaseViewHolder?,
        booking: UpcomingFlightsResponse.FlightBooking?
    ) {
    }
}
