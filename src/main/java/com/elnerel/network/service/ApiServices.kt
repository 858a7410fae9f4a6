/*
 * Declares the Retrofit contract for the app's backend: flights, hotels, stays, coupons and gifts,
 * flight extras, profile, wallet, payments, ads and push tokens. Retrofit builds an implementation
 * from the annotations, so this file holds no logic of its own. Most methods return an RxJava 2
 * Single, two hotel search calls return an Observable, and one token refresh returns a plain Call.
 * Many flight booking calls take the same requestId path value, and hotel calls pass cart and
 * booking keys. Nothing in the interface enforces an order between calls; the callers decide it.
 */
package com.elnerel.network.service

import com.elnerel.model.Banner
import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.BaseWeatherResopnse
import com.elnerel.model.ConfirmationGiftResponse
import com.elnerel.model.GiftBanner
import com.elnerel.model.HotelSearchCriteria
import com.elnerel.model.PaginatedResponse
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.accommodation.GuaranteeTermsResponse
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.ValidatePriceGuaranteeLocationResponse
import com.elnerel.model.accommodation.filter.FilterResponse
import com.elnerel.model.accommodation.request.AddToWishListRequest
import com.elnerel.model.accommodation.request.CancellationPolicyRequest
import com.elnerel.model.accommodation.request.HotelCreateCartRequest
import com.elnerel.model.accommodation.request.IsFavouriteRequest
import com.elnerel.model.accommodation.request.ReviewsRequest
import com.elnerel.model.accommodation.request.RoomsRequest
import com.elnerel.model.accommodation.request.SearchWithHotelRequest
import com.elnerel.model.accommodation.response.CheckHotelPriceResponse
import com.elnerel.model.accommodation.response.CheckPaymentStatusResponseV3
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.accommodation.response.HotelCartIdModelResponse
import com.elnerel.model.accommodation.response.HotelCartResponse
import com.elnerel.model.accommodation.response.HotelDetailsResponse
import com.elnerel.model.accommodation.response.HotelRoomsCancellationPoliciesResponse
import com.elnerel.model.accommodation.response.HotelsResultResponse
import com.elnerel.model.accommodation.response.IsFavouriteResponse
import com.elnerel.model.accommodation.response.PatchHotelsUuidSearchResponse
import com.elnerel.model.accommodation.response.ReviewsResponse
import com.elnerel.model.accommodation.response.RoomsResponse
import com.elnerel.model.currency.response.CurrencyResponse
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.AvailableAdsResponse
import com.elnerel.model.discount.ConfirmOfferResponse
import com.elnerel.model.discount.ConfirmRequest
import com.elnerel.model.flight.FlightBookingPaymentStatus
import com.elnerel.model.flight.FlightTrackerItem
import com.elnerel.model.flight.request.FlightSearchRequestModel
import com.elnerel.model.flight.request.IteneraryRequest
import com.elnerel.model.flight.request.MultipleCardsTransactionRequest
import com.elnerel.model.flight.request.PassengerBookingRequest
import com.elnerel.model.flight.request.PlatformRequest
import com.elnerel.model.flight.request.SelectLegRequest
import com.elnerel.model.flight.request.UpdateCardPaymentStatus
import com.elnerel.model.flight.request.ancillaries.AddBaggageServiceRequestBody
import com.elnerel.model.flight.request.ancillaries.SelectSeatServiceRequestBody
import com.elnerel.model.flight.response.CheckFlightPriceResponse
import com.elnerel.model.flight.response.ChooseFlightResponse
import com.elnerel.model.flight.response.CreateFlightBookingResponse
import com.elnerel.model.flight.response.FlightBookingPaymentStatusResponse
import com.elnerel.model.flight.response.FlightCartDetailsResponse
import com.elnerel.model.flight.response.FlightRequestId
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.AddBaggageServiceOptionsData
import com.elnerel.model.flight.response.ancillaries.AutoCheckInServiceAvailabilityCheckResponse
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceAvailabilityData
import com.elnerel.model.flight.response.ancillaries.SelectSeatServiceOptionsData
import com.elnerel.model.flight.results.FlightLegsFaresResponse
import com.elnerel.model.flight.results.FlightResultsResponse
import com.elnerel.model.home.destinations.Destination
import com.elnerel.model.home.fortuneWheel.FortuneWheelResponseData
import com.elnerel.model.home.fortuneWheel.SpinFortuneWheelRequest
import com.elnerel.model.home.fortuneWheel.SpinFortuneWheelResponse
import com.elnerel.model.home.hotels.HotelData
import com.elnerel.model.location.request.QuerySearchRequest
import com.elnerel.model.location.response.AirplaneResponse
import com.elnerel.model.location.response.CurrentLocationResponse
import com.elnerel.model.location.response.LocationResponse
import com.elnerel.model.location.response.StaysDestinationResponse
import com.elnerel.model.more.request.ChangePasswordRequest
import com.elnerel.model.more.request.ReservationContactUsRequest
import com.elnerel.model.more.response.ChangePasswordResponse
import com.elnerel.model.more.response.ContactUsResponse
import com.elnerel.model.more.response.PrayersResponse
import com.elnerel.model.offer.OfferDetailsResponse
import com.elnerel.model.offer.OfferResponse
import com.elnerel.model.payment.BookNowResponse
import com.elnerel.model.payment.CreditCardContent
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.PaymentMethod
import com.elnerel.model.payment.request.AlRajhiMokafaaRedeemRequest
import com.elnerel.model.payment.request.AlRajhiMokafaaTransactionRequest
import com.elnerel.model.payment.request.BookNowRequest
import com.elnerel.model.payment.request.ChangePaymentMethodRequest
import com.elnerel.model.payment.request.CheckoutPaymentRequest
import com.elnerel.model.payment.request.CouponRequest
import com.elnerel.model.payment.request.CreateBookingRequest
import com.elnerel.model.payment.request.GiftRequest
import com.elnerel.model.payment.request.RedeemPointsRequest
import com.elnerel.model.payment.response.AlRajhiMokafaaOTPResponse
import com.elnerel.model.payment.response.ApplyCouponResponse
import com.elnerel.model.payment.response.AvailableGift
import com.elnerel.model.payment.response.CheckoutPaymentResponse
import com.elnerel.model.payment.response.CouponMessage
import com.elnerel.model.payment.response.HotelCreateBookingResponse
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.model.payment.response.UpdateMultipleCardsPaymentResponse
import com.elnerel.model.payment.response.ValidateCouponResponse
import com.elnerel.model.profile.AirlineStaticData
import com.elnerel.model.profile.Country
import com.elnerel.model.profile.CountryMapResponse
import com.elnerel.model.profile.FFPModel
import com.elnerel.model.profile.HighlightStatesResponse
import com.elnerel.model.profile.ProfileInfo
import com.elnerel.model.profile.Token
import com.elnerel.model.profile.Traveller
import com.elnerel.model.profile.request.AddUserLogRequest
import com.elnerel.model.profile.request.EditProfileInfoRequest
import com.elnerel.model.profile.request.FcmTokenRequest
import com.elnerel.model.profile.request.FlightRefundRequest
import com.elnerel.model.profile.request.ForgetPasswordRequest
import com.elnerel.model.profile.request.GuestBookingRequest
import com.elnerel.model.profile.request.InstantChargeRequest
import com.elnerel.model.profile.request.LoginRequest
import com.elnerel.model.profile.request.ModifyApartmentBookingRequest
import com.elnerel.model.profile.request.ModifyHotelBookingRequest
import com.elnerel.model.profile.request.ProfileRelativeRequest
import com.elnerel.model.profile.request.RefreshTokenRequest
import com.elnerel.model.profile.request.RegistrationOtpRequest
import com.elnerel.model.profile.request.RegistrationRequest
import com.elnerel.model.profile.request.RegistrationResendOtpRequest
import com.elnerel.model.profile.request.SendToAnotherEmailRequest
import com.elnerel.model.profile.request.SocialLoginRequest
import com.elnerel.model.profile.request.UpdateBookingRequest
import com.elnerel.model.profile.request.UpdateUserDataRequest
import com.elnerel.model.profile.request.UpdateUserDocumentRequest
import com.elnerel.model.profile.response.AllTimeStatsResponse
import com.elnerel.model.profile.response.ApartmentBookingsData
import com.elnerel.model.profile.response.Booking
import com.elnerel.model.profile.response.CancelBookingResponse
import com.elnerel.model.profile.response.ChargesResponse
import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.ForgetPasswordResponse
import com.elnerel.model.profile.response.GetCountryWishListResponse
import com.elnerel.model.profile.response.GetFavoriteCountriesResponse
import com.elnerel.model.profile.response.ModifyApartmentBookingResponse
import com.elnerel.model.profile.response.ModifyHotelBookingResponse
import com.elnerel.model.profile.response.ProfileImageResponse
import com.elnerel.model.profile.response.RedeemVoucherResponse
import com.elnerel.model.profile.response.RegistrationDiscountInfoResponse
import com.elnerel.model.profile.response.RequestCancelBookingResponse
import com.elnerel.model.profile.response.SearchHistoryResponse
import com.elnerel.model.profile.response.SendToAnotherEmailResponse
import com.elnerel.model.profile.response.TokenResponse
import com.elnerel.model.profile.response.TopFlightsDestinationResponse
import com.elnerel.model.profile.response.TopHotelsDestinationResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.elnerel.model.profile.response.UpdateUserDocumentsResponse
import com.elnerel.model.profile.response.UserDocumentsResponse
import com.elnerel.model.profile.response.UserGift
import com.elnerel.model.profile.response.WalletRecordsResponse
import com.elnerel.model.profile.response.WalletResponse
import com.elnerel.model.profile.response.WalletStats
import com.elnerel.model.profile.response.WishListMangeItemResponse
import com.elnerel.model.profile.response.WishListResponse
import com.elnerel.model.stay.ApartmentsConfiguration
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
import com.elnerel.model.stay.response.StayCreateCartResponse
import com.elnerel.model.stay.response.StayDetailsResponse
import com.elnerel.model.stay.response.StayFilterResponse
import com.elnerel.model.stay.response.StayMakeRequestResponse
import com.elnerel.model.stay.response.StayPackageResponse
import com.elnerel.model.stay.response.StayResendConfirmationResponse
import com.elnerel.model.stay.response.StayRoomDetailsResponse
import com.elnerel.model.stay.response.StayRoomsFilterResponse
import com.elnerel.model.stay.response.StaySearchIdResponse

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit resolves each path against the base URL. A path that starts with "/" replaces the base
 * URL's whole path. A path without it is appended under the base URL's last directory. The two
 * forms only give the same result when the base URL has no path segment. An absolute URL, as in
 * getPrayersByDate, ignores the base URL entirely.
 */
