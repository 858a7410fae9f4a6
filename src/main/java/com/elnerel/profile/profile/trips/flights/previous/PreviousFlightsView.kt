/*
 * Callbacks the previous-flights presenter uses to push page results, the empty state, load-more
 * hiding, error views and refresh requests to the screen.
 */
package com.elnerel.profile.profile.trips.flights.previous

import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.elnerel.mvp.BaseView

interface PreviousFlightsView : BaseView {
    fun onBookingAvailable(
        data: List<UpcomingFlightsResponse.FlightBooking>?,
        imageBaseUrl: String?
    )

    fun onNoBookingAvailable()
    fun refresh()
    fun hideLoadMore()

    fun showErrorView(errorType: Int)
}
