package com.elnerel.accommodation.details.hotelDetails.view

import androidx.annotation.DrawableRes

/**
 * One row of a cancellation or price breakdown. The icon must be a drawable resource id, and the
 * divider is shown by default. Empty fees or description mean the line is not shown.
 */
data class BreakDownDetailsData(
    val title: String,
    val duration: String,
    val cancellationFees: String = "",
    val description: String = "",
    @DrawableRes val icon: Int,
    val enableDivider: Boolean = true
)
