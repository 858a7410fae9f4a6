/*
 * Lists the hotel sort options, each pairing a key string with a string resource for its title.
 * getShowList offers only three of them: best deals first, then price low to high and high to low.
 */
package com.elnerel.stay.domain.stay

import com.newtravel.R

enum class StaySortOption(val key: String, val titleResourceId : Int) {
    CHEAPEST("CHEAPEST", R.string.price_low_to_high),
    EXPENSIVE("EXPENSIVE", R.string.price_high_to_low),
    BestDeals("BestDeals", R.string.popular_sort_option_title),
    NAME_ASC("NAME_ASC", R.string.HOTEL_SORT_NAME_ASC),
    NAME_DESC("NAME_DESC", R.string.HOTEL_SORT_NAME_DESC),
    RATE_ASC("RATE_ASC", R.string.HOTEL_SORT_RATE_ASC),
    RATE_DESC("RATE_DESC", R.string.HOTEL_SORT_RATE_DESC),
    REVIEW_DESC("REVIEW_DESC", R.string.HOTEL_SORT_REVIEW_DESC);

    companion object {
        fun getShowList(): List<StaySortOption> {
            return listOf(BestDeals, CHEAPEST, EXPENSIVE)
        }
    }
}
