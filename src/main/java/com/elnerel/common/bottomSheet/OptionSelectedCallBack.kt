package com.elnerel.common.bottomSheet

/**
 * Receives the option chosen in an option selection sheet.
 */
interface OptionSelectedCallBack<T> {
    fun onItemClicked(item: T)
}
