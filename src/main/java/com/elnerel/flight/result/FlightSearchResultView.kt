/*
 * Declares the callbacks a flight search results screen implements. They cover delivering and
 * sorting itineraries, setting up the toolbar and legs header, filters and quick filters, loading,
 * empty and error states, weather, the gift banner, and navigation to grouped itineraries or legs.
 * Only signatures are declared here; most parameters are nullable, so implementations must handle
 * null lists, requests and flags.
 */
package com.elnerel.flight.result

import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.flight.domain.sort.SortOption
import com.elnerel.flight.result.base.BaseFlightResultsView
import com.elnerel.model.GiftBanner
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.IteneraryGroup
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.TripType
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.response.FlightFilter
import com.elnerel.model.flight.response.FlightSearchResultResponse

interface FlightSearchResultView : BaseFlightResultsView {
    fun onSearchResultsAvailable(
        flightSearchResults: List<FlightSearchResultResponse.Itenerary>?,
        sortOption: SortOption?,
        isBaggage: Boolean?,
        imagesPath: String?,
        isLegSeprated: Boolean?,
        isReturnTrip: Boolean?,
        clickedItineraryIteneraryForReturn: FlightSearchResultResponse.Itenerary?
    )

    fun onSearchResultsSorted(
        imagesPath: String?,
        flightSearchResults: List<FlightSearchResultResponse.Itenerary>?,
        isReturnTrip: Boolean?,
        isBaggageFirst: Boolean?,
        sortOption: SortOption,
        loadMoreData: Boolean?
    )

    fun onExchangeLoaded()

    fun onExchangeLoadFailed()
    fun startSearch()
    /**
     * searchTravellers and cabinClass have the same Int types as the base presenter's
     * searchTravellersCount and cabinClass properties. cabinClass there is a string resource id.
     */
    fun setupToolbar(
        arabicDates: String?,
        searchTravellers: Int?,
        cabinClass: Int?,
        fromToData: List<FlightSocketSearchRequest.Leg>?,
        pageType: TripType?,
        isDomestic: Boolean
    )

    fun startLoadingMoreAnimation()
    fun stopLoadingMoreAnimation()
    fun startFilterView(
        flightFilter: FlightFilter?,
        alliancesLogosURL: String?,
        airportLogoBaseUrl: String?
    )

    fun addListFragmentManually(pageType: TripType?)
    fun editSearch(pageType: FlightSearchPageType?)

    fun showLegsHeader(searchRequest: FlightSocketSearchRequest?)
    fun hideContinueBtn()
    fun onEmptySearchResults(
        directFlight: Boolean,
        removeFilter: Boolean,
        searchRequest: FlightSocketSearchRequest?
    )

    fun showWeather(weatherModel: WeatherModel)
    fun showUmrahDialog()
    fun navigateToItineraryGroup(
        clickedItineraryIteneraryForReturn: IteneraryGroup,
        airportLogoBaseUrl: String?
    )
    fun navigateToLegGroup(searchData: LegsGroup, airportLogoBaseUrl: String?)

    fun showOrHideGiftBanner(show: Boolean)
    fun onFlightsHasGiftBanner(giftBanner: GiftBanner?)

    fun showContinueBtn(clickedItinerary: FlightSearchResultResponse.Itenerary?, isOutbound: Boolean)
    /**
     * Because searchRequest defaults to null, callers may pass only the error code. Kotlin does
     * not let implementations change an interface's default value.
     */
    fun showErrorView(errorCode: Int, searchRequest: FlightSocketSearchRequest? = null)
    fun showLoadingView(searchData: FlightSocketSearchRequest?)
    /**
     * Takes one direct-flight flag and four time-of-day flags. selectedAirlineList is a HashSet,
     * so each airline string appears at most once.
     */
    fun updateQuickFilters(
        directFlight: Boolean,
        before6AM: Boolean,
        after6AM: Boolean,
        before6PM: Boolean,
        after6PM: Boolean,
        airlines: List<FlightFilter.Airline>,
        airlineLogoUrl: String,
        selectedAirlineList: HashSet<String>
    )


    fun openSortOption(
        flightSearchResults: List<FlightSearchResultResponse.Itenerary>?,
        sortOption: SortOption?
    )
}
