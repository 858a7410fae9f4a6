/*
 * Lists the hotel sort choices, each pairing a string key with a title string resource, and maps a
 * key back to its option.
 */
package com.elnerel.accommodation.domain.hotel

import com.newtravel.R

enum class SortOption(val key:String, val titleResourceId:Int) {
    CHEAPEST("CHEAPEST", R.string.HOTEL_SORT_CHEAPEST),
    EXPENSIVE("EXPENSIVE", R.string.HOTEL_SORT_EXPENSIVE),
    NAME_ASC("NAME_ASC", R.string.HOTEL_SORT_NAME_ASC),
    NAME_DESC("NAME_DESC", R.string.HOTEL_SORT_NAME_DESC),
    RATE_ASC("RATE_ASC", R.string.HOTEL_SORT_RATE_ASC),
    RATE_DESC("RATE_DESC", R.string.HOTEL_SORT_RATE_DESC),
    REVIEW_DESC("REVIEW_DESC", R.string.HOTEL_SORT_REVIEW_DESC);

    /**
     * Returning the key makes string conversion give exactly the text that withKey accepts.
     */
    override fun toString(): String {
        return key
    }
    companion object {
        @JvmStatic
        fun withKey(key:String?) : SortOption? {
            for(option in values()) {
                if(option.key.equals(key, ignoreCase = true)) {
                    return option
                }
            }
            return null
        }
    }
}