interface ApiServices {

    //---------------- Flight API ------------------------

    @POST("/api/v3/flights-consumer/search")
    fun requestSearchFlightID(@Body requestModel: FlightSearchRequestModel?):
            Single<FlightRequestId?>

    /**
     * This is the v4 view-price call. It has no provider segment, unlike the v3 viewFlightPrices,
     * and it wraps its result in BaseNetworkModel.
     */
    @POST("/api/v4/flights-consumer/booking/view-price/{requestId}")
    fun viewLegsPrices(
        @Path("requestId") requestId: String?,
        @Body request: SelectLegRequest
    ): Single<BaseNetworkModel<FlightLegsFaresResponse>>

    /**
     * The body is typed Any, so the converter serializes whatever object the caller passes. The
     * compiler does not check its shape against what the server expects.
     */
    @POST("/api/v4/flights-consumer/booking/choose-flight/{requestId}")
    fun chooseLegs(
        @Path("requestId") requestId: String?,
        @Body body: Any
    ): Single<ChooseFlightResponse>

    /**
     * This has the same loose Any body as chooseLegs and uses the same requestId. It returns the
     * same response type as validateFlightItinerary.
     */
    @POST("/api/v4/flights-consumer/booking/check-price/{requestId}")
    fun checkSelectedLegsPrice(
        @Path("requestId") requestId: String?,
        @Body body: Any
    ): Single<CheckFlightPriceResponse>

    /**
     * This check is keyed by bookingKey, not requestId. It is a GET, so no body is sent.
     */
    @GET("/api/v4/flights-consumer/booking/validate-itinerary/{bookingKey}")
    fun validateFlightItinerary(
        @Path("bookingKey") bookingKey: String?
    ): Single<CheckFlightPriceResponse?>

    @POST("/api/v4/flights-consumer/booking/confirm-booking/{requestId}")
    fun flightConfirmBookingV4(
        @Path("requestId") requestId: String?,
        @Body requests: PassengerBookingRequest?
    ): Single<CreateFlightBookingResponse>

    @POST("/api/v3/{ProviderType}/flights-consumer/booking/view-price/{requestId}")
    fun viewFlightPrices(
        @Path("ProviderType") providerType: String?,
        @Path("requestId") requestId: String?,
        @Body request: IteneraryRequest
    ): Single<FlightResultsResponse>

    /**
     * This is the provider-specific twin of chooseLegs. It takes the same loose Any body.
     */
    @POST("/api/v3/{ProviderType}/flights-consumer/booking/choose-flight/{requestId}")
    fun chooseFlight(
        @Path("ProviderType") providerType: String?,
        @Path("requestId") requestId: String?,
        @Body body: Any
    ): Single<ChooseFlightResponse>

    /**
     * This is the provider-specific twin of checkSelectedLegsPrice.
     */
    @POST("/api/v3/{ProviderType}/flights-consumer/booking/check-price/{requestId}")
    fun checkFlightPrice(
        @Path("ProviderType") providerType: String?,
        @Path("requestId") requestId: String?,
        @Body body: Any
    ): Single<CheckFlightPriceResponse>


    /**
     * This is the provider-specific twin of flightConfirmBookingV4, with the same
     * nullable-but-required passenger body.
     */
    @POST("/api/v3/{ProviderType}/flights-consumer/booking/confirm-booking/{requestId}")
    fun flightConfirmBooking(
        @Path("ProviderType") providerType: String?,
        @Path("requestId") requestId: String?,
        @Body requests: PassengerBookingRequest?
    ): Single<CreateFlightBookingResponse>

    @POST("/api/v3/{providerType}/flights-consumer/booking/confirm-payment/{requestId}")
    fun checkFlightPaymentStatus(
        @Path("providerType") providerType: String?,
        @Path("requestId") requestId: String?
    ): Single<FlightBookingPaymentStatusResponse>

    /**
     * This is the v4 payment confirmation. It has no provider segment and the same empty POST
     * body.
     */
    @POST("/api/v4/flights-consumer/booking/confirm-payment/{requestId}")
    fun checkFlightPaymentStatusV4(
        @Path("requestId") requestId: String?
    ): Single<FlightBookingPaymentStatusResponse>

    /**
     * The PUT to update-cart carries the new payment choice. The result is BaseNetworkModel<Any>,
     * so callers get no typed payload back.
     */
    @PUT("/api/v3/flights-consumer/booking/update-cart/{requestId}")
    fun changeFlightPaymentMethod(
        @Path("requestId") requestId: String?,
        @Body request: ChangePaymentMethodRequest
    ): Single<BaseNetworkModel<Any>>

