/*
 * Drives the gift-selection screen for a flight or hotel booking. It loads the cart from the
 * repository subclass it was given, fills in gift text and seat and baggage labels, and marks
 * which offered gifts are already in the cart. It then either allocates a missing super gift or
 * fetches payment info and a transaction so it can pass prices to the view. Allocation and
 * deallocation both end by reloading the booking, so each change runs the super-gift check again
 * until none is left unallocated. paymentGift, flightCartDetails and hotelCart are shared mutable
 * state that later steps read, so a cart must be loaded before handleCartSuccess or skipGift can
 * use it.
 */
package com.elnerel.common.gift

import com.elnerel.common.PriceManager
import com.elnerel.common.payment.PaymentFlow
import com.elnerel.common.utils.GenerateFormMode
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.response.FlightCartDetailsResponse
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.request.GiftRequest
import com.elnerel.model.payment.response.AvailableGift
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.BaseApiRepository
import com.elnerel.network.repository.FlightDataRepository
import com.elnerel.network.repository.HotelDataRepository
import com.newtravel.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The runtime type of apiRepository picks the flight or hotel loading path. flowType separately
 * picks which cart handleCartSuccess, canAllocateSuperGift and skipGift read, so the two must
 * describe the same kind of booking.
 */
class SelectGiftPresenter(
        v: SelectGiftView,
        private val bookingId: String?,
        private val flowType: PaymentFlow,
        baseApiRepository: BaseApiRepository?,
    var paymentGift:PaymentGift?,
        schedulerProvider: SchedulerProvider?) : BasePresenter<SelectGiftView>(v,schedulerProvider) {

    private val apiRepository: BaseApiRepository? = baseApiRepository

    /**
     * Set only by a successful flight cart load and stays null in the hotel path; hotelCart
     * mirrors this for hotels.
     */
    var flightCartDetails: FlightCartDetails? = null
    var hotelCart: HotelCart? = null

    /**
     * Unchecking removes just this one gift, with a null id sent as 0. It passes fromSkip false,
     * so the booking is reloaded instead of navigating to payment.
     */
    fun changeGiftAllocation(allocate: Boolean, gift: AvailableGift) {
        if (allocate) {
            allocateGift(gift)
        } else {
            deallocateGift(mutableListOf(gift.id?:0),false)
        }
    }

    fun loadBookingData() {
        // If apiRepository is null or neither subclass, nothing happens and no progress is shown.
        when (apiRepository) {
            is FlightDataRepository -> loadFlightCart(apiRepository)
            is HotelDataRepository -> loadHotelCart(apiRepository)
        }
    }

    private fun loadFlightCart(baseApiRepository: FlightDataRepository) {
        if (isNetworkAvailable()) {
            showProgress()
            val single: Single<FlightCartDetailsResponse> = baseApiRepository.getFlightCart(bookingId)
            val disposable = single.subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({
                    // Each leg's passenger-type count is copied from the itinerary-level type with
                    // the same passengerType, or 0 if there is none. For example, an itinerary
                    // type with count 2 sets the matching leg type to 2.
                    it?.data?.itinerary?.legs?.forEach { leg ->
                        leg.legPassengerTypes?.forEach { type ->
                            type.count = it.data?.itinerary?.passengerTypes?.firstOrNull { pass ->
                                pass.passengerType == type.passengerType
                            }?.count ?: 0
                        }
                        // Takes the first baggage entry whose legId equals this leg's legGroupId
                        // and copies the leg's city names onto it so the view can label it.
                        val legLegBaggageInfo = it.data?.addedBaggage?.legBaggageInfo?.firstOrNull { bag ->
                            bag.legId == leg.legGroupId
                        }

                        legLegBaggageInfo?.legArrivalCityName = leg.legArrivalCityName
                        legLegBaggageInfo?.legDepartureCityName = leg.legDepartureCityName

                        leg.extraBaggageInfo = legLegBaggageInfo
                        leg.segments?.forEach { segment ->
                            val segmentsSeatInfo = it.data?.selectedSeat?.segmentSeatInfo?.firstOrNull { seg ->
                                seg.segmentId == segment?.segmentId
                            }
                            // Segments with no matching seat entry are skipped; matched entries
                            // get the segment's city names.
                            if (segmentsSeatInfo != null) {
                                segmentsSeatInfo.segmentArrivalCityName = segment?.segmentArrivalCityName
                                segmentsSeatInfo.segmentDepartureCityName = segment?.segmentDepartureCityName
                            }
                        }
                    }

                    // Each traveller's name without title is copied onto that passenger's seat
                    // entry in every segment that has one.
                    it?.data?.travellers?.forEach { trav ->
                        it?.data?.selectedSeat?.segmentSeatInfo?.forEach { seats ->
                            seats.passengersSeatInfo.firstOrNull { pass ->
                                pass.passengerId == trav.passengerId
                            }?.passengerName = trav.fullNameWithoutTitle
                        }
                    }

                    // Stored first because addFlightsGiftData and canAllocateSuperGift read
                    // flightCartDetails rather than the response.
                    flightCartDetails = it?.data
                    addFlightsGiftData()
                    setSelectedGift(it?.data?.gifts)

                // Uses the same match as the flight branch of canAllocateSuperGift: a super gift
                // whose id is not yet in the cart. Allocating it reloads the booking, so this
                // branch repeats until every super gift is in the cart.
                if (canAllocateSuperGift()) {
                    allocateGift(paymentGift?.allAvailableGifts?.first { gift ->
                        gift.isSuperGiftReplicationTypeMatch(gift.replicationType ?: "") &&
                            (flightCartDetails?.gifts?.count { cartGift -> cartGift.id == gift.id } ?: 0) == 0
                    })
                } else {
                    // With no paymentId, an empty string is sent.
                    loadPaymentInfo(it?.data?.almatarBooking?.paymentId ?: "")
                }
                }, {
                    hideProgess()
                    handleNetworkError(it)
                })
            addDisposable(disposable)

        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun loadHotelCart(baseApiRepository: HotelDataRepository) {
        if (isNetworkAvailable()) {
            showProgress()
            val single = baseApiRepository.requestHotelBookingV3(bookingId)
            val disposable = single.subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe({
                    // The hotel path follows the same order as the flight path: store the cart,
                    // copy gift text, set checks, then allocate a super gift or load payment info.
                    hotelCart = it.data
                    addHotelGiftData()
                    setSelectedGift(it.data?.gifts)
                    if (canAllocateSuperGift()) {
                        allocateGift(paymentGift?.allAvailableGifts?.first{gift ->
                            gift.isSuperGiftReplicationTypeMatch(gift.replicationType ?: "") &&
                                (hotelCart?.gifts?.count { cartGift -> cartGift.id == gift.id } ?: 0) == 0
                        })
                    } else {
                        loadPaymentInfo(it.data?.paymentId ?: "")
                    }
                }, {
                    hideProgess()
                    handleNetworkError(it)
                })
            addDisposable(disposable)
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun loadPaymentInfo(paymentId: String) {
        if (isNetworkAvailable()) {
            // Progress is not shown again here because the indicator from the cart load is still
            // visible. The response is carried into createTransaction as a fallback.
            val single = apiRepository?.getPaymentInfo(paymentId)
            val disposable = single?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    createTransaction(paymentId, it)
                }, { t: Throwable? ->
                    hideProgess()
                    handleNetworkError(t)
                })
            addDisposable(disposable)
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun createTransaction(paymentId: String, paymentInfo: PaymentInfoResponse) {
        if (isNetworkAvailable()) {
            showProgress()
            val single = apiRepository?.createTransaction(
                bookingId,
                paymentId,
                null,
                null,
                GenerateFormMode.NONE,
                PriceManager.getDefaultCurrencyCode(),
                null,
                true,
            )
            val disposable = single?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({
                    // The transaction's formatted total is used, with its roe falling back to the
                    // payment info's roe; a null currency becomes an empty string.
                    handleCartSuccess(
                        totalPrice = it.totalPriceOnlyFormat,
                        roe = it.roe ?: paymentInfo.roe,
                        currency = it.currency.orEmpty(),
                    )
                }, {
                    // A failed transaction shows no error; the payment info values are used
                    // instead, so the screen still receives cart data.
                    handleCartSuccess(
                        totalPrice = paymentInfo.totalPriceOnlyFormat,
                        roe = paymentInfo.roe,
                        currency = paymentInfo.currency.orEmpty(),
                    )
                })
            addDisposable(disposable)
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }


    // The base price is only passed on when the cart currency differs from the default one
    private fun handleCartSuccess(totalPrice: String, roe: Float, currency: String) {
        hideProgess()
        // Progress is hidden even when paymentGift is null, in which case the view is never given
        // the cart.
        if (paymentGift != null) {
            // The base price is only sent when the currency is not the default one. For a flight
            // with no discounted fare, the base price is built from 0f.
            val hotelPrice = if (PriceManager.isSameDefault(currency)) {
                null
            } else {
                if (flowType == PaymentFlow.Flight)
                    PriceManager.getBasePriceString(flightCartDetails?.itinerary?.totalFareAmountAfterAllCustDiscounts ?: 0f)
                else
                    hotelCart?.baseTotalPrice
            }

            view?.onCartAvailable(roe, currency, totalPrice, paymentGift, hotelCart, flightCartDetails, hotelPrice,flowType)
        }
    }

    private fun allocateGift(gift :AvailableGift?){
        if (isNetworkAvailable()) {
            showProgress()
            // A null bookingId is sent as an empty string.
            val single = apiRepository?.allocateGift(GiftRequest(bookingId ?: "", gift?.id, gift?.key, gift?.replicationType))
            val disposable = single?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({
                    // Progress stays shown because loadBookingData reloads the cart, refreshes the
                    // checks and reruns the super-gift check.
                    loadBookingData()
                }, {
                    hideProgess()
                    handleNetworkError(it)
                })
            addDisposable(disposable)
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun deallocateGift(giftsIds:MutableList<Long>,fromSkip: Boolean){
        if (isNetworkAvailable()) {
            showProgress()
            val single = apiRepository?.deallocateGift(giftsIds,bookingId ?: "")
            val disposable = single?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({
                    // When skipping, the view navigates to payment directly; otherwise the booking
                    // is reloaded to reflect the removal.
                    if(fromSkip) {
                        view?.navigateToPayment(flowType)
                    }else{
                        loadBookingData()
                    }
                }, {
                    hideProgess()
                    handleNetworkError(it)
                })
            addDisposable(disposable)
        } else {
            view?.showFailMessage(R.string.no_internet_connection)
        }
    }


    /**
     * A gift is checked only when the cart holds a gift with the same id, so a null cart list
     * leaves every offered gift unchecked.
     */
    private fun setSelectedGift(cartGifts :List<AvailableGift>?){
        paymentGift?.allAvailableGifts?.forEach { availableGift ->
            availableGift.checked = cartGifts?.any { it.id == availableGift.id} ?: false
        }
    }

    private fun addFlightsGiftData(){
        //cart gifts take their name and descriptions from the matching general gift
        flightCartDetails?.gifts?.forEach { cartGift->
            val matchGift = paymentGift?.allAvailableGifts?.firstOrNull { availableGift ->
                availableGift.id == cartGift.id
            }
            // When there is no matching offered gift, or its field is null, the cart gift keeps
            // its own value.
            cartGift.giftName = matchGift?.giftName ?: cartGift.giftName
            cartGift.shortDescription = matchGift?.shortDescription ?: cartGift.shortDescription
            cartGift.fullDescription = matchGift?.fullDescription ?: cartGift.fullDescription
        }
    }

    private fun addHotelGiftData(){
        //cart gifts take their name and descriptions from the matching general gift
        hotelCart?.gifts?.forEach { cartGift->
            val matchGift = paymentGift?.allAvailableGifts?.firstOrNull { availableGift ->
                availableGift.id == cartGift.id
            }
            cartGift.giftName = matchGift?.giftName ?: cartGift.giftName
            cartGift.shortDescription = matchGift?.shortDescription ?: cartGift.shortDescription
            cartGift.fullDescription = matchGift?.fullDescription ?: cartGift.fullDescription
        }
    }

    /**
     * Returns true at the first super gift whose id is not in the cart for the current flowType; a
     * null cart counts as 0 and also returns true. For example, a super gift with id 5 and cart
     * ids 3 and 4 gives true.
     */
    private fun canAllocateSuperGift():Boolean{
        paymentGift?.allAvailableGifts?.forEach {allGift->
            val giftType = allGift.replicationType ?: ""
            if(allGift.isSuperGiftReplicationTypeMatch(giftType)){
                // If flowType is neither Hotel nor Flight, neither branch runs and the result
                // stays false.
                if(flowType == PaymentFlow.Hotel) {
                    val cartItem = hotelCart?.gifts?.count { cartGift -> cartGift.id == allGift.id } ?: 0
                    if (cartItem == 0) return true
                }
                if(flowType == PaymentFlow.Flight){
                    val cartItem = flightCartDetails?.gifts?.count { cartGift -> cartGift.id == allGift.id } ?: 0
                    if (cartItem == 0) return true
                }
            }
        }
        return false
    }

    fun skipGift() {
        // Only non-super gifts are collected, so super gifts stay allocated when the user skips.
        val giftListToDeallocate = mutableListOf<Long>()
        if(flowType == PaymentFlow.Flight) {
            flightCartDetails?.gifts?.forEach {
                if(!it.isSuperGiftReplicationTypeMatch(it.replicationType)){
                    giftListToDeallocate.add(it.id ?: 0)
                }
            }
        }else{
            hotelCart?.gifts?.forEach {
                if(!it.isSuperGiftReplicationTypeMatch(it.replicationType)){
                    giftListToDeallocate.add(it.id ?: 0)
                }
            }
        }

        // With nothing to remove, the view goes straight to payment with no network call;
        // otherwise all collected ids are removed in one request.
        if(giftListToDeallocate.isNotEmpty()) deallocateGift(giftListToDeallocate, true)
        else view?.navigateToPayment(flowType)
    }
}
