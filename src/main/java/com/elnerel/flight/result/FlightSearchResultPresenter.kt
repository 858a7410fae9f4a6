/*
 * Drives the flight search results screen: it starts a search, streams results from the search
 * handler and pushes filtered, sorted itineraries to FlightSearchResultView. startSearchRequest
 * resets the old handler, installs a new SearchFlightServiceHandler through FlightRequestManager
 * and builds the filter service, then loads flights, weather, a gift banner and discount offers.
 * Each streamed message calls showResults, and filter changes call filterData; both run
 * filterAndSortResults on the io scheduler and replace the shared itineraries list on the main
 * thread. The resultsRun counter drops any run that a newer one has overtaken. For round trips
 * with separated legs, picking a departure switches the handler to the return part before the
 * return results are shown.
 */
package com.elnerel.flight.result

import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.accommodation.domain.weather.WeatherService
import com.elnerel.cache.PrefsManager
import com.elnerel.common.MtaarApp
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.domain.ExchangeService
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.flight.domain.FlightFilterDataService
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.domain.SearchFlightServiceHandler
import com.elnerel.flight.domain.sort.FlightSortService
import com.elnerel.flight.domain.sort.SortOption
import com.elnerel.flight.result.base.BaseFlightResultsPresenter
import com.elnerel.model.GiftBanner
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.FlightSearchResultRequest
import com.elnerel.model.discount.Leg
import com.elnerel.model.discount.PageName
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.IteneraryGroup
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.TripType
import com.elnerel.model.flight.request.FlightSearchRequestModel
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.response.FlightFilter
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.elnerel.model.location.LocationModel
import com.elnerel.model.location.request.AirportModel
import com.elnerel.model.location.request.QuerySearchAirport
import com.elnerel.model.location.request.QuerySearchRequest
import com.elnerel.mvp.BaseView
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.FlightDataRepository
import com.newtravel.R
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashSet

