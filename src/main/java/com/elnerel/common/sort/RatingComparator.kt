/*
 * Orders items by their rating string through compareString, so ratings compare as text and null
 * ratings sort last.
 */
package com.elnerel.common.sort

import java.io.Serializable

class RatingComparator<T : ISort>(sortOrder: SortOrder) : AlmatarComparator<T>(
    sortOrder
),
    Serializable {

    override fun compare(obj1: T, obj2: T): Int {
        return compareString(obj1.getSortRating(), obj2.getSortRating())
    }
}
