/*
 * Binds each upcoming FlightBooking to a card built from its first leg only. The flightBaseURL
 * given to the constructor is passed to FlightLegView together with that leg and its parsed
 * departure and arrival times. The trip type label and the departure date fill the remaining
 * fields.
 */
package com.elnerel.home.adapter

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.flight.views.FlightLegView
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class UpcomingFlightsAdapter(data: List<UpcomingFlightsResponse.FlightBooking>?, val flightBaseURL: String) :
    BaseQuickAdapter<UpcomingFlightsResponse.FlightBooking, BaseViewHolder>(
        R.layout.flight_layout_upcoming,
        data
    ) {
    override fun convert(holder: BaseViewHolder, booking: UpcomingFlightsResponse.FlightBooking?) {
        if (booking == null) {
            return
        }
        // Bookings that are null or have no legs return here, so legs[0] below is only read when
        // at least one leg exists.
        if (CollectionsUtil.isEmpty(booking.legs)) {
            return
        }

        val flightLegView = holder.getView<FlightLegView>(R.id.flightFromToView)
        val leg = booking.legs?.get(0)
        val departureDate = CalendarUtils.parseToDateyyyMMddHHmmssUTC(leg?.legDepartureDateTime)
        val arrivalDate = CalendarUtils.parseToDateyyyMMddHHmmssUTC(leg?.legArrivalDateTime)
        flightLegView.bindData(flightBaseURL, leg, departureDate, arrivalDate)
        holder.setText(R.id.tvTripType, mContext.getString(FlightUtils.getTripStringRes(booking.iteneraryTripType)))
        // The date shown comes from departure alone, reduced to a local date in MMMd form, so
        // arrival never affects this field.
        holder.setText(R.id.tvDate, CalendarUtils.localDateToMMMd(departureDate.toLocalDate()))
    }
}
