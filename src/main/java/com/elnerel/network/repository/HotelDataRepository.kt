/*
 * Wraps the ApiServices calls behind hotel search, room listing, cart, coupons, gifts, wallet
 * points, price guarantee and booking changes, and returns each as an RxJava Single or Observable
 * of the payload rather than the raw envelope. Each method passes its arguments to one ApiServices
 * call, then maps the result through either body() or the envelope's data field, so callers get
 * the model directly. getTopHotels is the one method that returns the envelope unchanged. The
 * apiServices instance goes to BaseApiRepository and every method here uses it. This class keeps
 * no other state, so its calls carry no required order of their own.
 */
package com.elnerel.network.repository

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.model.GiftBanner
import com.elnerel.model.accommodation.GuaranteeTermsResponse
import com.elnerel.model.accommodation.ValidatePriceGuaranteeLocationResponse
import com.elnerel.model.accommodation.filter.FilterResponse
import com.elnerel.model.accommodation.request.AddToWishListRequest
import com.elnerel.model.accommodation.request.CancellationPolicyRequest
import com.elnerel.model.accommodation.request.GuaranteeTicketRequest
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.IsFavouriteRequest
import com.elnerel.model.accommodation.request.ReviewsRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.accommodation.request.SearchWithHotelRequest
import com.elnerel.model.accommodation.response.CheckHotelPriceResponse
import com.elnerel.model.accommodation.response.HotelCartIdModelResponse
import com.elnerel.model.accommodation.response.HotelCartResponse
import com.elnerel.model.accommodation.response.HotelDetailsResponse
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPoliciesResponse
import com.elnerel.model.accommodation.response.HotelsResultResponse
import com.elnerel.model.accommodation.response.IsFavouriteResponse
import com.elnerel.model.accommodation.response.PatchHotelsUuidSearchResponse
import com.elnerel.model.accommodation.response.ReviewsResponse
import com.elnerel.model.accommodation.response.RoomsResponse
import com.elnerel.model.home.hotels.HotelData
import com.elnerel.model.payment.BookNowResponse
import com.elnerel.model.payment.request.CouponRequest
import com.elnerel.model.payment.request.CreateBookingRequest
import com.elnerel.model.payment.request.GiftRequest
import com.elnerel.model.payment.request.RedeemPointsRequest
import com.elnerel.model.payment.response.ApplyCouponResponse
import com.elnerel.model.payment.response.AvailableGift
import com.elnerel.model.payment.response.HotelCreateBookingResponse
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.model.payment.response.ValidateCouponResponse
import com.elnerel.model.profile.request.ModifyHotelBookingRequest
import com.elnerel.model.profile.request.SendToAnotherEmailRequest
import com.elnerel.model.profile.response.ModifyHotelBookingResponse
import com.elnerel.model.profile.response.SendToAnotherEmailResponse
import com.elnerel.model.profile.response.WishListMangeItemResponse
import com.elnerel.network.service.ApiServices

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import com.elnerel.model.Response

/**
 * Overrides the gift allocation methods declared by BaseApiRepository so they reach the hotel gift
 * endpoints.
 */
class HotelDataRepository(apiServices: ApiServices) : BaseApiRepository(apiServices) {

    /**
     * RxJava 2 forbids map from returning null, so if body() yields null the Single fails with a
     * NullPointerException instead of emitting. The same holds for every body() and data mapping
     * below.
     */
    fun hotelCreateHotelCart(request: HotelCreateCartRequest?): Single<HotelCartIdModelResponse> =
        apiServices.hotelCreateCart(request).map { it.body() }

    /**
     * This call returns an Observable, unlike most methods here. The request is flattened into a
     * query map, and a null request passes null for the map.
     */
    fun searchPatchUuidsHotels(request: HotelSearchRequest?): Observable<PatchHotelsUuidSearchResponse> =
        apiServices.patchSearchHotels(request?.toQueryMap()).map { it.body() }

    fun searchHotelsFilters(uuid: String?): Single<FilterResponse> =
        apiServices.searchHotelsFilters(uuid).map { it.body() }

    fun hotelCreateBooking(request: CreateBookingRequest?): Single<HotelCreateBookingResponse> =
        apiServices.hotelCreateBooking(request).map { it.body() }

