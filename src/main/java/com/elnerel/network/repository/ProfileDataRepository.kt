/*
 * Exposes the profile and account endpoints of ApiServices, such as login, registration, bookings,
 * wish lists, travellers and wallet, as RxJava Singles for callers to subscribe to. Each method
 * forwards its arguments to one ApiServices call, using the apiServices handle inherited from
 * BaseApiRepository, and then usually maps the reply to its payload through either body() or data.
 * Login, token refresh, social login and registration also send PrefsManager.deviceId. The listing
 * methods turn a page number into the paging arguments. The class keeps no state of its own
 * between calls.
 */
package com.elnerel.network.repository

import com.elnerel.cache.PrefsManager
import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.PaginatedResponse
import com.elnerel.model.Response
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.flight.FlightBookingPaymentStatus
import com.elnerel.model.more.request.ChangePasswordRequest
import com.elnerel.model.more.request.ReservationContactUsRequest
import com.elnerel.model.more.response.ChangePasswordResponse
import com.elnerel.model.more.response.ContactUsResponse
import com.elnerel.model.profile.CountryMapResponse
import com.elnerel.model.profile.FFPModel
import com.elnerel.model.profile.HighlightStatesResponse
import com.elnerel.model.profile.ProfileInfo
import com.elnerel.model.profile.Token
import com.elnerel.model.profile.Traveller
import com.elnerel.model.profile.WalletRecords
import com.elnerel.model.profile.request.EditProfileImageRequest
import com.elnerel.model.profile.request.EditProfileInfoRequest
import com.elnerel.model.profile.request.FlightRefundRequest
import com.elnerel.model.profile.request.ForgetPasswordRequest
import com.elnerel.model.profile.request.GuestBookingRequest
import com.elnerel.model.profile.request.LoginRequest
import com.elnerel.model.profile.request.ProfileRelativeRequest
import com.elnerel.model.profile.request.RefreshTokenRequest
import com.elnerel.model.profile.request.RegistrationOtpRequest
import com.elnerel.model.profile.request.RegistrationRequest
import com.elnerel.model.profile.request.RegistrationResendOtpRequest
import com.elnerel.model.profile.request.SocialLoginRequest
import com.elnerel.model.profile.request.UpdateBookingAction
import com.elnerel.model.profile.request.UpdateBookingRequest
import com.elnerel.model.profile.request.UpdateUserDataRequest
import com.elnerel.model.profile.request.UpdateUserDocumentRequest
import com.elnerel.model.profile.response.AllTimeStatsResponse
import com.elnerel.model.profile.response.ApartmentBookingsData
import com.elnerel.model.profile.response.Booking
import com.elnerel.model.profile.response.CancelBookingResponse
import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.ForgetPasswordResponse
import com.elnerel.model.profile.response.GetCountryWishListResponse
import com.elnerel.model.profile.response.GetFavoriteCountriesResponse
import com.elnerel.model.profile.response.ProfileImageResponse
import com.elnerel.model.profile.response.RegistrationDiscountInfoResponse
import com.elnerel.model.profile.response.RequestCancelBookingResponse
import com.elnerel.model.profile.response.SearchHistoryResponse
import com.elnerel.model.profile.response.TokenResponse
import com.elnerel.model.profile.response.TopFlightsDestinationResponse
import com.elnerel.model.profile.response.TopHotelsDestinationResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.elnerel.model.profile.response.UpdateUserDocumentsResponse
import com.elnerel.model.profile.response.UserDocumentsResponse
import com.elnerel.model.profile.response.UserGift
import com.elnerel.model.profile.response.WalletStats
import com.elnerel.model.profile.response.WishListMangeItemResponse
import com.elnerel.model.profile.response.WishListResponse
import com.elnerel.network.service.ApiServices

import io.reactivex.Single

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call

/**
 * The constructor hands apiServices to BaseApiRepository, and every method reads the inherited
 * property rather than a copy of its own. Nullable request parameters are passed on as they are,
 * with no check here.
 */
class ProfileDataRepository(apiServices: ApiServices) : BaseApiRepository(apiServices) {
    fun changePassword(changePasswordRequest: ChangePasswordRequest?): Single<ChangePasswordResponse> {
        // Each reply is mapped to its body() as the Single's value. Under RxJava 2, a mapper that
        // returns null makes the Single fail with an error instead of emitting.
        return apiServices.changePassword(changePasswordRequest).map { t -> t.body() }
    }

