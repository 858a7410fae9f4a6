/*
 * Declares the fields that the comparators in this package read from a sortable item.
 */
package com.elnerel.common.sort

interface ISort {
    fun getSortPrice(): Double
    fun getSortRating(): String?
    fun getSortReviews(): String?
    fun getSortBootOrder(): Int?
    fun getSortIsBestDeal(): Boolean
    fun getName(): String
}