    /**
     * limit and offset are forwarded unchanged as paging values alongside the room request body.
     */
    fun hotelRoomsV4(
        request: RoomsRequest?,
        limit: Int,
        offset: Int
    ): Single<RoomsResponse> =
        apiServices.hotelRoomsV4(request, limit, offset).map { it.body() }

    /**
     * Takes the same paging pair as hotelRoomsV4 and yields the same RoomsResponse type, but goes
     * through a separate search endpoint.
     */
    fun searchWithHotelV4(
        request: SearchWithHotelRequest?,
        limit: Int,
        offset: Int
    ): Single<RoomsResponse> =
        apiServices.searchWithHotelV4(request, limit, offset).map { it.body() }

    fun requestHotelCart(cartId: String?): Single<HotelCartResponse> =
        apiServices.requestHotelCart(cartId).map { it.body() }

    fun requestHotelBookingV3(bookingId: String?): Single<HotelCartResponse> =
        apiServices.requestHotelBookingV3(bookingId).map { it.body() }

    /**
     * Reads the envelope's data field rather than calling body(), as the gift, wallet and
     * guarantee calls below also do.
     */
    fun reserveCartNow(
        bookingKey: String?
    ): Single<BookNowResponse> =
        apiServices.reserveCartNow(bookingKey).map { it.data }

    fun checkHotelPrice(id: String?): Single<CheckHotelPriceResponse> =
        apiServices.checkHotelPrice(id).map { it.body() }

    fun addToWishList(request: AddToWishListRequest?): Single<WishListMangeItemResponse> =
        apiServices.addToWishList(request).map { it.body() }

    fun validateCoupon(couponRequest: CouponRequest?): Single<ValidateCouponResponse> =
        apiServices.validateHotelCoupon(couponRequest).map { it.body() }

    fun allocateHotelCoupon(couponRequest: CouponRequest?): Single<ApplyCouponResponse> =
        apiServices.allocateHotelCoupon(couponRequest).map { it.body() }

    /**
     * The request object is split into its coupon code and key before sending. A null request
     * sends null for both.
     */
    fun deallocateHotelCoupon(couponRequest: CouponRequest?): Single<ApplyCouponResponse> =
        apiServices.deallocateHotelCoupon(couponRequest?.couponCode, couponRequest?.key)
            .map { it.body() }

    override fun allocateGift(request: GiftRequest): Single<AvailableGift> =
        apiServices.allocateHotelGift(request).map { it.data }

    /**
     * Rebuilds a GiftRequest with requestId as its key, so callers only supply the ids to release.
     * An empty list still sends a request.
     */
    override fun deallocateGift(giftIds: List<Long>, requestId: String): Single<AvailableGift> =
        apiServices.deallocateHotelGifts(
            GiftRequest(
                key = requestId,
                giftIds = giftIds
            )
        ).map { it.data }

    fun getHotelAvailableGifts(bookingKey: String?): Single<PaymentGift> =
        apiServices.getHotelAvailableGifts(bookingKey).map { it.body() }

    fun getHotelGiftBanner(checkIn: String?, locationID: String?): Single<GiftBanner> =
        apiServices.giftHotelBanner(checkIn, locationID).map { it.data }

    fun redeemWalletPoints(redeemPointsRequest: RedeemPointsRequest?): Single<Any> =
        apiServices.redeemWalletPoints(redeemPointsRequest).map { it.data }

    fun removeRedeemedWalletPoints(key: String?): Single<Any> =
        apiServices.removeRedeemedWalletPoints(key).map { it.data }

    fun deleteWishListItem(id: Int): Single<WishListMangeItemResponse> =
        apiServices.deleteWishList(id).map { it.body() }

    /**
     * Only the type of the chosen gateway is sent. A null choice sends null as the type.
     */
    fun selectPayNow(bookingId: String?,  paymentChoice: PaymentGetaway?): Single<Any> =
        apiServices.selectPaymentChoice(bookingId, paymentChoice?.type).map { it.data }

    fun getGuaranteeTerms(): Single<String> =
        apiServices.getGuaranteeTerms().map { it.data }

