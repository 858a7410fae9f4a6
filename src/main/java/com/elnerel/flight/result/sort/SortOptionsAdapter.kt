/*
 * Option adapter fixed to the flight sort row layout; everything else is inherited from
 * BaseOptionAdapter.
 */
package com.elnerel.flight.result.sort

import android.content.Context
import com.elnerel.common.bottomSheet.BaseOptionAdapter
import com.newtravel.R

class SortOptionsAdapter<T>(
    private var context: Context,
    list: List<T>?,
    selectedItem: T?
) : BaseOptionAdapter<T>(list, selectedItem, R.layout.layout_adapter_flight_sort_option)
