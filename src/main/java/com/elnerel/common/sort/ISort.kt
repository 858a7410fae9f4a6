package com.elnerel.common.sort

/**
 * Values that items expose to the comparators in this package.
 */
interface ISort {
    val sortPrice: Double
    val sortRating: String
    val sortReviews: String
    /**
     * Null or 0 means no boot order is set.
     */
    val sortBootOrder: Int?
    val sortIsBestDeal: Boolean
    val name: String
}
