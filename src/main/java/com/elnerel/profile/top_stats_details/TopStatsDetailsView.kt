/*
 * Receives the presenter's results: the colours, total count, city name and rows to show for
 * hotels or flights, or an error type number instead.
 */
package com.elnerel.profile.top_stats_details

import com.elnerel.model.profile.AllTimeStatsTierColor
import com.elnerel.mvp.BaseView

interface TopStatsDetailsView: BaseView {
    fun onTopDestinationsLoaded(
        isHotel: Boolean,
        foregroundColor: AllTimeStatsTierColor,
        backgroundColor: AllTimeStatsTierColor,
        totalCount: Int,
        destinationCity: String,
        list: List<TopDestinationUIModel>
    )
    fun showErrorView(errorType: Int)
}
