/*
 * Callbacks the fare selection presenter drives on its screen: scrolling, initial data, showing
 * the chosen leg fares with the base price, and a message for each leg left without a fare.
 */
package com.elnerel.flight.result.list.selectLegFares

import androidx.annotation.StringRes
import com.elnerel.flight.result.base.BaseFlightResultsView
import com.elnerel.model.flight.response.FlightSearchResultResponse

interface SelectLegsFaresView: BaseFlightResultsView {
    fun autoScrollTo(x: Int, y: Int)

    fun initData(onwardItinerary: FlightSearchResultResponse.Itenerary?, returnItinerary: FlightSearchResultResponse.Itenerary?,
                 logosBaseUrl: String?, onwardItineraries: List<FlightSearchResultResponse.Itenerary>, returnItineraries: List<FlightSearchResultResponse.Itenerary>)

    /**
     * Either itinerary is null when its leg has no valid fare index.
     */
    fun onLegsFaresSelected(departureItinerary: FlightSearchResultResponse.Itenerary?, returnItinerary: FlightSearchResultResponse.Itenerary?, roundTripPrice: Float)

    fun onOnwardLegFareNotSelected(@StringRes msg: Int)

    fun onReturnLegFareNotSelected(@StringRes msg: Int)

}
