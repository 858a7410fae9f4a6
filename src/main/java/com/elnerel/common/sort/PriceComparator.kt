/*
 * Orders items by price through compareDouble, lowest first in ASC and highest first in DESC.
 */
package com.elnerel.common.sort

import java.io.Serializable

class PriceComparator<T : ISort>(sortOrder: SortOrder) : AlmatarComparator<T>(
    sortOrder
),
    Serializable {

    override fun compare(obj1: T, obj2: T): Int {
        return compareDouble(obj1.getSortPrice(), obj2.getSortPrice())
    }
}
