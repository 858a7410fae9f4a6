/*
 * Hands the base option adapter the sort option row layout, and keeps the context it was given in
 * a field.
 */
package com.elnerel.accommodation.results.sort

import android.content.Context
import com.elnerel.common.bottomSheet.BaseOptionAdapter
import com.newtravel.R

class SortOptionsAdapter<T> internal constructor(context: Context, options: List<T>, selected: T?) :
    BaseOptionAdapter<T>(options, selected, R.layout.layout_adapter_sort_option) {

    var context: Context = context
}
