/*
 * Drives the hotel checkout guest-details step: it loads the cart by its id, fills the traveller
 * details from the signed-in profile, then creates a booking and sends the view to gift selection
 * or to payment. `loadCart` stores `hotelCart`, and `loadProfileInfo` merges profile fields into
 * the shared `travellerDetails`, which the view may also replace along with the special requests.
 * `continueBooking` sends tracking events and then posts a `CreateBookingRequest` built from
 * `hotelCart` and `travellerDetails`, so the cart should be loaded first. Every network call
 * subscribes on the io scheduler, delivers on the main thread and is registered through
 * `addDisposable`.
 */
package com.elnerel.accommodation.checkout.guestDetails

import com.adjust.sdk.Adjust
import com.elnerel.accommodation.presentation.HotelFlowPresenter
import com.elnerel.cache.PrefsManager
import com.elnerel.common.LocaleManager
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.WebEngage
import com.elnerel.common.analytics.models.HotelAnalyticsManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.Response
import com.elnerel.model.SocialAdsAttribute
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.SpecialRequestModel
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.response.HotelCartResponse
import com.elnerel.model.analytic.HotelCheckoutEvent
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.payment.request.CreateBookingRequest
import com.elnerel.model.payment.response.HotelCreateBookingResponse
import com.elnerel.model.payment.response.PaymentGift
import com.elnerel.model.profile.LocalProfile
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.ProfileInfo
import com.elnerel.model.profile.request.EditProfileInfoRequest
import com.elnerel.model.profile.request.FcmTokenRequest
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.HotelDataRepository
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

/**
 * Receives a nullable `userManager`; when it is null, login checks treat the user as not logged in
 * and profile merging skips the cache.
 */