class FlightSearchResultPresenter(
    view: FlightSearchResultView?,
    schedulerProvider: SchedulerProvider?,
    repository: FlightDataRepository,
    flightRequestManager: FlightRequestManager?,
    weatherService: WeatherService,
    flightSortService: FlightSortService?,
    private val exchangeService: ExchangeService?,
    discountBotService: DiscountBotService
) : BaseFlightResultsPresenter<FlightSearchResultView>(
    view, schedulerProvider, flightRequestManager, repository, discountBotService
) {
    /**
     * Keeps the constructor's sort service as a property; the sortOption accessors and
     * filterAndSortResults read it, and when it is null sorting is skipped.
     */
    private val flightSortService: FlightSortService? = flightSortService
    private var flightDataRepository: FlightDataRepository = repository
    /**
     * Set when the Umrah dialog has been shown in the current search; resetUmrahFlags clears it
     * when a new search starts, so the dialog appears at most once per search.
     */
    private var umrahDialogShown: Boolean = false
    /**
     * Set only by a successful loadGiftBanner call. isHaveBanner also needs a non-empty list, so
     * the banner stays hidden while no results are shown.
     */
    private var giftBanner: GiftBanner? = null

    /**
     * The list the view is given. filterData, showResults and the sortOption setter replace its
     * contents in place on the main thread with clear and addAll, so the view keeps the same list
     * instance.
     */
    private val itineraries: MutableList<Itenerary> = ArrayList()
    // Numbers each filter and sort run, so that only the newest one's list is shown.
    private var resultsRun = 0
    /**
     * Filled by loadWeather. Nothing is shown when the weather arrives; the next showResults call
     * displays it.
     */
    private var weatherList: List<WeatherModel> = emptyList()
    private var weatherService: WeatherService = weatherService

    /**
     * Null legs are dropped, so the toolbar only gets the legs that are present.
     */
    private val fromToData: List<FlightSocketSearchRequest.Leg>?
        get() = flightRequestManager?.searchRequest?.legs?.filterNotNull()

    private val isDirectFlight: Boolean
        get() = flightRequestManager?.isDirectFlight() == true

    /**
     * Reading returns the sort service's current option. Setting it re-sorts the shown list in the
     * background, but only when the option is new and the list is non-empty.
     */
    var sortOption: SortOption?
        get() = flightSortService?.sortOption
        set(option) {
            // With no sort service, no option, an unchanged option or an empty list, the setter
            // returns before storing anything, so the option is only remembered when there is
            // something to sort.
            val service = flightSortService ?: return
            if (option == null || service.isSame(option)) {
                return
            }

            if (!hasValidList()) {
                return
            }

            // Stored before the sort runs, so later filterAndSortResults runs use this option even
            // if this sort's result is dropped or its error is swallowed.
            service.sortOption = option
            val snapshot = ArrayList(itineraries)
            // The run number is captured without being incremented. If filterData or showResults
            // starts run 4 while this sort was taken at run 3, the sorted copy is discarded.
            val run = resultsRun
            val sort = Single.fromCallable {
                // `sort` runs on the io scheduler against a copy of the presenter's `itineraries` list.
                // It is assumed to reorder that copy in place; the copy then replaces the list's
                // contents on the main thread. Errors are swallowed and leave the view as it was.
                service.sort(snapshot) }.subscribeOn(schedulerProvider?.io())?.observeOn(schedulerProvider?.mainThread())
            // the view receives the presenter's current list once sorting is done
            this.addDisposable(sort?.subscribe({
                // Also drops the result if another option was chosen after this sort began, so an
                // older sort finishing late cannot overwrite a newer one.
                if (run != resultsRun || !service.isSame(option)) {
                    return@subscribe
                }
                itineraries.clear()
                itineraries.addAll(snapshot)
                this.view?.onSearchResultsSorted(
                    this.airportLogoBaseUrl,
                    itineraries,
                    isRoundTrip(),
                    isTotalPrice(),
                    option,
                    searchFlightServiceHandler?.isLegsSeparated()
                )
            }, {
            }))
        }

    private val airportLogoBaseUrl: String?
        get() = searchFlightServiceHandler?.baseUrl

    /**
     * Builds the query string for the gift banner request. For a round trip JED to RUH and back it
     * gives departureDate=<first leg's
     * date>&tripType=round_trip&routes[0][fromAirportCode]=JED&routes[0][toAirportCode]=RUH&routes[1][fromAirportCode]=RUH&routes[1][toAirportCode]=JED.
     */
    private val parameters: String
        get() {
            val departureDate = searchRequest?.legs?.firstOrNull()?.departureDateString
            // Only ONEWAY and MULTICITY get their own value. Every other trip type, including a
            // null one, is sent as round_trip.
            val tripTypeString = when (tripType) {
                TripType.ONEWAY -> "one_way"
                TripType.MULTICITY -> "multi_city"
                else -> "round_trip"
            }

            val legsParams = searchRequest?.legs?.mapIndexed { index, leg ->
                "routes[$index][fromAirportCode]=${leg?.originCode}&routes[$index][toAirportCode]=${leg?.destinationCode}"
            }?.joinToString("&")

            // A missing date or leg list is put into the string template as the text null.
            return "departureDate=$departureDate&tripType=$tripTypeString&$legsParams"
        }

    /**
     * Builds the discount-offer request from the current search. There is one Leg per request leg,
     * in order, and a null leg is still added, with null fields.
     */
    private val flightSearchResultRequest: FlightSearchResultRequest
        get() {
            val legs = ArrayList<Leg>()
            searchRequest?.legs?.forEach { leg ->
                legs.add(
                    Leg(
                        leg?.departureDateTime.toString(),
                        leg?.destinationLocationType,
                        leg?.originCode,
                        leg?.originLocationType,
                        leg?.destinationCode
                    )
                )
            }

            return FlightSearchResultRequest(
                searchRequest?.cabinClass,
                searchRequest?.connection,
                flightRequestManager?.getJourneyType(),
                legs,
                searchRequest?.passengersModel
            )
        }

    private val flightFilter: FlightFilter?
        get() = searchFlightServiceHandler?.flightFilter


    init {
        // Asks for the flight payment options as soon as the presenter is created, before any
        // search starts.
        MtaarApp.paymentOptionsManager?.getPaymentOptions("flights")
    }

    /**
     * Returns the handler to the departure part and rebuilds the shown list through the usual
     * filter and sort pipeline.
     */
    fun changeDepartureTrip() {
        searchFlightServiceHandler?.switchBackToMain()
        showResults()
    }

    fun changeDirectFilterResult(isDirectFlightEnabled: Boolean) {
        // Clearing stops removes every stop choice, not only the direct one. A direct-only
        // selection is then the same single stop value that initiateFlightFilterDataService adds.
        flightRequestManager?.filterDataService?.stops?.clear()
        if (isDirectFlightEnabled) {
            flightRequestManager?.filterDataService?.addStops("0")
        }
        filterData()
    }

    fun changeSelectedAirlines(airlineCode: String?) {
        // A null code adds no airline but still re-runs filterData.
        airlineCode?.let { flightRequestManager?.filterDataService?.addAirlines(it) }
        filterData()
    }

    fun changeTripTimeResult(before6AM: Boolean, after6AM: Boolean, before6PM: Boolean, after6PM: Boolean) {
        flightRequestManager?.filterDataService?.setQuickFilterTimeRanges(before6AM, after6AM, before6PM, after6PM)
        filterData()
    }

    fun checkLoadingFlights() {
        searchFlightServiceHandler?.let {
            // Checked against true because isLoadingFlights may be null.
            if (it.isLoadingFlights == true) {
                view?.startLoadingMoreAnimation()
            }
        }
    }

    fun checkQuickFilters() {
        view?.updateQuickFilters(
            isDirectFlight,
            flightRequestManager?.filterDataService?.before6AM ?: false,
            flightRequestManager?.filterDataService?.after6AM ?: false,
            flightRequestManager?.filterDataService?.before6PM ?: false,
            flightRequestManager?.filterDataService?.after6PM ?: false,
            searchFlightServiceHandler?.flightFilter?.airlines?.toMutableList() ?: ArrayList(),
            airportLogoBaseUrl ?: "",
            flightRequestManager?.filterDataService?.selectedAirlines ?: HashSet()
        )
    }

    fun checkSearchFinished() {
        // Lets the view redraw finished results, for example when it becomes visible again,
        // without a new filter run.
        if (searchFlightServiceHandler?.isSearchFinished == true) {
            handleSearchResultsAvailable()
        }
    }

    override fun clean() {
        searchFlightServiceHandler?.clean()
    }

    fun cleanFilterFlow() {
        flightRequestManager?.clearFilterFlow()
    }

    fun editSearch() {
        view?.editSearch(flightRequestManager?.flightSearchPageType)
    }

    /**
     * Re-runs filtering and sorting after any filter change and replaces the shown list. Without a
     * filter data service it does nothing.
     */
    fun filterData() {
        if (flightRequestManager?.filterDataService == null) {
            return
        }

        // Records the manager's current isDirectFlight() result on the request.
        // initiateFlightFilterDataService reads it to add the direct stop again when a new filter
        // service is built, as happens after switching to the return part.
        flightRequestManager?.searchRequest?.directFlights = isDirectFlight
        // filter & sort (background part of the operation)
        val disposable = filterAndSortResults()
            .subscribe({ filteredItineraries ->
                itineraries.clear()
                itineraries.addAll(filteredItineraries ?: emptyList())

                // set as selected to null
                if (isRoundTrip()) {
                    // In a round trip a filter change can remove the selected itinerary, so the
                    // selection is cleared along with the new list.
                    searchFlightServiceHandler?.updateSelectedItinerary(null)
                }

                if (searchFlightServiceHandler?.isSearchFinished != null) {
                    handleSearchResultsAvailable()
                }
            }, { throwable -> this.handleNetworkError(throwable) })
        addDisposable(disposable)
    }

    fun handleFlightSessionTimeout() {
        // shouldRefresh reads FlightRequestManager.debugEnabled, so a timeout restarts the search
        // only while that flag is set. resetShouldRefreshResultsBoolean clears it.
        if (shouldRefresh()) {
            view?.startSearch()
        }
    }

    fun isFilterSelected(): Boolean {
        return flightRequestManager?.filterDataService?.isFilterContainData() == true
    }

    private fun isHaveBanner(): Boolean {
        // True only when a banner has loaded and at least one itinerary is shown.
        return null != giftBanner && !itineraries.isEmpty()
    }

    fun isTotalPrice(): Boolean {
        return flightRequestManager?.isFilterTotalPrice() == true
    }

    fun loadCurrencyList() {
        // Without an exchange service no currencies load and the view gets neither callback.
        val service = exchangeService ?: return
        val api = service.loadCurrencies()
        this.addDisposable(api.subscribe({
            view?.onExchangeLoaded()
        }, { throwable ->
            Logger.logE(throwable)
            view?.onExchangeLoadFailed()
        }))
    }

    fun onFilterClicked() {
        if (null != flightRequestManager?.searchRequest) {
            if (null != view) {
                // Copies the quick-filter time flags onto the first departure timing before the
                // filter screen opens, so that screen starts from the same time choices. If there
                // are no departure timings, the screen opens without them.
                flightFilter?.timings?.departure?.firstOrNull()?.let { departure ->
                    flightRequestManager?.filterDataService?.let { filterDataService ->
                        departure.before6AM = filterDataService.before6AM
                        departure.after6AM = filterDataService.after6AM
                        departure.before6PM = filterDataService.before6PM
                        departure.after6PM = filterDataService.after6PM
                    }
                }
                view?.startFilterView(
                    flightFilter,
                    searchFlightServiceHandler?.alliancesLogosURL,
                    airportLogoBaseUrl
                )
            }
        }
    }


    /**
     * Stores the selection even when it is null, then decides whether the continue button fits.
     */
    fun onItenrarySelected(itinerary: Itenerary?) {
        searchFlightServiceHandler?.updateSelectedItinerary(itinerary)

        // The button is hidden unless there is an itinerary, the page is ROUNDTRIP and the handler
        // reports combined legs (isLegsSeparated() exactly false). A null handler counts as
        // separated, so the button is hidden.
        if (itinerary == null || flightRequestManager?.flightSearchPageType != FlightSearchPageType.ROUNDTRIP || searchFlightServiceHandler?.isLegsSeparated() != false) {
            view?.hideContinueBtn()
            return
        }

        view?.showContinueBtn(itinerary, isTotalPrice())
    }

    fun onItineraryGroupClicked(itineraryGroup: IteneraryGroup) {
        view?.navigateToItineraryGroup(itineraryGroup, airportLogoBaseUrl)
    }

    override fun onItinerarySelected(itinerary: Itenerary?) {
        // Combined legs, or a pick already made on the return part, go to the base class.
        // Otherwise the pick is a departure with separated legs.
        if (searchFlightServiceHandler?.isLegsSeparated() == false || searchFlightServiceHandler?.isTypeReturn() == true) {
            super.onItinerarySelected(itinerary)
        } else {
            // first selection part
            searchFlightServiceHandler?.switchToReturn(itinerary)
            // A new filter service is built for the return part, so departure filter choices are
            // not applied to return results.
            initiateFlightFilterDataService()
            showResults()
        }
    }

    fun onLegGroupClicked(legsGroup: LegsGroup) {
        view?.navigateToLegGroup(legsGroup, airportLogoBaseUrl)
    }

    fun removeSelectedItenerary() {
        searchFlightServiceHandler?.updateSelectedItinerary(null)
    }

    fun resetAllFilters() {
        flightRequestManager?.filterDataService?.resetAll()
        filterData()
    }

    fun resetShouldRefreshResultsBoolean() {
        FlightRequestManager.debugEnabled = false
    }

    fun setUmrahDialogClick() {
        // Each click raises the stored count. showResults stops offering the dialog once the count
        // reaches 3; for example, a count of 2 still allows it and the click after that ends it.
        PrefsManager.umrahDialougCount = PrefsManager.umrahDialougCount + 1
    }

    fun setupFragments() {
        this.view?.addListFragmentManually(tripType)
    }

    fun setupToolbar() {
        // The domestic flag is false when the manager is null.
        this.view?.setupToolbar(this.searchDates, this.searchTravellersCount, this.cabinClass, fromToData, this.tripType, flightRequestManager?.isDomesticFlight() == true)
    }

    fun showSortDialog() {
        view?.openSortOption(searchFlightServiceHandler?.list, sortOption)
    }

    /**
     * The order matters. Old subscriptions and the old handler are reset before the new flow
     * installs a fresh handler. The filter service is built after the flow has started, from the
     * manager's cached filter services, and loading starts only once both are in place.
     */
    fun startSearchRequest(searchRequest: FlightSocketSearchRequest?, isResetTravelerData: Boolean, locations: List<LocationModel?>?) {
        resetSearchFlightService()
        flightRequestManager?.startFlightFlow(searchRequest, isResetTravelerData, SearchFlightServiceHandler(flightDataRepository, schedulerProvider, flightRequestManager))
        initiateFlightFilterDataService()
        resetUmrahFlags()
        startLoadingFlight()
        // Locations are saved only when at least one is given.
        if (locations != null && locations.isNotEmpty()) {
            saveFlightLocations(locations)
        }
    }

    fun updateSelectedItenerary() {
        // Shows the continue button again for an itinerary that is already selected, under the
        // same combined-legs round-trip condition as onItenrarySelected. It never hides the
        // button.
        val selectedItinerary = searchFlightServiceHandler?.selectedItinerary ?: return
        if (flightRequestManager?.flightSearchPageType == FlightSearchPageType.ROUNDTRIP && searchFlightServiceHandler?.isLegsSeparated() == false) {
            view?.showContinueBtn(selectedItinerary, isTotalPrice())
        }
    }

    private fun clearList() {
        // Runs from startLoadingFlight before loadFlights adds the new search's subscriptions to
        // the same disposables.
        this.disposables.clear()
        if (hasValidList()) {
            this.itineraries.clear()
        }
    }

    /****
     * Filter/Sort helper methods
     *
     */
    private fun filterAndSortResults(): Observable<List<Itenerary>?> {
        // Runs on the io threads can end out of order (a streamed message's run may end after the
        // next one's), so a run that a newer one has followed is dropped rather than shown.
        val run = ++resultsRun
        // Filtering takes the handler's full list each time, so the result always reflects the
        // current filters over every result received so far, not over the previously shown subset.
        return Observable.just(searchFlightServiceHandler?.list)
            .map<List<Itenerary>?> { list: List<Itenerary> ->
                FlightFilterDataService.filter(
                    list,
                    flightRequestManager?.filterDataService
                )
            }.map<List<Itenerary>?> { list: List<Itenerary>? ->
                flightSortService?.sort(
                    list,
                    sortOption
                )
            }
            .subscribeOn(schedulerProvider?.io()).observeOn(schedulerProvider?.mainThread())
            .filter { run == resultsRun }
    }

    /****
     * filter/sort will be invoked from the background thread
     * and handleSearchResultsAvailable will be invoked from the ui thread
     */

    private fun handleSearchResultsAvailable() {
        // The empty state appears only when nothing is shown and loading has positively stopped. A
        // still-loading or missing handler falls into the results branch, so an empty list is
        // shown while more may arrive.
        if (itineraries.isEmpty() && searchFlightServiceHandler?.isLoadingFlights == false) {
            view?.onEmptySearchResults(isDirectFlight, isFilterSelected(), searchRequest)
        } else {
            this.checkQuickFilters()

            view?.onSearchResultsAvailable(
                itineraries, sortOption, isTotalPrice(), searchFlightServiceHandler?.baseUrl, searchFlightServiceHandler?.isLegsSeparated(), searchFlightServiceHandler?.isTypeReturn(), searchFlightServiceHandler?.selectedDepartureItinerary
            )
        }
        // The loading animation stops only when the handler reports loading as false, so a
        // streaming search keeps it running.
        if (searchFlightServiceHandler?.isLoadingFlights == false) {
            view?.stopLoadingMoreAnimation()
        }
        view?.showOrHideGiftBanner(isHaveBanner())
    }

    private fun hasValidList(): Boolean {
        return CollectionsUtil.size(itineraries) > 0
    }

    private fun isRoundTrip(): Boolean {
        return tripType?.toPageType() == FlightSearchPageType.ROUNDTRIP
    }

    private fun initiateFlightFilterDataService() {
        // Replaces any previous filter service. Because the service is built from the manager's
        // cached filter services, what it starts with depends on that cache.
        flightRequestManager?.filterDataService = FlightFilterDataService(flightRequestManager?.cachedFilterDataServices)
        // Adds the same stop value that changeDirectFilterResult uses, so a direct-only search
        // stays direct-only after the filter service is rebuilt.
        if (flightRequestManager?.searchRequest?.directFlights == true) {
            flightRequestManager?.filterDataService?.stops?.add("0")
        }
    }

    private fun loadFlights() {
        // fetch results
        if (hasValidList()) {
            this.handleSearchResultsAvailable()
        }
        if (isNetworkAvailable) {
            // The gift banner is requested only in the ALMATAR flavor. Discount offers are
            // requested in every flavor.
            if (AppFlavors.currentAppFlavor() == AppFlavors.AppFlavor.ALMATAR) {
                loadGiftBanner()
            }
            this.getAvailableDiscountOffers(AvailableAdRequest(PageName.FLIGHT_SEARCH_RESULTS.displayName, flightSearchResultRequest))

            val request = flightRequestManager?.searchRequest?.let {
                FlightSearchRequestModel.build(
                    it
                )
            }
            // The request id has to arrive first. Only then is the handler switched back to the
            // departure part and the streamed search started. When apiVersion is v1 on a round
            // trip, the legs header is also shown.
            val disposable = searchFlightServiceHandler?.getRequestId(request)
                ?.subscribe({ value ->
                    if (value?.apiVersion == "v1") {
                        if (tripType?.toPageType() == FlightSearchPageType.ROUNDTRIP) {
                            view?.showLegsHeader(searchRequest)
                        }
                    }
                    view?.startLoadingMoreAnimation()
                    searchFlightServiceHandler?.switchBackToMain()
                    startRequestResults()
                }, { throwable: Throwable ->
                    onFlightsReceivedError(
                        throwable
                    )
                })
            addDisposable(disposable)
        } else {
            // Without a network connection no request is made and the view shows its error view
            // with code 1.
            view?.showErrorView(1)
        }
    }

    private fun loadGiftBanner() {
        // This call uses the io and Android main schedulers directly instead of schedulerProvider.
        // Any error is ignored, so giftBanner stays null and no banner appears.
        val disposable = flightDataRepository.getFlightGiftBanner(parameters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ banner ->
                this.giftBanner = banner
                view?.onFlightsHasGiftBanner(banner)
            }, { _ ->
                // no need to show anything
            })

        addDisposable(disposable)
    }

    private fun loadWeather() {
        val legs = searchRequest?.legs
        // An empty or missing leg list skips the fetch and leaves weatherList empty.
        if (CollectionsUtil.isEmpty(legs)) {
            return
        }
        val disposable = weatherService.fetchLegsWeather(legs ?: emptyList()).subscribe({ weatherList ->
            this.weatherList = weatherList
        }, { throwable -> Logger.logE(throwable) })
        addDisposable(disposable)
    }

    private fun onFlightsReceivedError(throwable: Throwable?) {
        Logger.logE(throwable)
        if (view == null) {
            return
        }
        if (throwable is NetworkException) {
            val networkException = throwable
            // A validation error returns before the loading animation is stopped.
            if (networkException.isValidationError) {
                view?.showErrorView(7)
                return
            }
        }
        // On the return part, if loading has finished with no return results, the screen switches
        // back to the departure part and shows the no-return-trips message instead of an error.
        if (searchFlightServiceHandler?.isTypeReturn() == true && searchFlightServiceHandler?.isLoadingFlights == false && searchFlightServiceHandler?.list?.isEmpty() == true) {
            searchFlightServiceHandler?.switchBackToMain()
            val baseView: BaseView? = view
            baseView?.showFailMessage(R.string.no_return_trips_found)
        } else {
            // With nothing shown, the full error view replaces the screen. With results already
            // shown, only a message appears and those results stay.
            if (CollectionsUtil.isEmpty(itineraries)) {
                view?.showErrorView(7)
            } else {
                showFailMessage(R.string.error_message)
            }
        }
        view?.stopLoadingMoreAnimation()
    }

    private fun resetSearchFlightService() {
        cleanDisposable()
        searchFlightServiceHandler?.reset()
    }

    private fun resetUmrahFlags() {
        umrahDialogShown = false
    }

    private fun saveFlightLocations(flightLocations: List<LocationModel?>) {
        val queryList: MutableList<QuerySearchAirport> = ArrayList()
        for (model in flightLocations) {
            // A missing query becomes an empty string. allSearchQueries is split on commas, so
            // "jed,jeddah" becomes ["jed", "jeddah"]. A null model gives an airport with all
            // fields null.
            val searchQuery = model?.searchQuery ?: ""
            val queryArray = model?.allSearchQueries?.split(",")
            val airport = AirportModel(
                model?.id,
                model?.name,
                model?.cityName,
                model?.cityCode,
                model?.countryName,
                model?.locationId,
                model?.type
            )
            queryList.add(QuerySearchAirport(searchQuery, queryArray, airport))
        }
        val api =
            flightDataRepository.saveSearchQueryLocation(QuerySearchRequest(queryList))

        // The save result is not used; subscribing only sends the request.
        this.addDisposable(
            api
                .subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe()
        )
    }

    private fun shouldRefresh(): Boolean {
        return FlightRequestManager.debugEnabled
    }

    /**
     * Called for each streamed message, after a departure or return switch, and on
     * changeDepartureTrip. It refreshes the shown list from everything the handler holds.
     */
    private fun showResults() {
        addDisposable(this.filterAndSortResults().subscribe({ list: List<Itenerary>? ->
            if (searchFlightServiceHandler == null) {
                view?.stopLoadingMoreAnimation()
                return@subscribe
            }
            itineraries.clear()
            itineraries.addAll(list ?: emptyList())
            // Offers the Umrah dialog when the results contain Umrah flights, at most once per
            // search and only while the stored click count is below 3.
            if (this.flightRequestManager?.isFlightContainUmrah(list ?: emptyList()) == true && !umrahDialogShown && PrefsManager.umrahDialougCount < 3) {
                umrahDialogShown = true
                view?.showUmrahDialog()
            }

            // An empty intermediate result is not shown until the search has finished, so the
            // screen does not flash the empty state between streamed messages.
            if (!hasValidList()) {
                if (searchFlightServiceHandler?.isSearchFinished == true) {
                    handleSearchResultsAvailable()
                }
            } else {
                handleSearchResultsAvailable()
            }
            if (!weatherList.isEmpty()) {
                // The return part shows the last leg's weather and every other case shows the
                // first. In a round trip with weather [outbound, return], the return screen gets
                // the return leg's weather.
                view?.showWeather(if (searchFlightServiceHandler?.isTypeReturn() == true) weatherList.last() else weatherList.first())
            }

        }, { throwable: Throwable? ->
            Logger.logE(throwable)
            view?.stopLoadingMoreAnimation()
        }))
    }

    private fun startLoadingFlight() {
        view?.showLoadingView(searchRequest)
        // Clears the list and earlier subscriptions before loadFlights runs, so the hasValidList
        // check in loadFlights sees an empty list on this path.
        clearList()
        setupFragments()
        loadFlights()
        loadWeather()
    }

    private fun startRequestResults() {
        // Every streamed message triggers showResults. A stream failure reaches
        // onFlightsReceivedError with a null throwable, so it always skips the validation-error
        // branch.
        searchFlightServiceHandler?.searchWithSSEAndroid(flightRequestManager?.searchRequest?.connection,  { this.showResults() }, { onFlightsReceivedError(null) })
    }

}
