/*
 * Callback the filter screen implements to receive the filled filter data service and the URLs for
 * alliance and airline logos.
 */
package com.elnerel.flight.result.filter

import com.elnerel.flight.domain.FlightFilterDataService
import com.elnerel.flight.pesentation.FlightFlowView

interface FlightFiltersView : FlightFlowView {
    fun onFiltersReady(
        flightFilterDataService: FlightFilterDataService,
        alliancesLogosURL: String?,
        logosURL: String?
    )
}
