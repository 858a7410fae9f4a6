/*
 * Base presenter for flight screens that fetches and confirms discount offers through the discount
 * service and turns the shared flight request manager's search request into toolbar values.
 * getAvailableDiscountOffers stores its request so that confirmOffer can fetch the offers again
 * after a confirmation. Only the first offer returned reaches the view, and an empty or failed
 * fetch resets the prefs timer. The read-only properties fall back to zero, economy, null or an
 * empty string when the manager or its search request is null.
 */
package com.elnerel.flight.pesentation

import com.elnerel.cache.PrefsManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.TripType
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.search.passenger.CabinClass
import com.newtravel.R

abstract class FlightFlowPresenter<V: FlightFlowView>(
    view: V?,
    schedulerProvider: SchedulerProvider?,
    private val discountBotService: DiscountBotService?,
    var flightRequestManager: FlightRequestManager?
): BasePresenter<V>(view, schedulerProvider){

    /**
     * Set only by getAvailableDiscountOffers when the network is available, and null until then,
     * in which case confirmOffer fetches no offers.
     */
    private var lastAdRequest: AvailableAdRequest? = null
    fun confirmOffer(adId: String) {
        showProgress()
        if (isNetworkAvailable()) {
            addDisposable(discountBotService?.confirmOffer(adId)
                ?.doOnSuccess {
                    // doOnSuccess runs before the subscriber below, so the offer fetch starts
                    // before progress is hidden and the coupon is copied.
                    lastAdRequest?.let { getAvailableDiscountOffers(it) }
                }
                ?.subscribe({
                    hideProgess()
                    // A null or empty value copies nothing, and the coupon message appears only
                    // when the view reports that the copy succeeded.
                    if (it?.value?.isNotEmpty() == true) {
                        if (view?.copyMsg(it.value) == true) {
                            view?.showMessage(R.string.couponCopied)
                        }
                    }
                }, {
                    hideProgess()
                    // Network failures go to the shared handler; any other error fetches the
                    // offers again with the last stored request.
                    if (it is NetworkException) {
                        handleNetworkError(it)
                    } else {
                        lastAdRequest?.let { getAvailableDiscountOffers(it) }
                    }
                })
            )
        } else {
            // Offline, progress is hidden at once and no request is made.
            hideProgess()
        }
    }
    fun getAvailableDiscountOffers(availableAdRequest: AvailableAdRequest) {
        if (isNetworkAvailable()) {
            // Stored only when online, so an offline call keeps the previous request for
            // confirmOffer.
            lastAdRequest = availableAdRequest
            addDisposable(discountBotService?.getOffer(availableAdRequest)
                ?.subscribe({
                    // Only item 0 is shown, even if three offers arrive; a null or empty list
                    // resets the timer just as an error does.
                    if (it?.size ?: 0 > 0) {
                        it?.get(0)?.let { item ->
                            view?.showAvailableAd(item)
                        }
                    }else{
                        PrefsManager.resetTimer()
                    }
                }, {
                    PrefsManager.resetTimer()
                }))
        }
    }
    fun unSubscribeFromSessionTimer(){

    }

    fun subscribeForSessionTimer(){

    }
    val searchTravellersCount: Int get() {
        return flightRequestManager?.travellersCount ?: 0
    }
    /**
     * Returns a string resource id. A null manager, a null request, an empty cabin code or a code
     * that getCabin maps to null all give economy's name.
     */
    val cabinClass: Int get() {
        return if(flightRequestManager == null) {
            CabinClass.ECONOMY.nameRes
        }else{
            if (flightRequestManager?.searchRequest != null && !StringUtils.isEmpty(flightRequestManager?.searchRequest!!.cabinClass)) {
                var cabin = CabinClass.getCabin(flightRequestManager?.searchRequest!!.cabinClass)
                if (cabin == null) {
                    cabin = CabinClass.ECONOMY
                }
                cabin.nameRes
            } else {
                CabinClass.ECONOMY.nameRes
            }
        }
    }
    val searchRequest: FlightSocketSearchRequest? get() {
        return flightRequestManager?.searchRequest
    }
    val tripType: TripType? get() {
        return flightRequestManager?.searchRequest?.tripType
    }
    /**
     * One-way trips and multi-city trips with exactly one leg and a departure date show only the
     * departure date. Every other trip shows "departure - arrival" when both dates are present,
     * and an empty string otherwise.
     */
    val searchDates: String get() {
        if(flightRequestManager == null) return ""

        val request = flightRequestManager!!.searchRequest
        if(request !=null){
            val legs = request.legs
            return if (request.tripType.toPageType() == FlightSearchPageType.ONEWAY) {
                CalendarUtils.localDateToMMMd(request.departureDate)
            } else if (request.tripType.toPageType() == FlightSearchPageType.MULTICITY
                && legs != null && legs.size == 1 && request.departureDate != null
            ) {
                CalendarUtils.localDateToMMMd(request.departureDate)
            } else {
                if (request.departureDate != null && request.arrivalDate != null) {
                    CalendarUtils.localDateToMMMd(request.departureDate) +
                            " - " + CalendarUtils.localDateToMMMd(request.arrivalDate)
                } else {
                    ""
                }
            }

        }else{
            return ""
        }
    }
}
