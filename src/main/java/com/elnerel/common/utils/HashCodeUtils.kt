package com.elnerel.common.utils

import java.util.Arrays

/**
 * Null-safe hash codes that agree with EqualsUtils.eq: arrays hash by content.
 */
object HashCodeUtils {

    val instance: HashCodeUtils get() = this

    fun hashCode(o: Any?): Int = when {
        o == null -> 0
        o.javaClass.isArray -> Arrays.deepHashCode(arrayOf(o))
        else -> o.hashCode()
    }

    /** Adds one more field to a running 31-based hash. */
    fun updateHash(hash: Int, o: Any?): Int = 31 * hash + hashCode(o)

    fun combinedHashCode(vararg fields: Any?): Int = fields.fold(1, ::updateHash)
}
