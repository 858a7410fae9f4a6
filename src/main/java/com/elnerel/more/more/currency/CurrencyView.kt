/*
 * Callbacks the presenter uses to report whether currencies are available.
 */
package com.elnerel.more.more.currency

import com.elnerel.mvp.BaseView

interface CurrencyView : BaseView {
    fun onExchangeLoaded()
    fun onExchangeLoadFailed()
}
