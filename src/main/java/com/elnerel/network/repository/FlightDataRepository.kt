/*
 * Wraps the ApiServices calls for the flight booking flow as RxJava Singles: price and leg checks,
 * leg and flight choice, booking creation, payment status, gifts, coupons, wallet points and
 * ancillary services (baggage, seats, auto check-in). Most methods forward their arguments to one
 * endpoint and map the response envelope down to its data field. A few choose between a "v4"
 * endpoint and a provider-typed one, reshape the payload before emitting it, or turn an error-only
 * response into a failed Single. The class keeps no state of its own beyond what BaseApiRepository
 * holds, and the order of calls is left to the caller.
 */
package com.elnerel.network.repository

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.model.GiftBanner
import com.elnerel.model.HotelSearchCriteria
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.flight.FlightBookingPaymentStatus
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.request.FlightSearchRequestModel
import com.elnerel.model.flight.request.IteneraryRequest
import com.elnerel.model.flight.request.PassengerBookingRequest
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.request.SelectLegRequest
import com.elnerel.model.flight.request.ancillaries.AddBaggageServiceRequestBody
import com.elnerel.model.flight.request.ancillaries.PaxBaggage
import com.elnerel.model.flight.request.ancillaries.SelectSeatServiceRequestBody
import com.elnerel.model.flight.response.CheckFlightPriceResponse
import com.elnerel.model.flight.response.ChooseFlightResponse
import com.elnerel.model.flight.response.CreateFlightBookingResponse
import com.elnerel.model.flight.response.FlightCartDetailsResponse
import com.elnerel.model.flight.response.FlightRequestId
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceOptionsData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceOptionsData
import com.elnerel.model.flight.results.FlightLegsFaresResponse
import com.elnerel.model.flight.results.FlightResultsResponse
import com.elnerel.model.payment.request.BookNowRequest
import com.elnerel.model.payment.request.ChangePaymentMethodRequest
import com.elnerel.model.payment.request.CouponRequest
import com.elnerel.model.payment.request.GiftRequest
import com.elnerel.model.payment.request.RedeemPointsRequest
import com.elnerel.model.payment.response.ApplyCouponResponse
import com.elnerel.model.payment.response.AvailableGift
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.service.ApiServices
import io.reactivex.Single

/**
 * The apiServices instance is handed to BaseApiRepository and read back through the inherited
 * apiServices member. The gift allocate and deallocate operations are overrides of base members.
 */
class FlightDataRepository(apiServices: ApiServices) : BaseApiRepository(apiServices) {

    fun getHotelSearchCriteria(requestId: String?): Single<HotelSearchCriteria> {
        return apiServices.getHotelSearchCriteria(requestId)
            .map { it.data }
    }

    fun viewFlightPrices(
        providerType: String?,
        requestId: String?,
        request: IteneraryRequest
    ): Single<FlightResultsResponse> {
        // Emits the whole response object, unlike viewLegsPrices, which unwraps data.
        return apiServices.viewFlightPrices(providerType, requestId, request)
    }

    fun viewLegsPrices(
        requestId: String?,
        request: SelectLegRequest
    ): Single<FlightLegsFaresResponse> {
        // Only the data field of the envelope reaches subscribers. Status and other wrapper fields
        // are dropped.
        return apiServices.viewLegsPrices(requestId, request)
            .map { response ->
                val flightLegsFaresResponse = response.data
                flightLegsFaresResponse
            }
    }

    fun checkLegsPrice(
        requestId: String?,
        body: Any
    ): Single<CheckFlightPriceResponse> {
        // The body is typed Any and is forwarded as passed, so its shape is decided entirely by
        // the caller. The full CheckFlightPriceResponse is emitted without unwrapping.
        return apiServices.checkSelectedLegsPrice(requestId, body)
    }

    fun checkFlightPrice(
        providerType: String?,
        requestId: String?,
        body: Any
    ): Single<CheckFlightPriceResponse> {
        return apiServices.checkFlightPrice(providerType, requestId, body)
    }

    fun chooseLegs(requestId: String?, body: Any): Single<ChooseFlightResponse> {
        return apiServices.chooseLegs(requestId, body)
    }

    fun chooseFlight(
        providerType: String?,
        requestId: String?,
        body: Any
    ): Single<ChooseFlightResponse> {
        return apiServices.chooseFlight(providerType, requestId, body)
    }

    fun createBooking(
        apiVersion: String,
        providerType: String?,
        requestId: String?,
        request: PassengerBookingRequest?
    ): Single<CreateFlightBookingResponse> {
        // Only the exact string "v4" selects the V4 endpoint, which takes no providerType. Any
        // other value, such as "V4" or "v3", goes to the provider-typed endpoint.
        return if (apiVersion == "v4") {
            apiServices.flightConfirmBookingV4(requestId, request)
        } else apiServices.flightConfirmBooking(providerType, requestId, request)
    }

