/*
 * Supplies the currency screen with its list and fetches it through ExchangeService only when
 * PriceManager has none cached. The fetch runs on the io scheduler and reports back on the main
 * thread. Progress is shown until the fetch ends. A true result triggers onExchangeLoaded, while
 * false or an error triggers onExchangeLoadFailed. The subscription is registered through
 * addDisposable.
 */
package com.elnerel.more.more.currency

import com.elnerel.common.PriceManager
import com.elnerel.common.domain.ExchangeService
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter

class CurrencyPresenter(
    v: CurrencyView, schedulerProvider: SchedulerProvider,
    private val exchangeService: ExchangeService
) : BasePresenter<CurrencyView>(v, schedulerProvider) {
    private fun requestCurrencies() {
        showProgress()

        addDisposable(
            exchangeService.loadCurrencies()
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(
                    { success: Boolean ->
                        view?.hideProgress()

                        if (success) {
                            view?.onExchangeLoaded()
                        } else {
                            view?.onExchangeLoadFailed()
                        }
                    }
                ) { throwable ->
                    Logger.logE(throwable)
                    // Errors are logged and then handled like a false result, so the view only
                    // needs its two callbacks.
                    view?.hideProgress()
                    view?.onExchangeLoadFailed()
                }
        )
    }

    /**
     * Requests the currencies when none are cached, otherwise reports them as loaded.
     */
    fun loadCurrency() {
        if (PriceManager.isCurrencyListEmpty()) requestCurrencies() else view?.onExchangeLoaded()
    }

}
