package com.elnerel.common.utils

/**
 * Keeps a key-to-value map and its inverse in step, so lookups by value cost the same as by key;
 * every access is guarded by the instance lock.
 */
class TwoWayHashMap<K, V> {
    val forward: HashMap<K, V> = HashMap()
    val backward: HashMap<V, K> = HashMap()

    @Synchronized
    fun clear() {
        forward.clear()
        backward.clear()
    }

    @Synchronized
    fun get(key: K): V? {
        return forward[key]
    }

    @Synchronized
    fun put(key: K, value: V) {
        // drop the reverse entry of the value previously mapped to this key
        backward.remove(forward[key])
        // drop the forward entry of any other key that already maps to this value
        backward[value]?.let { forward.remove(it) }
        // The key's old value loses its reverse entry first, so getBackward never returns a key
        // that now points elsewhere.
        forward.put(key, value)
        backward.put(value, key)
    }

    @Synchronized
    fun getBackward(value: V): K? {
        return backward[value]
    }
}
