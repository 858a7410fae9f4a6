package com.elnerel.accommodation.details.hotelDetails.view

/**
 * Empty fees or description mean the line is not shown.
 */
data class BreakDownDetailsData(
    val title: String,
    val duration: String,
    val cancellationFees: String = "",
    val description: String = "",
    val icon: Int,
    val enableDivider: Boolean
)
