/*
 * Runs the guest-details step of a stay checkout. loadCart fetches the cart by id, maps it to a
 * stay model, starts the session timer and shows the view. loadProfileInfo fills a lazily created
 * traveller-details holder from the cached or fetched profile and hands it, with the stay model,
 * to the view. Special requests are held in a model that the special-request screen replaces and
 * that createBooking sends along with the main guest and an optional partner. Network calls
 * subscribe on the io scheduler, are observed on the main thread, and are registered through
 * addDisposable.
 */
package com.elnerel.stay.checkout.guestDetails

import com.elnerel.cache.PrefsManager
import com.elnerel.common.LocaleManager
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.WebEngage
import com.elnerel.common.analytics.models.StayAnalyticsManager
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.Response
import com.elnerel.model.accommodation.SpecialRequestModel
import com.elnerel.model.payment.TravellerDetails
import com.elnerel.model.profile.LocalProfile
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.ProfileInfo
import com.elnerel.model.profile.request.FcmTokenRequest
import com.elnerel.model.stay.getCartById.StayCartData
import com.elnerel.model.stay.getCartById.StayCartMapper
import com.elnerel.model.stay.request.StayCreateBookingRequest
import com.elnerel.model.stay.request.StayGuestDetails
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.model.stay.response.StayCreateBookingResponse
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.stay.checkout.presentation.StaysFlowPresenter
import com.elnerel.stay.details.StayRoomsManger
import com.elnerel.stay.domain.StayModel
import com.newtravel.R
import java.net.HttpURLConnection

/**
 * The search request goes to StaysFlowPresenter and is read back here as originalSearchRequest,
 * which supplies the booking's device and source and feeds analytics.
 */
