/*
 * Drives the flight booking confirmation screen. It loads the booking, either as trip details or
 * as a delayed payment status check, then fills in its cart by attaching baggage, seat and
 * frequent flyer data to legs and travellers before the view sees it. After payment info loads,
 * showConfirmationResults shows gifts or plain confirmation data and starts
 * retryLoadingBookingData. That method re-fetches the booking and calls updatePNRAndFFPStatus,
 * which starts another fetch until pnrRetryManager says to stop. The booking, paymentInfo and
 * bookingId fields of the base presenter carry state between these calls, and hotel
 * recommendations are built from search criteria fetched for the same bookingId.
 */
package com.elnerel.flight.confirmation.confirmation

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.FlightAnalyticsManager
import com.elnerel.common.confirmation.BaseConfirmationPresenter
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.LocalUtils
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.AlmatarGift
import com.elnerel.model.HotelSearchCriteria
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.currency.Currency
import com.elnerel.model.flight.FlightBookingPaymentStatus
import com.elnerel.model.flight.FlightTrackerItem
import com.elnerel.model.flight.request.ancillaries.PaxSeatInfo
import com.elnerel.model.location.LocationModel
import com.elnerel.network.repository.BaseApiRepository
import com.elnerel.network.repository.FlightDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FlightConfirmationPresenter(
    flightFlowView: FlightConfirmationView<FlightBookingPaymentStatus>?,
    schedulerProvider: SchedulerProvider?,
    repository: FlightDataRepository,
    discountBotService: DiscountBotService,
    private val pnrRetryManager: PnrRetryManager
) : BaseConfirmationPresenter<FlightConfirmationView<FlightBookingPaymentStatus>, FlightBookingPaymentStatus, FlightDataRepository>(
    flightFlowView,
    schedulerProvider, repository, discountBotService) {

    companion object {
        /**
         * Exposes the retry manager's RETRY_LIMIT constant unchanged.
         */
        val pnrRetryLimit = PnrRetryManager.RETRY_LIMIT
    }

    /**
     * Builds a single room that holds every adult and child, with each child given the fixed age
     * 7; for example, 2 adults and 2 children give GuestRoomModel(2, 2, [7, 7]), and a count of
     * zero gives an empty age list.
     */
    private fun createGuestRoomModels(
        adultsCount: Int,
        childrenCount: Int
    ): List<GuestRoomModel> = ArrayList<GuestRoomModel>().apply {
        val childrenAges = ArrayList<Int>()
        for (i in 0 until childrenCount) {
            childrenAges.add(7)
        }
        add(GuestRoomModel(adultsCount, childrenCount, childrenAges))
    }

    private fun createLocationModel(hotelSearchCriteria: HotelSearchCriteria): LocationModel {
        return LocationModel.newHotelLocation(
            hotelSearchCriteria.locationId, hotelSearchCriteria.cityName,
            hotelSearchCriteria.countryName, SEARCHTYPE.LOCATION.type
        )
    }

    private fun createSearchCriteria(hotelSearchCriteria: HotelSearchCriteria): HotelSearchRequest {
        val locationModel = createLocationModel(hotelSearchCriteria)
        val guestRoomModels = createGuestRoomModels(
            hotelSearchCriteria.adults, hotelSearchCriteria.children
        )
        val defaultCurrency = PriceManager.getDefaultCurrency()
        // A default currency with a null abbreviation yields an empty code; the app-wide default
        // code is used only when no default currency exists at all.
        val currencyCode = if (defaultCurrency != null) defaultCurrency.getAbbrva() ?: ""
            else Currency.getCurrencyDefault().code
        return HotelSearchRequest(
            locationModel, guestRoomModels,
            currencyCode,
            CalendarUtils.getLocaleDateFromMMddyyyy(hotelSearchCriteria.checkInDate),
            CalendarUtils.getLocaleDateFromMMddyyyy(hotelSearchCriteria.checkOutDate)

        )
    }

    private fun findRecommendedHotels(hotelSearchCriteria: HotelSearchCriteria) {
        val searchRequest = createSearchCriteria(hotelSearchCriteria)
        // No search runs here; the built request is handed to the view, which navigates to hotel
        // search.
        view?.navigateToHotelSearch(searchRequest)
    }

    private fun loadFlightTrackerStatus() {
        if (isNetworkAvailable) {
            // The tracker is fetched by elnerelBookingId on the io scheduler and delivered on the
            // main thread; null items are dropped and errors are only logged.
            addDisposable(repo?.getFlightStatus(booking?.elnerelBookingId())?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                    updateTrackerStatus(it.filterNotNull())
                }, { Logger.logE(it) }))
        } else {
            view?.showErrorView(1)
        }
    }

    /**
     * Without network this does nothing, which also ends the PNR retry loop silently.
     */
    private fun retryLoadingBookingData() {
        if (isNetworkAvailable) {
            addDisposable(getBooking(bookingId)?.subscribeOn(schedulerProvider?.io())?.observeOn(
                schedulerProvider?.mainThread())?.doOnSuccess {
                // The booking is stored in doOnSuccess, before the subscribe callback runs, so
                // updatePNRAndFFPStatus reads the freshly fetched booking.
                booking = it
            }?.subscribe({
                updatePNRAndFFPStatus()
                // Only the ALMATAR flavor reloads flight tracker status, and it does so on every
                // retry round.
                if (AppFlavors.currentAppFlavor() === AppFlavors.AppFlavor.ALMATAR)
                    loadFlightTrackerStatus()
            }, {
                Logger.logE(it)
            }))
        }
    }

    private fun showConfirmationResults() {
        val gifts =
            if (booking?.result?.cart != null) booking!!.result?.cart!!.gifts else null
        // Null or empty gifts go straight to confirmation data; otherwise gift data is loaded
        // first.
        if (CollectionsUtil.isEmpty(gifts)) {
            showConfirmationData()
        } else {
            loadGiftData()
        }
        // The PNR retry loop starts whichever branch ran above.
        retryLoadingBookingData()
    }


    private fun updatePNRAndFFPStatus() {

        // Each successful fetch asks the manager whether to continue, and a new fetch starts
        // before the view gets the current cart. The loop therefore ends only when
        // shouldStopRetrying, given isFromTrips, returns true or the network is lost.
        if (!pnrRetryManager.shouldStopRetrying(isFromTrips)) {
            retryLoadingBookingData()
        }
        view?.updatePNRAndFFP(booking?.result?.cart)
    }

    private fun updateTrackerStatus(it: List<FlightTrackerItem>) {
        // For locale en, cart C1 and booking B1, the URL becomes
        // .../en/flights/confirmation/C1/tracking/B1?isMobile=true.
        val url =
            "https://travel-site.example/" + LocalUtils.getLocal() +
                    "/flights/confirmation/" +
                    booking?.result?.cart?.cartId + "/tracking/" + booking?.elnerelBookingId() +
                    "?isMobile=true"
        view?.updateFlightStatus(it, url)
    }

     fun checkFlightUmrahIncluded() {
        // The two flags go to the view separately, so an itinerary can include Umrah without a
        // message; a blank message counts as absent.
        val isUmrahIncluded =
            booking?.result?.cart?.itinerary?.isUmrahFlightIncluded == true
        val messageUmrahExists =
            !booking?.result?.cart?.itinerary?.umrahNoteMessage.isNullOrBlank()
        view?.showUmrahNote(
            isUmrahIncluded,
            messageUmrahExists,
            booking?.result?.cart?.itinerary?.umrahNoteMessage
        )
    }

    /**
     * Trip bookings come from the details endpoint at once. Other bookings are checked by payment
     * status with providerType and apiVersion, and the result is delayed by delayInSeconds, which
     * spaces out the retry rounds. The doOnSuccess block then modifies the returned object in
     * place before any subscriber sees it.
     */
    override fun getBooking(bookingId: String?): Single<FlightBookingPaymentStatus>? {
        return if (isFromTrips) {
            repo?.getFlightBookingDetails(bookingId)
        } else {
            repo?.checkFlightPaymentStatus(
                bookingId,
                providerType,
                apiVersion
            )?.delay(pnrRetryManager.delayInSeconds.toLong(), TimeUnit.SECONDS)
        }?.doOnSuccess { bookingFlightPaymentStatus: FlightBookingPaymentStatus ->
            // Attach city names, extra baggage and seat selections of the cart to legs and travellers
            bookingFlightPaymentStatus.result?.cart?.itinerary?.legs?.forEach { leg ->

                 bookingFlightPaymentStatus.result?.cart?.addedBaggage?.legBaggageInfo?.find {
                    // Baggage entries are matched to a leg by legGroupId and given the leg's city
                    // names. Because run is called without a safe call, a leg with no match gets a
                    // null extraBaggageInfo.
                    it.legId == leg.legGroupId
                }?.apply {
                    legArrivalCityName = leg.legArrivalCityName
                    legDepartureCityName = leg.legDepartureCityName
                }.run {
                    leg.extraBaggageInfo = this
                }

                // Seat entries matched by segmentId receive the segment's city names; segments
                // without a match are left unchanged.
                leg.segments?.forEach { segment ->
                    bookingFlightPaymentStatus.result?.cart?.selectedSeat?.segmentSeatInfo?.find {
                        it.segmentId == segment?.segmentId
                    }?.apply {
                        segmentArrivalCityName = segment?.segmentArrivalCityName
                        segmentDepartureCityName = segment?.segmentDepartureCityName
                    }
                }
            }

            // This loop reads the extraBaggageInfo set in the leg loop above, so it must run after
            // it. extraCheckedBaggage holds one entry per leg in leg order; with two legs and
            // baggage only on the first, it is [bag, null].
            bookingFlightPaymentStatus.result?.cart?.travellers?.forEachIndexed { index, cartTraveller ->
                cartTraveller.extraCheckedBaggage = bookingFlightPaymentStatus.result?.cart?.itinerary?.legs?.map { leg ->
                    leg.extraBaggageInfo?.passengersBaggageInfo?.find { passengersBaggageInfo ->
                        passengersBaggageInfo.passengerId == cartTraveller.passengerId
                    }?.extraBaggage

                }?.toList()

                cartTraveller.ffn = FlightUtils.getFfpForTraveller(bookingFlightPaymentStatus.result?.cart?.itinerary?.legs ?: emptyList()
                    , cartTraveller.frequentFlyerProgram)

                // Numbering restarts at 1 whenever documentType differs from the previous
                // traveller's and otherwise counts up, so types A, A, B, A give 1, 2, 1, 1; the
                // result depends on traveller order.
                cartTraveller.passengerTypeNo =
                    if (index == 0 || cartTraveller.documentType != bookingFlightPaymentStatus.result?.cart?.travellers?.get(
                            index - 1
                        )?.documentType
                    ) 1 else bookingFlightPaymentStatus.result?.cart?.travellers?.get(
                        index - 1
                    )?.passengerTypeNo?.plus(1) ?: 1
                // The map is reset before filling and keyed by segmentId, so it holds only seats
                // found in this response.
                cartTraveller.selectedSeat = mutableMapOf()
                bookingFlightPaymentStatus.result?.cart?.selectedSeat?.segmentSeatInfo?.forEach { segmentSeatInfo ->
                    segmentSeatInfo.passengersSeatInfo.find { passengersSeatInfo ->
                        passengersSeatInfo.passengerId == cartTraveller.passengerId
                    }?.run {
                        // Each matched seat is wrapped with the traveller and their index, and the
                        // seat info's passengerName is set to the traveller's name without title.
                        cartTraveller.selectedSeat?.put(segmentSeatInfo.segmentId,
                            PaxSeatInfo.newInstance(cartTraveller, this, index))
                        passengerName = cartTraveller.fullNameWithoutTitle
                    }
                }
            }
        }
    }

    override fun getConfirmationData(): Single<List<AlmatarGift>?>? {
         // Gifts are requested by the current booking's cart id, so the booking must be loaded
         // first.
         val repoService = repo as BaseApiRepository?
         return repoService?.getConfirmationGiftData(booking?.result?.cart?.cartId)
    }

    /**
     * Reading this property starts a request: every access fetches the search criteria again and
     * either opens hotel search or shows the global error message.
     */
    val hotelSearchCriteria: Unit
        get() {
            if (isNetworkAvailable) {
                addDisposable(repo?.getHotelSearchCriteria(bookingId)?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribeOn(schedulerProvider?.io())?.subscribe { hotelSearchCriteria, throwable ->
                        if (throwable != null) {
                            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
                        } else {
                            findRecommendedHotels(hotelSearchCriteria)
                        }
                    })
            } else {
                showFailMessage(R.string.no_internet_connection)
            }
        }

    /**
     * Payment info is stored in doOnSuccess before showConfirmationResults reads it. On failure,
     * the same gift-or-confirmation choice is made, but the PNR retry loop is not started.
     */
    override fun loadPaymentInfo() {
        if (isNetworkAvailable) {
            showProgress()
            val repoService = repo as BaseApiRepository?
            addDisposable(
                repoService?.getPaymentInfo(paymentId)?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())?.doOnSuccess {
                        paymentInfo = it
                    }?.subscribe({
                        showConfirmationResults()
                    }, {
                        Logger.logE(it)
                        val gifts =
                            if (booking?.result?.cart
                                    ?.gifts != null
                            ) booking?.result?.cart?.gifts
                            else null
                        if (CollectionsUtil.isEmpty(gifts)) {
                            showConfirmationData()
                        } else {
                            loadGiftData()
                        }
                    })
            )
        } else {
            view?.showErrorView(1)
        }
    }

    override fun setLoyaltyPoints() {
        // Points are set only when an itinerary and a user instance both exist, and missing tier
        // points count as 0; otherwise loyaltyPointsGained keeps its previous value.
        if (booking?.result?.cart?.itinerary != null) {
            UserManager.instance?.let {
                val loyaltyPoints = booking!!.result?.cart?.itinerary?.tierPoints
                    ?.getUserPoints(it)
                loyaltyPointsGained = loyaltyPoints ?: 0
            }
        }
    }

    fun setupAdapter() {

        // The booking id goes to the adapter only for bookings reached from payment, not from
        // trips.
        view?.setAdapter(booking, paymentInfo, if (isFromTrips) null else bookingId, gifts,
            isFromTrips)
    }

    override fun trackCheckoutCompleted(paymentMode: String?) {
        // Revenue is tracked only when coming from payment with a known payment mode and an
        // itinerary present.
        if (isFromPayment && paymentMode != null) {
            booking?.result?.cart?.itinerary?.run {
                FlightAnalyticsManager().also {
                    it.itinerary = this
                    it.paymentMethodType = paymentMode
                    it.flightCart = booking?.result?.cart
                    it.provider = booking?.result?.cart?.provider
                    AnalyticsManager.trackFlightRevenue(type, it)
                }
            }
        }
    }

    override fun canStopDiscountTimer(): Boolean {
        // Always allows the discount timer to stop on this screen.
        return true
    }
}