    /**
     * Emits the data flag unwrapped, so subscribers receive a plain Boolean for the given
     * location.
     */
    fun validatePriceGuaranteeLocation(locationID: String?): Single<Boolean> =
        apiServices.validatePriceGuaranteeLocation(locationID).map { it.data }

    /**
     * Builds a multipart form with six text fields and one file part per image, submits them in a
     * single call, and returns the data field.
     */
    fun sendGuaranteeTicket(guaranteeTicketRequest: GuaranteeTicketRequest): Single<String> {
        // Each text value is wrapped as a form-data body so it travels as its own multipart field.
        val bookingRqBody: RequestBody =
            guaranteeTicketRequest.bookingId.toRequestBody(MultipartBody.FORM)
        val competitorNameRqBody: RequestBody =
            guaranteeTicketRequest.competitorName.toRequestBody(MultipartBody.FORM)
        val competitorLinkRqBody: RequestBody =
            guaranteeTicketRequest.competitorLink.toRequestBody(MultipartBody.FORM)
        val messageNameRqBody: RequestBody =
            guaranteeTicketRequest.message.toRequestBody(MultipartBody.FORM)
        val emailRqBody: RequestBody =
            guaranteeTicketRequest.email.toRequestBody(MultipartBody.FORM)
        val nameRqBody: RequestBody =
            guaranteeTicketRequest.name.toRequestBody(MultipartBody.FORM)

        // An empty guaranteeImages list leaves this empty, and the ticket is then sent with the
        // text fields only.
        var parts: MutableList<MultipartBody.Part> = mutableListOf()
        for (file in guaranteeTicketRequest.guaranteeImages) {
            // The file is wrapped, not read here. asRequestBody streams its bytes when the request
            // body is written, so the file must still exist at that point.
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            // Every image uses the same part name, images, so the server receives a repeated
            // field. Each entry keeps its own file name.
            parts.add(
                MultipartBody.Part.createFormData(
                    "images",
                    file.name,
                    requestBody
                )
            )
        }

        // Named arguments tie each body to its form field, so the order in which the bodies were
        // built above does not matter.
        return apiServices.submitGuaranteeTicket(
            images = parts,
            bookingId = bookingRqBody,
            competitorName = competitorNameRqBody,
            competitorLink = competitorLinkRqBody,
            message = messageNameRqBody,
            email = emailRqBody,
            name = nameRqBody
        ).map { it.data }

    }

    fun getReviews(reviewsRequest: ReviewsRequest?): Single<ReviewsResponse> =
        apiServices.getHotelReviews(reviewsRequest).map { it.body() }

    fun hotelRoomsCancellationPoliciesV4(
        request: CancellationPolicyRequest?,

        ): Single<HotelRoomsCancellationPoliciesResponse> =
        apiServices.hotelRoomsCancellationPoliciesV4(request).map { it.body() }

    fun hotelDetails(hotelId: String?): Single<HotelDetailsResponse> =
        apiServices.hotelDetails(hotelId).map { it.body() }

    fun isFavourite(request: IsFavouriteRequest?): Single<IsFavouriteResponse> =
        apiServices.isFavourite(request).map { it.body() }

    /**
     * Returns only the message inside data. When data is null, the mapped value is null and the
     * Single errors.
     */
    fun updateHotelBooking(bookingId: Int,request: ModifyHotelBookingRequest?): Single<String> =
        apiServices.updateHotelBooking(bookingId,request).map { it.data?.message }


    fun sendToAnotherEmail(request: SendToAnotherEmailRequest?)
            : Single<String> = apiServices
        .sendBookingConfirmationToAnotherEmail(request)
        .map { it.data }

    /**
     * This is the second of the two Observable-returning calls. The results are looked up by the
     * uuid passed in.
     */
    fun searchHotelsResults(uuid: String?): Observable<HotelsResultResponse> =
        apiServices.searchHotelsResults(uuid).map { it.body() }

    /**
     * This is the only method that skips unwrapping. Callers get the whole Response envelope and
     * must read its payload themselves.
     */
    fun getTopHotels(): Single<Response<List<HotelData>>> =
        apiServices.getTopHotels()
}
