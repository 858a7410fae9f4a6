/*
 * Callbacks the hotel destination presenter drives: top cities, search history, free-text results
 * with their query, a single current-location match, search progress, and stopping location
 * updates.
 */
package com.elnerel.location.hotels

import com.elnerel.model.location.LocationModel
import com.elnerel.model.profile.HotelSearchHistory
import com.elnerel.mvp.BaseView

interface HotelDestinationSearchView : BaseView {
    fun oTopCitiesAvailable(locationModels: List<LocationModel?>?)
    fun setResultAndFinish(locationModel: LocationModel?)
    fun onSearchHistoryAvailable(searchHistory: List<HotelSearchHistory?>?)
    fun onSearchResult(locationModels: List<LocationModel?>?, searchQuery: String?)
    fun showSearchProgress()
    fun hideSearchProgress()
    fun removeLocationUpdates()
}
