/*
 * Drives the hotel search results screen by running a polled search through SearchHotelService and
 * pushing sorted, filtered hotel lists to the view. startLoadingHotels leads to loadHotels, which
 * subscribes to search(request). Each emission goes to onHotelReceived, which counts the poll,
 * keeps lastResponse and, when hotels are present, calls showResults to get the sorted, filtered
 * list from the service. The error and completion callbacks pick error views, and
 * resetSearchRequest zeroes poll state, cancels subscriptions and replaces the service. Filter
 * state lives in the companion filterService, so every presenter instance shares it.
 */
package com.elnerel.accommodation.results

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.accommodation.domain.hotel.HotelFilterDataService
import com.elnerel.accommodation.domain.hotel.SearchHotelService
import com.elnerel.accommodation.domain.hotel.SortOption
import com.elnerel.accommodation.domain.weather.WeatherService
import com.elnerel.accommodation.presentation.HotelFlowPresenter
import com.elnerel.common.MtaarApp
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.domain.ExchangeService
import com.elnerel.common.sort.SortService
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.Coupon
import com.elnerel.model.accommodation.HotelResponse
import com.elnerel.model.accommodation.HotelsRepsonse
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.response.HotelsResultResponse
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.HotelSearchResultRequest
import com.elnerel.model.discount.PageName
import com.elnerel.model.location.LocationModel
import com.elnerel.model.location.request.QuerySearchHotel
import com.elnerel.model.location.request.QuerySearchLocation
import com.elnerel.model.location.request.QuerySearchRequest
import com.elnerel.network.repository.HotelDataRepository
import com.elnerel.search.delegate.SearchHotelDelegate
import com.newtravel.R
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter for the hotel search results screen.
 */