class GuestDetailsPresenter internal constructor(
    hotelDetailsView: GuestDetailsView?,
    schedulerProvider: SchedulerProvider?,
    private val profileRepository: ProfileDataRepository,
    private val hotelRepository: HotelDataRepository,
    private val cartId: String?,
    discountBotService: DiscountBotService,
    private val userManager: UserManager?,
    searchRequest: HotelSearchRequest?
) : HotelFlowPresenter<GuestDetailsView?>(
    hotelDetailsView,
    schedulerProvider,
    discountBotService,
    searchRequest
) {
    /**
     * Shared by profile loading, the view (through `setTravellerDetails`), validation, tracking
     * and booking creation; it may be null until something first reads it through
     * `getTravellerDetails`.
     */
    private var travellerDetails: TravellerDetails? = null
    /**
     * Set only by a successful `loadCart`; booking creation and tracking read it and fall back to
     * nulls or zero when it is still null.
     */
    private var hotelCart: HotelCart? = null
    /**
     * Starts non-null with an empty map, so the special-request list is empty until
     * `setSpecialRequest` replaces it, possibly with null.
     */
    private var specialRequestModel: SpecialRequestModel? = SpecialRequestModel(LinkedHashMap())

    // Creates the traveller details on first use
    private fun getTravellerDetails(): TravellerDetails? {
        if (travellerDetails == null) {
            travellerDetails = TravellerDetails()
        }
        return travellerDetails
    }

    /**
     * Registers the stored FCM UUID and token for the given user; on success the stored UUID is
     * removed, and because the caller only invokes this while a UUID is stored, a successful
     * registration is not repeated; failures are only logged and nothing is sent while offline.
     */
    private fun loginWithDeviceToken(userId: Int) {
        if (isNetworkAvailable) {
            addDisposable(
                profileRepository.loginDeviceToken(
                    FcmTokenRequest(
                        userId,
                        PrefsManager.getUUIdFcm(),
                        PrefsManager.getFcmToken()
                    )
                )
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(
                        schedulerProvider?.mainThread()
                    )
                    .subscribe(
                        { PrefsManager.removeUUIDFcm() }) { throwable -> Logger.logE(throwable) }
            )
        }
    }

    /**
     * Does nothing when `userManager` is null.
     */
    fun updateLocaleProfile(travellerDetails: TravellerDetails?) {
        userManager?.updateLocalProfile(LocalProfile(travellerDetails))
    }

    /**
     * Goes through `getTravellerDetails`, so an empty details object is created if none exists
     * yet.
     */
    fun clearMainGuestName() {
        getTravellerDetails()?.mainGuestName = null
    }

    /**
     * Pushes the profile into the user manager, then copies only non-empty profile fields over the
     * current details, so values the guest already typed survive where the profile is blank;
     * finally hides sign-in for logged-in users and hands the details and the current cart to the
     * view.
     */
    private fun setTravellerDetails(details: Profile) {
        travellerDetails = getTravellerDetails()
        userManager?.updateProfile(details)
        if (!StringUtils.isEmpty(details.title)) {
            travellerDetails?.title = details.title
        }
        if (!StringUtils.isEmpty(details.birthDate)) {
            travellerDetails?.birthDate = details.birthDate
        }
        if (!StringUtils.isEmpty(details.firstName)) {
            travellerDetails?.firstName = details.firstName
        }
        if (!StringUtils.isEmpty(details.lastName)) {
            travellerDetails?.lastName = details.lastName
        }
        if (!StringUtils.isEmpty(details.email)) {
            travellerDetails?.email = details.email
        }
        if (!StringUtils.isEmpty(details.nationality)) {
            travellerDetails?.nationality = details.nationality
        }
        if (details.phone != null) {
            if (!StringUtils.isEmpty(details.phone?.phone)) {
                travellerDetails?.phoneNumber = details.phone?.phone
            }
            // A zero or missing country code leaves the prefix untouched; code 20 gives the prefix
            // "+20".
            if ((details.phone?.code ?: 0) != 0) {
                travellerDetails?.phonePrefix = "+" + details.phone?.code
            }
        }
        checkLoggedIn()
        view?.onGuestDetails(travellerDetails, hotelCart)
    }

    /**
     * Load failures and an empty cart both show error view 2, while being offline shows error view
     * 1.
     */
    private fun handleLoadCartError(throwable: Throwable) {
        hideProgess()
        view?.showErrorView(2)
        handleNetworkError(throwable)
    }

    fun loadCart() {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(
                hotelRepository.requestHotelCart(cartId)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        { hotelCartResponse: HotelCartResponse? ->
                            handleLoadCartSuccess(hotelCartResponse)
                        }) { throwable: Throwable ->
                        handleLoadCartError(
                            throwable
                        )
                    }
            )
        } else {
            view?.showErrorView(1)
        }
    }

    /**
     * A response without data is handled as a failure; otherwise the session timer is started from
     * the cart's remaining lifetime before the cart is stored and shown.
     */
    private fun handleLoadCartSuccess(cartResponse: HotelCartResponse?) {
        hideProgess()
        val cart = cartResponse?.data
        if (cart == null) {
            view?.showErrorView(2)
            return
        }
        createSessionTimerAndSubscribe(cart.remainingLifeTime)
        hotelCart = cart
        view?.showView(cart, userManager?.isLoggedIn ?: false)
    }

    /**
     * Picks one of four paths: a signed-out user gets the current, possibly empty, details; an
     * unverified phone sends the user to add a phone; a cached profile is merged locally;
     * otherwise the profile is fetched. A null `userManager` skips the signed-out path and reaches
     * the fetch.
     */
    fun loadProfileInfo() {
        if (userManager != null && !userManager.isLoggedIn) {
            view?.onGuestDetails(getTravellerDetails(), hotelCart)
            return
        }
        // True only when the cached profile exists and its flag is explicitly false; a missing
        // profile or a null flag does not ask for a phone.
        val needPhone = userManager?.profile?.hasVerifiedPhoneNumber == false
        if (needPhone) {
            view?.addMissingPhone(
                userManager?.profile?.passwordAuthorized ?: false,
                userManager?.profile?.email
            )
        } else if (userManager != null && userManager.hasProfile()) {
            userManager.profile?.let { setTravellerDetails(it) }
            trackAssignUser()
        } else {
            if (isNetworkAvailable) {
                showProgress()
                addDisposable(
                    profileRepository.profileInfo()
                        .subscribeOn(schedulerProvider?.io())
                        .observeOn(schedulerProvider?.mainThread())
                        .subscribe(
                            { profileInfoResponse: Response<ProfileInfo>? ->
                                hideProgess()
                                // The result is dropped if the view detached while the request
                                // ran, after the progress has been hidden.
                                if (view == null) {
                                    return@subscribe
                                }
                                // When data is null the flag is null rather than false, so the
                                // flow falls through to the null-profile check below and reports a
                                // details error.
                                if (profileInfoResponse?.data?.hasVerifiedPhoneNumber == false) {
                                    view?.addMissingPhone(
                                        profileInfoResponse.data?.passwordAuthorized ?: false,
                                        profileInfoResponse.data?.profile?.email
                                    )
                                    return@subscribe
                                }
                                // Error
                                if (profileInfoResponse?.data?.profile == null) {
                                    view?.onDetailsError()
                                    return@subscribe
                                }

                                val profileInfo: ProfileInfo? = profileInfoResponse.data
                                if (profileInfo != null) {
                                    // User logged in as this profile, user details => traveller details
                                    userManager?.setLoginType(profileInfo.loginTypeId)
                                    // The verification and password flags live on `ProfileInfo`;
                                    // copying them onto the `Profile` before it is cached by
                                    // `setTravellerDetails` lets later calls read them at the
                                    // `needPhone` check without a fetch.
                                    profileInfo.profile?.also {
                                        it.hasVerifiedPhoneNumber =
                                            profileInfo.hasVerifiedPhoneNumber
                                        it.passwordAuthorized = profileInfo.passwordAuthorized
                                    }

                                    profileInfo.profile?.let { setTravellerDetails(it) }

                                    // Login device token
                                    if (PrefsManager.getUUIdFcm() != null) loginWithDeviceToken(
                                        profileInfoResponse.data?.profile?.id ?: 0
                                    )

                                    // Update tracking user
                                    trackAssignUser()
                                }
                            },
                            { throwable: Throwable -> handleError(throwable) }
                        )
                )
            } else {
                showFailMessage(R.string.no_internet_connection)
            }
        }
    }

    /**
     * A 400 from the profile fetch is shown as the package-not-available dialog for the original
     * search; other statuses and non-network errors go to the shared handler.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is NetworkException) {
            val status =
                throwable.statusCode
            when (status) {
                400 -> view?.showPackageNotAvailableDialog(originalSearchRequest)

                else -> handleNetworkError(throwable)
            }
        } else {
            handleNetworkError(throwable)
        }
    }

    /**
     * Saves the edited guest details to the account; only a response carrying a profile updates
     * the cache and continues to booking, while a null profile shows the global error and stops.
     * The outcome is applied only while a view is attached.
     */
    fun saveToProfile() {
        showProgress()
        addDisposable(
            profileRepository
                .updateProfileInfo(createEditProfileRequest())
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(
                    { editProfileResponse ->
                        hideProgess()
                        view?.also {

                            when (editProfileResponse?.data?.profile) {
                                null -> {
                                    view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
                                }
                                else -> {
                                    // Update user info
                                    userManager?.updateProfile(editProfileResponse.data?.profile)
                                    continueBooking()
                                }
                            }
                        }

                    },
                    { throwable -> handleNetworkError(throwable) }
                )
        )
    }

    /**
     * Email is taken from the user manager, not from the typed details, and residence country
     * falls back to the typed nationality when the cached profile has none.
     */
    private fun createEditProfileRequest(): EditProfileInfoRequest {
        val request = EditProfileInfoRequest()
        request.title = travellerDetails?.title
        request.firstName = travellerDetails?.firstName
        request.lastName = travellerDetails?.lastName
        request.email = userManager?.email
        request.birthDate = travellerDetails?.birthDate
        // Only digits of the prefix are sent, so "+971" becomes "971".
        request.setPhone(
            travellerDetails?.phonePrefix?.filter { it.isDigit() }.toString(),
            travellerDetails?.phoneNumber
        )
        request.nationality = travellerDetails?.nationality
        request.residenceCountry = userManager?.profile?.residenceCountry ?: travellerDetails?.nationality
        return request
    }

    /**
     * Turns a null model into an empty list, so validation always receives a list.
     */
    private val specialRequest: List<String>
        get() {
            if (specialRequestModel == null) {
                return arrayListOf()
            }
            return specialRequestModel?.specialRequest ?: emptyList()
        }

    /**
     * Returns null when no view is attached.
     */
    fun validateInput(): Boolean? {
        return view?.validateInput(getTravellerDetails(), specialRequest)
    }

    /**
     * Replaces the whole object; passing null makes the next `getTravellerDetails` call create a
     * fresh empty one.
     */
    fun setTravellerDetails(details: TravellerDetails?) {
        travellerDetails = details
    }

    fun setSpecialRequest(data: SpecialRequestModel?) {
        specialRequestModel = data
    }

    fun specialRequestClicked() {
        view?.openSpecialRequestScreen(specialRequestModel)
    }

    /**
     * Tracking runs before the request, so both analytics events are sent even if booking creation
     * later fails.
     */
    fun continueBooking() {
        trackNewUser()
        trackHotelGuestDetails()
        createBooking()
    }

    /**
     * The request is built only when `travellerDetails` is set, otherwise null is passed to the
     * repository; the advertising id is attached as a social-ads attribute when Adjust has one,
     * and a missing cart gives null ids and hotel id 0.
     */
    private fun createBooking() {
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(
                hotelRepository.hotelCreateBooking(
                    travellerDetails?.let { details ->
                        CreateBookingRequest(
                            hotelCart?.cartId,
                            hotelCart?.packageId,
                            hotelCart?.elnerelHotelId ?: 0,
                            details,
                            Adjust.getAdid()?.let {
                                SocialAdsAttribute(
                                    it
                                )
                            }
                        )
                    }
                )
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(
                        schedulerProvider?.mainThread()
                    )
                    .subscribe(
                        { hotelBooking: HotelCreateBookingResponse? ->
                            handleCreateBookingSuccess(
                                hotelBooking
                            )
                        }
                    ) { throwable: Throwable ->
                        handleCreateBookingException(
                            throwable
                        )
                    }
            )
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Bad-request and forbidden responses mean the package is gone; validation errors are mapped
     * onto fields; any non-network exception shows the global error.
     */
    private fun handleCreateBookingException(throwable: Throwable) {
        hideProgess()
        if (throwable is NetworkException) {
            if (throwable.isBadRequest || throwable.isFORBIDDEN) {
                // Package not available
                view?.showPackageNotAvailableDialog(originalSearchRequest)
            } else if (throwable.isValidationError) {
                // Set errors to fields
                view?.setErrors(throwable.errors)
            } else {
                handleNetworkError(throwable)
            }
        } else {
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    /**
     * Tracking and the gift lookup run only when `createSessionTimerAndSubscribe` returns true for
     * the booking's remaining lifetime.
     */
    private fun handleCreateBookingSuccess(hotelBooking: HotelCreateBookingResponse?) {
        val data = hotelBooking?.data ?: return
        if (createSessionTimerAndSubscribe(data.remainingLifeTime.toLong())) {
            trackBooking(data.key)
            checkGiftAvailability(hotelBooking)
        }
    }

    /**
     * A failed gift lookup does not block checkout: the error path continues straight to payment.
     * Offline, progress is hidden and a message is shown instead.
     */
    private fun checkGiftAvailability(hotelBooking: HotelCreateBookingResponse?) {
        if (isNetworkAvailable) {
            addDisposable(
                hotelRepository.getHotelAvailableGifts(hotelBooking?.data?.key)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(
                        schedulerProvider?.mainThread()
                    )
                    .subscribe(
                        { response: PaymentGift? ->
                            checkResponseHasGift(
                                hotelBooking,
                                response
                            )
                        }
                    ) {
                        continueToPayment(
                            hotelBooking
                        )
                    }
            )
        } else {
            hideProgess()
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * A non-null, non-empty gift list leads to gift selection; a null response or empty list goes
     * to payment.
     */
    private fun checkResponseHasGift(
        hotelCart: HotelCreateBookingResponse?,
        response: PaymentGift?
    ) {
        val gifts = response?.allAvailableGifts
        if (gifts != null && !gifts.isEmpty()) {
            continueToSelectGift(hotelCart, response)
        } else {
            continueToPayment(hotelCart)
        }
    }

    private fun continueToSelectGift(
        booking: HotelCreateBookingResponse?,
        response: PaymentGift?
    ) {
        hideProgess()
        view?.onGiftAvailable(
            originalSearchRequest,
            booking?.data?.key, booking?.data?.message, response
        );
    }

    private fun continueToPayment(booking: HotelCreateBookingResponse?) {
        hideProgess()
        view?.onBookingCreated(originalSearchRequest, booking?.data?.key, booking?.data?.message)
    }

    /**
     * A null `userManager` is tracked as a logged-out user.
     */
    fun trackUserLoggedIn() {
        val analyticsManager = HotelAnalyticsManager()
        analyticsManager.loggedInUser = userManager != null && userManager.isLoggedIn
        AnalyticsManager.trackJourneyLogin(analyticsManager)
    }

    fun checkLoggedIn() {
        if (userManager != null && userManager.isLoggedIn) {
            view?.hideSignInButton()
        }
    }

    /**
     * Identifies the tracking user from the values cached in the user manager; nothing is sent
     * when it is null.
     */
    private fun trackAssignUser() {
        if (userManager == null) return
        WebEngage.assignTrackingUser(
            userManager.email,
            userManager.firstName,
            userManager.lastName,
            userManager.phoneNumber,
            userManager.nationality,
            LocaleManager.language,
            PriceManager.getDefaultCurrencyAbvrr(),
            userManager.id,
            userManager.getTier(),
            userManager.dateOfBirth
        )
    }

    /**
     * Sends only for a user manager with no stored profile, using the typed details with nulls
     * turned into empty strings. The phone joins prefix and number, for example "+20" and
     * "1001234567" give "+201001234567"; id and tier are sent as null.
     */
    private fun trackNewUser() {
        val details = getTravellerDetails()
        if (details != null && userManager != null) {
            if (!userManager.hasProfile()) {
                WebEngage.assignTrackingUser(
                    StringUtils.getOrEmpty(details.email),
                    StringUtils.getOrEmpty(details.firstName),
                    StringUtils.getOrEmpty(details.lastName),
                    StringUtils.getOrEmpty(
                        details.phonePrefix
                    ) + StringUtils.getOrEmpty(details.phoneNumber),
                    StringUtils.getOrEmpty(details.nationality),
                    LocaleManager.language,
                    PriceManager.getDefaultCurrencyAbvrr(),
                    null,
                    null,
                    StringUtils.getOrEmpty(details.birthDate)
                )
            }
        }
    }

    /**
     * Combines the cart, its basic hotel data, the current traveller details and the original
     * search into one guest-details event.
     */
    private fun trackHotelGuestDetails() {
        val analyticsManager = HotelAnalyticsManager()
        analyticsManager.setHotelBasicData(hotelCart?.hotelBasicData?.hotelBasicData)
        analyticsManager.setHotelCart(hotelCart)
        analyticsManager.guestDetails = getTravellerDetails()
        analyticsManager.setHotelSearchRequest(originalSearchRequest)
        AnalyticsManager.trackHotelGuestDetails(analyticsManager)
    }

    /**
     * Sends nothing while the cart is unloaded. Otherwise it sends a checkout event and a
     * checkout-started event; missing rooms count as 0, missing adult and child counts as 0, and a
     * missing city as an empty string.
     */
    private fun trackBooking(bookingKey: String?) {
        if (hotelCart != null) {
            val currencyCode = hotelCart!!.currencyIsoCode
            val hotelTotalPrice = hotelCart!!.totalPrice
            val elnerelHotelId = "" + hotelCart!!.elnerelHotelId
            val checkInDate = hotelCart!!.checkInDate
            val checkOutDate = hotelCart!!.checkOutDate
            val rooms = hotelCart!!.rooms
            val numberOfRooms = rooms?.size ?: 0
            val hotelCategoryTitle = hotelCart!!.hotelName
            val hotelRate = hotelCart!!.hotelRating
            val durationName = hotelCart!!.roomsClass
            val numberOfAdults =
                originalSearchRequest?.adultsCount ?: 0
            val numberOfChildren =
                originalSearchRequest?.childrenCount ?: 0
            val cityName = StringUtils.getOrEmpty(originalSearchRequest?.selectedLocation?.cityName)
            val hotelCheckoutEvent =
                HotelCheckoutEvent(
                    currencyCode,
                    hotelTotalPrice,
                    elnerelHotelId,
                    checkInDate,
                    checkOutDate,
                    numberOfRooms,
                    hotelCategoryTitle,
                    hotelRate,
                    durationName,
                    numberOfAdults,
                    numberOfChildren,
                    cityName
                )
            AnalyticsManager.trackHotelCheckout(hotelCheckoutEvent)

            val cart = HotelAnalyticsManager()
            // A null booking key is sent as an empty string.
            cart.bookingKey = if (bookingKey == null) "" else bookingKey
            cart.setHotelCart(hotelCart)
            cart.setHotelBasicData(hotelCart!!.hotelBasicData?.hotelBasicData)
            AnalyticsManager.trackCheckoutStarted(cart)
        }
    }
}
