/*
 * Screen contract the review-details presenter drives: it reports load results and errors, and it
 * navigates onward using the request id.
 */
package com.elnerel.flight.details

import com.elnerel.flight.pesentation.FlightFlowView
import com.elnerel.model.flight.response.FlightSearchResultResponse

interface FlightReviewDetailsView : FlightFlowView {

    fun showError()

    fun openTravelerDetails(requestId: String)

    fun onFlightDataLoaded(
        flightsDetails: FlightSearchResultResponse.Itenerary?,
        canBookNowPayLater: Boolean
    )

    fun navigateToFlightTravelDetails(requestId: String)
}
