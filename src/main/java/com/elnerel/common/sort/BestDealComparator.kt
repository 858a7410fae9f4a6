/*
 * Orders items so best deals come first; the given sortOrder is passed on but compareBoolean
 * ignores it.
 */
package com.elnerel.common.sort

import java.io.Serializable

class BestDealComparator<T : ISort>(sortOrder: SortOrder) : AlmatarComparator<T>(
    sortOrder
),
    Serializable {

    override fun compare(obj1: T, obj2: T): Int {
        return compareBoolean(obj1.getSortIsBestDeal(), obj2.getSortIsBestDeal())
    }
}
