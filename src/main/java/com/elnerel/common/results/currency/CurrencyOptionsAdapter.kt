/*
 * Lists options with the currency row layout, handing the list and the initial selection to
 * BaseOptionAdapter; context is only stored here.
 */
package com.elnerel.common.results.currency

import android.content.Context
import com.elnerel.common.bottomSheet.BaseOptionAdapter
import com.newtravel.R

class CurrencyOptionsAdapter<T>(
    var context: Context,
    list: List<T>?,
    selected: T?
) : BaseOptionAdapter<T>(list, selected, R.layout.layout_adapter_currency_option)