class StaysGuestDetailsPresenter(
    stayDetailsView: StaysGuestDetailsView?,
    schedulerProvider: SchedulerProvider?,
    private val profileDataRepository: ProfileDataRepository,
    private val stayDataRepository: StaysDataRepository,
    private val cartId: String?,
    private val userManager: UserManager?,
    private val stayRoomsManger: StayRoomsManger?,
    searchRequest: StaySearchRequest?,
) : StaysFlowPresenter<StaysGuestDetailsView>(stayDetailsView, schedulerProvider, searchRequest) {

    /**
     * The getter creates an empty TravellerDetails on first read, so reads never return null
     * despite the nullable type. The private setter lets callers change its fields but not replace
     * the object.
     */
    var travellerDetails: TravellerDetails? = null
    get() {
        if (field == null) {
            field = TravellerDetails()
        }
        return field
    }
    private set

    private var stayModel: StayModel? = null
    /**
     * This starts as an empty-map model rather than null, but setSpecialRequest can set it to
     * null.
     */
    private var specialRequestModel : SpecialRequestModel?  = SpecialRequestModel(LinkedHashMap())

    /**
     * Only the main guest name is reset; every other traveller field is kept.
     */
    fun clearMainGuestName() {
        travellerDetails?.mainGuestName = null
    }

    /**
     * The sign-in button is hidden only when a manager exists and reports logged in; otherwise the
     * view is left as it is.
     */
    fun checkLoggedIn() {
        if (userManager != null && userManager.isLoggedIn) {
            view?.hideSignInButton()
        }
    }

    /**
     * When offline, the view gets error code 1; failed or empty loads use code 2. cartId is passed
     * through even when it is null.
     */
    fun loadCart() {
        if (isNetworkAvailable) {
            showProgress()
            val single = stayDataRepository.requestCartById(cartId)
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
            addDisposable(
                single.subscribe(
                    {getCartByIdResponse -> handleLoadCartSuccess(getCartByIdResponse.data)},
                    { throwable -> handleLoadCartError(throwable)}
                )
            )
        } else {
            view?.showErrorView(1)
        }
    }

    private fun getSpecialRequest(): List<String> {
        // Falls back to an empty list when the model or its list is null, so createBooking and
        // onNextClicked always get a non-null list.
        return specialRequestModel?.specialRequest?:ArrayList()
    }

    private fun handleLoadCartError(throwable: Throwable) {
        hideProgess()
        view?.showErrorView(2)
        handleNetworkError(throwable)
    }

    private fun handleLoadCartSuccess(stayCartData : StayCartData?) {
        // With no view attached, this returns before hideProgess, and neither stayModel nor the
        // session timer is set.
        if (view == null) {
            return
        }
        hideProgess()

        // Null cart data is treated as a failed load and shows error code 2.
        if (stayCartData == null) {
            view?.showErrorView(2)
            return
        }

        stayModel = StayCartMapper().mapToDomainModel(stayCartData)

        // The timer is started from the cart's remainingLifeTime before the view is shown with the
        // selected room summary.
        createSessionTimerAndSubscribe(stayCartData.remainingLifeTime)

        view?.showView(stayModel, stayRoomsManger?.selectedRoomSummary)
    }

    /**
     * Branches are checked in order: logged out, unverified cached phone, cached profile, network
     * fetch, no-internet message. With a null userManager, the first two checks fail (null is not
     * false), the third fails too, and the profile is fetched from the network.
     */
    fun loadProfileInfo() {
        if (userManager != null && !userManager.isLoggedIn) {
            view?.onGuestDetails(stayModel, travellerDetails)
            return
        }
        // Because the test is == false, a null verification status does not trigger the phone
        // prompt.
        if (userManager?.getProfile()?.hasVerifiedPhoneNumber == false) {
            if (view != null) {
                view?.addMissingPhone(userManager?.getProfile()?.passwordAuthorized?: false, userManager?.getProfile()?.email)
            }
        } else if (userManager != null && userManager.hasProfile()) {
            val profile = userManager.getProfile()
            profile?.let { setTravellerDetails(it) }
            trackAssignUser()
        } else if (isNetworkAvailable) {
            showProgress()
            val single = profileDataRepository.profileInfo()
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
            addDisposable(single.subscribe({ response: Response<ProfileInfo>? ->
                hideProgess()
                // A null response or null data ends in onDetailsError, and no tracking is done.
                if (response == null || response.data == null) {
                    view?.onDetailsError()
                    return@subscribe
                }

                if (response.data?.hasVerifiedPhoneNumber  == false) {
                    view?.addMissingPhone(
                        response.data?.passwordAuthorized?:false,
                        response.data?.profile?.email
                    )
                    return@subscribe
                }

                // The login type is stored even if the response carries no profile.
                userManager?.loginType = response.data?.loginTypeId

                val profile = response.data?.profile
                if (profile != null) {
                    // The verification flags are copied from the response onto the profile, so
                    // updateProfile in setTravellerDetails stores them with it.
                    profile.hasVerifiedPhoneNumber = response.data?.hasVerifiedPhoneNumber
                    profile.passwordAuthorized = response.data?.passwordAuthorized

                    setTravellerDetails(profile)

                    // The device-token login runs only when a stored uuIdFcm exists.
                    if (PrefsManager.uuIdFcm != null) {
                        loginWithDeviceToken(profile.id)
                    }
                }
                // Tracking runs even when the response had no profile.
                trackAssignUser()
            }) { throwable: Throwable ->
                hideProgess()
                handleError(
                    throwable
                )
            })
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun handleError(throwable: Throwable) {
        if (throwable is NetworkException) {
            val exception = throwable
            // An HTTP 400 means the package is unavailable; any other status, and any non-network
            // error, goes to handleNetworkError.
            if (exception.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                view?.showPackageNotAvailableDialog()
            } else {
                handleNetworkError(throwable)
            }
        } else {
            handleNetworkError(throwable)
        }
    }

    /**
     * When offline this does nothing. On success the stored UUID is removed, so later profile
     * loads skip this call. Errors are ignored and leave the UUID in place, so the next profile
     * fetch tries again.
     */
    private fun loginWithDeviceToken(profileId: Int) {
        if (isNetworkAvailable) {
            val single = profileDataRepository.loginDeviceToken(
                FcmTokenRequest(
                    profileId,
                    PrefsManager.uuIdFcm,
                    PrefsManager.fcmToken
                )
            )
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
            addDisposable(
                single.subscribe({
                    PrefsManager
                        .removeUUIDFcm()
                }) { throwable: Throwable? -> }
            )
        }
    }

    /**
     * The profile is stored in userManager first. Then only non-empty profile fields are copied,
     * so values already held in travellerDetails survive when the matching profile field is empty.
     */
    private fun setTravellerDetails(profile: Profile) {
        userManager?.updateProfile(profile)
        if (!StringUtils.isEmpty(profile.title)) {
            travellerDetails?.title = profile.title
        }
        if (!StringUtils.isEmpty(profile.birthDate)) {
            travellerDetails?.birthDate = profile.birthDate
        }
        if (!StringUtils.isEmpty(profile.firstName)) {
            travellerDetails?.firstName = profile.firstName
        }
        if (!StringUtils.isEmpty(profile.lastName)) {
            travellerDetails?.lastName = profile.lastName
        }
        if (!StringUtils.isEmpty(profile.email)) {
            travellerDetails?.email = profile.email
        }
        if (!StringUtils.isEmpty(profile.nationality)) {
            travellerDetails?.nationality = profile.nationality
        }
        if (!StringUtils.isEmpty(profile.phone?.phone)) {
            travellerDetails?.phoneNumber = profile.phone?.phone
        }
        // A null phone or null code counts as code 0 and sets no prefix.
        if ((profile.phone?.code ?: 0) != 0) {
            // For example, code 44 gives the prefix "+44".
            travellerDetails?.phonePrefix = "+" + profile.phone?.code
        }
        // The view is notified every time, with stayModel still null if the cart has not loaded
        // yet.
        view?.onGuestDetails(stayModel, travellerDetails)
    }

    /**
     * Reads the userManager's own fields rather than travellerDetails, so it reflects the profile
     * stored by updateProfile.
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

    fun onSpecialRequestClicked(){
        // Passes the current model instance; the edited result comes back through
        // setSpecialRequest.
        view?.openSpecialRequestScreen(this.specialRequestModel)
    }

    fun setSpecialRequest(specialRequestModel: SpecialRequestModel?){
        this.specialRequestModel = specialRequestModel
    }

    /**
     * The main guest list always has one entry built from every traveller field. device and source
     * come from the original search request.
     */
    fun createBooking() {
        if (isNetworkAvailable) {
            showProgress()
            val guestDetails = listOf(
                StayGuestDetails(
                    travellerDetails?.title,
                    travellerDetails?.firstName,
                    travellerDetails?.lastName,
                    travellerDetails?.email,
                    travellerDetails?.birthDate,
                    travellerDetails?.phonePrefix,
                    travellerDetails?.phoneNumber,
                    travellerDetails?.nationality,
                )
            )
            // The partner is sent only when otherEmail is non-empty, and with just title, names
            // and email. If otherEmail is empty, the partner is null even when the other names are
            // filled in.
            val partnerDetails = if (StringUtils.isNotEmpty(travellerDetails?.otherEmail)) {
                StayGuestDetails(
                    travellerDetails?.otherTitle,
                    travellerDetails?.otherFirstName,
                    travellerDetails?.otherLastName,
                    travellerDetails?.otherEmail
                )
            } else null

            val specialRequest = getSpecialRequest()
            val single = stayDataRepository.stayCreateBooking(
                StayCreateBookingRequest(
                    cartId,
                    guestDetails,
                    partnerDetails,
                    specialRequest,
                    device = originalSearchRequest?.device,
                    source = originalSearchRequest?.source
                )
            )
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
            addDisposable(
                single.subscribe(
                    { response -> handleCreateBookingSuccess(response) },
                    { throwable -> handleCreateBookingException(throwable) }
                )
            )
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun handleCreateBookingException(throwable: Throwable) {
        hideProgess()
        // Errors that are not NetworkException get the global error message and skip the status
        // checks.
        if (throwable !is NetworkException) {
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            return
        }

        val isBadRequest = throwable.isBadRequest
        val isForbidden = throwable.isFORBIDDEN
        // A 400 or 403 shows the package-unavailable dialog. Validation errors are handed to the
        // view as field errors. Anything else goes to handleNetworkError.
        if (isBadRequest || isForbidden)
            view?.showPackageNotAvailableDialog()
        else if (throwable.isValidationError) {
            view?.setErrors(throwable.errors)
        } else {
            handleNetworkError(throwable)
        }
    }

    private fun handleCreateBookingSuccess(response: StayCreateBookingResponse?) {
        hideProgess()
        if (response == null) return
        // A null response or missing key hides progress but skips tracking and navigation.
        val stayBookingKey = response.data?.key?:return

        trackBooking(stayBookingKey)

        view?.onBookingCreated(stayBookingKey,originalSearchRequest)
    }

    fun onNextClicked() {
        // Passes the current details and special requests without checking them.
        view?.onNext(travellerDetails, getSpecialRequest())
    }

    /**
     * Skipped when the cart never loaded. Otherwise the booking key is written into the shared
     * stayModel before it is tracked.
     */
    private fun trackBooking(bookingId: String) {
        if (stayModel == null) {
            return
        }
        val analyticsManager = StayAnalyticsManager()
        stayModel?.bookingId = bookingId

        analyticsManager.stayModel = stayModel
        analyticsManager.staySearchRequest = originalSearchRequest

        AnalyticsManager.trackCheckoutStarted(analyticsManager)
    }

    fun updateLocaleProfile(travellerDetails: TravellerDetails?) {
        // Wraps the details in a LocalProfile for the user manager.
        userManager?.updateLocalProfile(LocalProfile(travellerDetails))
    }

    fun trackStayGuestDetails() {
        val analyticsManager =
            StayAnalyticsManager()
        analyticsManager.stayModel = stayModel
        // Defaults to false and an empty payment type when stayModel is null.
        analyticsManager.isCanBookNowPayLater = stayModel?.canBookNowPayLater?:false
        analyticsManager.paymentMethodType = stayModel?.paymentChannel ?: ""
        analyticsManager.staySearchRequest = originalSearchRequest
        analyticsManager.guestDetails = travellerDetails

        AnalyticsManager.trackStayGuestDetails(analyticsManager)
    }

    fun trackUserLoggedIn() {
        val analyticsManager = StayAnalyticsManager()
        // The == true test turns a null manager or null state into false.
        analyticsManager.loggedInUser = userManager?.isLoggedIn == true
        AnalyticsManager.trackJourneyLogin(analyticsManager)
    }

    /**
     * Runs only when a manager exists without a stored profile, using what the guest typed. Prefix
     * and number are joined, so "+44" and "123" give "+44123", and missing values become empty
     * strings.
     */
    fun trackNewUser() {
        if (userManager != null && !userManager.hasProfile()) {
            WebEngage.assignTrackingUser(
                StringUtils.getOrEmpty(travellerDetails?.email),
                StringUtils.getOrEmpty(travellerDetails?.firstName),
                StringUtils.getOrEmpty(travellerDetails?.lastName),
                StringUtils.getOrEmpty(travellerDetails?.phonePrefix) +
                        StringUtils.getOrEmpty(travellerDetails?.phoneNumber),
                StringUtils.getOrEmpty(travellerDetails?.nationality),
                LocaleManager.language,
                PriceManager.getDefaultCurrencyAbvrr(),
                dateOfBirth = StringUtils.getOrEmpty(travellerDetails?.birthDate)
            )
        }
    }
}
