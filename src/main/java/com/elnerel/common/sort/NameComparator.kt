/*
 * Orders items by getName() through compareString, ignoring case and reversing for DESC.
 */
package com.elnerel.common.sort

import java.io.Serializable

class NameComparator<T : ISort>(sortOrder: SortOrder) : AlmatarComparator<T>(
    sortOrder
),
    Serializable {

    override fun compare(obj1: T, obj2: T): Int {
        return compareString(obj1.getName(), obj2.getName())
    }
}
