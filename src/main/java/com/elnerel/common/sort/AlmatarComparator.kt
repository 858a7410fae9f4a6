/*
 * Serves as the base for the sort comparators: each subclass compares one ISort field through one
 * of these helpers, which read sortOrder to flip the result for DESC.
 */
package com.elnerel.common.sort

import java.util.Comparator

abstract class AlmatarComparator<T>(val sortOrder: SortOrder) : Comparator<T> {

    enum class SortOrder {
        ASC,
        DESC
    }

    // Null or zero values are placed after all set values in ascending order.
    fun compareInt(firstValue: Int?, secondValue: Int?): Int {
        return if ((firstValue == null || firstValue == 0) && (secondValue == null || secondValue == 0)) {
            0
        } else if (firstValue == null || firstValue == 0) {
            // In DESC the missing value goes first instead, e.g. compareInt(0, 5) returns -1.
            if (sortOrder == SortOrder.ASC) 1 else -1
        } else if (secondValue == null || secondValue == 0) {
            if (sortOrder == SortOrder.ASC) -1 else 1
        } else {
            if (sortOrder == SortOrder.ASC) firstValue.compareTo(
                secondValue
            ) else secondValue.compareTo(firstValue)
        }
    }

    /**
     * Null values sort after set values in both orders. Otherwise the comparison ignores case, and
     * DESC negates it.
     */
    fun compareString(firstValue: String?, secondValue: String?): Int {
        if (firstValue == null) {
            return if (secondValue == null) 0 else 1
        } else if (secondValue == null) {
            return -1
        }

        // Values compare as text, so in ASC "10" sorts before "9" because '1' precedes '9'.
        val res = firstValue.compareTo(secondValue, true)
        return if (sortOrder == SortOrder.ASC) res else res * -1
    }

    /**
     * If either value is NaN both tests fail, and the last return treats first as the smaller
     * value.
     */
    fun compareDouble(first: Double, second: Double): Int {
        if (first == second)
            return 0
        else if (first > second)
            return if (sortOrder == SortOrder.ASC) 1 else -1

        return if (sortOrder == SortOrder.ASC) -1 else 1
    }

    /**
     * sortOrder is ignored here: true always sorts before false, e.g. compareBoolean(true, false)
     * returns -1.
     */
    fun compareBoolean(first: Boolean, second: Boolean): Int {
        return second.compareTo(first)
    }
}
