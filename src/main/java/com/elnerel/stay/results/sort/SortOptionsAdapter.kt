/*
 * Hands the option list and the current choice to the shared option adapter, using the stay sort
 * row layout.
 */
package com.elnerel.stay.results.sort

import android.content.Context
import com.elnerel.common.bottomSheet.BaseOptionAdapter
import com.newtravel.R

class SortOptionsAdapter<T>(
    var context: Context,
    data: List<T>?, selected: T?
) : BaseOptionAdapter<T>(
data,
selected,
R.layout.layout_adapter_stay_sort_option
)
