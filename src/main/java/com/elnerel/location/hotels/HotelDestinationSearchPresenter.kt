/*
 * Drives a hotel destination search screen by loading four things and passing each to the view:
 * top destinations near the last known location, the signed-in user's search history, free-text
 * search results, and a single match for the device's current location. Every request goes through
 * HotelDestinationSearchService or SearchHistoryService, is kept via addDisposable, and reaches
 * the view from its subscribe callbacks. currentLocation is shared state:
 * loadRecentlySearch(location) and onLocationAvailable set it, and later free-text searches send
 * its coordinates.
 */
package com.elnerel.location.hotels

import android.location.Location
import com.elnerel.accommodation.domain.hotel.SearchHistoryService
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.home.destinations.Destination
import com.elnerel.model.location.LocationModel
import com.elnerel.model.location.request.LocationSearchRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.profile.authorization.UserManager
import com.elnerel.search.SearchFormPagerFragment
import com.newtravel.R
import io.reactivex.Single

class HotelDestinationSearchPresenter(hotelDestinationSearchView: HotelDestinationSearchView?, private val hotelDestinationSearchService: HotelDestinationSearchService, private val searchHistoryService: SearchHistoryService, private val userManager: UserManager?) : BasePresenter<HotelDestinationSearchView>(hotelDestinationSearchView, hotelDestinationSearchService.schedulerProvider) {

    private var currentLocation: Location? = null
    /**
     * Holds every non-empty query that got a successful response, in order and with duplicates;
     * nothing here empties it, so it grows for the presenter's lifetime.
     */
    val searchQueries: MutableList<String> = ArrayList()
    private var searchRequest = LocationSearchRequest(null)
    /**
     * Attached to each LocationModel built from top destinations; defaults to HOTELS.
     */
    var searchPageType = SearchFormPagerFragment.SearchPageType.HOTELS

    fun loadRecentlySearch(location: Location?) {
        currentLocation = location
        loadRecentlySearch()
    }

    fun loadSearchHistory() {
        // Runs only for a signed-in user with network; errors are swallowed, so a failure shows
        // nothing.
        if (userManager?.isLoggedIn() == true && isNetworkAvailable) {
            val searchHistoryObservable = searchHistoryService.getSearchHistory()
            searchHistoryObservable.subscribe( { response ->
                view?.onSearchHistoryAvailable(response?.hotels)
            }) { _ -> }
                    .also { disposable -> addDisposable(disposable) }
        }
    }

    fun onLocationAvailable(location: Location?) {
        currentLocation = location
        searchByCurrentLocation(location)
    }

    fun search(searchQuery: String?) {
        // Clears the presenter's disposables before each search, dropping any subscription still
        // held there, such as an earlier search in flight.
        disposables.clear()
        if (isNetworkAvailable) {
            view?.showSearchProgress()
            searchRequest.setCriteria(searchQuery)
            val searchObservable = hotelDestinationSearchService
                    .searchHotels(searchQuery, currentLocation?.latitude, currentLocation?.longitude)
            addDisposable(searchObservable.subscribe( { result ->
                if (view == null)
                    // When the view is gone this returns before hiding progress or recording the
                    // query.
                    return@subscribe

                view?.hideSearchProgress()
                if (searchQuery?.isNotEmpty() == true)
                    searchQueries.add(searchQuery)

                result?.forEach {
                    it?.searchQuery = searchQuery
                    // Each item gets the query that produced it plus all queries so far,
                    // comma-joined: after searching "par" then "paris", the second results carry
                    // "par,paris".
                    it?.allSearchQueries = searchQueries.joinToString(separator = ",")
                }
                view?.onSearchResult(result, searchQuery)
            }) { e ->
                view?.hideSearchProgress()
                handleNetworkError(e)
                view?.removeLocationUpdates()
            })
        } else {
            view?.hideSearchProgress()
            showFailMessage(R.string.no_internet_connection)
        }
    }

    // Accepts queries of 1 to 264 characters.
    fun validToSearch(textToSearchWith: String?): Boolean {
        val length: Int = StringUtils.length(textToSearchWith)
        return length in 1 until 265
    }

    private fun loadRecentlySearch() {
        if (isNetworkAvailable) {
            val recentlySearchSingle: Single<List<Destination>> = hotelDestinationSearchService
                    .loadTopHotelDestinations(currentLocation)

            // Each destination is wrapped in a LocationModel tagged with searchPageType; errors
            // are only logged.
            addDisposable(recentlySearchSingle.subscribe( { response ->
                view?.oTopCitiesAvailable(response.map { LocationModel(it, searchPageType) })
            }) { e ->
                Logger.logE(e)
            })
        }
    }

    private fun searchByCurrentLocation(location: Location?) {
        if (location != null) {
            if (isNetworkAvailable) {
                showProgress()

                val searchByCurrentLocationSingle: Single<LocationModel?> = hotelDestinationSearchService
                        .searchHotelsByCurrentLocation(location.latitude, location.longitude)

                addDisposable(searchByCurrentLocationSingle.subscribe( { result ->
                    hideProgess()
                    // A result counts as a match when either its name or its id is non-empty; a
                    // null result, or one with both empty, shows the generic error.
                    if (StringUtils.isNotEmpty(result?.name) || StringUtils.isNotEmpty(result?.id)) {
                        view?.setResultAndFinish(result)
                    } else {
                        showFailMessage(R.string.ERROR_GLOBAL_ERROR)
                    }
                }) { e -> handleNetworkError(e)  })
            } else {
                hideProgess()
                showFailMessage(R.string.no_internet_connection)
            }
        } else {
            // A null location skips the network entirely and reports the generic error.
            hideProgess()
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }
}
