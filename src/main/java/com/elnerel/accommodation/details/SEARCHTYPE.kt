/*
 * Maps a raw search-result type string to one of four enum entries, each holding a nullable type
 * key, a label string resource and an icon drawable resource. The companion also turns the raw
 * string into an analytics label.
 */
package com.elnerel.accommodation.details

import com.elnerel.common.utils.StringUtils
import com.newtravel.R

enum class SEARCHTYPE(val type: String?, val nameRes: Int, val iconRes: Int) {

    LOCATION("location", R.string.city, R.drawable.location_ic), HOTEL("hotel", R.string.hotel, R.drawable.room_ic), POI(
            "poi", R.string.empty, R.drawable.ic_destinations_poi), SEARCH_WITH_HOTEL(
            null, R.string.empty, R.drawable.location_ic);

    companion object {
        /**
         * Only the exact string "hotel" gives "Hotel"; null, "poi" and anything else report
         * "City".
         */
        fun getAnalyticType(type: String?): String {
            return if (type == "hotel") "Hotel" else "City"
        }

        /**
         * Empty input resolves to SEARCH_WITH_HOTEL. An unrecognised non-empty string such as
         * "airport" falls back to LOCATION.
         */
        fun getType(type: String?): SEARCHTYPE {
            return when {
                StringUtils.isEmpty(type) -> {
                    SEARCH_WITH_HOTEL
                }
                type == "location" -> {
                    LOCATION
                }
                type == "hotel" -> {
                    HOTEL
                }
                type == "poi" -> {
                    POI
                }
                else -> {
                    LOCATION
                }
            }
        }
    }
}
