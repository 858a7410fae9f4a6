/*
 * Runs the booking step of a flight purchase for one requestId. loadFlightData fetches and stores
 * the itinerary. createBooking then posts the passenger details, turns the reply into a
 * BookingStatus, and records cart, booking, PNR and payment identifiers on this object. The other
 * methods fetch ancillary availability and gifts. Network calls run on the io scheduler and
 * deliver on the main thread; after clean, the null-checked repository calls return null instead
 * of a Single.
 */
package com.elnerel.flight.domain

import com.adjust.sdk.Adjust
import com.elnerel.cache.PrefsManager
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.SocialAdsAttribute
import com.elnerel.model.flight.request.PassengerBookingRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.network.repository.FlightDataRepository

import io.reactivex.Single
import io.reactivex.functions.Function3

/**
 * requestId is mutable because a duplicate-booking reply replaces it with the server's id.
 */
class CreatingFlightBookingService(private var repository: FlightDataRepository?,
                                   private var requestManager: FlightRequestManager?,
                                   private var schedulerProvider: SchedulerProvider?,
                                   private var requestId: String?) {

	/**
	 * returns the 3 availability services combined in a Triple; one that fails counts as not available
	 * (auto check-in unavailable, no baggage or seats), so the others still come through
	 */
	fun checkAncillariesServicesAvailability(): Single<Triple<AutoCheckInServiceAvailabilityData?, List<AddBaggageServiceAvailabilityData>?, List<SelectSeatServiceAvailabilityData>?>> =
			Single.zip(
					repository?.checkAutoCheckInServiceAvailability(requestId)?.onErrorReturn { AutoCheckInServiceAvailabilityData(false, null, null) },
					repository?.checkAddBaggageServiceAvailability(requestId)?.onErrorReturn { emptyList() },
					repository?.checkSelectSeatServiceAvailability(requestId)?.onErrorReturn { emptyList() },
					Function3 { autoCheckIn: AutoCheckInServiceAvailabilityData?, baggage: List<AddBaggageServiceAvailabilityData?>?, seats: List<SelectSeatServiceAvailabilityData?>? -> Triple(autoCheckIn, baggage?.filterNotNull(), seats?.filterNotNull()) }
			).subscribeOn(schedulerProvider?.io())
					.observeOn(schedulerProvider?.mainThread())

	/**
	 * Set to requestId when the booking succeeds or is reported as a duplicate.
	 */
	var cartId: String? = null
	var bookingKey: String? = null
	var itenerarySelected: FlightSearchResultResponse.Itenerary? = null

	/**
	 * Stays 0 unless a price-changed reply has priceChanged true; a missing price also gives 0.
	 */
	private var newPrice = 0f

	var pnrKey: String? = null
	var paymentId: String? = null

	val selectedProvider: String?
		get() = itenerarySelected?.providerType

	/**
	 * Only the collaborators are dropped; requestId and the booking fields keep their values.
	 */
	fun clean() {
		repository = null
		requestManager = null
		schedulerProvider = null
	}

	/**
	 * A search apiVersion of "v2" books against "v4"; any other or missing version uses "v3".
	 * Logged-in users send no FCM UUID, and the Adjust id is attached only when present.
	 */
	fun createBooking(isLoggedIn: Boolean?): Single<BookingStatus>? =
	repository?.createBooking(
		itenerarySelected
			?.searchCriteria?.apiVersion.takeIf { it == "v2" }
			?.let { "v4" } ?: "v3",
		itenerarySelected?.providerType,
		requestId,
		requestManager
			?.getPassengerDetailsRequest()
			?.let { passengerDetailsRequest ->
				PassengerBookingRequest(passengerDetailsRequest, Adjust.getAdid()?.let { SocialAdsAttribute(it) },
					if (isLoggedIn == true) null else PrefsManager.getUUIdFcm())
			})
			?.subscribeOn(schedulerProvider?.io())
			?.observeOn(schedulerProvider?.mainThread())
			?.map {
				// apply returns the status unchanged while copying identifiers from the reply into
				// this service.
				BookingStatus.getBookingStatus(it).apply {
					when {
						isSuccess() -> {
							cartId=requestId
							bookingKey = it.data?.key
						}
						isPriceChanged() -> newPrice = if (it.data?.priceChanged == true) it.data?.price ?: 0f else 0f
						isDuplicateError() -> {
							cartId = requestId
							bookingKey = it.data?.elnerelBookingId
							pnrKey = it.data?.pnr
							// Later calls such as getFlightAvailableGifts then use the existing
							// booking's requestId; a missing id becomes an empty string.
							requestId = it.data?.requestId ?: ""
							paymentId = it.data?.paymentId
						}
					}
				}
			}

	/**
	 * Null until an itinerary is loaded; formats newPrice in the itinerary's total-fare currency.
	 */
	val formattedNewPrice: String?
		get() = itenerarySelected?.let {
			PriceManager.formatPrice(newPrice, it.iteneraryTotalFareCurrency.toString())
		}

	fun getRequestId(): String = requestId ?: ""

	/**
	 * The itinerary is stored before the result is delivered to the main thread, so subscribers
	 * can read it.
	 */
	fun loadFlightData(): Single<FlightSearchResultResponse.Itenerary?>? =
			repository?.loadItineraryDetail(requestId)
					?.doOnSuccess { itenerarySelected = it }
					?.subscribeOn(schedulerProvider?.io())
					?.observeOn(schedulerProvider?.mainThread())

	fun getFlightAvailableGifts(): Single<PaymentGift>? =
			repository?.getFlightAvailableGifts(requestId)
					?.subscribeOn(schedulerProvider?.io())
					?.observeOn(schedulerProvider?.mainThread())


}