    /**
     * This returns the nested Itenerary type of FlightSearchResultResponse, wrapped in
     * BaseNetworkModel.
     */
    @GET("/api/v3/flights-consumer/booking/itinerary/{requestId}")
    fun loadItineraryDetail(
        @Path("requestId") requestId: String?
    ): Single<BaseNetworkModel<FlightSearchResultResponse.Itenerary>>

    /**
     * This shares the exact path and body type with validateFlightTripRefund. Any difference
     * between the two calls therefore lies in the body's contents.
     */
    @POST("/api/v3/flights-consumer/refund")
    fun refundFlightTrip(
        @Body body: FlightRefundRequest
    ): Single<BaseNetworkModel<FlightRefundResponse>>

    /**
     * The request is identical in form to refundFlightTrip: same POST, same path, same body type.
     */
    @POST("/api/v3/flights-consumer/refund")
    fun validateFlightTripRefund(
        @Body body: FlightRefundRequest
    ): Single<BaseNetworkModel<FlightRefundResponse>>


    /**
     * The guest lookup sends its credentials in the body and receives a flight payment status
     * record.
     */
    @POST("/api/v3/flights-consumer/get-guest-booking")
    fun getGuestBooking(@Body body: GuestBookingRequest): Single<BaseNetworkModel<FlightBookingPaymentStatus>>

    /**
     * Retrofit binds path values by the annotation name, so "bookingKey" fills the placeholder
     * even though the parameter is called bookingId.
     */
    @GET("/api/v1/flight-tracker/flights/status/{bookingKey}")
    fun getFlightTrackerStatus(
        @Path("bookingKey") bookingId: String?
    ): Single<BaseNetworkModel<List<FlightTrackerItem>>>

    /**
     * With encoded = true the id is inserted verbatim. Characters such as "/" or "%" are not
     * percent-encoded, so the caller must pass an already-encoded value.
     */
    @GET("/api/v1/flights-consumer/booking/details/{bookingKey}")
    fun getFlightBookingDetails(@Path("bookingKey", encoded = true) id: String?): Single<FlightBookingPaymentStatusResponse>

    /**
     * The cart id is inserted without encoding, like the booking details id.
     */
    @GET("/api/v3/flights-consumer/booking/cart/{id}")
    fun getFlightCart(@Path("id", encoded = true) id: String?): Single<FlightCartDetailsResponse>

    /**
     * The flight wallet hold returns a HotelCart. The hotel variant, redeemWalletPoints, returns
     * BaseNetworkModel<Any>.
     */
    @POST("/api/v3/flights-consumer/wallet/hold")
    fun flightRedeemWalletPoints(@Body request: RedeemPointsRequest?): Single<HotelCart>

    @POST("/api/v3/flights-consumer/book-now")
    fun flightReserveCartNow(@Body body: BookNowRequest): Single<BaseNetworkModel<Any>>

    /**
     * This releases a wallet hold by its key and also returns the updated HotelCart.
     */
    @DELETE("/api/v3/flights-consumer/wallet/remove/{key}")
    fun flightRemoveRedeemedWalletPoints(@Path("key") key: String?): Single<HotelCart>

    /**
     * Wrapping in retrofit2.Response means non-2xx replies arrive as normal values. The caller
     * must check isSuccessful; with a bare type, the RxJava 2 adapter would raise HttpException
     * instead.
     */
    @GET("/api/v1/booking/{bookingId}/public")
    fun requestHotelBookingV3(@Path("bookingId") bookingId: String?): Single<Response<HotelCartResponse>>

    //-------------hotels apis----------------------------
    @GET("/api/v1/user/bookings/hotels/by-location/list/{limit}/{offset}")
    fun topHotelsDestination(
        @Path("limit") limit: Int?,
        @Path("offset") offset: Int?,
        @Query("cityName") cityName: String?,
        @Query("countryCode") countryCode: String?
    ): Single<BaseNetworkModel<TopHotelsDestinationResponse>>

    /**
     * The fixed "mobile=1" query is part of the path string, so every call sends it. Retrofit
     * allows static query text here but no placeholders.
     */
    @GET("/api/v2/user-recommendation/hotels?mobile=1")
    fun getTopHotels(): Single<com.elnerel.model.Response<List<HotelData>>>

    /**
     * The return type is the app's own com.elnerel.model.Response, not retrofit2.Response. Non-2xx
     * replies therefore surface as errors rather than values.
     */
    @GET("/api/v2/user-recommendation/destinations?mobile=1")
    fun getTopDestinations(): Single<com.elnerel.model.Response<List<Destination>>>

    /**
     * Each map entry becomes one query parameter. Retrofit throws IllegalArgumentException if the
     * map itself, or any value in it, is null, so callers must drop null values before calling.
     */
    @GET("api/hotel/v3/patchSearch")
    fun patchSearchHotels(
        @QueryMap body: Map<String, String?>?
    ): Observable<Response<PatchHotelsUuidSearchResponse>>

    /**
     * This path has no leading slash, so it resolves under the base URL's path. The Observable
     * emits a single Response and then completes; any repeated polling is up to the caller.
     */
    @GET("api/hotel/v3/result")
    fun searchHotelsResults(
        @Query("uuid") uuid: String?
    ): Observable<Response<HotelsResultResponse>>

    /**
     * The filters come from the v2 endpoint for the same search uuid. A null uuid simply leaves
     * out the query parameter.
     */
    @GET("/api/hotel/v2/filters")
    fun searchHotelsFilters(
        @Query("uuid") uuid: String?
    ): Single<Response<FilterResponse>>

    /**
     * The hotel key is passed unencoded and read from a path under "/api/elnerel".
     */
    @GET("/api/elnerel/hotelbyprofilekey/{hotel_key}")
    fun hotelDetails(
        @Path("hotel_key", encoded = true)
        hotelId: String?
    ): Single<Response<HotelDetailsResponse>>

    /**
     * The reviews request goes in the body and the result is wrapped in retrofit2.Response.
     */
    @POST("/api/hotel/v3/trustyou")
    fun getHotelReviews(@Body request: ReviewsRequest?): Single<Response<ReviewsResponse>>

    /**
     * Cancellation policies are fetched by POST with the selected packages in the body.
     */
    @POST("/api/hotel/v3/packages/cancellation_policies")
    fun hotelRoomsCancellationPoliciesV4(@Body body: CancellationPolicyRequest?): Single<Response<HotelRoomsCancellationPoliciesResponse>>

    /**
     * This creates a cart and returns its id model. checkHotelPrice and requestHotelCart then take
     * that id as cartId.
     */
    @POST("/api/hotel/v3/cart/create")
    fun hotelCreateCart(@Body request: HotelCreateCartRequest?): Single<Response<HotelCartIdModelResponse>>

    /**
     * The hotel wallet hold returns untyped data, unlike the flight hold, which returns the cart.
     */
    @POST("/api/hotel/v3/wallet/hold")
    fun redeemWalletPoints(@Body request: RedeemPointsRequest?): Single<BaseNetworkModel<Any>>

    @DELETE("/api/hotel/v3/wallet/remove/{key}")
    fun removeRedeemedWalletPoints(@Path("key") key: String?): Single<BaseNetworkModel<Any>>

    /**
     * This re-checks the cart's price. The path placeholder is "cartId" even though the parameter
     * is named id.
     */
    @GET("/api/hotel/v3/check-price/cart/{cartId}")
    fun checkHotelPrice(@Path("cartId") id: String?): Single<Response<CheckHotelPriceResponse>>

    /**
     * The parameter order does not matter to Retrofit. For example, limit 20 and offset 40 produce
     * the path ".../search_with_hotel/20/40", and a null for either throws.
     */
    @POST("/api/hotel/v4/rooms/getpackages/search_with_hotel/{limit}/{offset}")
    fun searchWithHotelV4(
        @Body body: SearchWithHotelRequest?,
        @Path("limit") limit: Int?,
        @Path("offset") offset: Int?
    ): Single<Response<RoomsResponse>>

