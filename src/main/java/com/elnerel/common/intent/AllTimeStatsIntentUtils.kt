/*
 * Builds the launch Intent for AllTimeStatsActivity, carrying a TierClass wrapped with Parceler,
 * and reads it back under the same literal extra key.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent
import com.elnerel.model.profile.TierClass
import com.elnerel.profile.all_time_stats.AllTimeStatsActivity
import org.parceler.Parcels

object AllTimeStatsIntentUtils {

    fun navigateToAllTimeStatsActivity(context: Context , tierClass : TierClass?): Intent {
        val i = Intent(context, AllTimeStatsActivity::class.java)
        i.putExtra("ALL_TIME_ACTIVITY_KEY_TIER_CLASS", Parcels.wrap(tierClass))
        return i
    }

    fun toTierClass(intent: Intent?): TierClass? {
        // A null intent returns null without reading any extras.
        return if (intent != null) Parcels.unwrap(intent.getParcelableExtra("ALL_TIME_ACTIVITY_KEY_TIER_CLASS")) else null
    }


}
