/*
 * Supports MainActivity by mapping the intent's tab index to a search type and a history type. It
 * fetches search history only for a logged-in user with network, and passes it to the view along
 * with the requested type. Fetch errors are dropped, and the subscription is handed to
 * addDisposable. The session timer is only released here and never created, so it acts only if
 * something assigns sessionTimeOutTimer.
 */
package com.elnerel.main

import com.elnerel.accommodation.domain.hotel.SearchHistoryService
import com.elnerel.common.SessionTimeOutTimer
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter
import com.elnerel.profile.authorization.UserManager
import com.elnerel.search.SearchFormPagerFragment.SearchPageType
import com.elnerel.search.views.SearchHistoryView

class MainSearchPresenter(v: MainView,
                          schedulerProvider: SchedulerProvider?,
                          private val searchHistory: SearchHistoryService,
                          private val userManager: UserManager)
    : BasePresenter<MainView>(v, schedulerProvider) {
    /**
     * While this is null, unSubscribeFromSessionTimer does nothing.
     */
    var sessionTimeOutTimer: SessionTimeOutTimer? = null
    var selectedTab: SearchHistoryView.HistoryType? = null

    /**
     * Stores which of hotel, flight and apartment search is selected.
     */
    var searchType: SearchPageType = SearchPageType.HOTELS
        private set

    /**
     * APARTMENT maps to STAY_HISTORY and FLIGHTS to FLIGHT_HISTORY. Every other type falls back to
     * HOTEL_HISTORY.
     */
    fun getSearchHistoryType(): SearchHistoryView.HistoryType {
        return when (searchType) {
            SearchPageType.APARTMENT -> SearchHistoryView.HistoryType.STAY_HISTORY
            SearchPageType.FLIGHTS -> SearchHistoryView.HistoryType.FLIGHT_HISTORY
            else -> SearchHistoryView.HistoryType.HOTEL_HISTORY
        }
    }

    fun handleSessionTimeOut() {
        unSubscribeFromSessionTimer()

    }

    fun loadSearchHistory(type: SearchHistoryView.HistoryType?) {
        val userLoggedIn = userManager.isLoggedIn;
        // When the user is logged out or offline, nothing is requested and the view gets no
        // callback.
        if (userLoggedIn && isNetworkAvailable()) {

            val subscription = searchHistory
                    .getSearchHistory()
                    .subscribe({ sh ->
                        hideProgess()
                        // A null result is skipped, and type is passed back exactly as the caller
                        // gave it.
                        if (sh != null) view?.onSearchHistoryAvailable(sh, type)
                    }, { _ ->
                        // Errors are ignored
                    })
            addDisposable(subscription)
        }
    }

    fun unSubscribeFromSessionTimer() {
        sessionTimeOutTimer?.unSubscriberFromSessionTimer()
    }

    /**
     * Uses the same index rule as MainActivity's title: 2 gives APARTMENT, 1 gives FLIGHTS, and
     * anything else gives HOTELS.
     */
    fun setSearchType(index: Int) {
        searchType = when (index) {
            2 -> SearchPageType.APARTMENT
            1 -> SearchPageType.FLIGHTS
            else -> SearchPageType.HOTELS
        }
    }
}
