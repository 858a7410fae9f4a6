package com.elnerel.accommodation.results

/**
 * Possible search result types
 */
enum class HotelSearchResultsType {
    /**
     * LIST and MAP are the two ways search results can be presented.
     */
    LIST, MAP
}
