/*
 * Single-method callback that receives a selected item of type T.
 */
package com.elnerel.common.utils

interface OnItemSelectedListener<T> {
    fun onItemSelected(item: T)
}
