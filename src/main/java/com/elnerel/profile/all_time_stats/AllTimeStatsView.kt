/*
 * Callbacks the presenter uses to pass loaded stats, possibly null, or an error type to the
 * activity.
 */
package com.elnerel.profile.all_time_stats

import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.response.AllTimeStatsResponse
import com.elnerel.mvp.BaseView

interface AllTimeStatsView : BaseView {
    fun onAllTimeStatsLoaded(
        allTimeStatsResponse: AllTimeStatsResponse?,
        tierClass: TierClass,
        userName: String?
    )

    fun showErrorView(errorType: Int)
}