    fun flightReserveCartNow(cartId: String?): Single<Any?> {
        // A null cartId is sent as an empty string. Subscribers receive only the response status,
        // not the cart.
        return apiServices.flightReserveCartNow(BookNowRequest(cartId ?: ""))
            .map { response ->
                response.status
            }
    }

    fun getFlightBookingDetails(id: String?): Single<FlightBookingPaymentStatus> {
        // The result is the data object itself, because apply returns its receiver after the
        // passenger conversion below.
        return apiServices.getFlightBookingDetails(id).map { response ->
            response.data?.apply {
                // The travellers list is rebuilt only when the cart has passengers. For example,
                // two passengers become a fresh list of two PassengerRequest entries in the same
                // order, and any travellers already present are discarded. With no passengers,
                // travellers stay as received.
                if (CollectionsUtil.isNotEmpty(response.data?.result?.cart?.passengers)) {
                    response.data?.result?.cart?.travellers = ArrayList()
                    (response.data?.result?.cart?.passengers ?: emptyList()).forEach {
                        response.data?.result?.cart?.travellers?.add(
                            PassengerDetailsRequest.PassengerRequest(
                                it
                            )
                        )
                    }
                }
            }
        }
    }

    fun getFlightAvailableGifts(bookingKey: String?): Single<PaymentGift> {
        // The service returns an HTTP response wrapper here, so the emitted value is the parsed
        // body rather than an envelope's data field.
        return apiServices.getFlightAvailableGifts(bookingKey)
            .map { response ->
                response.body()
            }
    }

    override fun allocateGift(request: GiftRequest): Single<AvailableGift> {
        return apiServices.allocateFlightGift(request)
            .map { response ->
                response.data
            }
    }

    override fun deallocateGift(giftIds: List<Long>, requestId: String): Single<AvailableGift> {
        // Wraps the id list in a GiftRequest with the request id, passing giftIds by name.
        return apiServices.deallocateFlightGifts(GiftRequest(requestId, giftIds = giftIds))
            .map { response ->
                response.data
            }
    }

    fun removeRedeemedWalletPoints(key: String?): Single<Any> {
        // The lambda only types the emission as HotelCart? and returns it unchanged. The Single is
        // then widened to Any.
        return apiServices.flightRemoveRedeemedWalletPoints(key)
            .map { cart: HotelCart? -> cart }
    }

    fun redeemWalletPoints(redeemPointsRequest: RedeemPointsRequest?): Single<Any> {
        // Same pass-through as removeRedeemedWalletPoints: the cart from the redeem endpoint is
        // emitted typed as Any.
        return apiServices.flightRedeemWalletPoints(redeemPointsRequest)
            .map { cart: HotelCart? -> cart }
    }

    fun applyFlightCoupon(
        requestId: String?,
        request: CouponRequest?
    ): Single<ApplyCouponResponse> {
        // Takes the HTTP body first, then checks it for an error-only reply.
        return apiServices.allocateFlightCoupon(requestId, request)
            .map { response -> response.body() }
            .map { response: ApplyCouponResponse? ->
                if (response?.data == null && CollectionsUtil.isNotEmpty(response?.errors)) {
                    throw NetworkException.newException(null, response?.status,"0",response?.errors)
                }
                response
            }
    }

    fun removeFlightCoupon(
        requestId: String?,
        request: CouponRequest?
    ): Single<Boolean> {
        // Emits the endpoint's data flag as the outcome of the removal.
        return apiServices.deAllocateFlightCoupon(requestId, request)
            .map { response ->
                response.data
            }
    }

    fun changeFlightPaymentMethod(requestID: String?, paymentChoice: PaymentGetaway?): Single<Any> {
        // The chosen gateway is converted with mapPaymentToFlightServiceFees before sending. A
        // null choice sends a request whose value is null.
        return apiServices.changeFlightPaymentMethod(
            requestID,
            ChangePaymentMethodRequest(paymentChoice?.mapPaymentToFlightServiceFees())
        ).map { model ->
            model.data
        }
    }

    fun checkFlightPaymentStatus(
        id: String?,
        providerType: String?,
        apiVersion: String?
    ): Single<FlightBookingPaymentStatus> {
        // Uses the same version rule as createBooking: "v4" calls the V4 status endpoint with only
        // the id, and anything else adds providerType.
        val flightDetailsSingle = if (apiVersion == "v4") {
            apiServices.checkFlightPaymentStatusV4(id)
        } else {
            apiServices.checkFlightPaymentStatus(providerType, id)
        }
        return flightDetailsSingle.map { it.data }
    }

    fun getFlightGiftBanner(parameters: String): Single<GiftBanner?> {
        // The parameters string is appended verbatim after "?" with no encoding here. For example,
        // "a=1&b=2" yields /api/v1/gifts/flights/banner?a=1&b=2.
        return apiServices.giftFlightBanner("/api/v1/gifts/flights/banner?$parameters")
            .map { it.data }
    }

