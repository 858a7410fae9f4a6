/*
 * Defines what the hotel search results screen must handle: result lists that arrive fresh or
 * re-sorted, errors, map markers, banner and coupon data, and toolbar text. It also covers
 * requests to open filtering, sorting, search editing or a hotel's details.
 */
package com.elnerel.accommodation.results

import com.elnerel.accommodation.domain.hotel.SortOption
import com.elnerel.accommodation.presentation.HotelFlowView
import com.elnerel.model.GiftBanner
import com.elnerel.model.accommodation.HotelResponse
import com.elnerel.model.accommodation.request.HotelSearchRequest

interface HotelSearchResultView : HotelFlowView
{
    fun onSearchResultsSorted(hotelSortedResult: List<HotelResponse>)
    fun onSearchResultsAvailable(hotelSearchResult: List<HotelResponse>, isShowEmptyView: Boolean, hasValidList: Boolean, isSearchDone: Boolean)
    fun showErrorView(errorType: Int)
    fun startFilterView(originalSearchRequest: HotelSearchRequest?, searchUuid: String?)
    // Unlike the filter and edit-search calls, opening hotel details needs a non-null original
    // search request.
    fun navigateToHotelDetails(hotelResponse: HotelResponse, originalSearchRequest: HotelSearchRequest)
    fun editSearch(originalSearchRequest: HotelSearchRequest?)
    fun onHotelsHasGiftBanner(banner: GiftBanner?)
    fun setupToolbar(fromToData: String, guestsCount: Int?, roomsCount: Int?, searchDates: String?)
    fun openSortDialog(sortOption: SortOption?)
    fun handleCouponDescription(coupon: String?)
    fun showMapMarkers(hotelSearchResult: List<HotelResponse>)
}
