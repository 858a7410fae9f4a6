/*
 * Builds the launch Intent for TopStatsDetailsActivity and reads its two extras back on the
 * receiving side. The writer and both readers share the key constants below, so renaming a key
 * changes both ends together. The destination is carried as a Parceler-wrapped Parcelable.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.elnerel.model.profile.response.TopDestination
import com.elnerel.profile.top_stats_details.TopStatsDetailsActivity
import org.parceler.Parcels

object TopDestinationDetailsIntentUtils {
    const val TOP_STATS_DETAILS_ACTIVITY_KEY_IS_HOTEL =
        "TOP_STATS_DETAILS_ACTIVITY_KEY_IS_HOTEL"
    const val TOP_STATS_DETAILS_ACTIVITY_KEY_TOP_DESTINATION =
        "TOP_STATS_DETAILS_ACTIVITY_KEY_TOP_DESTINATION"

    fun navigateToTopStatsDetailsActivity(
        context: Context,
        isHotel: Boolean?,
        topDestination: TopDestination?
    ): Intent {
        val intent = Intent(context, TopStatsDetailsActivity::class.java)
        intent.putExtra(TOP_STATS_DETAILS_ACTIVITY_KEY_IS_HOTEL, isHotel)
        intent.putExtra(
            TOP_STATS_DETAILS_ACTIVITY_KEY_TOP_DESTINATION,
            Parcels.wrap<TopDestination>(topDestination)
        )
        return intent
    }

    fun toIsHotel(intent: Intent?): Boolean {
        // A null intent and an intent without the extra both yield false.
        return intent?.getBooleanExtra(TOP_STATS_DETAILS_ACTIVITY_KEY_IS_HOTEL, false) ?: false
    }

    fun toTopDestination(intent: Intent?): TopDestination? {
        // Returns null for a null intent; otherwise unwraps whatever Parcelable is stored under
        // the destination key.
        return if (intent != null) Parcels.unwrap(
            intent.getParcelableExtra<Parcelable>(
                TOP_STATS_DETAILS_ACTIVITY_KEY_TOP_DESTINATION
            )
        )
        else null
    }
}
