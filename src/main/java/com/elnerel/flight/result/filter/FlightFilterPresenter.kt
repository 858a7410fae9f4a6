/*
 * Holds the filter data service taken from the request manager's cache, fills it from a
 * FlightFilter and hands it to the view together with the logo URLs. applyFilter stores it back on
 * the request manager so the changed filter takes effect.
 */
package com.elnerel.flight.result.filter

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.flight.domain.FlightFilterDataService
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.pesentation.FlightFlowPresenter
import com.elnerel.model.flight.response.FlightFilter

class FlightFilterPresenter(
    flightFlowView: FlightFiltersView?,
    schedulerProvider: SchedulerProvider?,
    flightRequestManager: FlightRequestManager
) :
    FlightFlowPresenter<FlightFiltersView>(
        flightFlowView,
        schedulerProvider,
        null,
        flightRequestManager
    ) {
    private val filterDataService: FlightFilterDataService
    var alliancesLogosURL: String? = null
    var logosURL: String? = null

    fun applyFilter() {
        flightRequestManager?.filterDataService = filterDataService
    }

    fun loadFilters(flightFilter: FlightFilter?) {
        // Returns silently when the filter, manager or view is missing, so onFiltersReady is never
        // called without data.
        if (flightFilter == null || flightRequestManager == null) return
        if (view == null) return
        filterDataService.initFilter( flightFilter)
        view?.onFiltersReady(filterDataService, alliancesLogosURL, logosURL)
    }

    init {
        filterDataService = flightRequestManager.cachedFilterDataServices
    }
}
