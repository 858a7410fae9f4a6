/*
 * Runs a stay search and keeps its filtered, sorted results in step with the view.
 * startLoadingStays fetches weather, then loadStays asks searchService for a request ID and hands
 * it to startRequestResults, which opens a stream whose success callback calls showResults. Each
 * refresh snapshots searchService.list, filters it with the request manager's filter services and
 * sorts it by sortOption off the main thread, then rewrites results on the main thread. results,
 * sortOption and the replaceable searchService are shared by every path. resetSearchRequest clears
 * this state and swaps in a new service before the view restarts the search.
 */
package com.elnerel.stay.results

import android.os.Bundle
import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.accommodation.domain.weather.WeatherService
import com.elnerel.common.MtaarApp
import com.elnerel.common.domain.ExchangeService
import com.elnerel.common.sort.SortService
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.model.stay.response.StaySearchIdResponse
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.stay.StaySearchService
import com.elnerel.stay.checkout.presentation.StaysFlowPresenter
import com.elnerel.stay.domain.StayRequestManager
import com.elnerel.stay.domain.stay.StayFilterDataService
import com.elnerel.stay.domain.stay.StaySortOption
import com.newtravel.R
import io.reactivex.Observable
import io.reactivex.Single

class StaySearchResultsPresenter(
    view: StaySearchResultsView,
    schedulerProvider: SchedulerProvider,
    searchRequest: StaySearchRequest?,
    private val weatherService: WeatherService,
    private val repository: StaysDataRepository,
    private var searchService: StaySearchService,
    private val requestManager: StayRequestManager?,
    protected var exchangeService: ExchangeService
) : StaysFlowPresenter<StaySearchResultsView>(
    view,
    schedulerProvider,
    searchRequest
) {

    /**
     * Starts as BestDeals and changes only in setSortOption; every filter-and-sort pass reads it.
     */
    private var sortOption: StaySortOption = StaySortOption.BestDeals
    /**
     * Holds the filtered and sorted stays the view shows, separate from the raw searchService.list
     * they are derived from.
     */
    private var results: MutableList<StaySearchResult.Stay> = ArrayList()
    internal var searchRequest: StaySearchRequest?

    init {
        // Keeps this presenter's own reference, which resetSearchRequest later replaces, while the
        // superclass gets the same request in the constructor.
        this.searchRequest = searchRequest
        MtaarApp.paymentOptionsManager?.getPaymentOptions("stays")
    }

    private fun clearList() {
        // Clearing disposables first cancels pending stream callbacks so they cannot refill the
        // list after it is emptied.
        disposables.clear()
        if (hasValidList()) {
            results.clear()
            results = ArrayList()
        }
    }

    private fun filterAndSortResults(): Observable<List<StaySearchResult.Stay>> {
        // Observable.just captures searchService.list when this method is called, so stays that
        // arrive later need another call. The filter step may receive null filter services from
        // the request manager.
        return Observable.just(searchService.list)
            .map { stays ->
                StayFilterDataService.filter(
                    stays,
                    requestManager?.getFilterDataServices()
                )
            }
            .map { filteredStays ->
                SortService.sort(
                    filteredStays,
                    sortOption
                )
            }
            .subscribeOn(schedulerProvider?.let { it.io() })
            .observeOn(schedulerProvider?.let { it.mainThread() })
    }

    private val searchResultsCount: Int
        get() {
            return results.size
        }

    /**
     * True only when both the shown results and the raw list are empty. For example, if filters
     * remove all 5 raw stays, results is empty but this stays false.
     */
    private val isShowEmptyView: Boolean
        private get() {
            return CollectionsUtil.isEmpty(results) && CollectionsUtil.isEmpty(
                searchService.list
            )
        }

    private fun loadStays() {
        // Cached results, if any, are pushed to the view before a new request starts.
        if (hasValidList()) {
            view?.onSearchResultsAvailable(
                results,
                nightsCount,
                guestsCount,
                searchService.isSearchFinished,
                isShowEmptyView,
                hasValidList(),
                searchResultsCount
            )
        }
        // The success path passes the response to startRequestResults and any failure to
        // onReceivedError. With no network, the view gets error code 1 and no request is made.
        if (isNetworkAvailable) {
            addDisposable(
                searchRequest?.let {
                    searchService.getRequestId(it)
                        ?.subscribe(
                            { startRequestResults(it) },
                            { onReceivedError(it) }
                        )
                }
            )
        } else {
            view?.showErrorView(1)
        }
    }

    private fun loadWeather() {
        addDisposable(
            weatherService.fetchWeather(searchRequest)
                .subscribe(
                    { weather -> showWeather(weather) },
                    { error -> Logger.logE(error) }
                )
        )
    }

    internal fun onReceivedError(error: Throwable?) {
        Logger.logE(error)
        // The error is logged even when no view is attached.
        if (view == null) return
        // Validation errors are checked first, so they win even when results exist. Other errors,
        // including the null sent by the stream's failure callback, show code 2 only when results
        // are empty. Otherwise the current list stays up and a message is shown.
        if ((error is NetworkException) && error.isValidationError) {
            view?.showErrorView(3)
        } else if (CollectionsUtil.isEmpty(results)) {
            view?.showErrorView(2)
        } else {
            showFailMessage(R.string.error_message)
        }
    }

    private fun resetSearchService() {
        // Disposables are dropped before the old service is cleaned. The new service reuses the
        // same repository and scheduler provider, which is why searchService is a var.
        cleanDisposable()
        searchService.clean()
        searchService = StaySearchService(repository, schedulerProvider)
    }

    private fun showResults() {
        addDisposable(
            filterAndSortResults().subscribe(
                { stays ->
                    results.clear()
                    // The filtered and sorted stays emitted by the stream replace the current
                    // results, so active filters and sort order are kept.
                    results.addAll(stays)

                    // A session timer is created from remainingSeconds on every refresh that
                    // carries it, converted to Long.
                    searchService.remainingSeconds?.let {
                        createSessionTimerAndSubscribe(it.toLong())
                    }

                    val isSearchFinished = searchService.isSearchFinished
                    // A finished search reaches the view even when results are empty, so an empty
                    // view can be shown. An unfinished search with no results yet is not shown.
                    if (view != null && (hasValidList() || isSearchFinished)) {
                        view?.onSearchResultsAvailable(
                            results,
                            nightsCount,
                            guestsCount,
                            isSearchFinished,
                            isShowEmptyView,
                            hasValidList(),
                            searchResultsCount
                        )
                    }
                },
                { error -> Logger.logE(error) }
            ))
    }

    private fun showWeather(weather: WeatherModel) {
        view?.onWeatherAvailable(weather)
    }

    internal fun startRequestResults(requestId: StaySearchIdResponse) {
        // searchId may be null when data is missing and is passed through as is. The failure
        // callback sends null to onReceivedError.
        searchService.searchWithSSEAndroid(
            requestId.data?.searchId,
            { showResults() },
            { onReceivedError(null) }
        )
    }

    fun addListFragmentManually() {
        view?.addListFragmentManually(nightsCount, guestsCount)
    }

    fun clearFilterFlow() {
        requestManager?.clearFilterFlow()
    }

    fun filterData() {
        // Without filter services nothing is refreshed. Unlike showResults, errors here go to
        // handleNetworkError.
        if (requestManager?.getFilterDataServices() == null) return
        addDisposable(
            filterAndSortResults().subscribe(
                { filteredResults ->
                    results.clear()
                    results.addAll(filteredResults)
                    view?.onSearchResultsAvailable(
                        results,
                        nightsCount,
                        guestsCount,
                        searchService.isSearchFinished,
                        isShowEmptyView,
                        hasValidList(),
                        searchResultsCount
                    )
                },
                { error -> handleNetworkError(error) }
            ))
    }

    fun hasValidList(): Boolean = CollectionsUtil.isNotEmpty(results)

    fun loadCurrencyList() {
        // On success the view gets the current result state again. On failure the error is logged
        // and the view is told the load failed.
        addDisposable(
            exchangeService.loadCurrencies()
                .subscribe(
                    {
                        view?.onExchangeLoaded(
                            results,
                            nightsCount,
                            guestsCount,
                            searchService.isSearchFinished,
                            isShowEmptyView,
                            hasValidList(),
                            searchResultsCount
                        )
                    },
                    {
                        Logger.logE(it)
                        view?.onExchangeLoadFailed()
                    }
                )
        )
    }

    fun onCurrencyClicked() {
        // Hands the view the already loaded state without fetching currencies again.
        view?.onExchangeLoaded(
            results,
            nightsCount,
            guestsCount,
            searchService.isSearchFinished,
            isShowEmptyView,
            hasValidList(),
            searchResultsCount
        )
    }

    fun onEditSearchClicked() {
        view?.showEditSearchDialog(searchRequest)
    }

    fun onFilterClicked() {
        view?.startFilterView(searchRequest, searchService.searchRequestId)
    }

    fun onMapReady() {
        view?.showMapMarkers(results)
    }

    fun onSortClicked() {
        view?.showSortDialog(sortOption)
    }

    fun onStayClicked(stayItem: StaySearchResult.Stay) {
        view?.navigateToStayDetails(
            stayItem,
            searchRequest,
            searchService.searchRequestId,
            remainingTime
        )
    }

    fun resetSearchRequest(searchRequest: StaySearchRequest?, extras: Bundle?) {
        // A null request is ignored and nothing is reset. Otherwise both stored requests are
        // updated before the list and service are cleared, so the view restarts with the new
        // request.
        if (searchRequest != null) {
            this.searchRequest = searchRequest
            originalSearchRequest = searchRequest
            clearList()
            resetSearchService()
            view?.startSearchWithRequest(extras)
        }
    }

    fun setSortOption(sortOption: StaySortOption) {
        // With an empty list the new option is not stored, so later filter-and-sort passes keep
        // using the old one.
        if (sortOption == this.sortOption) return
        if (!hasValidList()) return

        this.sortOption = sortOption
        // A copy of results is sorted off the main thread, and the sorted output replaces results
        // on the main thread before the view is updated.
        addDisposable(
            Single.fromCallable { SortService.sort(ArrayList(results), sortOption) }
                .subscribeOn(schedulerProvider?.let { it.io() })
                .observeOn(schedulerProvider?.let { it.mainThread() })
                .subscribe(
                    { sorted ->
                        results.clear()
                        results.addAll(sorted)
                        view?.onSearchResultsSorted(results)
                    },
                    {}
                )
        )
    }

    fun setupFragments(resultsType: StaySearchResultType) {
        view?.selectAndShowTab(resultsType, nightsCount, guestsCount)
    }

    fun setupToolbar() {
        view?.setupToolbar(
            searchRequest?.destination,
            getSearchDates(),
            originalSearchRequest
        )
    }

    fun startLoadingStays() {
        // Weather loads on its own stream. The loading view is shown before loadStays, which may
        // push cached results straight away.
        loadWeather()
        view?.showSearchLoadingView(originalSearchRequest)
        loadStays()
    }
}