    fun forgetPassword(forgetPasswordRequest: ForgetPasswordRequest?): Single<ForgetPasswordResponse> {
        return apiServices.forgetPassword(forgetPasswordRequest).map { t -> t.body() }
    }

    fun login(loginRequest: LoginRequest?): Single<TokenResponse> {
        // The stored device id goes with the credentials, as it does in the other token calls
        // below.
        return apiServices.login(PrefsManager.deviceId, loginRequest).map { t -> t.body() }
    }

    /**
     * Returns the Call without running it, so the caller chooses whether to execute or enqueue it.
     * This sets it apart from refreshToken, which wraps the same kind of request in a Single.
     */
    fun callRefreshToken(refreshTokenRequest: RefreshTokenRequest?): Call<TokenResponse> {
        return apiServices.callRefreshToken(PrefsManager.deviceId, refreshTokenRequest)
    }

    fun refreshToken(refreshTokenRequest: RefreshTokenRequest?): Single<TokenResponse> {
        return apiServices.refreshToken(PrefsManager.deviceId, refreshTokenRequest).map { t -> t.body() }
    }

    fun socialLogin(socialLoginRequest: SocialLoginRequest?, provider: String?): Single<TokenResponse> {
        return apiServices.socialLogin(PrefsManager.deviceId, socialLoginRequest, provider).map { t -> t.body() }
    }

    fun register(signupRequest: RegistrationRequest?): Single<TokenResponse> {
        return apiServices.register(PrefsManager.deviceId, signupRequest).map { t -> t.body() }
    }

    fun registerWithOtp(signupRequest: RegistrationOtpRequest?): Single<Token> {
        // These OTP calls unwrap the reply's data field, not body(). The result is a Token, where
        // login and register return a TokenResponse.
        return apiServices.registerWithOTp(signupRequest).map { t -> t.data }
    }

    fun resendOtp(signupRequest: RegistrationResendOtpRequest?): Single<Token> {
        return apiServices.resendOtp(signupRequest).map { t -> t.data }
    }

    fun topHotelsDestination(pageNumber: Int, cityName: String?, countryCode: String?): Single<TopHotelsDestinationResponse> {
        // Sends a fixed 5 and then 5 times pageNumber. For example, pageNumber 0 sends 5 and 0,
        // and pageNumber 3 sends 5 and 15. Most of the paged methods below use the same
        // arithmetic.
        return apiServices.topHotelsDestination(5, 5 * pageNumber, cityName, countryCode).map { t -> t.data }
    }

    fun topFlightsDestination(countryCode: String?): Single<List<TopFlightsDestinationResponse>> {
        // Null entries are dropped from the list. A null data field becomes an empty list, so this
        // Single emits a list even when the server sends none.
        return apiServices.topFlightsDestination(countryCode).map { t ->
            t.data?.filterNotNull() ?: listOf()
        }
    }

    fun profileInfo(): Single<Response<ProfileInfo>> {
        // Both profile calls return the server wrapper unchanged, leaving the caller to read the
        // status and payload.
        return apiServices.profileInfo()
    }

    fun updateProfileInfo(editProfileInfoRequest: EditProfileInfoRequest?): Single<Response<ProfileInfo>> {
        return apiServices.updateProfileInfo(editProfileInfoRequest)
    }

    fun updateProfileImage(editProfileImageRequest: EditProfileImageRequest?): Single<ProfileImageResponse> {
        // A null request or a null profileImage leaves fileBody null. In that case both the body
        // and the part reach the service as null.
        var fileBody: RequestBody? = null
        editProfileImageRequest?.profileImage?.let {
            fileBody = it.asRequestBody("image/*".toMediaTypeOrNull())
        }
        var filePart: MultipartBody.Part? = null

        fileBody?.let {
            // Wraps the body as form field "profile_image", using the image file's own name as the
            // filename.
            filePart =
                MultipartBody.Part.createFormData("profile_image", editProfileImageRequest?.profileImage?.name, it)
        }
        // The raw file body is passed together with the multipart part that wraps it.
        return apiServices.updateProfileImage(fileBody, filePart).map { t -> t.body() }

    }

