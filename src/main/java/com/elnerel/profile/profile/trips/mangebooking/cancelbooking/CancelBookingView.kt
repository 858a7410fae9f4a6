/*
 * Declares the two callbacks the cancellation presenter makes: initView with the screen's initial
 * data, and onRefundSuccess after the refund call succeeds.
 */
package com.elnerel.profile.profile.trips.mangebooking.cancelbooking

import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.mvp.BaseView

interface CancelBookingView : BaseView {
    fun initView(
        baseUrl: String?,
        refundData: FlightRefundResponse?,
        booking: FlightBooking
    )

    fun onRefundSuccess(booking: FlightBooking)
}
