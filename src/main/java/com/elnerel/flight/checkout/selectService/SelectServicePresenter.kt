/*
 * Drives the checkout screen where travellers add extras such as auto check-in, extra baggage and
 * seats. It loads the flight cart, then its payment info, and fills the cart in place with
 * passenger counts, city names and per-traveller seats before giving it to the view. With this
 * cart, the view gets only the service availabilities that have at least one usable option. The
 * initial load can first create a transaction, then fetch baggage and seat options per leg. Every
 * change returns an updated cart that goes back through loadPaymentInfo, so the screen refreshes
 * the same way as on the first load.
 */
package com.elnerel.flight.checkout.selectService

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.GenerateFormMode
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.request.ancillaries.AddBaggageServiceRequestBody
import com.elnerel.model.flight.request.ancillaries.PaxBaggage
import com.elnerel.model.flight.request.ancillaries.PaxSeat
import com.elnerel.model.flight.request.ancillaries.PaxSeatInfo
import com.elnerel.model.flight.request.ancillaries.SelectSeatServiceRequestBody
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceOptionsData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceOptionsData
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.FlightDataRepository
import com.newtravel.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The three availability inputs stay fixed for the presenter's lifetime and are filtered again
 * each time they are used, so every step judges them by the same rules.
 */
class SelectServicePresenter(
    v: SelectServiceView,
    private val bookingId: String?,
    private val flightDataRepository: FlightDataRepository?,
    private val autoCheckInAvailability: AutoCheckInServiceAvailabilityData?,
    private val addBaggageAvailabilities: List<AddBaggageServiceAvailabilityData>?,
    private val selectSeatAvailabilities: List<SelectSeatServiceAvailabilityData>?,
    schedulerProvider: SchedulerProvider?
) : BasePresenter<SelectServiceView>(v, schedulerProvider) {

    /**
     * Copies each traveller's seat from the cart-level segment seat list into that traveller's
     * selectedSeat map, keyed by segmentId. For example, 2 travellers on 3 segments give up to 6
     * entries. A traveller with no matching passengerId on a segment keeps whatever the map held
     * for it.
     */
    private fun applySelectedSeatsForEachTraveler(response: FlightCartDetails?) {
        response?.travellers?.forEachIndexed { travelerIndex, travelerCartDetails ->
            response.selectedSeat?.segmentSeatInfo?.forEach { segmentSeatInfo ->
                segmentSeatInfo.passengersSeatInfo.find { it.passengerId ==  travelerCartDetails.passengerId }?.apply {
                    // Here this is the matched passenger seat entry, and travelerIndex is the
                    // traveller's position in the cart's traveller list.
                    travelerCartDetails.selectedSeat[segmentSeatInfo.segmentId] = PaxSeatInfo.newInstance(travelerCartDetails, this, travelerIndex)
                    passengerName = travelerCartDetails.fullNameWithoutTitle
                }
            }
        }
    }

    /**
     * The success and error callbacks run the same follow-up steps, so a failed transaction still
     * fetches options and shows the cart. Only success changes paymentInfo.
     */
    private fun createTransaction(cart: FlightCartDetails?, paymentInfo: PaymentInfoResponse) {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(flightDataRepository?.createTransaction(
                bookingId,
                cart?.almatarBooking?.paymentId,
                null,
                null,
                GenerateFormMode.NONE,
                PriceManager.getDefaultCurrencyCode(),
                null,
                true
            )
                ?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({
                    // When the response has no roe, the rate already in paymentInfo is kept.
                    paymentInfo.roe = it.roe ?: paymentInfo.roe
                    paymentInfo.currency = it.currency
                    // Only legs marked isBaggageAvailable get an options request. If none qualify,
                    // no request is made.
                    val filteredAddBaggageAvailabilities = addBaggageAvailabilities?.filter { it.isBaggageAvailable }.orEmpty()
                    if(filteredAddBaggageAvailabilities.isNotEmpty())
                        getAddBaggageOptions(cart, filteredAddBaggageAvailabilities)
                    // A leg qualifies when at least one of its segments has isSeatAvailable ==
                    // true. A null flag or a null segment list counts as unavailable.
                    val filteredSelectSeatAvailabilities = selectSeatAvailabilities?.filter { it.segAvailability?.any { it.isSeatAvailable == true } == true }.orEmpty()
                    if(filteredSelectSeatAvailabilities.isNotEmpty())
                        getSelectSeatOptions(cart, filteredSelectSeatAvailabilities)
                    // This runs while the option requests are still in flight, so the view gets
                    // the cart first. Baggage and seat options arrive later through
                    // setBaggageOptions and setSelectSeatOptions.
                    handleCartSuccess(cart, paymentInfo)
                }, {
                    // Same steps as the success path, but paymentInfo keeps the roe and currency
                    // from getPaymentInfo.
                    val filteredAddBaggageAvailabilities = addBaggageAvailabilities?.filter { it.isBaggageAvailable }.orEmpty()
                    if(filteredAddBaggageAvailabilities.isNotEmpty())
                        getAddBaggageOptions(cart, filteredAddBaggageAvailabilities)
                    val filteredSelectSeatAvailabilities = selectSeatAvailabilities?.filter { it.segAvailability?.any { it.isSeatAvailable == true } == true }.orEmpty()
                    if(filteredSelectSeatAvailabilities.isNotEmpty())
                        getSelectSeatOptions(cart, filteredSelectSeatAvailabilities)
                    handleCartSuccess(cart, paymentInfo)
                }
                ))
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Sends one request per leg, each on its own. The result is keyed by legId, and a null legId
     * becomes the empty string both in the request and in the view key.
     */
    private fun getAddBaggageOptions(cart: FlightCartDetails?, addBaggageAvailabilities: List<AddBaggageServiceAvailabilityData>) {
        addBaggageAvailabilities.forEach { serviceAvailabilityData ->
            addDisposable(
                flightDataRepository?.getAddBaggageServiceOptions(bookingId, serviceAvailabilityData.legId.orEmpty())
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({
                        handleBaggageOptions(serviceAvailabilityData.legId.orEmpty(), cart, it)
                    }, {
                        // A failure passes null options, so the view is still told about this leg
                        // and its loading indicator stops.
                        handleBaggageOptions(serviceAvailabilityData.legId.orEmpty(), cart, null)
                    })
            )
        }
    }

    /**
     * Sends one seat-options request per qualifying leg. Each result is passed to the view under
     * that leg's legId.
     */
    private fun getSelectSeatOptions(cart: FlightCartDetails?, selectSeatAvailabilities: List<SelectSeatServiceAvailabilityData>) {
        selectSeatAvailabilities.forEach { seatServiceAvailabilityData ->
            addDisposable(
                flightDataRepository?.getSelectSeatServiceOptions(bookingId, seatServiceAvailabilityData.legId)
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({
                        handleSelectSeatOptions(seatServiceAvailabilityData, cart, it)
                    }, {
                        // On failure the view gets null options for this leg instead of an error
                        // message.
                        handleSelectSeatOptions(seatServiceAvailabilityData, cart, null)
                    })
            )
        }
    }

    /**
     * The options are set before the leg's loading indicator is stopped.
     */
    private fun handleBaggageOptions(legId: String, cart: FlightCartDetails?, response: AddBaggageServiceOptionsData?) {
        view?.setBaggageOptions(legId, cart, response)
        view?.stopBaggageLoading(legId)
    }

    /**
     * Ends every cart load. It hides the progress indicator that the calling action showed.
     */
    private fun handleCartSuccess(cart: FlightCartDetails?, paymentInfo: PaymentInfoResponse) {
        hideProgess()
        // The converted cost is shown only when the payment currency differs from the default. For
        // example, if paymentInfo.currency matches the default, cost is null. Otherwise the
        // discounted total fare is formatted, and 0F is used when it is missing.
        val cost = if (PriceManager.isSameDefault(paymentInfo.currency)) null else PriceManager.getBasePriceString(cart?.itinerary?.totalFareAmountAfterAllCustDiscounts ?: 0F)
        // The first argument is true when the cart already has an auto check-in price. Each
        // availability list is passed whole when any entry qualifies, so a baggage list of one
        // available and one unavailable leg is sent with both legs.
        view?.onCartAvailable(
            cart?.autoCheckIn?.totalPrice != null,
            cart,
            paymentInfo,
            cost,
            if(autoCheckInAvailability?.available == true) autoCheckInAvailability else null,
            if(addBaggageAvailabilities?.filter { it.isBaggageAvailable }.orEmpty().isNotEmpty()) addBaggageAvailabilities else null,
            if(selectSeatAvailabilities?.filter { it.segAvailability?.any { it.isSeatAvailable == true } == true }.orEmpty().isNotEmpty()) selectSeatAvailabilities else null
        )
    }

    private fun handleSelectSeatOptions(seatServiceAvailabilityData: SelectSeatServiceAvailabilityData, cart: FlightCartDetails?, response: SelectSeatServiceOptionsData?) {
        view?.setSelectSeatOptions(seatServiceAvailabilityData.legId, cart, response)
    }

    /**
     * Entry point for the first load. The createTransaction flag is passed through to
     * loadPaymentInfo.
     */
    fun loadBookingData(createTransaction : Boolean = false) {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(flightDataRepository?.getFlightCart(bookingId)
                ?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({
                    // The response wraps the cart in data. A null cart still goes on to
                    // loadPaymentInfo.
                    loadPaymentInfo(it?.data, createTransaction)
                }, {
                    hideProgess()
                    handleNetworkError(it)
                }))
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Shared by the initial load and every change action. It shows no progress itself, and its
     * callers handle that.
     */
    private fun loadPaymentInfo(cart: FlightCartDetails?, createTransaction: Boolean) {
        if (isNetworkAvailable) {
            addDisposable(flightDataRepository?.getPaymentInfo(cart?.almatarBooking?.paymentId)
                ?.subscribeOn(Schedulers.io())
                ?.doOnSuccess {
                    // The cart is changed here on the io thread, before the switch to the main
                    // thread. Every enrichment is therefore done before the subscriber passes the
                    // cart to the view.
                    setBaggageData(cart)
                    setSeatArrivalAndDepartureCity(cart)
                    applySelectedSeatsForEachTraveler(cart)
                }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    // Only loadBookingData can pass true. The change actions always pass false and
                    // go straight to handleCartSuccess.
                    if (createTransaction) {
                        createTransaction(cart, it)
                    } else {
                        handleCartSuccess(cart, it)
                    }
                }, {
                    hideProgess()
                    handleNetworkError(it)
                }))
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * For each leg, copies the passenger count for each type from the itinerary-level list. For
     * example, an itinerary ADT count of 2 sets the leg's ADT entry to 2, and a type missing from
     * the itinerary becomes 0.
     */
    private fun setBaggageData(response: FlightCartDetails?) {
        response?.itinerary?.legs?.forEach { flightLegCartDetails ->
            flightLegCartDetails.legPassengerTypes?.forEach {
                it.count = response.itinerary?.passengerTypes?.firstOrNull { item -> item.passengerType == it.passengerType }?.count ?: 0
            }
            // Matches added baggage to the leg by legId == legGroupId and copies the leg's city
            // names onto it. With no match, extraBaggageInfo is set to null.
            flightLegCartDetails.extraBaggageInfo = response.addedBaggage?.legBaggageInfo?.firstOrNull { it.legId == flightLegCartDetails.legGroupId }?.apply {
                legArrivalCityName = flightLegCartDetails.legArrivalCityName
                legDepartureCityName = flightLegCartDetails.legDepartureCityName
            }
        }
    }

    /**
     * Copies segment city names onto the first selected-seat entry with the same segmentId.
     * Segments without a seat entry are skipped.
     */
    private fun setSeatArrivalAndDepartureCity(response: FlightCartDetails?) {
        response?.itinerary?.legs?.forEach { flightLegCartDetails ->
            flightLegCartDetails.segments?.forEach { flightSegmentCartDetails ->
                response.selectedSeat?.segmentSeatInfo?.firstOrNull { it.segmentId == flightSegmentCartDetails?.segmentId }?.apply {
                    segmentArrivalCityName = flightSegmentCartDetails?.segmentArrivalCityName
                    segmentDepartureCityName = flightSegmentCartDetails?.segmentDepartureCityName
                }
            }
        }
    }

    /**
     * The response is treated as the updated cart and reloaded through loadPaymentInfo, which ends
     * in handleCartSuccess. That is where the progress shown here is hidden.
     */
    fun allocateAutoCheckInService() {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(flightDataRepository?.allocateAutoCheckInService(bookingId)
                ?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({
                    loadPaymentInfo(it, false)
                }, {
                    hideProgess()
                    handleNetworkError(it)
                }))
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * isUpdate picks the update endpoint over the allocate endpoint, with the same request body.
     * No global progress is shown here, only the per-leg loading state.
     */
    fun allocateBaggage(legId: String, paxBaggage: List<PaxBaggage>, isUpdate: Boolean) {
        if (isNetworkAvailable) {
            addDisposable((if (isUpdate) {
                flightDataRepository?.updateExtraBaggageSelection(bookingId, AddBaggageServiceRequestBody(legId = legId, paxBaggages = paxBaggage))
            } else {
                flightDataRepository?.allocateAddBaggageService(bookingId, AddBaggageServiceRequestBody(legId = legId, paxBaggages = paxBaggage))
            })?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({
                    view?.stopBaggageLoading(legId)
                    loadPaymentInfo(it, false)
                }, {
                    // On failure the cart is not reloaded, and the view gets its own baggage error
                    // instead of handleNetworkError.
                    view?.stopBaggageLoading(legId)
                    view?.onAllocateBaggageError()
                }))
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Works like allocateAutoCheckInService against the deallocate endpoint. The returned cart is
     * reloaded the same way.
     */
    fun deallocateAutoCheckInService() {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(flightDataRepository?.deallocateAutoCheckInService(bookingId)
                ?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({
                    loadPaymentInfo(it, false)
                }, {
                    hideProgess()
                    handleNetworkError(it)
                }))
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Each call sends one PaxSeat for a single segment, holding every given passenger's seat.
     * isUpdate chooses the update endpoint over the allocate endpoint.
     */
    fun selectSeat(legId: String?, segmentId: String?, paxSeatInfo: List<PaxSeatInfo>, isUpdate: Boolean) {
        if (isNetworkAvailable) {
            addDisposable((if (isUpdate) {
                flightDataRepository?.updateSelectSeatService(bookingId, SelectSeatServiceRequestBody(legId, listOf(PaxSeat(segmentId, paxSeatInfo))))
            } else {
                flightDataRepository?.allocateSelectSeatService(bookingId, SelectSeatServiceRequestBody(legId, listOf(PaxSeat(segmentId, paxSeatInfo))))
            })?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({
                    // The loading key joins legId and segmentId, so "L1" and "S2" give "L1S2". A
                    // null legId produces "null" in the key, because String?.plus turns null into
                    // text.
                    view?.stopSelectSeatLoading(legId.plus(segmentId))
                    loadPaymentInfo(it, false)
                }, {
                    view?.stopSelectSeatLoading(legId.plus(segmentId))
                    // On failure the cart is not reloaded, and only the seat error is reported.
                    view?.onSelectSeatError()
                }))
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }
}
