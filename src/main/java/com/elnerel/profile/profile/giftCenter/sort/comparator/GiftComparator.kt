/*
 * Base for gift comparators, giving them one helper that turns two long values and a sort order
 * into a comparison result.
 */
package com.elnerel.profile.profile.giftCenter.sort.comparator

import com.elnerel.model.profile.response.UserGift

abstract class GiftComparator : Comparator<UserGift> {

    enum class SortOrder {
        ASC, DESC
    }

    /**
     * Example: d1=5 and d2=3 give 1 for ASC and -1 for DESC; equal values give 0.
     */
    fun getCompareValue(d1: Long, d2: Long, sortOrder: SortOrder): Int {
        return when {
            d1 == d2 -> 0
            d1 > d2 && sortOrder == SortOrder.ASC -> 1
            d1 < d2 && sortOrder == SortOrder.DESC -> 1
            else -> -1
        }
    }
}
