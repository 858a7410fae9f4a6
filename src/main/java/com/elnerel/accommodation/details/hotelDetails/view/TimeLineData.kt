package com.elnerel.accommodation.details.hotelDetails.view

/**
 * Holds one timeline entry. Only the title may be null; the description and icon are always
 * supplied. A null title leaves out the heading line.
 */
data class TimeLineData(
    val title: String?,
    val description: String,
    val icon: Int
)
