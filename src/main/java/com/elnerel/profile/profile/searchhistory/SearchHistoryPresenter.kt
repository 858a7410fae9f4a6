/*
 * Loads and deletes the user's search history through SearchHistoryService and reports results to
 * a SearchHistoryView. Each call first checks the network and shows progress. It registers its
 * subscription with addDisposable and sends errors to handleNetworkError.
 */
package com.elnerel.profile.profile.searchhistory

import com.elnerel.accommodation.domain.hotel.SearchHistoryService
import com.elnerel.model.profile.SearchHistory
import com.elnerel.mvp.BasePresenter
import com.elnerel.search.views.SearchHistoryView.HistoryType
import com.newtravel.R

class SearchHistoryPresenter(profileView: SearchHistoryView?, private val searchHistoryService: SearchHistoryService) : BasePresenter<SearchHistoryView?>(
    profileView, searchHistoryService.schedulerProvider
) {

    private var searchHistory: SearchHistory? = null
    /**
     * A null type returns at once with no message. When offline, a failure message is shown and
     * nothing is deleted.
     */
    fun clearHistory(historyType: HistoryType?) {
        if (historyType == null) {
            return
        }
        if (isNetworkAvailable) {
            showProgress()
            // Every type other than FLIGHT_HISTORY deletes the hotel history.
            val singleFl = when(historyType) {
                HistoryType.FLIGHT_HISTORY -> searchHistoryService.deleteSearchHistoryFlights()
                else -> searchHistoryService.deleteSearchHistoryHotels()
            }
            addDisposable(singleFl.subscribe({ accommodationFavoriteLst ->
                hideProgess()
                // The view is told only when the service returns a non-null result, so the screen
                // keeps the old list otherwise.
                if (accommodationFavoriteLst != null) {
                    view?.onSearchHistoryCleared(historyType)
                }
            }, { throwable -> handleNetworkError(throwable) }))
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    fun getSearchHistory() {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(searchHistoryService.getSearchHistory()
                .subscribe({result ->
                    hideProgess()
                    // If the view is gone when the result arrives, the result is neither stored
                    // nor shown.
                    val view = view ?: return@subscribe
                    if (result != null) {
                        searchHistory = result
                        view.onHotelSearchHistoryAvailable(result)
                    }
                }) { throwable -> handleNetworkError(throwable) })
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

}