    /**
     * This uses the same paging scheme in the path as searchWithHotelV4, but with a RoomsRequest
     * body.
     */
    @POST("/api/hotel/v4/rooms/getpackages/search/{limit}/{offset}")
    fun hotelRoomsV4(
        @Body body: RoomsRequest?,
        @Path("limit") limit: Int?,
        @Path("offset") offset: Int?
    ): Single<Response<RoomsResponse>>

    /**
     * There is no leading slash, so the path resolves relative to the base URL's path, unlike most
     * hotel calls.
     */
    @POST("api/hotel/v3/booking/create")
    fun hotelCreateBooking(@Body body: CreateBookingRequest?): Single<Response<HotelCreateBookingResponse>>

    /**
     * Both path values are non-null Strings, and both are percent-encoded on insertion.
     */
    @GET("/api/hotel/v3/booking/payment/check/{bookingKey}/{checkoutCode}")
    fun checkPaymentStatusV3(
        @Path("bookingKey") id: String,
        @Path("checkoutCode") checkoutCode: String
    ): Single<Response<CheckPaymentStatusResponseV3>>

    /**
     * The booking key travels as the "id" query parameter. The POST body is empty.
     */
    @POST("/api/hotel/v3/booking/book")
    fun reserveCartNow(@Query("id") bookingKey: String?): Single<BaseNetworkModel<BookNowResponse>>

    /**
     * This POST carries only two query parameters: "key" from bookingId and "paymentChoice" from
     * name.
     */
    @POST("/api/hotel/v3/booking/choose-payment")
    fun selectPaymentChoice(
        @Query("key") bookingId: String?,
        @Query("paymentChoice") name: String?
    ): Single<BaseNetworkModel<Any>>

    @GET("/api/hotel/v3/cart/{cartId}")
    fun requestHotelCart(@Path("cartId") cartId: String?): Single<Response<HotelCartResponse>>


    /**
     * The hotel modification id is an Int. The apartment variant, updateApartmentBooking, takes a
     * String id.
     */
    @POST("/api/v1/hotels/bookings/request-to-modify/{id}")
    fun updateHotelBooking(
        @Path("id") id: Int,
        @Body request: ModifyHotelBookingRequest?
    ): Single<ModifyHotelBookingResponse>

    /**
     * The modification request goes to the stays path. The response type is separate from the
     * hotel one.
     */
    @POST("/api/v1/stays/booking/modify/request/{id}")
    fun updateApartmentBooking(
        @Path("id") id: String,
        @Body request: ModifyApartmentBookingRequest?
    ): Single<ModifyApartmentBookingResponse>

    /**
     * This PUT has no body, so an empty body is sent and the id alone identifies the booking.
     */
    @PUT("/api/v1/hotels/bookings/cancel/{id}")
    fun cancelBooking(@Path("id") id: String): Single<Response<RequestCancelBookingResponse>>


    //-------------hotels search apis----------------------------


    @GET("/api/v1/typeahead-search-service/suggestion/suggest/defaults")
    fun getDefaultHotelRecommendations(
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
        @Query("flat") flat: Boolean = true,
        @Query("ds") ds: Int? = null,
    ): Single<Response<LocationResponse>>



    /**
     * Kotlin defaults fill the omitted arguments. For example, calling with only location sends
     * "q" and "flat=true"; the null h, lat, lng and ds are left out of the query.
     */
    @GET("/api/v1/typeahead-search-service/suggestion/suggest/accomodation")
    fun getHotelLocations(
        @Query("q") location: String? = null,
        @Query("h") h: String? = null,
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
        @Query("flat") flat: Boolean = true,
        @Query("ds") ds: Int? = null,
    ): Single<Response<LocationResponse>>

    //-------------Stays apis----------------------------
    @POST("/api/v1/search")
    fun requestStaySearchId(
        @Body requestModel: StaySearchRequest
    ): Single<StaySearchIdResponse>


    /**
     * The filters belong to a stay search and are keyed by the "id" query parameter.
     */
    @GET("/api/v1/search/filters")
    fun searchStaysFilter(
        @Query("id") searchRequestId: String?
    ): Single<Response<StayFilterResponse>>


    /**
     * There is no leading slash, so the path resolves under the base URL's path. The availability
     * request travels in the body.
     */
    @POST("api/v1/stay/get-rooms-packages")
    fun stayCheckAvalibilty(
        @Body request: StayCheckAvalibiltyRequest?
    ): Single<Response<StayPackageResponse>>

    /**
     * The four Int counts are non-null, so they are always sent. For example, 2 adults and 1
     * bedroom give "adt=2&chd=0&inf=0&bedRooms=1" when there are no children or infants.
     */
    @GET("api/v1/stay/stay-by-profile-key/{stay_key}")
    fun stayDetails(
        @Path("stay_key", encoded = true)
        stayId: String?, @Query("checkIn") checkIn: String?,
        @Query("checkOut") checkOut: String?,
        @Query("adt") adt: Int,
        @Query("chd") chd: Int,
        @Query("inf") inf: Int,
        @Query("bedRooms") bedRooms: Int
    ): Single<Response<StayDetailsResponse>>


    /**
     * All three ids are inserted unencoded, so a value containing "/" adds path segments.
     */
    @GET("/api/v1/stay/get-room-details/{request_id}/{stay_id}/{room_id}")
    fun stayRoomDetails(
        @Path("request_id", encoded = true) requestId: String,
        @Path("stay_id", encoded = true) stayId: String,
        @Path("room_id", encoded = true) roomId: String
    ): Single<Response<StayRoomDetailsResponse>>


    /**
     * This posts a contact request for a stay. The body type is required as non-null.
     */
    @POST("/api/v1/stay/contact-us")
    fun makeStayRequest(@Body bookingRequest: StayMakeRequestBody): Single<Response<StayMakeRequestResponse>>

    /**
     * This creates the stay cart. requestStayCartById later reads it back by cartId.
     */
    @POST("api/v1/stay/cart")
    fun createStayCart(@Body request: StayCreateCartRequest): Single<Response<StayCreateCartResponse>>

    /**
     * The booking request body is non-null. The response is wrapped so that HTTP errors arrive as
     * values.
     */
    @POST("/api/v1/stay/booking")
    fun createStayBookingRequest(@Body bookingRequest: StayCreateBookingRequest): Single<Response<StayCreateBookingResponse>>

    /**
     * This public stay booking lookup mirrors requestHotelBookingV3, but under the "stays" path.
     */
    @GET("/api/v1/stays/booking/{bookingId}/public")
    fun requestStayBooking(@Path("bookingId") bookingId: String?): Single<Response<StayBookingResponse>>

    @GET("api/v1/stay/cart/{cartId}")
    fun requestStayCartById(@Path("cartId") cartId: String?): Single<Response<StayCartResponse>>

    /**
     * Both ids are inserted unencoded, and a null stayId throws before sending.
     */
    @GET("/api/v1/stay/rooms/filters/{request_id}/{stay_id}")
    fun getStayRoomsFilter(@Path("request_id", encoded = true) requestId: String,
        @Path("stay_id", encoded = true) stayId: String?): Single<Response<StayRoomsFilterResponse>>


    /**
     * This overload shares its name with the one-argument sendBookingConfirmationToAnotherEmail.
     * Kotlin picks between them by the arguments' types.
     */
    @POST("/api/v1/stays/booking/resend-confirm/{id}")
    fun sendBookingConfirmationToAnotherEmail(@Path("id") id: String?,
                                              @Body request: StayResendConfirmationRequest?): Single<Response<StayResendConfirmationResponse>>

