/*
 * Wraps three repository calls so that each one subscribes on the io scheduler and delivers its
 * result on the main-thread scheduler. The Single is returned to the caller unchanged otherwise,
 * and the class keeps no state between calls.
 */
package com.elnerel.common.discount_popup.domain

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.AvailableAd
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.ConfirmResponse
import com.elnerel.network.repository.BaseApiRepository
import io.reactivex.Single

class DiscountBotService(
    private val repository: BaseApiRepository,
    private val schedulerProvider: SchedulerProvider
) {

    fun getOffer(availableAdRequest: AvailableAdRequest): Single<List<AvailableAd>?> {
        return repository.availableAds(availableAdRequest)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
    }

    fun confirmOffer(adId: String): Single<ConfirmResponse?> {
        return repository.claimOffer(adId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
    }

    /**
     * Unlike the other two calls, this one has the result type Any?. Callers can only react to
     * success or error, not read a typed value.
     */
    fun stopTimer(): Single<Any?> = repository.stopTimer()
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())
}
