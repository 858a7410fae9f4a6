/*
 * Option adapter for the sort sheet, giving the base adapter the sort-option row layout.
 */
package com.elnerel.profile.profile.giftCenter.sort

import android.content.Context
import com.elnerel.common.bottomSheet.BaseOptionAdapter
import com.newtravel.R

class SortOptionsAdapter<T> (
    var context: Context,
    list: List<T>, selected: T?
): BaseOptionAdapter<T>(list, selected, R.layout.layout_gift_center_sort_option)
