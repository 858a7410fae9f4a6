/*
 * Presenter for a screen where the user picks a fare option for each leg of an already chosen
 * round trip, from an onward list and a return list of itineraries. It keeps one selected index
 * per leg and turns each into an itinerary through getters, so every price and request reads the
 * current indices. init must be called to give the view its data and replay the stored indices.
 * onContinueClicked checks both legs before passing selectionRequest to checkFlightPrice from the
 * base presenter.
 */
package com.elnerel.flight.result.list.selectLegFares

import com.elnerel.common.PriceManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.result.adapter.FlightMultiPricingAdapter
import com.elnerel.flight.result.base.BaseFlightResultsPresenter
import com.elnerel.model.flight.request.IteneraryRequest
import com.elnerel.model.flight.request.SelectLegRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.network.repository.FlightDataRepository
import com.newtravel.R

class SelectLegsFaresPresenter(
    view: SelectLegsFaresView,
    val onwardItineraries: List<FlightSearchResultResponse.Itenerary>?,
    val returnItineraries: List<FlightSearchResultResponse.Itenerary>?,
    schedulerProvider: SchedulerProvider,
    flightRequestManager: FlightRequestManager,
    repository: FlightDataRepository,
    discountBotService: DiscountBotService,
) : BaseFlightResultsPresenter<SelectLegsFaresView>(view, schedulerProvider, flightRequestManager, repository, discountBotService) {

    /**
     * -1 means no fare is picked. getOrNull turns that, or any out-of-range index, into a null
     * itinerary.
     */
    var departureFareIndex = -1
    private val departureItinerary: FlightSearchResultResponse.Itenerary? get() = onwardItineraries?.getOrNull(departureFareIndex)

    var returnFareIndex = -1
    private val returnItinerary: FlightSearchResultResponse.Itenerary? get() = returnItineraries?.getOrNull(returnFareIndex)

    /**
     * Scrolls to the first leg whose adapter has rows but no selection, checking onward before
     * return. If each leg either has a selection or is empty, nothing scrolls.
     */
    fun autoScroll(onwardItinerariesAdapter: FlightMultiPricingAdapter, returnItinerariesAdapter: FlightMultiPricingAdapter, onwardY: Int, returnY: Int) {
        (
                if (onwardItinerariesAdapter.selectedIndex == -1 && onwardItinerariesAdapter.data.isNotEmpty()) {
                    onwardY
                } else if (returnItinerariesAdapter.selectedIndex == -1 && returnItinerariesAdapter.data.isNotEmpty()) {
                    returnY
                } else null
                )
            ?.let {
                view?.autoScrollTo(0, it)
            }
    }

    fun init() {
        view?.initData(
            flightRequestManager?.searchFlightServiceHandler?.selectedDepartureItinerary,
            flightRequestManager?.searchFlightServiceHandler?.selectedReturnItinerary,
            flightRequestManager?.searchFlightServiceHandler?.baseUrl,
            onwardItineraries ?: listOf(),
            returnItineraries ?: listOf()
        )
        // Replays the stored indices so the view shows the starting selection, which is -1 for
        // both legs unless set before init.
        onSelectFare(departureFareIndex, returnFareIndex)
    }

    override fun onBookingPriceChanged(selectionRequest: Any) {
        // The shown total is the base round-trip price plus the fare amounts of the picked leg
        // fares. For example, 300 + 20 + 0 = 320 when only a departure fare is picked. The
        // currency comes from the selected departure itinerary.
        view?.onBookingPriceChanged(searchRequest, PriceManager.formatPrice(roundTripPrice + (departureItinerary?.iteneraryTotalFareAmount ?: 0F) + (returnItinerary?.iteneraryTotalFareAmount ?: 0F),
            searchFlightServiceHandler?.selectedDepartureItinerary?.iteneraryTotalFareCurrency ?: ""), formattedNewPrice, selectionRequest)
    }

    fun onContinueClicked(isReturnCardCheckable: Boolean) {
        // Departure is checked first, so when both legs lack a fare only the departure message
        // appears.
        if (searchFlightServiceHandler?.selectedDepartureItinerary?.brandedFaresAvailable == true && departureFareIndex < 0) {//checks departure selected
            view?.onOnwardLegFareNotSelected(com.newtravel.R.string.please_select_your_fare_for_departure)
        } else if (isReturnCardCheckable || (searchFlightServiceHandler?.selectedReturnItinerary?.brandedFaresAvailable == true && returnFareIndex < 0)) {//checks return selected
            view?.onReturnLegFareNotSelected(com.newtravel.R.string.please_select_your_fare_for_return)
        } else {
            checkFlightPrice(selectionRequest)
        }
    }

    /**
     * Indices are stored without a range check. An index past the end of its list gives a null
     * itinerary, which the price then counts as 0.
     */
    fun onSelectFare(selectedDepartureFareIndex: Int, selectedReturnFareIndex: Int) {
        departureFareIndex = selectedDepartureFareIndex
        returnFareIndex = selectedReturnFareIndex

        view?.onLegsFaresSelected(
            departureItinerary,
            returnItinerary,
            roundTripPrice
        )
    }

    /**
     * Adds the totals of the two selected itineraries, counting a missing one as 0.
     */
    private val roundTripPrice: Float
        get() = (searchFlightServiceHandler?.selectedDepartureItinerary?.iteneraryTotalFareAmount ?: 0F) +
                (searchFlightServiceHandler?.selectedReturnItinerary?.iteneraryTotalFareAmount ?: 0F)

    /**
     * A leg with no picked fare falls back to the first itinerary in its list, so the request
     * carries an ID even at index -1. The ID is null only when that list is null or empty.
     */
    override val selectionRequest: Any get() = SelectLegRequest(
        IteneraryRequest(departureItinerary?.iteneraryID ?: onwardItineraries?.firstOrNull()?.iteneraryID,
            providerType = departureItinerary?.providerType ?: onwardItineraries?.firstOrNull()?.providerType),
        IteneraryRequest(returnItinerary?.iteneraryID ?: returnItineraries?.firstOrNull()?.iteneraryID,
            providerType = returnItinerary?.providerType ?: returnItineraries?.firstOrNull()?.providerType)
    )

}
