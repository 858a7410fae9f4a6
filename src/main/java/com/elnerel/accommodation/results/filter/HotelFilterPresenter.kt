package com.elnerel.accommodation.results.filter

import com.elnerel.accommodation.domain.hotel.HotelFilterDataService
import com.elnerel.accommodation.presentation.HotelFlowPresenter
import com.elnerel.accommodation.results.HotelSearchResultPresenter
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.filter.FilterResponse
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.network.repository.HotelDataRepository

/**
 * Loads the filter options of one hotel search and hands the edited filter state to the results
 * screen when applied.
 */
class HotelFilterPresenter(
    hotelFiltersView: HotelFiltersView?,
    schedulerProvider: SchedulerProvider?,
    private val repository: HotelDataRepository,
    originalSearchRequest: HotelSearchRequest?,
    discountBotService: DiscountBotService,
    private val searchUuid: String
) : HotelFlowPresenter<HotelFiltersView>(
    hotelFiltersView!!,
    schedulerProvider,
    discountBotService,
    originalSearchRequest
) {

    init {
        // Starts from a copy of the results' filter state, so earlier choices carry over and
        // nothing reaches the results before applyFilter.
        filterDataServices = HotelFilterDataService(HotelSearchResultPresenter.filterService)
    }

    private fun onFilterReceived(filterResponse: FilterResponse?) {
        hideProgess()
        filterResponse?.data?.let {
            filterDataServices?.initFilter(it)
            view?.onFiltersReady()
        }
    }

    private fun onFilterReceivedError(throwable: Throwable) {
        Logger.logE(throwable)
        if (view == null) return
        hideProgess()
        view?.showErrorView(2)
    }

    fun loadFilters() {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(
                repository.searchHotelsFilters(searchUuid)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ onFilterReceived(it) }, { onFilterReceivedError(it) })
            )
        } else {
            view?.showErrorView(1)
        }
    }

    /**
     * The results screen filters with the shared service once this screen returns RESULT_OK.
     */
    fun applyFilter() {
        filterDataServices?.let {
            Logger.logE(it.toString())
            HotelSearchResultPresenter.filterService = it
        }
    }

    fun resetFilter() {
        filterDataServices?.resetAll()
        view?.onFiltersReady()
    }

    /**
     * Shared with the filter and see-more screens until cleanData runs.
     */
    companion object {
        private var filterDataServices: HotelFilterDataService? = null

        fun getFilterDataServices(): HotelFilterDataService? = filterDataServices

        fun cleanData() {
            filterDataServices = null
        }
    }
}
