/*
 * Drives the fortune wheel popup. On construction it shows the wheel data it was given and records
 * a popup analytics event. spinTheWheel sends a spin request with the wheel id on the io
 * scheduler, then on the main thread tells the view which blade to stop on and logs the winning
 * name. A failed spin notifies the view, and a forbidden network error also refetches the wheel,
 * which initialises the view again. Every subscription is handed to addDisposable.
 */
package com.elnerel.profile.profile.fortuneWheel

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.home.fortuneWheel.FortuneWheelResponseData
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.BaseApiRepository
import com.newtravel.R

class FortuneWheelPresenter(
    view: FortuneWheelView,
    val fortuneWheelData: FortuneWheelResponseData?,
    private val baseApiRepository: BaseApiRepository,
    schedulerProvider: SchedulerProvider?
) : BasePresenter<FortuneWheelView>(view, schedulerProvider) {

    /**
     * This runs at construction, so the view gets initView before any spin.
     */
    init {
        fortuneWheelData?.let {
            this.view?.initView(it)
        }
        AnalyticsManager.trackFortuneWheelPopup()
    }

    private fun handleFailedSpinning(e: Throwable) {
        view?.handleSpinFailure()

        if (e is NetworkException && e.isFORBIDDEN) {
            // A forbidden spin refetches the wheel data
            recallFortuneWheel()
        }
    }

    private fun onFortuneWheelAvailable(fortuneWheelData: FortuneWheelResponseData?) {
        fortuneWheelData?.let {
            view?.initView(it)
        }
    }

    /**
     * Nothing is fetched without network, and fetch errors are ignored.
     */
    private fun recallFortuneWheel() {
        if (isNetworkAvailable) {
            baseApiRepository.fortuneWheel
                .subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe(::onFortuneWheelAvailable, { })
                ?.also(::addDisposable)
        }
    }

    fun spinTheWheel() {
        AnalyticsManager.trackFortuneWheelSpin()
        if (isNetworkAvailable) {
            baseApiRepository.spinTheFortuneWheel(fortuneWheelData?.fortuneWheelId.toString())
                .subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe(
                    { response ->
                        val indexOfSelectedWinningItem =
                            fortuneWheelData?.items?.indexOfFirst {
                                // The winning blade is found by matching ids. With item ids [5, 7,
                                // 9] and response id 7, the index is 1. A missing id (-1) or null
                                // items both fall back to index 0.
                                it.id == response.id
                            }?.let { index ->
                                if (index == -1) 0 else index
                            } ?: 0
                        view?.stopTheWheel(indexOfSelectedWinningItem, response)
                        // The name comes from the response first, then from the blade at the
                        // chosen index, else empty.
                        val winningItemName = response.bladeName
                            ?: fortuneWheelData?.items?.get(indexOfSelectedWinningItem)?.bladeName
                            ?: ""
                        AnalyticsManager.trackFortuneWheelSuccess(winningItemName)
                    },
                    ::handleFailedSpinning
                )
                ?.also(::addDisposable)
        } else {
            // The spin event was already tracked above, even though no request is made here.
            showFailMessage(R.string.no_internet_connection)
        }
    }
}