    fun getWishList(pageNumber: Int): Single<WishListResponse> {
        // Uses the same arithmetic: pageNumber 2 sends 5 and 10. It also passes a constant 1 as
        // the third argument.
        return apiServices.getWishList(5, 5 * pageNumber, 1).map { t -> t.body() }
    }

    fun deleteWishListItem(id: Int): Single<WishListMangeItemResponse> {
        // The id is forwarded unchanged, and the reply's body() becomes the result.
        return apiServices.deleteWishList(id).map { response -> response.body() }
    }

    fun getUpcomingFlights(pageNumber: Int): Single<UpcomingFlightsResponse> {
        // Upcoming and previous flights use the same 5-per-page arithmetic and share the
        // UpcomingFlightsResponse type.
        return apiServices.getUpcomingFlights(5, 5 * pageNumber).map { t -> t.body() }
    }

    fun getPreviousFlights(pageNumber: Int): Single<UpcomingFlightsResponse> {
        return apiServices.getPreviousFlights(5, 5 * pageNumber).map { t -> t.body() }
    }

    fun getUpcomingBookings(pageNumber: Int): Single<PaginatedResponse<Booking>> {
        // The four booking lists keep the PaginatedResponse wrapper instead of unwrapping a body
        // or data field. The stay variants carry ApartmentBookingsData instead of Booking.
        return apiServices.getUpcomingBookings(5, 5 * pageNumber)
    }

    fun getStayUpcomingBookings(pageNumber: Int): Single<PaginatedResponse<ApartmentBookingsData>> {
        return apiServices.getStayUpcomingBookings(5, 5 * pageNumber)
    }

    fun getPreviousBookings(pageNumber: Int): Single<PaginatedResponse<Booking>> {
        return apiServices.getPreviousBookings(5, 5 * pageNumber)
    }

    fun getStayPreviousBookings(pageNumber: Int): Single<PaginatedResponse<ApartmentBookingsData>> {
        return apiServices.getStayPreviousBookings(5, 5 * pageNumber)
    }

    fun requestToCancel(bookingId: String): Single<CancelBookingResponse> {
        return apiServices.requestToCancel(bookingId).map { response -> response.body() }
    }

    fun requestToUpdate(bookingId: String, action: UpdateBookingAction): Single<CancelBookingResponse> {
        // The action is sent inside an UpdateBookingRequest as its toString() text, so the server
        // receives whatever string that type produces.
        return apiServices.requestToUpdate(bookingId, UpdateBookingRequest(action.toString())).map { response -> response.body() }
    }

    fun cancelBooking(bookingId: String): Single<RequestCancelBookingResponse> {
        // This returns RequestCancelBookingResponse, while requestToCancel above returns
        // CancelBookingResponse. The names and return types are crossed between the two methods.
        return apiServices.cancelBooking(bookingId).map { response -> response.body() }
    }

    fun refundFlightTrip(refundRequest: FlightRefundRequest): Single<FlightRefundResponse> {
        // The refund and its validation take the same FlightRefundRequest and both unwrap data
        // into a FlightRefundResponse.
        return apiServices.refundFlightTrip(refundRequest).map { response -> response.data }
    }

    fun validateFlightTripRefund(refundRequest: FlightRefundRequest): Single<FlightRefundResponse> {
        return apiServices.validateFlightTripRefund(refundRequest).map { response -> response.data }
    }

    fun updateUserData(updateUserDataRequest: UpdateUserDataRequest): Single<Token> {
        return apiServices.updateUserData(updateUserDataRequest).map { response -> response.data }
    }

    fun getSearchHistory(): Single<SearchHistoryResponse> {
        return apiServices.getSearchHistory().map { response -> response.body() }
    }

    fun deleteSearchHistoryFlights(): Single<Any> {
        // Both history deletions type their result as Any, so callers get only completion or
        // failure with an untyped payload.
        return apiServices.deleteSearchHistoryFlights().map { response -> response.data }
    }

    fun deleteSearchHistoryHotels(): Single<Any> {
        return apiServices.deleteSearchHistoryHotels().map { response -> response.data }
    }

    fun getUserDocuments(): Single<UserDocumentsResponse> {
        return apiServices.getUserDocuments().map { response -> response.body() }
    }

    fun updateUserDocuments(request: UpdateUserDocumentRequest?): Single<UpdateUserDocumentsResponse> {
        // A null request is forwarded to the service as it is.
        return apiServices.updateUserDocuments(request).map { response -> response.body() }
    }