    fun loadItineraryDetail(requestId: String?): Single<FlightSearchResultResponse.Itenerary?> {
        return apiServices.loadItineraryDetail(requestId)
            .map { r -> r.data }
    }

    fun requestSearchFlightID(requestModel: FlightSearchRequestModel?): Single<FlightRequestId?> {
        return apiServices.requestSearchFlightID(requestModel)
    }

    fun getFlightCart(id: String?): Single<FlightCartDetailsResponse> {
        // The identity map leaves the response untouched, so the full FlightCartDetailsResponse is
        // emitted.
        return apiServices.getFlightCart(id).map { it }
    }

    fun getAddBaggageServiceOptions(
        requestId: String?,
        legId: String
    ): Single<AddBaggageServiceOptionsData?> {
        // The request body carries only the leg id.
        return apiServices.getAddBaggageServiceOptions(
            requestId,
            AddBaggageServiceRequestBody(legId)
        )
            .map { response ->
                val data = response.data
                // Add an empty PaxBaggage at the start of each baggage option
                if (data != null) {
                    // Mutates the received lists in place: an option listing [20kg, 30kg] becomes
                    // [blank, 20kg, 30kg]. This needs baggageDescription to be a mutable list.
                    // Null data is emitted without changes.
                    for (availableBaggage in data.baggageOption) {
                        availableBaggage.baggageDescription.add(0, PaxBaggage())
                    }
                }
                data
            }
    }

    fun allocateAddBaggageService(
        requestId: String?,
        requestBody: AddBaggageServiceRequestBody
    ): Single<FlightCartDetails> {
        // Returns the updated cart from the data field after the baggage is allocated.
        return apiServices.allocateAddBaggageService(requestId, requestBody)
            .map { it.data }
    }

    fun updateSelectSeatService(
        requestId: String?,
        requestBody: SelectSeatServiceRequestBody
    ): Single<FlightCartDetails> {
        // Emits the cart data returned after the seat selection is updated.
        return apiServices.updateSelectSeatService(requestId, requestBody)
            .map { it.data }
    }

    fun validateFlightItinerary(bookingKey: String?): Single<CheckFlightPriceResponse?> {
        // Emits the service's response as-is, including its nullable type.
        return apiServices.validateFlightItinerary(bookingKey)
    }

    fun checkAutoCheckInServiceAvailability(id: String?): Single<AutoCheckInServiceAvailabilityData>? {
        // The service call itself may return null, and the safe call then makes this whole method
        // return null instead of a Single, so callers must check before subscribing.
        return apiServices.checkServiceAvailability(id)?.map { it.data }
    }

    fun allocateAutoCheckInService(id: String?): Single<FlightCartDetails> {
        return apiServices.allocateAutoCheckInService(id).map { it.data }
    }

    /**
     * Same nullable-Single behaviour as the auto check-in check: a null from the service yields
     * null here, and otherwise the Single emits the list in data.
     */
    fun checkAddBaggageServiceAvailability(requestId: String?): Single<List<AddBaggageServiceAvailabilityData?>?>? {
        return apiServices.checkAddBaggageServiceAvailability(requestId)?.map { it.data }
    }

    fun updateExtraBaggageSelection(
        requestId: String?,
        requestBody: AddBaggageServiceRequestBody
    ): Single<FlightCartDetails> {
        // Emits the cart data after the extra baggage selection has been replaced.
        return apiServices.updateExtraBaggageSelection(requestId, requestBody)
            .map { it.data }
    }

    fun deallocateAutoCheckInService(id: String?): Single<FlightCartDetails> {
        // Emits the cart data returned once auto check-in is removed.
        return apiServices.deallocateAutoCheckInService(id).map { it.data }
    }

    fun checkSelectSeatServiceAvailability(requestId: String?): Single<List<SelectSeatServiceAvailabilityData?>?>? {
        // Returns null when the service returns null. Otherwise the Single emits the per-item seat
        // availability list taken from data.
        return apiServices.checkSelectSeatServiceAvailability(requestId)?.map { it.data }
    }

    fun allocateSelectSeatService(
        requestId: String?,
        requestBody: SelectSeatServiceRequestBody
    ): Single<FlightCartDetails?> {
        // The declared result is nullable, matching a cart that may be absent in data.
        return apiServices.allocateSelectSeatService(requestId, requestBody)
            .map { it.data }
    }

    fun getSelectSeatServiceOptions(
        requestId: String?,
        legId: String
    ): Single<SelectSeatServiceOptionsData> {
        // Builds the request body from the leg id alone and emits the seat options held in data.
        return apiServices.getSelectSeatServiceOptions(
            requestId,
            SelectSeatServiceRequestBody(legId)
        ).map { it.data }
    }
}