    /**
     * There are no parameters. It returns the full list of stay destinations.
     */
    @GET("/api/v1/apartment/locations")
    fun searchStayDestinations(): Single<Response<StaysDestinationResponse>>


    /**
     * Hotel coupons are allocated by a POST body. Removal goes through deallocateHotelCoupon using
     * query parameters instead.
     */
    @POST("/api/hotel/v3/coupon/allocate")
    fun allocateHotelCoupon(@Body body: CouponRequest?): Single<Response<ApplyCouponResponse>>


    /**
     * The stay coupon allocation path has no leading slash. The same StayCouponRequest type is
     * used to deallocate.
     */
    @POST("api/v1/stay/coupon/allocate")
    fun allocateStayCoupon(@Body body: StayCouponRequest?): Single<Response<ApplyCouponResponse>>

    // DELETE with a request body needs @HTTP; @DELETE does not accept @Body
    @HTTP(method = "DELETE", path = "/api/v1/stay/coupon/deallocate", hasBody = true)
    fun deallocateStayCoupon(@Body body: StayCouponRequest): Single<Response<ApplyCouponResponse>>

    /**
     * Validation uses the same CouponRequest as allocation but returns a separate validity
     * response.
     */
    @POST("/api/hotel/v3/coupon/validity")
    fun validateHotelCoupon(@Body body: CouponRequest?): Single<Response<ValidateCouponResponse>>

    @DELETE("/api/hotel/v3/coupon/deallocate")
    fun deallocateHotelCoupon(@Query("couponCode") couponCode: String?, @Query("key") key: String?): Single<Response<ApplyCouponResponse>>

    /**
     * Gift allocation and deallocation are both POSTs with a GiftRequest. This one hits the hotel
     * path.
     */
    @POST("/api/hotel/v3/gift/append-allocate")
    fun allocateHotelGift(@Body request: GiftRequest): Single<BaseNetworkModel<AvailableGift>>

    /**
     * This is the flight counterpart of allocateHotelGift, with the same request and response
     * types.
     */
    @POST("/api/v3/flights-consumer/gift/append-allocate")
    fun allocateFlightGift(@Body request: GiftRequest): Single<BaseNetworkModel<AvailableGift>>

    @POST("/api/hotel/v3/gift/deallocate")
    fun deallocateHotelGifts(@Body request: GiftRequest): Single<BaseNetworkModel<AvailableGift>>

    @POST("/api/v3/flights-consumer/gift/deallocate")
    fun deallocateFlightGifts(@Body request: GiftRequest): Single<BaseNetworkModel<AvailableGift>>

    /**
     * The "bookingKey" placeholder is filled from the parameter named requestId.
     */
    @GET("/api/v4/flights-consumer/gift/available-gifts/{bookingKey}")
    fun getFlightAvailableGifts(@Path("bookingKey") requestId: String?): Single<Response<PaymentGift>>

    @GET("/api/hotel/v4/gift/available-gifts/{bookingKey}")
    fun getHotelAvailableGifts(@Path("bookingKey") requestId: String?): Single<Response<PaymentGift>>

    /**
     * This reads the apartment search configuration under the generic search path.
     */
    @GET("/api/v1/search/configs")
    fun getApartmentConfigurations(): Single<BaseNetworkModel<ApartmentsConfiguration>>

    /**
     * Baggage options are requested by POST for a booking id. allocate and update then send the
     * same body type.
     */
    @POST("/api/v1/flights-consumer/baggage/get-options/{id}")
    fun getAddBaggageServiceOptions(
        @Path("id") bookingId: String?,
        @Body addBaggageServiceRequest: AddBaggageServiceRequestBody
    ): Single<BaseNetworkModel<AddBaggageServiceOptionsData>>

    /**
     * The result is a list of availability entries, wrapped in BaseNetworkModel.
     */
    @GET("/api/v1/flights-consumer/baggage/availability/{id}")
    fun checkAddBaggageServiceAvailability(@Path("id") bookingId: String?): Single<BaseNetworkModel<List<AddBaggageServiceAvailabilityData>>>

    /**
     * Allocation returns the full flight cart, the same type as getFlightCart, so callers can
     * refresh the totals from it.
     */
    @POST("/api/v1/flights-consumer/baggage/allocate/{id}")
    fun allocateAddBaggageService(
        @Path("id") bookingId: String?,
        @Body addBaggageServiceRequest: AddBaggageServiceRequestBody
    ): Single<FlightCartDetailsResponse>

    /**
     * Updating the baggage selection also returns the whole cart.
     */
    @POST("/api/v1/flights-consumer/baggage/update/{id}")
    fun updateExtraBaggageSelection(
        @Path("id") bookingId: String?,
        @Body addBaggageServiceRequest: AddBaggageServiceRequestBody
    ): Single<FlightCartDetailsResponse>

    /**
     * The seat flow follows the same pattern as the baggage flow: options, availability, allocate,
     * update.
     */
    @POST("/api/v1/flights-consumer/seat/get-options/{id}")
    fun getSelectSeatServiceOptions(
        @Path("id") bookingId: String?,
        @Body selectSeatServiceRequestBody: SelectSeatServiceRequestBody
    ): Single<BaseNetworkModel<SelectSeatServiceOptionsData>>

    /**
     * Seat availability returns a list of entries for the booking id.
     */
    @GET("/api/v1/flights-consumer/seat/availability/{id}")
    fun checkSelectSeatServiceAvailability(@Path("id") bookingId: String?): Single<BaseNetworkModel<List<SelectSeatServiceAvailabilityData>>>

    /**
     * The body parameter keeps the baggage-style name but carries a SelectSeatServiceRequestBody.
     */
    @POST("/api/v1/flights-consumer/seat/allocate/{id}")
    fun allocateSelectSeatService(
        @Path("id") bookingId: String?,
        @Body addBaggageServiceRequest: SelectSeatServiceRequestBody
    ): Single<FlightCartDetailsResponse>

    /**
     * This changes the seat selection and returns the cart.
     */
    @POST("/api/v1/flights-consumer/seat/update/{id}")
    fun updateSelectSeatService(
        @Path("id") bookingId: String?,
        @Body addBaggageServiceRequest: SelectSeatServiceRequestBody
    ): Single<FlightCartDetailsResponse>

    /**
     * The check response is its own type, not wrapped in BaseNetworkModel.
     */
    @GET("/api/v1/flights-consumer/auto-checkin/availibity/{id}")
    fun checkServiceAvailability(@Path("id") id: String?): Single<AutoCheckInServiceAvailabilityCheckResponse>

    /**
     * Auto check-in is allocated and deallocated by POSTs with no body.
     */
    @POST("/api/v1/flights-consumer/auto-checkin/allocate/{id}")
    fun allocateAutoCheckInService(@Path("id") id: String?): Single<FlightCartDetailsResponse>

    /**
     * Removal also returns the updated flight cart.
     */
    @POST("/api/v1/flights-consumer/auto-checkin/deallocate/{id}")
    fun deallocateAutoCheckInService(@Path("id") id: String?): Single<FlightCartDetailsResponse>

    /**
     * The flight coupon result is wrapped in retrofit2.Response. The matching deallocation reports
     * errors through the Rx error channel instead.
     */
    @POST("/api/v3/flights-consumer/coupon/allocate/{requestId}")
    fun allocateFlightCoupon(
        @Path("requestId") requestId: String?,
        @Body request: CouponRequest?
    ): Single<Response<ApplyCouponResponse>>
   /**
    * This deallocation returns BaseNetworkModel<Boolean>, so a non-2xx reply fails the Single with
    * HttpException.
    */
   @POST("/api/v3/flights-consumer/coupon/deallocate/{requestId}")
   fun deAllocateFlightCoupon(
       @Path("requestId") requestId: String?,
       @Body request: CouponRequest?
   ): Single<BaseNetworkModel<Boolean>>

