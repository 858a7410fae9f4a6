/*
 * Orders items by their reviews string through compareString, so counts compare as text and null
 * values sort last.
 */
package com.elnerel.common.sort

import java.io.Serializable

class ReviewsComparator<T : ISort>(sortOrder: SortOrder) : AlmatarComparator<T>(
    sortOrder
),
    Serializable {

    override fun compare(obj1: T, obj2: T): Int {
        return compareString(obj1.getSortReviews(), obj2.getSortReviews())
    }
}
