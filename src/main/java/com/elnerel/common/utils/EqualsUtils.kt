/*
 * Compares two values for equality, comparing arrays element by element when both have the same
 * array type and using equals otherwise.
 */
package com.elnerel.common.utils

object EqualsUtils {
    @JvmStatic
    fun eq(o1: Any?, o2: Any?): Boolean {
        if (o1 === o2) return true
        if (o1 == null || o2 == null) return false

        // Mismatched array types fall to the else branch: IntArray [1] against LongArray [1] is
        // false, while two IntArray [1, 2] are equal.
        return when {
            // Arrays are compared by content
            o1.javaClass.isArray && o1 is LongArray && o2 is LongArray ->
                o1.contentEquals(o2)
            o1.javaClass.isArray && o1 is IntArray && o2 is IntArray ->
                o1.contentEquals(o2)
            o1.javaClass.isArray && o1 is ShortArray && o2 is ShortArray ->
                o1.contentEquals(o2)
            o1.javaClass.isArray && o1 is CharArray && o2 is CharArray ->
                o1.contentEquals(o2)
            o1.javaClass.isArray && o1 is ByteArray && o2 is ByteArray ->
                o1.contentEquals(o2)
            o1.javaClass.isArray && o1 is DoubleArray && o2 is DoubleArray ->
                o1.contentEquals(o2)
            o1.javaClass.isArray && o1 is FloatArray && o2 is FloatArray ->
                o1.contentEquals(o2)
            o1.javaClass.isArray && o1 is BooleanArray && o2 is BooleanArray ->
                o1.contentEquals(o2)
            // contentEquals on object arrays compares elements with equals, so nested arrays
            // inside them are compared by reference.
            o1.javaClass.isArray && o1 is Array<*> && o2 is Array<*> ->
                o1.contentEquals(o2)
            // A non-array o1 against an array o2 still goes through o1.equals(o2).
            !o1.javaClass.isArray ->
                o1 == o2
            else -> false
        }
    }

    fun isNotNull(obj: Any?): Boolean = obj != null
}