    /**
     * Each MultipartBody.Part in images becomes its own part. The named RequestBody parameters
     * become form parts whose Content-Disposition name comes from the annotation.
     */
    @Multipart
    @POST("/api/v1/price-guarantee/ticket")
    fun submitGuaranteeTicket(
        @Part images: List<MultipartBody.Part>, @Part("bookingId") bookingId: RequestBody,
        @Part("competitorName") competitorName: RequestBody,
        @Part("competitorLink") competitorLink: RequestBody, @Part("message") message: RequestBody,
        @Part("name") name: RequestBody, @Part("email") email: RequestBody
    ): Single<GuaranteeTermsResponse>

    //-------------Location----------------------------



    @GET("/api/v1/typeahead-search-service/suggestion/suggest/flights")
    fun getAirportLocations(@Query("q") location: String?, @Query("h") h: Boolean? = true,
        @Query("flat") flat: Boolean? = true, @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null): Single<Response<AirplaneResponse>>


    /**
     * lat and lng are non-null, so both query values are always sent.
     */
    @GET("/api/v1/typeahead-search-service/suggestion/accommodation/detect-location")
    fun getDestinationByCurrentLocations(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Single<Response<CurrentLocationResponse>>


    //-------------Currencies----------------------------

    @GET("/api/v1/dictionary/currency/rates")
    fun getCurrencies(): Single<CurrencyResponse>

    /**
     * This reads the user's wallet stats, wrapped in BaseNetworkModel.
     */
    @GET("/api/v1/wallets/users/stats")
      fun getLoyaltyStats(): Single<BaseNetworkModel<WalletStats>>

    //-------------User----------------------------


    @GET("/api/v1/profile/stats-highlights")
    fun getMyHighlightStates(): Single<Response<HighlightStatesResponse>>

    /**
     * This returns all-time profile statistics for the current user.
     */
    @GET("/api/v1/profile/stats")
    fun getAllTimeStats(): Single<BaseNetworkModel<AllTimeStatsResponse>>


    /**
     * The Float values are written with their toString form. For example, 250.5f becomes
     * "totalAmount=250.5", and a null walletExchangeRate is left out.
     */
    @GET("/api/v1/coupon/payment-message/{code}")
    fun getCouponMessage(
        @Path("code") couponCode: String?,
        @Query("totalAmount") totalPriceBeforeDiscount: Float,
        @Query("walletExchangeRate") walletExchangeRate: Float?,
        @Query("productType") productType: String?
    ): Single<BaseNetworkModel<CouponMessage>>

    @GET("/api/v1/coupon/mydeals/public-coupons")
    fun getMyDeals(): Single<BaseNetworkModel<List<AppliedCoupon>>>

    /**
     * Adding a favourite uses the v2 path. Deleting uses v1, by an Int id.
     */
    @POST("/api/v2/user-profile/favorites")
    fun addToWishList(
        @Body request: AddToWishListRequest?
    ): Single<Response<WishListMangeItemResponse>>

    @DELETE("/api/v1/user-profile/favorites/{id}")
    fun deleteWishList(@Path("id") id: Int): Single<Response<WishListMangeItemResponse>>

    /**
     * All three query values are non-null Ints, so each one is always sent.
     */
    @GET("/api/v1/user-profile/favorites")
    fun getWishList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("timestamp") timestamp: Int
    ): Single<Response<WishListResponse>>


