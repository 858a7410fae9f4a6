/*
 * Loads currency exchange data from the repository and hands it to the price manager. The Single
 * then maps to true, so subscribers learn only that preparation happened.
 */
package com.elnerel.common.domain

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.currency.CurrencyExchange
import com.elnerel.network.repository.BaseApiRepository
import io.reactivex.Single

class ExchangeService(
    private val schedulerProvider: SchedulerProvider,
    private val repository: BaseApiRepository,
    private val priceManager: PriceManager
) {

    /**
     * map runs after observeOn, so prepareExchange runs on the main-thread scheduler. A failed
     * load reaches the subscriber as an error, never as false.
     */
    fun loadCurrencies(): Single<Boolean> =
        repository.getCurrencies().subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .map { exchange: CurrencyExchange -> onCurrenciesLoadSuccess(exchange) }

    /**
     * Always returns true. The Boolean only confirms that prepareExchange was called.
     */
    private fun onCurrenciesLoadSuccess(exchange: CurrencyExchange): Boolean {
        priceManager.prepareExchange(exchange)
        return true
    }
}
