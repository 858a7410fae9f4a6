/*
 * Loads one flight itinerary by request id, keeps it for the screen, and passes it to the view, to
 * analytics and to the discount-offer lookup. loadFlight fetches and stores the itinerary first.
 * The tracking methods and getFlightSearchDetailsRequest each read that stored itinerary, so
 * before a load succeeds they see null. The two click handlers move the user onward with the same
 * request id.
 */
package com.elnerel.flight.details

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.FlightAnalyticsManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.flight.pesentation.FlightFlowPresenter
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.DetailsLeg
import com.elnerel.model.discount.FlightDetailsRequest
import com.elnerel.model.discount.PageName
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.network.repository.FlightDataRepository
import com.newtravel.R

class FlightReviewDetailsPresenter(
    flightReviewDetailsView: FlightReviewDetailsView?,
    schedulerProvider: SchedulerProvider?,
    flightRequestManager: FlightRequestManager?,
    private val repo: FlightDataRepository,
    val requestId: String,
    private val discountBotService: DiscountBotService
) : FlightFlowPresenter<FlightReviewDetailsView>(
    flightReviewDetailsView,
    schedulerProvider,
    discountBotService,
    flightRequestManager
) {
    /**
     * Set from the load result inside loadFlight on the io scheduler. It stays null until a load
     * succeeds and is never cleared here.
     */
    private var itinerary: FlightSearchResultResponse.Itenerary? = null

    /**
     * Shows the view's error state first, then passes the throwable to handleNetworkError.
     */
    private fun showError(throwable: Throwable) {
        view?.showError()
        handleNetworkError(throwable)
    }

    /**
     * Reports the selected flight with the loaded itinerary, the request manager and the provider.
     * The provider is null if no itinerary has been loaded. Only continueClicked calls this.
     */
    private fun trackFlightSelected() {
        val flightAnalyticsManager = FlightAnalyticsManager()
        flightAnalyticsManager.itinerary = flightsDetails
        flightAnalyticsManager.flightRequestManager = flightRequestManager
        flightAnalyticsManager.provider = itinerary?.providerType

        AnalyticsManager.trackFlightSelected(flightAnalyticsManager)
    }

    /**
     * Sends the same payload as trackFlightSelected, but as a view event. loadFlight calls it once
     * per successful load.
     */
    private fun trackFlightViewed() {
        val flightAnalyticsManager = FlightAnalyticsManager()
        flightAnalyticsManager.itinerary = flightsDetails
        flightAnalyticsManager.flightRequestManager = flightRequestManager
        flightAnalyticsManager.provider = itinerary?.providerType
        AnalyticsManager.trackFlightViewed(flightAnalyticsManager)
    }

    /**
     * Navigates onward with the request id without tracking a selection, unlike continueClicked.
     */
    fun bookNowClicked() {
        this.view?.navigateToFlightTravelDetails(requestId)
    }

    /**
     * Tracks the selection before opening traveler details for the same request id.
     */
    fun continueClicked() {
        trackFlightSelected()
        view?.openTravelerDetails(requestId)
    }

    /**
     * Builds the discount-offer request from the search criteria and the loaded itinerary, with
     * one DetailsLeg per leg in order. For example, a round trip with legs A→B then B→A takes its
     * departure date from the first leg and its return date from the second leg's departure. A
     * one-way search gets a null return date.
     */
    fun getFlightSearchDetailsRequest(): FlightDetailsRequest {
        val list: MutableList<DetailsLeg> = ArrayList()
        val legs = itinerary?.legs
        if (legs != null) {
            for (leg in legs) {
                val legDepartureDateTime = leg.legDepartureDateTime
                val legArrivalDateTime = leg.legArrivalDateTime
                val legDepartureCountryCode = leg.legDepartureCountryCode
                val legDepartureAirportCode = leg.legDepartureAirportCode
                val legDepartureCityName = leg.legDepartureCityName
                val legArrivalCountryCode = leg.legArrivalCountryCode
                val legArrivalAirportCode = leg.legArrivalAirportCode
                val legArrivalCityName = leg.legArrivalCityName
                val legAirlinesCodes = leg.legAirlinesCodes
                list.add(
                    DetailsLeg(
                        legDepartureDateTime, legArrivalDateTime,
                        legDepartureCountryCode, legDepartureAirportCode, legDepartureCityName,
                        legArrivalCountryCode, legArrivalAirportCode,
                        legArrivalCityName, legAirlinesCodes
                    )
                )
            }
        }
        // With no legs, the departure date is null and the leg list is empty; the return date is
        // filled only for round trips and is taken from the second leg's departure.
        return FlightDetailsRequest(
            searchRequest?.cabinClass,
            searchRequest?.connection,
            flightRequestManager?.getJourneyType(),
            itinerary?.legs?.get(0)?.legDepartureDateTime,

            if (searchRequest?.connection == FlightSearchPageType.ROUNDTRIP.keyName)
                itinerary?.legs?.getOrNull(1)?.legDepartureDateTime else null,
            list,
            searchRequest?.passengersModel
        )
    }

    /**
     * Exposes the loaded itinerary; null before loading finishes.
     */
    val flightsDetails: FlightSearchResultResponse.Itenerary?
        get() = itinerary

    /**
     * With an empty request id, shows the global error message and stops before showing progress
     * or calling the repository.
     */
    fun loadFlight() {
        if (StringUtils.isEmpty(requestId)) {
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            return
        }
        showProgress()
        // subscribeOn moves the whole upstream chain, both doOnSuccess steps included, onto the io
        // scheduler. So the itinerary is stored and seat availability is set before the result
        // reaches the main thread.
        addDisposable(
            repo.loadItineraryDetail(requestId)
                .doOnSuccess { this.itinerary = it }
                .subscribeOn(schedulerProvider?.io())
                .doOnSuccess { FlightUtils.setSeatsAvailable(it) }
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({
                    hideProgess()
                    // Runs on the main thread. The request manager gets the selected itinerary
                    // before tracking and the view update.
                    flightRequestManager?.setItenerarySelected(flightsDetails)
                    trackFlightViewed()
                    // A null canBookNowPayLater is passed as false.
                    view?.onFlightDataLoaded(
                        flightsDetails,
                        flightsDetails?.canBookNowPayLater == true
                    )
                    // Requested last, because getFlightSearchDetailsRequest reads the itinerary
                    // stored earlier in this chain.
                    getAvailableDiscountOffers(
                        AvailableAdRequest(
                            PageName.SINGLE_FLIGHT_PAGE.displayName,
                            getFlightSearchDetailsRequest()
                        )
                    )
                }, { showError(it) })
        )
    }
}
