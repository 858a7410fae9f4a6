package com.elnerel.stay.results.filter

import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.model.stay.response.StayFilterResponse
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.stay.checkout.presentation.StaysFlowPresenter
import com.elnerel.stay.domain.StayRequestManager
import com.elnerel.stay.domain.stay.StayFilterDataService

/**
 * Presenter for the stay filter screen.
 *
 * Manages the lifecycle of filter data fetching and application.
 * Handles communication with the repository to load filter options
 * and maintains the filter state via [StayFilterDataService].
 *
 * @param stayFiltersView View interface for filter UI updates
 * @param schedulerProvider Scheduler provider for RxJava operations
 * @param repository Data repository for fetching filter options from API
 * @param originalSearchRequest Initial search request used to preserve query parameters
 * @param searchRequestId Unique identifier for this search session
 * @param stayRequestManager Manager for shared request data across flows
 */
class StayFilterPresenter(
    stayFiltersView: StayFiltersView,
    schedulerProvider: SchedulerProvider?,
    private val repository: StaysDataRepository,
    originalSearchRequest: StaySearchRequest?,
    private val searchRequestId: String,
    private val stayRequestManager: StayRequestManager?
) : StaysFlowPresenter<StayFiltersView>(
    stayFiltersView,
    schedulerProvider,
    originalSearchRequest
) {

    init {
        // The service starts from the request manager's cached filters so earlier choices carry
        // into this screen. It is kept in the companion, so a new presenter replaces the state of
        // any earlier one.
        filterDataServices = StayFilterDataService(
            stayRequestManager?.getCachedFilterDataServices()
        )
    }

    /**
     * Handles the filter response from the API.
     * Initializes the filter data service with the received filters.
     */
    private fun onFilterReceived(filterResponse: StayFilterResponse?) {
        hideProgess()
        // A null response or null data leaves the progress hidden but shows neither filters nor an
        // error.
        filterResponse?.data?.let {
            // The session timer starts from the server's remainingSeconds, so it only begins once
            // filters load.
            createSessionTimerAndSubscribe(it.remainingSeconds)
            filterDataServices?.initFilter(it.filters)
            view?.onFiltersReady()
        }
    }

    /**
     * Handles errors during filter loading.
     */
    private fun onFilterReceivedError() {
        // The result is dropped once the view is gone.
        if (view == null) return
        hideProgess()
        // Error type 2 is used for a failed filter request and 1 for no network.
        view?.showErrorView(2)
    }

    /**
     * Applies the selected filters by updating the [StayRequestManager] and tracking the action.
     */
    fun applyFilter() {
        filterDataServices?.let {
            Logger.logE(it.toString())
            trackFilter()
            // Pushing the service to the request manager is what makes the filters reach the
            // results search.
            stayRequestManager?.setFilterDataServices(it)
        }
    }

    /**
     * Loads the available filters from the backend.
     * Checks network availability before making the request.
     */
    fun loadFilters() {
        if (isNetworkAvailable) {
            showProgress()
            val single = repository.searchStaysFilter(searchRequestId)
            addDisposable(
                single
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        { onFilterReceived(it) },
                        { onFilterReceivedError() })
            )
        } else {
            // The request is skipped without a network connection, so no progress is shown.
            view?.showErrorView(1)
        }
    }

    /**
     * Resets all applied filters and refreshes the view.
     */
    fun resetFilter() {
        filterDataServices?.resetAll()
        // onFiltersReady is called again so the existing fragment redraws with the cleared values.
        view?.onFiltersReady()
    }

    private fun trackFilter() {
    }

    companion object {
        /**
         * This is static state shared with StayFilterActivity and StayFilterSeeMoreActivity, which
         * read it directly. It stays set until cleanData runs.
         */
        var filterDataServices: StayFilterDataService? = null
        fun cleanData() {
            filterDataServices = null
        }
    }
}
