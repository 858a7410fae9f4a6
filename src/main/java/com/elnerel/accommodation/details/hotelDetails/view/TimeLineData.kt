package com.elnerel.accommodation.details.hotelDetails.view

/**
 * A null title leaves out the heading line.
 */
data class TimeLineData(
    val title: String?,
    val description: String,
    val icon: Int
)
