/*
 * Presenter for the search form pager that keeps the selected tab, fetches and confirms discount
 * offers, and routes activity results. selectTab maps a position through pageTypes into
 * selectedPageType, which later picks the page name sent with offer requests. Offer calls run only
 * when the network is available and are registered through addDisposable, and confirming an offer
 * fetches the offers again. Restore and activity-result calls reach only the delegates that have
 * been assigned.
 */
package com.elnerel.search

import android.content.Intent
import android.os.Bundle
import com.elnerel.cache.PrefsManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.PageName
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.search.delegate.SearchFlightDelegate
import com.elnerel.search.delegate.SearchHotelDelegate
import com.elnerel.search.delegate.SearchStayDelegate
import com.newtravel.R

class SearchFormPagerPresenter(
    private val v: SearchFormPagerView,
    schedulerProvider: SchedulerProvider,
    private val discountPopupService: DiscountBotService
) : BasePresenter<SearchFormPagerView>(v, schedulerProvider) {

    var searchFlightDelegate: SearchFlightDelegate? = null
    var searchHotelDelegate: SearchHotelDelegate? = null
    var searchStayDelegate: SearchStayDelegate? = null

    /**
     * Stays HOTELS until selectTab is called, and getAvailableDiscountOffers reads it to choose
     * the request.
     */
    private var selectedPageType = SearchFormPagerFragment.SearchPageType.HOTELS

    /**
     * The list order defines tab positions: 0 is HOTELS, 1 is FLIGHTS and 2 is APARTMENT.
     */
    private val pageTypes = mutableListOf<SearchFormPagerFragment.SearchPageType>().apply {
        add(SearchFormPagerFragment.SearchPageType.HOTELS)
        add(SearchFormPagerFragment.SearchPageType.FLIGHTS)
        add(SearchFormPagerFragment.SearchPageType.APARTMENT)
    }

    private fun setTabSelected(value: SearchFormPagerFragment.SearchPageType) {
        selectedPageType = value
        when (value) {
            SearchFormPagerFragment.SearchPageType.HOTELS -> {
                v?.onHotelTabSelected()
            }

            SearchFormPagerFragment.SearchPageType.FLIGHTS -> {
                v?.onFlightTabSelected()
            }

            SearchFormPagerFragment.SearchPageType.APARTMENT -> {
                v?.onStayTabSelected()
            }
        }
    }

    fun getAvailableDiscountOffers() {
        // Only HOTELS maps to the hotel search page, so FLIGHTS and APARTMENT both send the flight
        // search page name.
        val availableAdRequest =
            if (selectedPageType == SearchFormPagerFragment.SearchPageType.HOTELS) {
                AvailableAdRequest(PageName.HOTEL_SEARCH.displayName)
            } else {
                AvailableAdRequest(PageName.FLIGHT_SEARCH.displayName)
            }

        // When offline, nothing is requested and the timer is not reset.
        if (isNetworkAvailable()) {
            addDisposable(
                discountPopupService.getOffer(
                    availableAdRequest
                )
                    .subscribe(
                        { availableAdList ->
                            if ((availableAdList?.size
                                    ?: 0) > 0
                            ) {
                                // Only the first offer of a non-empty list is shown; a null or
                                // empty list resets the PrefsManager timer, and so does a failed
                                // request.
                                v?.showAvailableAd(availableAdList?.get(0))
                            } else {
                                PrefsManager.resetTimer()
                            }
                        },
                        {
                            PrefsManager.resetTimer()
                        }
                    )
            )
        }
    }

    fun confirmOffer(adId: String) {
        // Progress is shown before the network check, so every path, offline included, ends in
        // hideProgess.
        showProgress()
        if (isNetworkAvailable()) {
            // doOnSuccess calls getAvailableDiscountOffers before the subscriber's success block
            // runs, so offers are fetched again ahead of copying the coupon.
            addDisposable(discountPopupService.confirmOffer(adId)
                .doOnSuccess { getAvailableDiscountOffers() }
                .subscribe({
                    hideProgess()
                    // The copied message appears only when the coupon value is non-empty and
                    // copyMsg returns true.
                    if (it?.value?.isNotEmpty() == true && v.copyMsg(it.value)) {
                        v.showMessage(R.string.couponCopied)
                    }
                }, {
                    hideProgess()
                    // Network failures go to handleNetworkError, and any other failure still
                    // fetches the offers again.
                    if (it is NetworkException) handleNetworkError(it) else getAvailableDiscountOffers()
                })
            )
        } else {
            hideProgess()
        }
    }

    fun restoreInstanceState(savedInstanceState: Bundle?) {
        // The same bundle, which may be null, is passed to each delegate that has been assigned.
        searchFlightDelegate?.restoreInstanceState(savedInstanceState)
        searchHotelDelegate?.restoreInstanceState(savedInstanceState)
        searchStayDelegate?.restoreInstanceState(savedInstanceState)
    }

    fun selectTab(position: Int) {
        // A position outside 0 to 2 throws IndexOutOfBoundsException from the list lookup.
        setTabSelected(pageTypes[position])
    }

    fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The hotel, flight and stay delegates are asked in that order, and the first one that
        // claims the request code handles it.
        if (searchHotelDelegate?.isHotelActivityResult(requestCode) == true) {
            searchHotelDelegate?.onIntentResult(requestCode, resultCode, data)
        } else if (searchFlightDelegate?.isFlightActivityResult(requestCode) == true) {
            searchFlightDelegate?.onIntentResult(requestCode, resultCode, data)
        } else if (searchStayDelegate?.isStayActivityResult(requestCode) == true) {
            searchStayDelegate?.onIntentResult(requestCode, resultCode, data)
        } else if (data != null) {
            // Request codes in these groups are handed to the flight delegate
            when (requestCode and 0xf0) {
                // The mask keeps bits 4 to 7, so request code 0x23 (35) gives 35 and 0xf0 = 32 and
                // is handled here. Codes that match no group, or results with null data, are
                // dropped.
                16, 32, 48 -> searchFlightDelegate?.onIntentResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }
}
