/*
 * Helpers that accept nullable collections and maps and treat null as empty or skip the operation,
 * plus small list accessors that fall back to defaults.
 */
package com.elnerel.common.utils

object CollectionsUtil {
    val instance get() = this
    @JvmStatic
    fun addIfNotEmpty(
        map: MutableMap<String, String?>?,
        key: String,
        value: String?,
    ) {
        // The entry is written only when the map is non-null and both key and value pass
        // StringUtils.isNotEmpty.
        if (map == null || !StringUtils.isNotEmpty(key) || !StringUtils.isNotEmpty(value)) {
            return
        }
        map.put(key, value)
    }

    fun <T> isEmpty(list: Array<T>?): Boolean = list == null || list.size == 0

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    fun isEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = list != null && !list.isEmpty()

    fun isNotEmptyAboveMinimum(
        list: List<*>?,
        minimumSize: Int,
    ): Boolean = list != null && list.size >= minimumSize

    @JvmStatic
    fun <T> size(list: List<T>?): Int =
        if (isEmpty(list) || list == null) {
            0
        } else {
            list.size
        }

    fun toString(
        list: List<String>?,
        separator: String?,
    ): String {
        if (list == null) {
            return ""
        }
        if (list.isEmpty()) {
            return ""
        }
        val result = StringBuilder()
        for (item in list) {
            result.append(item)
            // The separator follows every item, including the last: ["a", "b"] with "," gives
            // "a,b,".
            result.append(separator)
        }
        return result.toString()
    }

    fun <T> addAllAndRemoveDuplicate(
        l1: MutableList<T>?,
        l2: List<T>?,
    ) {
        if (l2 == null) {
            return
        }
        // Each l2 item is added only if l1 does not already hold it, so repeats inside l2 are
        // added once; a null l1 receives nothing.
        for (item in l2) {
            if (l1 != null && !l1.contains(item)) {
                l1.add(item)
            }
        }
    }

    fun <T> addOrRemove(
        hashSet: HashSet<T>?,
        value: T?,
    ) {
        if (hashSet == null || value == null) {
            return
        }
        // Toggles membership: a present value is removed and an absent one is added.
        if (hashSet.contains(value)) {
            hashSet.remove(value)
        } else {
            hashSet.add(value)
        }
    }

    fun <T> containsAll(
        c1: Collection<T>,
        c2: Collection<T>,
    ): Boolean {
        if (c2.isEmpty()) {
            return true
        }
        // Checks that c2 holds every element of c1: c1=[1] with c2=[1,2] gives true, c1=[1,3]
        // gives false, and an empty c1 gives false unless c2 is also empty.
        return !c1.isEmpty() && c2.containsAll(c1)
    }

    fun <T> getFirstItem(list: List<T>?): T? {
        if (isEmpty(list) || list == null) {
            return null
        }
        return list.get(0)
    }

    fun <T> getLastItem(list: List<T>?): T? {
        if (isEmpty(list) || list == null) {
            return null
        }
        return list.get(list.size - 1)
    }

    fun <T> getOrDefault(
        list: List<T>?,
        index: Int,
        defValue: T?,
    ): T? {
        // size(list) is 0 for null, so a null list, a negative index or an out-of-range index
        // returns defValue.
        if (index >= 0 && index < size(list)) {
            return list?.get(index)
        }
        return defValue
    }

    fun <T> getOrNew(list: MutableList<T>?): MutableList<T> = list ?: mutableListOf()

    fun <T, S> getOrNewMap(map: MutableMap<T, S>?): MutableMap<T, S> = map ?: mutableMapOf()
}
