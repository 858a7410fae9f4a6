/*
 * Contract the flight results presenter drives, adding navigation, price-change and fare-picker
 * calls to FlightFlowView.
 */
package com.elnerel.flight.result.base

import com.elnerel.flight.pesentation.FlightFlowView
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse

interface BaseFlightResultsView : FlightFlowView {

    fun backToResults(msg: String?, searchRequest: FlightSocketSearchRequest?)
    /**
     * selectionRequest is untyped here; implementations pass it back to the presenter if the user
     * accepts the new price.
     */
    fun onBookingPriceChanged(
        searchRequest: FlightSocketSearchRequest?,
        formattedPrice: String?,
        formattedNewPrice: String?,
        selectionRequest: Any
    )

    fun openFlightDetails(requestId: String?)
    fun showFlightPrices(itineraries: List<FlightSearchResultResponse.Itenerary>?)
    /**
     * Either list may be null.
     */
    fun openSelectLegFares(
        onwardFares: List<FlightSearchResultResponse.Itenerary>?,
        returnFares: List<FlightSearchResultResponse.Itenerary>?
    )
}