    /**
     * The "id" placeholder carries the country code, followed by the paging queries.
     */
    @GET("/api/v1/user-profile/favorites/country/{id}")
    fun getCountryWishList(
        @Path("id") countryCode: String, @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<BaseNetworkModel<List<GetCountryWishListResponse>>>


    @GET("/api/v1/user-profile/favorites/countries")
    fun getCountriesWishList(): Single<BaseNetworkModel<GetFavoriteCountriesResponse>>

    /**
     * Logs and wishlist logs return the same CountryMapResponse from different paths.
     */
    @GET("/api/v1/user-profile/logs")
    fun getMyLogs(): Single<Response<CountryMapResponse>>

    @GET("/api/v1/user-profile/wishlist")
    fun getMyWishlistLogs(): Single<Response<CountryMapResponse>>

    /**
     * Logs and wishlist entries are posted with the same AddUserLogRequest type.
     */
    @POST("/api/v1/user-profile/logs")
    fun addUserLog(
        @Body addUserLogRequest: AddUserLogRequest
    ): Single<BaseNetworkModel<Any>>

    @POST("/api/v1/user-profile/wishlist")
    fun addUserWishList(
        @Body addUserLogRequest: AddUserLogRequest
    ): Single<BaseNetworkModel<Any>>

    @GET("/api/v1/user-profile/history")
    fun getSearchHistory(): Single<Response<SearchHistoryResponse>>

    /**
     * Hotel and flight search histories are cleared by separate DELETE calls with no body.
     */
    @DELETE("/api/v1/user-profile/history/all/hotels")
    fun deleteSearchHistoryHotels(): Single<BaseNetworkModel<Any>>

    @DELETE("/api/v1/user-profile/history/all/flights")
    fun deleteSearchHistoryFlights(): Single<BaseNetworkModel<Any>>

    @GET("/api/v1/user-profile/profile/identities")
    fun getUserDocuments(): Single<Response<UserDocumentsResponse>>

    /**
     * The absolute URL bypasses the base URL. The "method" Int is sent as its decimal string, and
     * a null date or timeZone is left out.
     */
    @GET("https://api.aladhan.com/v1/timings")
    fun getPrayersByDate(
        @Query("longitude") lon: Double,
        @Query("latitude") lat: Double,
        @Query("date_or_timestamp") date: String?,
        @Query("method") method: Int,
        @Query("timezonestring") timeZone: String?
    ): Single<PrayersResponse>

    /**
     * Booking lists page with limit and offset queries. The wallet records call uses page instead.
     */
    @GET("/api/v1/user-profile/bookings/upcoming")
    fun getUpcomingBookings(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<PaginatedResponse<Booking>>

    @GET("/api/v1/user-profile/bookings/previous")
    fun getPreviousBookings(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<PaginatedResponse<Booking>>

    /**
     * Stay bookings use the same paging but a separate item type.
     */
    @GET("/api/v1/user-profile/bookings/upcoming/stays")
    fun getStayUpcomingBookings(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<PaginatedResponse<ApartmentBookingsData>>

    @GET("/api/v1/user-profile/bookings/previous/stays")
    fun getStayPreviousBookings(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<PaginatedResponse<ApartmentBookingsData>>

    /**
     * Flight lists are wrapped in retrofit2.Response rather than PaginatedResponse.
     */
    @GET("/api/v1/user-profile/bookings/previous/flights")
    fun getPreviousFlights(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<Response<UpcomingFlightsResponse>>

    @GET("/api/v1/user-profile/bookings/upcoming/flights")
    fun getUpcomingFlights(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<Response<UpcomingFlightsResponse>>

    /**
     * This PUT replaces the user's identity documents.
     */
    @PUT("/api/v1/user-profile/profile/identities")
    fun updateUserDocuments(
        @Body request: UpdateUserDocumentRequest?
    ): Single<Response<UpdateUserDocumentsResponse>>

    /**
     * A null Device-Id makes Retrofit leave that header out rather than fail. The body, however,
     * must not be null.
     */
    @POST("/api/v1/user-profile/signup")
    fun register(
        @Header("Device-Id") deviceId: String?,
        @Body body: RegistrationRequest?
    ): Single<Response<TokenResponse>>

    /**
     * OTP signup and resend both return a Token wrapped in BaseNetworkModel.
     */
    @POST("/api/v1/user-profile/otp/signup")
    fun registerWithOTp(
        @Body body: RegistrationOtpRequest?
    ): Single<BaseNetworkModel<Token>>

    @POST("/api/v1/user-profile/otp/resend")
    fun resendOtp(
        @Body body: RegistrationResendOtpRequest?
    ): Single<BaseNetworkModel<Token>>

    @GET("/api/v2/user-recommendation/banner")
    fun getBanner(): Single<BaseNetworkModel<Banner>>

    @GET("/api/v1/discount/info")
    fun getRegistrationDiscountInfo(): Single<BaseNetworkModel<RegistrationDiscountInfoResponse>>

    /**
     * Login sends the same optional Device-Id header as register and refreshToken.
     */
    @POST("/api/v1/user-profile/login")
    fun login(@Header("Device-Id") deviceId: String?, @Body body: LoginRequest?): Single<Response<TokenResponse>>

    /**
     * The app's own Response type is used here, so HTTP failures arrive as Rx errors.
     */
    @GET("/api/v1/user-profile/profile/info")
    fun profileInfo(): Single<com.elnerel.model.Response<ProfileInfo>>

    @GET("/api/v1/user-profile/profile/relatives")
    fun getRelatives(): Single<BaseNetworkModel<List<Traveller>>>

    @POST("/api/v1/user-profile/profile/relatives")
    fun addRelative(
        @Body
        request: ProfileRelativeRequest?
    ): Single<BaseNetworkModel<Traveller>>

    /**
     * Editing and deleting a relative both address it by an Int id and return a Boolean result.
     */
    @PUT("/api/v1/user-profile/profile/relatives/{id}")
    fun editRelative(
        @Path("id") id: Int,
        @Body
        request: ProfileRelativeRequest?
    ): Single<BaseNetworkModel<Boolean>>

    @DELETE("/api/v1/user-profile/profile/relatives/{id}")
    fun deleteTraveller(@Path("id") id: Int): Single<BaseNetworkModel<Boolean>>

    /**
     * The provider name fills the path segment, so a null provider throws even though the header
     * may be null.
     */
    @POST("/api/v1/user-profile/mobile/login/{provider}")
    fun socialLogin(
        @Header("Device-Id") deviceId: String?,
        @Body body: SocialLoginRequest?,
        @Path("provider") provider: String?
    ): Single<Response<TokenResponse>>

    @Multipart
    @POST("/api/v1/user-profile/profile/info/image")
    fun updateProfileImage(
        @Part("profile_image") description: RequestBody?,
        @Part image: MultipartBody.Part?
    ): Single<Response<ProfileImageResponse>>

    @PUT("/api/v1/user-profile/profile/updateUserData")
    fun updateUserData(@Body body: UpdateUserDataRequest): Single<BaseNetworkModel<Token>>

    /**
     * This updates the profile and returns the refreshed ProfileInfo in the app's Response type.
     */
    @PUT("/api/v1/user-profile/profile/info")
    fun updateProfileInfo(@Body body: EditProfileInfoRequest?): Single<com.elnerel.model.Response<ProfileInfo>>

    @PUT("/api/v1/user-profile/password/change")
    fun changePassword(@Body body: ChangePasswordRequest?): Single<Response<ChangePasswordResponse>>

    /**
     * There is no leading slash, so the path resolves under the base URL's path.
     */
    @POST("api/v1/user-profile/password/forgot")
    fun forgetPassword(@Body body: ForgetPasswordRequest?): Single<Response<ForgetPasswordResponse>>

    @GET("/api/v1/user-profile/frequent-flyer")
    fun getUserFFP(): Single<BaseNetworkModel<List<FFPModel>>>

    @PUT("/api/v1/user-profile/frequent-flyer")
    fun updateFFP(@Body request: FFPModel): Single<BaseNetworkModel<Any>>

    /**
     * This DELETE identifies the entry by three non-null query values, not a body.
     */
    @DELETE("/api/v1/user-profile/frequent-flyer")
    fun deleteFFP(
        @Query("number") number: String,
        @Query("airlineCode") airlineCode: String,
        @Query("id") id: Int
    ): Single<BaseNetworkModel<Any>>

    /**
     * There is no leading slash, so the path is resolved relative to the base URL.
     */
    @GET("api/countries")
    fun getCountries(): Single<BaseNetworkModel<List<Country>>>

    @GET("/api/v2/gifts/confirmation/{bookingId}")
    fun getConfirmationGiftData(@Path("bookingId") bookingId: String?): Single<BaseNetworkModel<ConfirmationGiftResponse>>

    /**
     * The gift id is a Long and is placed directly in the path.
     */
    @POST("/api/v1/gifts/profile/generate-code/{id}")
    fun generateCode(@Path("id") id: Long): Single<BaseNetworkModel<UserGift>>

    @GET("api/v1/gifts/profile")
    fun getUserGifts(): Single<BaseNetworkModel<List<UserGift>>>

    @GET("/api/v1/user/bookings/flights/by-arrival-airport/{id}")
    fun topFlightsDestination(@Path("id") id: String?): Single<BaseNetworkModel<List<TopFlightsDestinationResponse>>>

    @GET("/api/v1/gifts/hotel/banner")
    fun giftHotelBanner(@Query("checkIn") checkIn: String?, @Query("locationId") locationId: String?): Single<BaseNetworkModel<GiftBanner>>

    @GET
    fun giftFlightBanner(@Url url: String): Single<BaseNetworkModel<GiftBanner>>

    /**
     * The list elements are declared nullable, so callers must handle null airline entries.
     */
    @GET("/api/flights/staic-data/airlines")
    fun loadAirlines(): Single<BaseNetworkModel<List<AirlineStaticData?>>>

    @POST("/api/v1/user-profile/favorites/check")
    fun isFavourite(@Body request: IsFavouriteRequest?): Single<Response<IsFavouriteResponse>>

    @GET("/api/weather")
    fun getWeather(@Query("query") city: String?, @Query("date") date: String?): Single<BaseWeatherResopnse>

    /**
     * The "payment_id" placeholder is filled from the parameter named stcNumber.
     */
    @GET("/api/v1/payment/info/{payment_id}")
    fun getPaymentInfo(@Path("payment_id") stcNumber: String?): Single<BaseNetworkModel<PaymentInfoResponse>>

    @GET("/api/v1/payment/payment-methods")
    fun getTamaraOptions(
        @Query("product") productName: String?,
        @Query("checkIn") checkIn: String?
    ): Single<BaseNetworkModel<List<PaymentMethod>>>

    /**
     * This overload, redeemLoyalityProgram and both other createTransaction overloads post to the
     * same path. Only the query parameters and body type differ, and Kotlin selects the overload
     * by static argument types.
     */
    @POST("/api/v1/transaction/")
    fun createTransaction(
        @Query("stcMobileNumber") stcNumber: String?,
        @Query("stcPaymentMode") stcPaymentMode: String?,
        @Body platformRequest: PlatformRequest
    ): Single<BaseNetworkModel<GeneratePaymentForm>>

    /**
     * This reuses the transaction endpoint with a different request body type.
     */
    @POST("/api/v1/transaction/")
    fun redeemLoyalityProgram(
        @Body request: AlRajhiMokafaaRedeemRequest
    ): Single<BaseNetworkModel<GeneratePaymentForm>>

    @POST("/api/v1/transaction/")
    fun createTransaction(
        @Body platformRequest: PlatformRequest
    ): Single<BaseNetworkModel<GeneratePaymentForm>>

    /**
     * The multiple-card request shares the transaction path and response type with the other
     * overloads.
     */
    @POST("/api/v1/transaction/")
    fun createTransaction(
        @Body request: MultipleCardsTransactionRequest
    ): Single<BaseNetworkModel<GeneratePaymentForm>>

    /**
     * This is the only PATCH in the interface. It updates the payment type for a multiple-card
     * payment.
     */
    @PATCH("/api/v1/payment/update-type")
    fun updateMultiCardPaymentStatus(
        @Body paymentStatus: UpdateCardPaymentStatus
    ): Single<BaseNetworkModel<UpdateMultipleCardsPaymentResponse>>

    @GET("/api/v1/payment/static-message")
    fun getStaticPaymentContent(): Single<BaseNetworkModel<CreditCardContent>>

    /**
     * These records page by page number, not offset. For example, page 2 with limit 10 is sent as
     * "page=2&limit=10".
     */
    @GET("/api/v1/wallet/transactions")
    fun getWalletRecords(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<WalletRecordsResponse>

    @GET("/api/v1/wallet")
    fun getWallet(): Single<WalletResponse>

    @GET("/api/v1/charge/active")
    fun getCharges(): Single<ChargesResponse>

    /**
     * This applies a charge immediately and returns a voucher result.
     */
    @POST("/api/v1/charge/instant-apply")
    fun applyInstantCharge(@Body body: InstantChargeRequest): Single<BaseNetworkModel<RedeemVoucherResponse>>

    /**
     * The transaction id fills the path. The body is nullable in type but still required by
     * Retrofit.
     */
    @POST("/api/v1/ch/transactions/payment/{transaction_id}")
    fun createCheckoutTransaction(
        @Path("transaction_id") transactionID: String?,
        @Body request: CheckoutPaymentRequest?
    ): Single<BaseNetworkModel<CheckoutPaymentResponse>>

    /**
     * This requests an OTP for a gateway transaction. The body is non-null.
     */
    @POST("/api/v1/gateway/generate-otp")
    fun requestOTP(@Body request: AlRajhiMokafaaTransactionRequest): Single<BaseNetworkModel<AlRajhiMokafaaOTPResponse>>

    /**
     * There is no leading slash, so the path resolves under the base URL's path. getOfferDetail
     * uses the absolute form.
     */
    @GET("api/v2/user-recommendation/offers")
    fun getOffers(): Single<OfferResponse>

    @GET("/api/v2/user-recommendation/offers/{id}")
    fun getOfferDetail(@Path("id") id: String?): Single<OfferDetailsResponse>

    /**
     * The x-api-key header value is passed on each call. The four push-token calls share this
     * shape and differ only in method and path.
     */
    @POST("/api/v1/push-notification/users")
    fun saveDeviceToken(
        @Body fcmTokenRequest: FcmTokenRequest,
        @Header("x-api-key") authorization: String
    ): Single<BaseNetworkModel<Any>>

    /**
     * This updates an existing token record with a PUT.
     */
    @PUT("/api/v1/push-notification/users/update")
    fun updateDeviceToken(
        @Body fcmTokenRequest: FcmTokenRequest,
        @Header("x-api-key") authorization: String
    ): Single<BaseNetworkModel<Any>>

    /**
     * This marks the token as belonging to a logged-in user.
     */
    @PUT("/api/v1/push-notification/users/login")
    fun loginDeviceToken(
        @Body fcmTokenRequest: FcmTokenRequest,
        @Header("x-api-key") authorization: String
    ): Single<BaseNetworkModel<Any>>

    /**
     * This marks the token as logged out. It uses the same body and header as login.
     */
    @PUT("/api/v1/push-notification/users/logout")
    fun logoutDeviceToken(
        @Body fcmTokenRequest: FcmTokenRequest,
        @Header("x-api-key") authorization: String
    ): Single<BaseNetworkModel<Any>>

    /**
     * This records a typeahead selection. The response carries no typed data.
     */
    @POST("/api/v1/search-and-activities-service/typeahead-click")
    fun saveSearchQueryLocation(@Body searchQueryRequest: QuerySearchRequest): Single<BaseNetworkModel<Any>>

    /**
     * The ad calls require a non-null Device-Id header.
     */
    @POST("/api/v1/ads/get-available-ad")
    fun getAvailableAds(
        @Header("Device-Id") deviceId: String,
        @Body availableAd: AvailableAdRequest
    ): Single<Response<AvailableAdsResponse>>

    /**
     * This DELETE has no body or path id; the device header alone identifies the timer.
     */
    @DELETE("/api/v1/ads/stop-timer")
    fun stopTimer(
        @Header("Device-Id") deviceId: String
    ): Single<Response<Any>>

    /**
     * This posts the claim and returns the confirmed offer.
     */
    @POST("/api/v1/ads/action-ad")
    fun claimOffers(
        @Header("Device-Id") deviceId: String,
        @Body confirmRequest: ConfirmRequest
    ): Single<Response<ConfirmOfferResponse>>

    /**
     * This one-argument overload targets the generic booking email path, not the stays resend
     * path.
     */
    @POST("/api/v1/booking/send-email")
    fun sendBookingConfirmationToAnotherEmail(@Body request: SendToAnotherEmailRequest?): Single<SendToAnotherEmailResponse>

    /**
     * This asks the server to update a flight booking and returns the same type as
     * requestToCancel.
     */
    @POST("/api/v1/flights/booking/request-to-update/{id}")
    fun requestToUpdate(
        @Path("id") id: String,
        @Body request: UpdateBookingRequest
    ): Single<Response<CancelBookingResponse>>

    /**
     * This DELETE under user-profile bookings requests cancellation by a String id.
     */
    @DELETE("/api/v1/user-profile/bookings/{id}")
    fun requestToCancel(@Path("id") id: String): Single<Response<CancelBookingResponse>>

    /**
     * Reading and spinning the wheel both send the optional Device-Id header.
     */
    @GET("/api/v1/fortune-wheels-service/user-wheel/")
    fun getFortuneWheel(@Header("Device-Id") deviceId: String?): Single<BaseNetworkModel<FortuneWheelResponseData>>

    @POST("/api/v1/fortune-wheels-service/user-wheel/spin-wheel")
    fun spinFortuneWheel(
        @Header("Device-Id") deviceId: String?,
        @Body body: SpinFortuneWheelRequest
    ): Single<BaseNetworkModel<SpinFortuneWheelResponse>>

    /**
     * This posts a reservation contact form and returns a wrapped response.
     */
    @POST("/api/v1/user-profile/contact")
    fun reservationContactUs(@Body request: ReservationContactUsRequest?): Single<Response<ContactUsResponse>>

    /**
     * USER PROFILE
     */

    @POST("/api/v1/user-profile/token/refresh")
    fun refreshToken(
        @Header("Device-Id") deviceId: String?,
        @Body body: RefreshTokenRequest?
    ): Single<Response<TokenResponse>>

    /**
     * This hits the same path as refreshToken but returns a plain Call. Callers can execute() it
     * synchronously on the current thread instead of subscribing.
     */
    @POST("/api/v1/user-profile/token/refresh")
    fun callRefreshToken(
        @Header("Device-Id") deviceId: String?,
        @Body body: RefreshTokenRequest?
    ): Call<TokenResponse>

    /**
     * The location id fills the path. The response is unwrapped, so non-2xx replies become Rx
     * errors.
     */
    @GET("/api/v1/price-guarantee/validate/{locationID}")
    fun validatePriceGuaranteeLocation(@Path("locationID") locationID: String?):
            Single<ValidatePriceGuaranteeLocationResponse>

    /**
     * This fetches the price-guarantee terms and returns the same type that submitGuaranteeTicket
     * returns.
     */
    @GET("/api/v1/price-guarantee/terms-and-conditions")
    fun getGuaranteeTerms():
            Single<GuaranteeTermsResponse>

    /** Cross Selling Hotels */
    @GET("api/v1/cross-selling-service/hotels-search/{requestId}")
    fun getHotelSearchCriteria(@Path("requestId") requestId: String?):
            Single<BaseNetworkModel<HotelSearchCriteria>>

}