class HotelSearchResultPresenter(
    hotelSearchResultView: HotelSearchResultView?,
    schedulerProvider: SchedulerProvider?,
    repository: HotelDataRepository,
    searchRequest: HotelSearchRequest?,
    weatherService: WeatherService,
    discountBotService: DiscountBotService,
    exchangeService: ExchangeService?
) : HotelFlowPresenter<HotelSearchResultView>(
    hotelSearchResultView,
    schedulerProvider,
    discountBotService,
    searchRequest
) {

    /**
     * Passed to every new SearchHotelService, and also used directly for the gift banner and for
     * saving search queries.
     */
    private var hotelRepository: HotelDataRepository = repository

    private var searchRequest: HotelSearchRequest? = searchRequest
    private var weatherService: WeatherService = weatherService
    /**
     * Built from the constructor's request; resetSearchHotelService replaces it with one built
     * from originalSearchRequest.
     */
    private var searchHotelService: SearchHotelService = SearchHotelService(
        hotelRepository,
        schedulerProvider,
        this.searchRequest
    )


    private val exchangeService: ExchangeService? = exchangeService

    /**
     * Counts responses from the current search; isSearchDone compares it with
     * SearchHotelService.getPOLLS(), and resetSearchRequest sets it back to 0.
     */
    private var pollCount = 0

    /**
     * Unfiltered latest response; isEmptyResponse and filterData read its data.
     */
    private var lastResponse: HotelsResultResponse? = null

    /**
     * Stays null until setSortOption accepts an option; it is passed to the service search and to
     * SortService.sort.
     */
    private var sortOption: SortOption? = null

    /**
     * Sometimes replaced with a new list and sometimes cleared and refilled in place, so an
     * earlier reference to it sees refills but not replacements.
     */
    var hotelsList : ArrayList<HotelResponse> = arrayListOf()


    init {
        // Requests accommodation payment options for the search's fromDate after passing it
        // through both CalendarUtils date conversions.
        MtaarApp.paymentOptionsManager?.getPaymentOptions(
            "accommodation",
            CalendarUtils.toLocalDateyyyyDASHMMDASHdd(CalendarUtils.toLocalDateMMddyyyy(searchRequest?.fromDate).toString()).toString()
        )

        // Wraps whatever filter state the shared companion field holds, which may be null, in a
        // new HotelFilterDataService.
        filterService = HotelFilterDataService(filterService)
    }


    private fun addToHotelsList(hotelSearchResults: List<HotelResponse>) {
        hotelsList.clear()
        hotelsList.addAll(hotelSearchResults)
    }

    private fun clearList() {
        disposables.clear()//here we cancel all previous request not needed by presenter or hotelSearchService.
        // An empty list is kept as the same object; only a non-empty one is swapped for a new
        // empty list.
        if (hasValidList()) {
            hotelsList = arrayListOf()
        }
    }

    private fun getFromToData(): String {
        return originalSearchRequest?.selectedLocation?.name ?: ""
    }

    private fun handleCouponDescription(coupon: Coupon?) {
        // Only a non-null coupon with a non-empty description reaches the view.
        if (coupon != null && !StringUtils.isEmpty(coupon.description)) {
            view?.handleCouponDescription(coupon.description)
        }
    }

    private fun hasValidList(): Boolean = hotelsList.isNotEmpty()

    private fun isEmptyResponse(): Boolean {
        // Counts as empty when there is no response or data, when data is not HotelsRepsonse, or
        // when its ht is empty.
        if (lastResponse == null || lastResponse!!.data == null)
            return true

        if (lastResponse!!.data is HotelsRepsonse)
            return CollectionsUtil.isEmpty((lastResponse!!.data as HotelsRepsonse?)!!.ht)

        return true

    }

    private fun isSearchDone(): Boolean {
        // Uses exact equality, so the search counts as done only when the poll count equals
        // getPOLLS().
        return pollCount == SearchHotelService.getPOLLS()
    }

    private fun isShowEmptyView(): Boolean {
        // For example, when the final poll brings an empty ht and hotelsList is still empty, all
        // three checks hold and the empty view is shown.
        return isSearchDone() && CollectionsUtil.isEmpty(hotelsList) && isEmptyResponse()
    }

    private fun loadHotels() {  //get results from api

        // Cached results are shown before the network check, so they stay visible even when
        // offline.
        if (hasValidList()) {
            view?.onSearchResultsAvailable(hotelsList, isShowEmptyView(), true, isSearchDone())
        }

        if (!isNetworkAvailable()) {
            // no network connection
            view?.showErrorView(1)
            return
        }

        // The gift banner and discount offers are requested alongside the search, not after it.
        loadGiftBanner()
        getAvailableDiscountOffers(
            AvailableAdRequest(
                PageName.HOTEL_SEARCH_RESULTS.displayName,
                getHotelRequest()
            )
        )
        // When originalSearchRequest is null, no search subscription is made.
        addDisposable(originalSearchRequest?.let {
            searchHotelService.search(it).subscribe({
                onHotelReceived(it)
            }, { e ->
                onHotelsReceivedError(e)
            }, {
                onHotelSearchCompleted()
            })
        })
    }

    private fun onHotelReceived(hotel: HotelsResultResponse?) {
        // Empty responses are counted as well, so they still move the count toward isSearchDone.
        pollCount++
        lastResponse = hotel
        if (hotel?.data is HotelsRepsonse) {
            val hotels: HotelsRepsonse = hotel.data as HotelsRepsonse
            if (!CollectionsUtil.isEmpty(hotels.ht)) {
                // Keeps a copy of the raw hotels; showResults then overwrites it with the
                // service's sorted, filtered version.
                hotelsList = ArrayList(hotels.ht)
                // The session timer is restarted from each non-empty response that carries
                // remainingSeconds.
                hotels.remainingSeconds?.toLong()?.let { createSessionTimerAndSubscribe(it) }
                showResults()
                handleCouponDescription(hotels.coupon)
            }
        }
    }

    private fun onHotelSearchCompleted() {
        // Decides on the service's own record of hotels, not on hotelsList.
        if (!searchHotelService.hasValidHotels()) {
            // search finished without any hotels
            view?.showErrorView(3)
        }
    }

    private fun onHotelsReceivedError(e: Throwable) {
        Logger.logE(e)
        // A failure with results already on screen shows only a message and keeps the current
        // list.
        if (CollectionsUtil.isEmpty(hotelsList)) {
            // request failed and nothing to show
            view?.showErrorView(2)
        } else {
            showFailMessage(R.string.error_message)
        }
    }

    private fun resetSearchHotelService() {
        // Subscriptions are cancelled and the old service is cleaned before it is replaced, so its
        // late emissions can't reach this presenter.
        cleanDisposable()
        searchHotelService.clean()

        this.searchHotelService = SearchHotelService(
            hotelRepository,
            schedulerProvider,
            originalSearchRequest
        )
    }

    /**
     * Shows the hotels of the search service, sorted and filtered.
     */

    private fun showResults() {

        // Asks the service for hotels using the current sortOption and the shared filterService;
        // errors are only logged.
        addDisposable(searchHotelService.search(sortOption, filterService).subscribe({
            addToHotelsList(it)
            view?.onSearchResultsAvailable(
                hotelsList,
                isShowEmptyView(),
                hasValidList(),
                isSearchDone()
            )
        }, {
            Logger.logE(it)
        }))
    }

    private fun trackHotelSearch() {
        SearchHotelDelegate.trackHotelSearch(originalSearchRequest)
    }

    override fun clean() {
        // Disposables and the shared filterService are left as they are.
        searchHotelService.clean()
        weatherService.clean()
    }

    fun cleanFilterFlow() {
        // Because the field is in the companion, this drops the filter for every presenter
        // instance.
        filterService = null
    }

    //hotel filter flow

    fun filterData() {
        // Filters the hotels in lastResponse rather than hotelsList, so a new filter is never
        // applied on top of an earlier one. It then sorts with the current sortOption, and it does
        // nothing when there is no filter or no hotel data.
        filterService?.let {
            (lastResponse?.data as? HotelsRepsonse)?.ht?.let { hotels ->
                Observable.just(hotels)
                    .map { HotelFilterDataService.filter(it, filterService) }
                    .map { SortService.sort(it, sortOption) }
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({
                        addToHotelsList(it)
                        view?.onSearchResultsAvailable(
                            hotelsList,
                            isShowEmptyView(),
                            hasValidList(),
                            isSearchDone()
                        )
                    }, {
                        handleNetworkError(it)
                    })
                    .also { addDisposable(it) }
            }
        }
    }

    fun getHotelRequest(): HotelSearchResultRequest {
        // A null date becomes the text "null" through Kotlin's nullable toString.
        return HotelSearchResultRequest(
            originalSearchRequest?.fromDate.toString(),
            originalSearchRequest?.toDate.toString(),
            originalSearchRequest?.flag,
            originalSearchRequest?.selectedLocation?.id,
            originalSearchRequest?.selectedLocation?.cityName,
            originalSearchRequest?.selectedLocation?.countryName,
            originalSearchRequest?.roomsGuestCount
        )
    }

    fun loadGiftBanner() {
        // The location id is sent only when its type equals SEARCHTYPE.LOCATION.type, and null
        // otherwise; errors are ignored.
        hotelRepository.getHotelGiftBanner(originalSearchRequest?.checkInDate.toString(),
            originalSearchRequest?.selectedLocation?.takeIf { it.type == SEARCHTYPE.LOCATION.type }?.id
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            view?.onHotelsHasGiftBanner(it)
        }, {
        }).also { addDisposable(it) }
    }

    fun onEditSearchClicked() {
        view?.editSearch(originalSearchRequest)
    }

    fun onFilterClicked() {
        // The filter view opens only once the service has a searchUuid.
        searchHotelService.searchUuid?.let {
            view?.startFilterView(originalSearchRequest, it)
        }

    }

    fun onMapReady() {
        view?.showMapMarkers(hotelsList)
    }

    fun onOpenHotelDetails(hotelResponse: HotelResponse) {
        // Sold-out hotels don't open; for others, pending requests are cancelled before
        // navigating.
        if (hotelResponse.isSoldOut()) return
        cleanDisposable()//here we cancel all previous request not needed by presenter or hotelSearchService.
        val hotelSearchRequest = originalSearchRequest
        if (hotelSearchRequest != null) {
            view?.navigateToHotelDetails(hotelResponse, hotelSearchRequest)
        }
    }

    fun resetSearchRequest(searchRequest: HotelSearchRequest?) {
        // With a null request, only the payment options for the existing request are refreshed and
        // all other state stays as it is.
        if (searchRequest == null) {
            MtaarApp.paymentOptionsManager?.getPaymentOptions(
                "accommodation",
                CalendarUtils.toLocalDateyyyyDASHMMDASHdd(CalendarUtils.toLocalDateMMddyyyy(originalSearchRequest?.fromDate).toString()).toString()
            )
            return
        }
        // Each reset gives the request a new requestId built from a random number.
        searchRequest.requestId = StringUtils.valueOf(Math.random())
        originalSearchRequest = searchRequest
        // Resets poll state so that isSearchDone and isEmptyResponse apply to the new search.
        pollCount = 0
        lastResponse = null



        MtaarApp.paymentOptionsManager?.getPaymentOptions(
            "accommodation",
            CalendarUtils.toLocalDateyyyyDASHMMDASHdd(CalendarUtils.toLocalDateMMddyyyy(originalSearchRequest?.fromDate).toString()).toString()
        )
        // Runs after originalSearchRequest is updated so that the new service is built from the
        // new request.
        clearList()
        resetSearchHotelService()  //to create new one
    }

    fun saveHotelLocation(location: LocationModel?) {
        //check if not null to save history in search pre defined history list
        if (location == null) return

        // isTypeHotels decides whether the query goes in the hotels slot or the locations slot. A
        // null searchQuery becomes "", and a null allSearchQueries stays null instead of being
        // split on commas.
        val querySearchRequest: QuerySearchRequest = if (location.isTypeHotels) {
            QuerySearchRequest(
                hotels = listOf(
                    QuerySearchHotel(
                        location.searchQuery?:"",
                        location.allSearchQueries?.split(","),
                        location
                    )
                )
            )
        }else{
            QuerySearchRequest(
                locations = listOf(
                    QuerySearchLocation(
                        location.searchQuery?:"",
                        location.allSearchQueries?.split(","),
                        location
                    )
                )
            )
        }

        /*****HotelsServices * To save any search query *****/
        addDisposable(
            hotelRepository.saveSearchQueryLocation(
                querySearchRequest
            ).subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({ }, { Logger.logE(it) })
        )

    }

    fun setSortOption(sortOption: SortOption) {
        // Returns early for the same option or an empty list; in the empty case sortOption is not
        // stored, so a later call with the same option still sorts.
        if (sortOption == this.sortOption) return
        if (!hasValidList()) return
        this.sortOption = sortOption

        // A copy of hotelsList is sorted on the io scheduler, and the sorted output replaces
        // hotelsList's contents on the main thread before the view gets it.
        Single.fromCallable {
            // Sorts a copy so that hotelsList is not changed on the io thread; sorting errors are
            // ignored.
            SortService.sort(
                ArrayList(hotelsList),
                sortOption
            )
        }.subscribeOn(
            schedulerProvider?.io()
        ).observeOn(schedulerProvider?.mainThread()).subscribe({ sorted ->
            hotelsList.clear()
            hotelsList.addAll(sorted)
            view?.onSearchResultsSorted(hotelsList)
        }, {

        }).also { addDisposable(it) }
    }


    fun setupToolbar() { //handle set search data on toolbar

        // The guest count, room count and dates come from the base presenter.
        view?.setupToolbar(
            getFromToData(),
            getGuestsCount(),
            getRoomsCount(),
            getSearchDates()
        )
    }

    fun startLoadingHotels() {
        // The search is tracked before loading starts.
        trackHotelSearch()
        loadHotels()
    }

    fun startSortDialog() {
        view?.openSortDialog(sortOption)
    }

    companion object {
        /**
         * A single filter state shared by every presenter instance: init wraps it and
         * cleanFilterFlow sets it to null.
         */
        var filterService: HotelFilterDataService? = null

    }

}