    fun sendReservationContactUs(reservationContactUsRequest: ReservationContactUsRequest?): Single<ContactUsResponse> {
        return apiServices.reservationContactUs(reservationContactUsRequest).map { t -> t.body() }
    }

    fun getMyLogs(): Single<CountryMapResponse> {
        // Both log calls produce a CountryMapResponse, one for the user's logs and one for the
        // wish-list logs.
        return apiServices.getMyLogs().map { t -> t.body() }
    }

    fun getMyWishListLogs(): Single<CountryMapResponse> {
        return apiServices.getMyWishlistLogs().map { t -> t.body() }
    }

    fun getGuestBooking(guestBookingRequest: GuestBookingRequest): Single<FlightBookingPaymentStatus> {
        // A guest lookup is answered with a FlightBookingPaymentStatus, taken from data.
        return apiServices.getGuestBooking(guestBookingRequest).map { t -> t.data }
    }

    fun addRelative(request: ProfileRelativeRequest?): Single<Traveller> {
        return apiServices.addRelative(request).map { t -> t.data }
    }

    fun getRelatives(): Single<List<Traveller>> {
        return apiServices.getRelatives().map { t -> t.data }
    }

    fun deleteTraveller(id: Int): Single<Boolean> {
        // Deleting and editing a traveller both reduce the reply to a Boolean taken from data.
        return apiServices.deleteTraveller(id).map { t -> t.data }
    }

    fun editRelative(id: Int, request: ProfileRelativeRequest?): Single<Boolean> {
        return apiServices.editRelative(id, request).map { t -> t.data }
    }

    fun getProfileLoyaltyStats(): Single<WalletStats> {
        return apiServices.getLoyaltyStats().map { t -> t.data }
    }

    fun getCountryWishList(pageNumber: Int, countryCode: String): Single<List<GetCountryWishListResponse>> {
        // Unlike the other paged calls, pageNumber is passed as it is and not multiplied. The
        // country code comes first and the fixed 5 second, so pageNumber 3 sends the country code,
        // then 5, then 3.
        return apiServices.getCountryWishList(countryCode, 5, pageNumber).map { t -> t.data }
    }

    fun getRegistrationDiscountInfo(): Single<RegistrationDiscountInfoResponse> {
        return apiServices.getRegistrationDiscountInfo().map { t -> t.data }
    }

    fun getCountriesWishList(): Single<GetFavoriteCountriesResponse> {
        return apiServices.getCountriesWishList().map { t -> t.data }
    }

    fun generateGiftCode(id: Long): Single<UserGift> {
        // The gift id is a Long here, where the other ids in this class are Int.
        return apiServices.generateCode(id).map { t -> t.data }
    }

    fun getUserGifts(): Single<List<UserGift>> {
        return apiServices.getUserGifts().map { t -> t.data }
    }

    fun getMyDeals(): Single<List<AppliedCoupon>> {
        return apiServices.getMyDeals().map { t -> t.data }
    }

    fun getUserFFP(): Single<List<FFPModel>?> {
        // The result type allows a null list. Even so, a null data field still fails the RxJava 2
        // Single instead of emitting null.
        return apiServices.getUserFFP().map { it.data }
    }

    fun updateFFP(ffpModel: FFPModel): Single<BaseNetworkModel<Any>> {
        // Both FFP changes return the BaseNetworkModel envelope unmapped. Deletion needs the flyer
        // number, the airline name and the id together.
        return apiServices.updateFFP(ffpModel)
    }

    fun deleteFFP(flyerNumber: String, airlineName: String, id: Int): Single<BaseNetworkModel<Any>> {
        return apiServices.deleteFFP(flyerNumber, airlineName, id)
    }

    fun getAllTimeStats(): Single<AllTimeStatsResponse> {
        return apiServices.getAllTimeStats().map { t -> t.data }
    }

    fun getMyHighlightStats(): Single<HighlightStatesResponse> {
        // This is mapped through body(), while getAllTimeStats just above unwraps data.
        return apiServices.getMyHighlightStates().map { t -> t.body() }
    }

    fun getWalletRecords(page: Int): Single<WalletRecords> {
        // Passes the page number as it is, followed by 10. Page 4 therefore sends 4 and 10, with
        // none of the offset arithmetic used elsewhere.
        return apiServices.getWalletRecords(page, 10).map { t -> t.data }
    }

}
