/*
 * Holds the display values for one top-destination item: a drawable resource id, paired start and
 * end titles, and the subtitle texts.
 */
package com.elnerel.profile.top_stats_details

import androidx.annotation.DrawableRes

data class TopDestinationUIModel(
    @DrawableRes val iconRes: Int,
    val titleStart: String,
    val titleEnd: String,
    val largeTitleStart: String,
    val largeTitleEnd: String,
    val subTitleStart: List<String>,
    val subTitleEnd: String
)
