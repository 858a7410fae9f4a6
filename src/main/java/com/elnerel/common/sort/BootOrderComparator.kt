/*
 * Orders items by boot order through compareInt, so null or zero boot orders go last in ASC.
 */
package com.elnerel.common.sort

import java.io.Serializable

class BootOrderComparator<T : ISort>(sortOrder: SortOrder) : AlmatarComparator<T>(
    sortOrder
),
    Serializable {

    override fun compare(obj1: T, obj2: T): Int {
        return compareInt(obj1.getSortBootOrder(), obj2.getSortBootOrder())
    }
}
