/*
 * Declares the operations a stay search results screen must provide on top of StaysFlowView:
 * showing results, sort and filter entry points, map markers, weather, tabs, loading and error
 * states, and navigation to a stay's details. Results and loading state reach it through the
 * parameters of these calls. The screen takes no part in fetching them.
 */
package com.elnerel.stay.results

import android.os.Bundle
import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.checkout.presentation.StaysFlowView
import com.elnerel.stay.domain.stay.StaySortOption

interface StaySearchResultsView : StaysFlowView {
    fun onSearchResultsSorted(staySearchResults: kotlin.collections.List<StaySearchResult.Stay>)
    fun startFilterView(searchRequest: StaySearchRequest?, searchRequestId: String?)
    fun showSortDialog(sortOption: StaySortOption?)
    fun showEditSearchDialog(searchRequest: StaySearchRequest?)
    /**
     * Carries the result list together with the counts and flags the screen needs to choose
     * between a list, an empty view or a partial, still-loading state.
     */
    fun onSearchResultsAvailable(
        staySearchResults: kotlin.collections.List<StaySearchResult.Stay>,
        requestDuration: Int,
        guestsCount: Int,
        isFinished: Boolean,
        isShowEmptyView: Boolean,
        hasValidList: Boolean,
        searchResultsCount: Int
    )

    fun onWeatherAvailable(model: WeatherModel?)
    fun setupToolbar(fromToDate: String?, searchDates: String?, searchRequest: StaySearchRequest?)
    /**
     * Both the list and its elements may be null, so implementations must skip or guard null
     * entries.
     */
    fun showMapMarkers(stays: kotlin.collections.List<StaySearchResult.Stay?>?)
    fun showSearchLoadingView(searchRequest: StaySearchRequest?)
    fun startSearchWithRequest(bundle: Bundle?)
    fun showErrorView(errorType: Int)
    fun selectAndShowTab(
        tab: StaySearchResultType?,
        nightsCount: Int,
        guestsCount: Int
    )

    fun addListFragmentManually(
        nightsCount: Int,
        guestsCount: Int
    )

    fun onExchangeLoadFailed()
    /**
     * Has the same parameters as onSearchResultsAvailable, plus a separate failure callback, so a
     * screen can render exchange-loaded results the same way as ordinary results.
     */
    fun onExchangeLoaded(
        staySearchResults: kotlin.collections.List<StaySearchResult.Stay>,
        requestDuration: Int,
        guestsCount: Int,
        isSearchFinished: Boolean,
        isShowEmptyView: Boolean,
        hasValidList: Boolean,
        searchResultsCount: Int
    )

    fun navigateToStayDetails(
        stayItem: StaySearchResult.Stay?,
        staySearchRequest: StaySearchRequest?,
        searchRequestId: String?,
        remainingTime: Long?
    )
}
