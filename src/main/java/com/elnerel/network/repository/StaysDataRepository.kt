/*
 * Turns each stays-related call on the apiServices instance passed to BaseApiRepository into a
 * Single that carries only the part callers need: the whole response body, the data inside that
 * body, or a single field. No state is kept between calls, so the methods can be called in any
 * order. Under RxJava 2's map rule, a null body or null data ends the Single with a
 * NullPointerException error instead of emitting a value.
 */
package com.elnerel.network.repository

import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.payment.response.ApplyCouponResponse
import com.elnerel.model.profile.request.ModifyApartmentBookingRequest
import com.elnerel.model.stay.ApartmentsConfiguration
import com.elnerel.model.stay.StayCreateCartData
import com.elnerel.model.stay.StayPackageData
import com.elnerel.model.stay.request.StayCheckAvalibiltyRequest
import com.elnerel.model.stay.request.StayCouponRequest
import com.elnerel.model.stay.request.StayCreateBookingRequest
import com.elnerel.model.stay.request.StayCreateCartRequest
import com.elnerel.model.stay.request.StayMakeRequestBody
import com.elnerel.model.stay.request.StayResendConfirmationRequest
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.model.stay.response.StayBookingResponse
import com.elnerel.model.stay.response.StayCartResponse
import com.elnerel.model.stay.response.StayCreateBookingResponse
import com.elnerel.model.stay.response.StayDetailsResponse
import com.elnerel.model.stay.response.StayFilterResponse
import com.elnerel.model.stay.response.StayMakeRequestResponse
import com.elnerel.model.stay.response.StayResendConfirmationResponse
import com.elnerel.model.stay.response.StayRoomDetailsResponse
import com.elnerel.model.stay.response.StayRoomsFilterResponse
import com.elnerel.model.stay.response.StaySearchIdResponse
import com.elnerel.network.service.ApiServices
import io.reactivex.Single

class StaysDataRepository(apiServices: ApiServices) : BaseApiRepository(apiServices){

    fun allocateStayCoupon(couponRequest: StayCouponRequest?): Single<ApplyCouponResponse> {
        // The nullable request is passed on unchanged, and callers receive the whole
        // ApplyCouponResponse body rather than an unwrapped field.
        return apiServices.allocateStayCoupon(couponRequest).map { t -> t.body() }
    }

    fun createStayCart(stayCreateCartRequest: StayCreateCartRequest): Single<StayCreateCartData> {
        // Only the data inside the body reaches subscribers, so the rest of the body is dropped
        // here.
        return apiServices.createStayCart(stayCreateCartRequest).map { t -> t.body()?.data }
    }

    fun deallocateStayCoupon(couponRequest: StayCouponRequest): Single<ApplyCouponResponse> {
        return apiServices.deallocateStayCoupon(couponRequest).map { t -> t.body() }
    }

    fun getApartmentConfigurations(): Single<ApartmentsConfiguration?> {
        // Reads data straight from the service result, with no body() step, unlike the other
        // methods.
        return apiServices.getApartmentConfigurations().map { it.data }
    }

    fun getStaysRoomsFilter(
        requestId: String,
        stayId: String?
    ): Single<StayRoomsFilterResponse> {
        // Both ids go to the service in the same order this method receives them.
        return apiServices.getStayRoomsFilter(
            requestId,
            stayId
        ).map { t -> t.body() }
    }

    fun makeStayRequest(stayMakeRequest: StayMakeRequestBody): Single<StayMakeRequestResponse?> {
        return apiServices.makeStayRequest(stayMakeRequest).map { it.body() }
    }

    fun requestCartById(cartId: String?): Single<StayCartResponse> {
        return apiServices.requestStayCartById(cartId).map { t -> t.body() }
    }

    fun requestStayBooking(bookingId: String?): Single<StayBookingResponse?> {
        return apiServices.requestStayBooking(bookingId).map { t -> t?.body() }
    }

    /**
     * Returns the service Single as it is, with no mapping, so subscribers see the raw
     * StaySearchIdResponse.
     */
    fun requestStaySearchId(requestModel: StaySearchRequest): Single<StaySearchIdResponse>? {
        return apiServices.requestStaySearchId(requestModel)
    }

    fun searchStaysDestinations(): Single<List<StaysDestinationModel>> {
        return apiServices.searchStayDestinations().map { it.body()?.data }
    }

    fun searchStaysFilter(searchRequestId: String?): Single<StayFilterResponse?> {
        return apiServices.searchStaysFilter(searchRequestId).map { t -> t?.body() }
    }

    fun sendToAnotherEmail(
        confirmationId: String?,
        request: StayResendConfirmationRequest?
    ): Single<StayResendConfirmationResponse> {
        // The confirmation id and the new-recipient request are forwarded together, and the body
        // is emitted as the result.
        return apiServices.sendBookingConfirmationToAnotherEmail(confirmationId, request)
            .map { it.body() }
    }

    fun stayCheckAvailability(stayCheckAvalibiltyRequest: StayCheckAvalibiltyRequest?): Single<StayPackageData> {
        // Callers get only the package data inside the availability response body.
        return apiServices.stayCheckAvalibilty(stayCheckAvalibiltyRequest).map { t -> t.body()?.data }
    }

    fun stayCreateBooking(
        stayCreateBookingRequest: StayCreateBookingRequest
    ): Single<StayCreateBookingResponse?> {
        return apiServices.createStayBookingRequest(stayCreateBookingRequest).map { t -> t?.body() }
    }

    fun stayDetails(
        stayId: String?,
        stayDetailsRequest: StaySearchRequest
    ): Single<StayDetailsResponse> {
        // Splits the search request into separate values: the stay id, the two dates, then adult,
        // children, infant and bedroom counts taken from rooms, in the order the service expects.
        return apiServices.stayDetails(
            stayId,
            stayDetailsRequest.checkInDate,
            stayDetailsRequest.checkOutDate,
            stayDetailsRequest.rooms.adult,
            stayDetailsRequest.rooms.children,
            stayDetailsRequest.rooms.infant,
            stayDetailsRequest.rooms.bedRooms
        ).map { t -> t.body() }
    }

    fun staySelectedRoomDetails(
        stayId: String,
        requestId: String,
        roomId: String
    ): Single<StayRoomDetailsResponse> {
        // The service takes requestId first, so the arguments are reordered. For example, the call
        // ("s1", "r9", "room2") becomes stayRoomDetails("r9", "s1", "room2").
        return apiServices.stayRoomDetails(
            requestId,
            stayId,
            roomId
        ).map { t -> t.body() }
    }

    fun updateApartmentBooking(
        bookingId: String,
        request: ModifyApartmentBookingRequest?,
    ): Single<String> {
        // Emits only the message text from the response data; all other fields of the update
        // result are discarded.
        return apiServices.updateApartmentBooking(bookingId, request)
            .map { it.data?.message }
    }
}
