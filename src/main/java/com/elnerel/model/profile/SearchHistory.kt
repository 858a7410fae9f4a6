/*
 * Holds the flight and hotel search lists that Gson parses, and gives value equality over both
 * lists.
 */
package com.elnerel.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchHistory {

    @Expose
    @SerializedName("flights")
    var flights: List<FlightHistory>? = null
        private set

    @Expose
    @SerializedName("hotels")
    var hotels: List<HotelSearchHistory>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is SearchHistory) { return false }
        val searchHistory: SearchHistory? = other
        // List equality compares the elements pairwise in order, so a null list and an empty list
        // are not equal.
        if (flights != searchHistory?.flights) { return false }
        if (hotels != searchHistory?.hotels) { return false }
        return true
    }

    override fun hashCode(): Int {
        // A null list adds 0 to the hash.
        return (flights?.hashCode() ?: 0) * 31 + (hotels?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SearchHistory(flights=$flights, hotels=$hotels)"
    }
}
