/*
 * Callbacks driven by the search presenter: delivery of search results, recommendations and
 * history, plus control of progress and location updates.
 */
package com.elnerel.location

import com.elnerel.model.location.LocationModel
import com.elnerel.mvp.BaseView

interface SearchLocationsView : BaseView {

    fun onSearchResult(locationModels: List<LocationModel?>?, searchQuery: String?)

    fun onRecommendedDestinationsAvailable(locationModels: List<LocationModel?>?)

    fun onRecentlyResultAvailable(locationModels: List<LocationModel?>?)

    fun removeLocationUpdates()

    fun hideSearchProgress()

    fun showSearchProgress()
}
