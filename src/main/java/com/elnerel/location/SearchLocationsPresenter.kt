/*
 * Drives the location search screen: it stores the last device location, passes its coordinates to
 * airport searches and to the recommended-destinations lookup, and pushes every result to a
 * SearchLocationsView. onLocationAvailable is the usual entry point and picks recommendations for
 * an empty query or a search otherwise. Each subscription is registered through addDisposable, and
 * search clears the shared disposable set first, so starting a search also cancels pending
 * recommendation and history requests. Non-empty queries that return results accumulate in
 * searchQueries and are stamped onto each returned location.
 */
package com.elnerel.location

import android.location.Location
import com.elnerel.accommodation.domain.hotel.SearchHistoryService
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.StringUtils
import com.elnerel.mvp.BasePresenter
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class SearchLocationsPresenter(
        view: SearchLocationsView?,
        private val flightLocationService: FlightLocationService,
        private val searchHistoryService: SearchHistoryService,
        private val userManager: UserManager?) : BasePresenter<SearchLocationsView>(view, flightLocationService.schedulerProvider){


    /**
     * Stays null until a location arrives, and until then search sends null coordinates.
     */
    private var currentLocation: Location? = null
    /**
     * Only grows and is never cleared, so after searches for "par" then "lon", each location from
     * the second search gets allSearchQueries "par,lon".
     */
    private val searchQueries: MutableList<String> = mutableListOf()

    fun loadRecentlySearch(location: Location?) {
        currentLocation = location
        loadRecentlySearch()
    }

    fun loadSearchHistory() {
        // A null userManager counts as logged out, so history is skipped.
        if (userManager?.isLoggedIn() != true) return
        if(!isNetworkAvailable()) return
        searchHistoryService.getSearchHistory()
                .map { searchHistoryResponse ->
                    searchHistoryResponse.flights?.map {
                        // Keeps only the first leg's destination of each past flight search, and
                        // missing data becomes a null entry.
                        it?.searchRequest?.legs?.firstOrNull()?.destination
                    }?.sortedWith(Comparator { first, second ->
                        if (first?.cityName == second?.cityName) {
                            // Same city name orders by type ascending, other pairs by id
                            // descending. toSet then drops duplicates by equals and keeps the
                            // sorted order.
                            first?.type?.compareTo(second?.type ?: "") ?: 1
                        } else second?.id?.compareTo(first?.id ?: "") ?: 1
                    })?.toSet()?.toList().orEmpty()
                }.subscribe({
                    view?.onRecentlyResultAvailable(it)
                }, {

                }).also {
                    addDisposable(it)
                }
    }

    fun onLocationAvailable(location: Location?, searchQuery: String?) {
        currentLocation = location
        if (searchQuery.isNullOrEmpty()) {
            loadRecentlySearch()
        } else {
            search(searchQuery)
        }
    }

    fun search(searchQuery: String?) {
        view ?: return
        // cancel any search request still in progress.
        disposables.clear()
        if (isNetworkAvailable()) {
            view?.showSearchProgress()
            flightLocationService.searchAirPorts(searchQuery, currentLocation?.latitude, currentLocation?.longitude)?.
            subscribe({
                // The view may have detached while the request ran.
                view ?: return@subscribe
                view?.hideSearchProgress()
                if (!searchQuery.isNullOrEmpty())
                    searchQueries.add(searchQuery)
                for (location in it.orEmpty()) {
                    location?.searchQuery = searchQuery
                    // Every location gets the same comma-joined history, including the current
                    // query.
                    location?.allSearchQueries = searchQueries.joinToString(separator =",")
                }
                view?.onSearchResult(it, searchQuery)
            }, { throwable ->
                view?.hideSearchProgress()
                handleNetworkError(throwable)
                view?.removeLocationUpdates()
            })?.also { addDisposable(it) }
        } else {
            view?.hideSearchProgress()
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun validToSearch(textToSearchWith: String?): Boolean {
        val length = StringUtils.length(textToSearchWith)
        // Accepts 1 to 264 characters, so "a" passes and an empty string fails.
        return (265 > length
                && length >= 1)
    }

    fun loadRecentlySearch() {
        // Without a network connection nothing is requested. Errors are only logged.
        if (isNetworkAvailable())
            flightLocationService.loadTopFlightsDestinations(currentLocation)?.subscribe({
                view?.onRecommendedDestinationsAvailable(it)
            }, { Logger.logE(it) })?.also { addDisposable(it) }

    }
}
