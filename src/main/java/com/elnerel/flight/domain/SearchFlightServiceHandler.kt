/*
 * Coordinates a two-leg flight search. getRequestId fetches a request id through the repository
 * and stores the returned id and API version. searchWithSSEAndroid then passes both to a
 * server-sent-events service that streams itineraries, so getRequestId must succeed first. The
 * search type (Main or Return) decides whether list, filter and selected itinerary refer to the
 * outbound or the return leg; switchToReturn and switchBackToMain change it and report it to the
 * request manager.
 */
package com.elnerel.flight.domain

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.flight.request.FlightSearchRequestModel
import com.elnerel.model.flight.response.FlightFilter
import com.elnerel.model.flight.response.FlightRequestId
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.elnerel.network.repository.FlightDataRepository
import io.reactivex.Single

class SearchFlightServiceHandler(
    private val repository: FlightDataRepository,
    private val schedulerProvider: SchedulerProvider?,
    private val requestManager: FlightRequestManager?
) {

    enum class FlightSearchType {
        Main,
        Return
    }

    /**
     * Created by init() during construction and replaced by reset(); clean() clears its state but
     * keeps the instance.
     */
    private var sseService: SearchFlightServiceSSE? = null
    private var requestId: String? = null
    /**
     * Set only by getRequestId; it decides isLegsSeparated and is passed to every streamed search.
     */
    private var apiVersion: String? = null

    var departureItinerary: Itenerary? = null
    var returnItinerary: Itenerary? = null
    /**
     * Main selects the departure leg and Return the return leg for list, flightFilter,
     * selectedItinerary and updateSelectedItinerary.
     */
    private var searchType: FlightSearchType = FlightSearchType.Main

    init {
        init()
    }

    /**
     * requestId and apiVersion are kept, so a later search can reuse the same request.
     */
    fun clean() {
        sseService?.clean()
        departureItinerary = null
        returnItinerary = null
        searchType = FlightSearchType.Main
    }

    val alliancesLogosURL: String? get() = sseService?.getAlliancesLogosURL()

    val baseUrl: String? get() = sseService?.getBaseUrl()

    val flightFilter: FlightFilter? get() {
        return if (searchType == FlightSearchType.Main) {
            sseService?.getFlightFilter()
        } else {
            sseService?.getReturnFlightFilter()
        }
    }

    /**
     * With API "v2", a departure of 120.0 and a return of 80.0 give 200.0. Otherwise only the
     * currently selected leg's fare counts. With nothing selected, the total is 0 and the currency
     * is an empty string.
     */
    val formattedTotalPrice: String get() {
        var total = 0f

        if (!isLegsSeparated()) {
            selectedItinerary?.let { total = it.iteneraryTotalFareAmount }
        } else {
            val departureAmount = selectedDepartureItinerary?.iteneraryTotalFareAmount ?: 0f
            total = (selectedReturnItinerary?.iteneraryTotalFareAmount ?: 0f)
            total += departureAmount
        }

        return PriceManager.formatPrice(total, selectedItinerary?.iteneraryTotalFareCurrency ?: "")
    }

    val list: List<Itenerary>? get() {
        return if (searchType == FlightSearchType.Main) {
            sseService?.getList()
        } else {
            // Return options depend on the chosen departure, so its id is passed; it is null if no
            // departure was chosen.
            sseService?.getReturnList(departureItinerary?.iteneraryID)
        }
    }

    fun getRequestId(request: FlightSearchRequestModel?): Single<FlightRequestId?>? {
        // doOnSuccess runs before subscribers receive the result, so the id and version are stored
        // before the caller starts the streamed search; the lambda parameter shadows the field,
        // hence this.
        return repository.requestSearchFlightID(request)
                ?.doOnSuccess { requestId ->
                    sseService?.updateProviders(requestId?.provider)
                    this.requestId = requestId?.requestId
                    this.apiVersion = requestId?.apiVersion
                }
                ?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
    }

    val selectedDepartureItinerary: Itenerary? get() {
        return departureItinerary
    }

    val selectedItinerary: Itenerary? get() = if (searchType == FlightSearchType.Main) departureItinerary else returnItinerary

    val selectedReturnItinerary: Itenerary? get() = returnItinerary

    fun init() {
        sseService = SearchFlightServiceSSE(repository, schedulerProvider)
    }

    val isBrandedAvailable: Boolean get() {
        return departureItinerary?.brandedFaresAvailable == true
                || returnItinerary?.brandedFaresAvailable == true
    }

    fun isLegsSeparated(): Boolean {
        // Any other version, or null before getRequestId succeeds, gives false.
        return apiVersion?.equals("v2") ?: false
    }

    val isLoadingFlights: Boolean? get() = sseService?.isLoadingFlights()

    val isSearchFinished: Boolean? get() = sseService?.isSearchFinished()

    fun isTypeReturn(): Boolean {
        return searchType ==  FlightSearchType.Return
    }

    fun reset() {
        clean()
        // clean() runs first, so the old service is cleared before a new one replaces it.
        init()
    }

    fun searchWithSSEAndroid(connectionType: String?, success: Runnable, error: Runnable) {
        // When the stream updates, the selected departure is replaced by the service's onward leg
        // with the same id, keeping the old value if none is found.
        sseService?.searchWithSSEAndroid(requestId, connectionType, apiVersion, success, error) {
            sseService?.let { departureItinerary = it.getOnwardLeg(departureItinerary?.iteneraryID) ?: departureItinerary}
        }
    }

    fun switchBackToMain() {
        searchType = FlightSearchType.Main
        // Both selections are cleared so the departure must be chosen again.
        departureItinerary = null
        returnItinerary = null
        requestManager?.setFlightType(searchType)
    }

    fun switchToReturn(departureItinerary: Itenerary?) {
        this.departureItinerary = departureItinerary
        this.searchType = FlightSearchType.Return
        requestManager?.setFlightType(searchType)
    }

    /**
     * Update selected itinerary based on the current search type
     */
    fun updateSelectedItinerary(itinerary: Itenerary?) {
        // Mirrors selectedItinerary, so a value set here is read back for the same search type.
        if (searchType == FlightSearchType.Main) {
            this.departureItinerary = itinerary
        } else {
            this.returnItinerary = itinerary
        }
    }
}
