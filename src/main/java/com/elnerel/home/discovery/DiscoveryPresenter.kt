/*
 * Drives the home discovery screen. loadDiscoveryData starts separate Rx requests for offers, top
 * destinations and hotels, upcoming bookings and flights, the profile, banners, apartment settings
 * and the fortune wheel; each runs on the io scheduler and reports to the DiscoveryView on the
 * main thread, and each subscription goes through addDisposable or disposables. Login state from
 * the UserManager singleton decides which user-specific loads run, and a ready profile triggers
 * banner, wallet, loyalty and FCM token work through onProfileAvailable. The FCM token flow reads
 * a process name and flags from PrefsManager-backed helpers, picks an update, save, login or
 * logout call, and writes the outcome back to those flags.
 */
package com.elnerel.home.discovery

import android.util.Pair
import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.cache.PrefsManager
import com.elnerel.common.FirebaseMessagingServiceLocale
import com.elnerel.common.LocaleManager
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.WebEngage
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.Banner
import com.elnerel.model.ResponsePage
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.currency.Currency
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.ConfirmResponse
import com.elnerel.model.discount.PageName
import com.elnerel.model.home.destinations.Destination
import com.elnerel.model.home.fortuneWheel.FortuneWheelResponseData
import com.elnerel.model.home.hotels.HotelData
import com.elnerel.model.location.LocationModel
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.ProfileInfo
import com.elnerel.model.profile.Wallet
import com.elnerel.model.profile.response.Booking
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.model.profile.response.WalletStats
import com.elnerel.model.stay.ApartmentsConfiguration
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.HotelDataRepository
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.domain.FcmNotificationService
import com.elnerel.profile.domain.WalletService
import com.google.firebase.messaging.FirebaseMessaging
import com.newtravel.R
import io.reactivex.Single
import io.reactivex.functions.Function
import org.joda.time.LocalDate

/**
 * Presenter for the discovery view; the constructor only shows progress and tracks the user, and
 * no data request starts until loadDiscoveryData is called.
 */
class DiscoveryPresenter(
    discoveryView: DiscoveryView?,
    schedulerProvider: SchedulerProvider?,
    hotelDataRepository: HotelDataRepository,
    profileDataRepository: ProfileDataRepository,
    staysDataRepository: StaysDataRepository,
    walletService: WalletService,
    discountPopupService: DiscountBotService,
    fcmNotificationService: FcmNotificationService,
) :
    BasePresenter<DiscoveryView?>(discoveryView, schedulerProvider) {

    /**
     * Source of the single banner, the banner list, offers, top destinations and top hotels;
     * assigned in init like the other repository and service fields.
     */
    private val hotelRepository: HotelDataRepository

    private val profileRepository: ProfileDataRepository
    private val staysRepository: StaysDataRepository
    private val walletService: WalletService
    private val discountBotService: DiscountBotService
    private val fcmNotificationService: FcmNotificationService

    /**
     * Read once at construction and nullable, so every use either checks for null or goes through
     * a safe call.
     */
    val userManager: UserManager? = UserManager.getInstance()

    /**
     * Does nothing when offline; on any request error the wheel is hidden instead of left showing
     * stale data.
     */
    private fun checkFortuneWheel() {
        if (isNetworkAvailable) {
            addDisposable(
                profileRepository.fortuneWheel
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ fortuneWheelData: FortuneWheelResponseData? -> onFortuneWheelAvailable(fortuneWheelData) }) { throwable: Throwable? -> (view as DiscoveryView?)?.hideFortuneWheel() }
            )
        }
    }

    /**
     * Appends to booking only the non-null items that are neither cancelled nor refunded; a null
     * response, null data or empty list adds nothing, and booking must be non-null whenever the
     * list has items.
     */
    private fun getConfirmedUpcomingFlights(
        firstResponse: UpcomingFlightsResponse?,
        booking: MutableList<UpcomingFlightsResponse.FlightBooking?>?
    ) {
        // Unchecked generic cast: a non-null data that is not a ResponsePage throws
        // ClassCastException here.
        val data = firstResponse?.data as ResponsePage<FlightBooking>?
        if (data != null && !CollectionsUtil.isEmpty(data.list)) {
            data.list?.let { booking!!.addAll(it.filter { item -> item != null && !item.isCancelledOrRefunded() }) }
        }
    }

    /**
     * Fetches page 1 only when the first page reports more than five bookings in total, for
     * example totalCount 8 makes a second request while 5 does not; either way the result is the
     * merged, filtered list plus the first page's logo URL.
     */
    private fun getFlightUpcomingSecondPage(firstResponse: UpcomingFlightsResponse?): Single<Pair<MutableList<FlightBooking?>?, String?>> {
        val data = firstResponse?.data as ResponsePage<FlightBooking>?
        if (data != null && data.totalCount > 5) {
            return profileRepository.getUpcomingFlights(1)
                .map<Pair<MutableList<FlightBooking?>?, String?>>(Function { response: UpcomingFlightsResponse? ->
                    handleUpcomingFlights(firstResponse, response)
                })
        }
        // handleUpcomingFlights runs right here, when flatMap calls this method, and the already
        // computed pair is wrapped without another request.
        return Single.just<Pair<MutableList<FlightBooking?>?, String?>>(
            handleUpcomingFlights(
                firstResponse,
                null
            )
        )
    }

    /**
     * Null when the user is logged out or has no stored profile, so onResume can pass null to the
     * view.
     */
    private fun getRetrievedProfile(): Profile? {
        return if (hasProfile()) userManager!!.profile else null
    }

    /**
     * Builds a location search from the destination's location code, city and country, tagged with
     * the location search type.
     */
    private fun getSearchRequest(destinationItemClicked: Destination): HotelSearchRequest {
        val provinceName: String? = if (!StringUtils.isEmpty(
                destinationItemClicked.body
                    ?.cityName
            )
        ) "" + destinationItemClicked.body?.cityName else ""
        if (StringUtils.isEmpty(destinationItemClicked.body?.countryName)) {
        }
        return HotelSearchRequest.createLocationSearchRequest(
            LocationModel.newHotelLocation(
                destinationItemClicked.almLocationCode,
                destinationItemClicked.body?.cityName,
                destinationItemClicked.body?.countryName,
                SEARCHTYPE.LOCATION.type
            )
        )
    }

    /**
     * Fetches a Firebase token only when none is stored; the listener runs asynchronously, so in
     * that case the API dispatch happens after the token is saved rather than right away.
     */
    private fun handleFcmToken() {
        if (PrefsManager.getFcmToken() == null) {
            val task = FirebaseMessaging.getInstance().token
            task.addOnSuccessListener { s: String? ->
                PrefsManager.setFcmToken(s)
                val instance = UserManager.getInstance()
                // A logged-out user gets a UUID stored alongside the token before any token API
                // call is made.
                if (instance != null && !instance.isLoggedIn) PrefsManager.setUUIdFcm()
                loadFcmTokenApi()
            }
        } else {
            loadFcmTokenApi()
        }
    }

    /**
     * A 409 from the save call is taken as the token already existing on the server: the saved
     * flag is set and the flow falls through to a login call; every other error is ignored here.
     */
    private fun handleSaveError(throwable: Throwable?) {
        if (throwable is NetworkException) {
            val statusCode = (throwable as NetworkException?)!!.statusCode
            if (statusCode == 409) {
                PrefsManager.setFCMAlreadySaved(true)
                loginWithDeviceToken()
            }
        }
    }

    /**
     * Builds a new list from both pages in order, then takes the logo URL from the first page
     * only; for example 5 items with 1 cancelled plus 3 clean items on page 1 yields 7 bookings.
     */
    private fun handleUpcomingFlights(
        firstResponse: UpcomingFlightsResponse?,
        secondResponse: UpcomingFlightsResponse?
    ): Pair<MutableList<FlightBooking?>?, String?> {
        val booking = ArrayList<FlightBooking?>()
        getConfirmedUpcomingFlights(firstResponse, booking)
        getConfirmedUpcomingFlights(secondResponse, booking)
        val data = firstResponse?.data as ResponsePage<FlightBooking>?
        return Pair(booking, data?.logosURL)
    }

    /**
     * True only when a manager exists, the user is logged in and a profile is cached.
     */
    private fun hasProfile(): Boolean {
        return userManager != null && userManager!!.isLoggedIn && userManager!!.hasProfile()
    }

    /**
     * Stores the start date offset, max nights and max months from the server; a null
     * configuration leaves the stored values as they are, and any error resets them.
     */
    private fun loadApartmentConfigurations() {
        if (isNetworkAvailable) {
            disposables.add(
                staysRepository.getApartmentConfigurations()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .doOnSuccess { configuration: ApartmentsConfiguration? ->
                        if (configuration != null) {
                            PrefsManager.setDefaultApartmentStartDateOffset(
                                configuration.noOfShiftedDays
                            )
                            PrefsManager.setDefaultApartmentMaxNights(configuration.maxNights)
                            PrefsManager.setDefaultApartmentMaxMonths(configuration.maxMonths)
                        }
                    }
                    .subscribe({ configuration: ApartmentsConfiguration? -> },
                               { error: Throwable? ->
                                   PrefsManager.resetApartmentsConfigurations()
                               })

            )
        }
    }

    /**
     * Hides the error view before requesting; offline it shows error view 1 instead. Called from
     * onProfileAvailable, so it only runs once a profile is ready.
     */
    private fun loadBanner() {
        if (isNetworkAvailable) {
            (view as DiscoveryView?)?.hideErrorView()
            addDisposable(
                hotelRepository.banner
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ banner: Banner? ->
                                   (view as DiscoveryView?)?.onBannerHome(
                                       banner
                                   )
                               }
                    ) { throwable: Throwable? -> Logger.logE(throwable) }
            )
        } else {
            (view as DiscoveryView?)?.showErrorView(1)
        }
    }

    /**
     * Unlike the other loaders there is no network check here; failures are only logged and the
     * view is not told.
     */
    private fun loadBanners() {
        addDisposable(
            hotelRepository.banners
                .subscribeOn(schedulerProvider?.io())
                .observeOn(schedulerProvider?.mainThread())
                .subscribe(
                    { list: List<Banner>? -> (view as DiscoveryView?)?.onBannerHomeLoaded(list) }
                    ) { throwable: Throwable? -> Logger.logE(throwable) }
        )
    }

    /**
     * Dispatches on the stored process name; a value matching none of the four branches, or null,
     * makes no call.
     */
    private fun loadFcmTokenApi() {
        when (FirebaseMessagingServiceLocale.getNotificationSavedProcessApi()) {
            "UPDATE" -> updateDeviceToken()
            "SAVE" -> saveDeviceToken()
            "LOGIN" -> loginWithDeviceToken()
            "LOGUT" -> logoutDeviceToken()
        }
    }

    /**
     * Requires a logged-in user and a network; errors are only logged.
     */
    private fun loadLoyaltyState() {
        if (userManager != null && userManager!!.isLoggedIn && isNetworkAvailable) {
            addDisposable(
                walletService.loyaltyState
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ walletState: WalletStats? -> onLoyaltyStateAvailable(walletState) }) { throwable: Throwable? -> Logger.logE(throwable) }
            )
        }
    }

    /**
     * Every path, including offline and error, calls hideProgess so the spinner shown in init
     * ends.
     */
    private fun loadOffers() {
        if (isNetworkAvailable) {
            (view as DiscoveryView?)?.hideErrorView()
            addDisposable(
                hotelRepository.offers
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ offers ->
                                   if (view == null) return@subscribe
                                   // The earlier null check returns before this line, so a
                                   // response that arrives after the view is gone leaves progress
                                   // untouched.
                                   hideProgess()
                                   (view as DiscoveryView?)?.onOffersAvailable(offers)
                               }
                    ) { throwable: Throwable? ->
                        hideProgess()
                        Logger.logE(throwable)
                    }
            )
        } else {
            hideProgess()
            (view as DiscoveryView?)?.showErrorView(1)
        }
    }

    /**
     * Starts two independent requests; whichever finishes first hides progress, and each one
     * updates only its own section.
     */
    private fun loadTopHotelsDestinations() {
        if (isNetworkAvailable) {
            (view as DiscoveryView?)?.hideErrorView()
            addDisposable(
                hotelRepository.topDestionations
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ destinations: List<Destination>? ->
                                   if (view == null) return@subscribe
                                   hideProgess()
                                   (view as DiscoveryView?)?.onTopDestinationsAvailable(
                                       destinations
                                   )
                               }
                    ) { throwable: Throwable? ->
                        hideProgess()
                        Logger.logE(throwable)
                    }
            )
            // The view receives response.data, not the whole response wrapper.
            addDisposable(
                hotelRepository.getTopHotels()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ response ->
                                   if (view == null) return@subscribe
                                   hideProgess()
                                   (view as DiscoveryView?)?.onTopHotelsAvailable(
                                       response.data
                                   )
                               }
                    ) { throwable: Throwable? ->
                        hideProgess()
                        Logger.logE(throwable)
                    }
            )
        } else {
            hideProgess()
            (view as DiscoveryView?)?.showErrorView(1)
        }
    }

    /**
     * Runs only for a logged-in user; offline shows error view 1. Errors are logged without hiding
     * progress.
     */
    private fun loadUpcomingBookings() {
        if (userManager == null) return
        if (userManager!!.isLoggedIn) {
            if (isNetworkAvailable) {
                (view as DiscoveryView?)?.hideErrorView()
                addDisposable(
                    profileRepository.getUpcomingBookings(0)
                        .subscribeOn(schedulerProvider?.io())
                        .observeOn(schedulerProvider?.mainThread())
                        .subscribe({ bookingsResponse ->
                                       if (view == null) return@subscribe
                                       hideProgess()
                                       // Only page 0 is requested; an empty or missing list leaves
                                       // the view untouched.
                                       val data = bookingsResponse?.data as ResponsePage<Booking>?
                                       if (data != null && !CollectionsUtil.isEmpty(data.list)) {
                                           (view as DiscoveryView?)?.onUpcomingBookingAvailable(
                                               data.list
                                           )
                                       }
                                   }
                        ) { throwable: Throwable? -> Logger.logE(throwable) }
                )
            } else {
                hideProgess()
                (view as DiscoveryView?)?.showErrorView(1)
            }
        }
    }

    /**
     * Requests page 0, then flatMaps into getFlightUpcomingSecondPage; subscribeOn is placed after
     * flatMap but still moves both requests and the merge onto the io scheduler.
     */
    private fun loadUpcomingFlights() {
        if (userManager == null) return
        if (userManager!!.isLoggedIn) {
            if (isNetworkAvailable) {
                (view as DiscoveryView?)?.hideErrorView()
                addDisposable(
                    profileRepository.getUpcomingFlights(0)
                        .map<UpcomingFlightsResponse>(Function { response: UpcomingFlightsResponse? ->
                            val data =
                                response!!.data as ResponsePage<FlightBooking>?
                            val bookings =
                                data?.list
                                    ?.filter { booking ->
                                        booking != null && !booking.isCancelledOrRefunded()
                                    }
                            // The first page is passed on unchanged; cancelled and refunded
                            // flights are dropped later in handleUpcomingFlights.
                            response
                        })
                        .flatMap<Pair<MutableList<FlightBooking?>?, String?>>(
                            Function { firstResponse: UpcomingFlightsResponse? ->
                                getFlightUpcomingSecondPage(
                                    firstResponse
                                )
                            })
                        .subscribeOn(schedulerProvider?.io())
                        .observeOn(schedulerProvider?.mainThread())
                        .subscribe({ flightsPairList ->
                                       if (view == null) return@subscribe
                                       hideProgess()
                                       // handleUpcomingFlights always returns a non-null list, so
                                       // first!! holds; the view is called only when at least one
                                       // confirmed flight remains.
                                       if (CollectionsUtil.isNotEmpty(flightsPairList.first!!)) {
                                           (view as DiscoveryView?)?.onUpcomingFlightsAvailable(
                                               flightsPairList.first!!,
                                               flightsPairList.second
                                           )
                                       }
                                   }
                        ) { throwable: Throwable? -> Logger.logE(throwable) }
                )
            } else {
                hideProgess()
                (view as DiscoveryView?)?.showErrorView(1)
            }
        }
    }

    /**
     * Skipped when the manager is null, the user is logged out or there is no network; the view
     * gets the balance, which may be null.
     */
    private fun loadWalletPoints() {
        if (userManager == null) return
        if (userManager!!.isLoggedIn && isNetworkAvailable) {
            addDisposable(
                walletService.getBalance()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ wallet: Wallet? -> onWalletBalanceAvailable(wallet) }) { throwable: Throwable? -> Logger.logE(throwable) }
            )
        }
    }

    /**
     * Sends the cached profile id, which is null without a profile; success removes the stored
     * UUID.
     */
    private fun loginWithDeviceToken() {
        if (isNetworkAvailable) {
            val id = userManager?.profile?.id
            disposables.add(
                fcmNotificationService.loginWithDeviceToken(id)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        { PrefsManager.removeUUIDFcm() },
                        { error: Throwable? -> Logger.logE(error) })
            )
        }
    }

    /**
     * doFinally runs after success or error, so every logout attempt clears the logout and saved
     * flags and then calls saveDeviceToken, giving a logged-out user a fresh UUID first.
     */
    private fun logoutDeviceToken() {
        if (isNetworkAvailable) {
            disposables.add(
                fcmNotificationService.logoutDeviceToken()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .doFinally {
                        PrefsManager.setFCMNeedLogout(false)
                        if (userManager != null && !userManager!!.isLoggedIn) PrefsManager.setUUIdFcm()
                        PrefsManager.setFCMNeedLogout(false)
                        PrefsManager.setFCMAlreadySaved(false)
                        saveDeviceToken()
                    }
                    .subscribe(
                        { PrefsManager.setFCMNeedLogout(false) },
                        { error: Throwable? -> Logger.logE(error) })
            )
        }
    }

    /**
     * The view gets the opened flag as it was before this call; it is then set to true, so every
     * later call passes true.
     */
    private fun onFortuneWheelAvailable(fortuneWheelData: FortuneWheelResponseData?) {
        if (fortuneWheelData != null) {
            (view as? DiscoveryView)?.showFortuneWheel(
                fortuneWheelData,
                PrefsManager.getFortuneWheelOpened(),
                userManager?.isLoggedIn ?: false
            )
            PrefsManager.setFortuneWheelOpened(true)
        }
    }

    /**
     * The view is told only when both the stats and their current tier are non-null.
     */
    private fun onLoyaltyStateAvailable(walletState: WalletStats?) {
        if (walletState != null) {
            val currentLevelTier = walletState.currentLevelTier
            if (currentLevelTier != null) {
                (view as DiscoveryView?)?.showLoyaltyState(currentLevelTier)
            }
        }
    }

    /**
     * Order matters: the view gets the profile first, then banner, wallet and loyalty loads start,
     * and the FCM flow runs last for the logged-in user.
     */
    private fun onProfileAvailable(profile: Profile?) {
        (view as DiscoveryView?)?.onProfileInfoAvailable(profile)
        loadBanner()
        loadWalletPoints()
        loadLoyaltyState()
        handleFcmToken()
    }

    /**
     * The balance may be null when the wallet is null; the view decides how to show that.
     */
    private fun onWalletBalanceAvailable(wallet: Wallet?) {
        (view as DiscoveryView?)?.showWalletPoints(wallet?.balance)
    }

    /**
     * For a logged-in user the UUID is removed before saving, so the save is keyed to the profile
     * id; success sets the saved flag, and failure goes to handleSaveError and is logged.
     */
    private fun saveDeviceToken() {
        if (isNetworkAvailable) {
            if (userManager != null && userManager!!.isLoggedIn) {
                PrefsManager.removeUUIDFcm()
            }
            val id = userManager?.profile?.id
            disposables.add(
                fcmNotificationService.saveDeviceToken(id)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        { PrefsManager.setFCMAlreadySaved(true) },
                        { error: Throwable? ->
                            handleSaveError(
                                error
                            )
                            // Logged even when handleSaveError already reacted to a 409.
                            Logger.logE(error)
                        })
            )
        }
    }

    /**
     * No-op without a cached profile; called from init and again after a fresh profile is stored
     * in getProfile.
     */
    private fun trackUser() {
        if (userManager == null || !userManager!!.hasProfile()) return
        WebEngage.assignTrackingUser(
            userManager!!.getEmail(),
            userManager!!.getFirstName(),
            userManager!!.getLastName(),
            userManager!!.getPhoneNumber(),
            userManager!!.getNationality(),
            LocaleManager.language,
            PriceManager.getDefaultCurrencyAbvrr(),
            userManager!!.getId(),
            userManager!!.getTier(),
            userManager!!.getDateOfBirth()
        )
    }

    /**
     * Success clears the old token and the need-update flag; on failure both stay as they were and
     * the error is logged.
     */
    private fun updateDeviceToken() {
        if (isNetworkAvailable) {
            val id = userManager?.profile?.id
            disposables.add(
                fcmNotificationService.updateDeviceToken(id)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe(
                        {
                            // Cleared only after the server accepted the update.
                            PrefsManager.setFcmOldToken(null)
                            PrefsManager.setFCMNeedUpdate(false)
                        },
                        { error: Throwable? -> Logger.logE(error) })
            )
        }
    }

    /**
     * Shows progress first and hides it on every outcome, including offline. On success the offers
     * are refreshed, and a non-empty coupon value is copied through the view, with couponCopied
     * shown only when copyMsg returns true.
     */
    fun confirmOffer(adId: String) {
        showProgress()
        if (isNetworkAvailable) {
            addDisposable(
                discountBotService.confirmOffer(adId)
                    .doOnSuccess { res: ConfirmResponse? ->
                        getAvailableDiscountOffers()
                    }
                    .subscribe({ response ->
                                   hideProgess()
                                   getAvailableDiscountOffers()
                                   if (response != null && response.value != null && response.value!!.length > 0 && (view as DiscoveryView?)?.copyMsg(
                                           response.value
                                       ) == true
                                   ) {
                                       (view as DiscoveryView?)?.showMessage(R.string.couponCopied)
                                   }
                               }
                    ) { throwable: Throwable? ->
                        hideProgess()
                        // Network errors go to the base handler; other errors only refresh the
                        // offer list.
                        if (throwable is NetworkException) handleNetworkError(
                            (throwable as NetworkException?)
                        ) else getAvailableDiscountOffers()
                    }
            )
        } else {
            hideProgess()
        }
    }

    /**
     * Asks for home page ads and shows only the first one; the elvis binds tighter than the
     * comparison, so a null list counts as size 0 and takes the else branch.
     */
    fun getAvailableDiscountOffers() {
        if (isNetworkAvailable) {
            addDisposable(
                discountBotService.getOffer(AvailableAdRequest(PageName.HOME.displayName))
                    .subscribe({ availableAds ->
                                   if (availableAds?.size ?: 0 > 0) (view as DiscoveryView?)?.showAvailableAd(
                                       availableAds?.get(0)
                                   )
                                   else {
                                       // With no ad, or on error, the stored timer is reset and
                                       // the timer view hidden, so no countdown lingers.
                                       PrefsManager.resetTimer()
                                       (view as DiscoveryView?)?.hideTimerView()
                                   }
                               }
                    ) { throwable: Throwable? ->
                        PrefsManager.resetTimer()
                        (view as DiscoveryView?)?.hideTimerView()
                    }
            )
        }
    }

    /**
     * Returns early only when a manager exists and the user is logged out; a null manager still
     * reaches the network fetch. An explicit false for phone verification asks for a phone before
     * anything else, a cached profile is reused, and otherwise the profile is fetched.
     */
    fun getProfile() {
        if (userManager != null && !userManager!!.isLoggedIn) return
        if (userManager?.profile?.hasVerifiedPhoneNumber == false) {
            val passwordAuthorized = userManager!!.profile?.passwordAuthorized ?: false
            val email = userManager!!.profile?.email
            (view as DiscoveryView?)?.addMissingPhone(passwordAuthorized, email)
        } else if (userManager != null && userManager!!.hasProfile()) {
            onProfileAvailable(userManager!!.profile)
        } else if (isNetworkAvailable) {
            addDisposable(
                profileRepository.profileInfo()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ namedResponse ->
                                   hideProgess()
                                   // Progress is hidden before this check, so it ends even when
                                   // the view is already detached.
                                   if (view == null) return@subscribe
                                   val profileInfo = namedResponse?.data as ProfileInfo?
                                   if (profileInfo != null && profileInfo.hasVerifiedPhoneNumber == false) {
                                       val pass = profileInfo.passwordAuthorized ?: false
                                       val email = profileInfo.profile?.email
                                       (view as DiscoveryView?)?.addMissingPhone(pass, email)
                                       return@subscribe
                                   }
                                   if (namedResponse != null) {
                                       val profile = profileInfo?.profile
                                       if (profile != null) {
                                           // Copies the verification and password flags from the
                                           // wrapper into the profile before it is stored, so the
                                           // cached check at the top of getProfile sees them next
                                           // time.
                                           profile.hasVerifiedPhoneNumber =
                                               profileInfo?.hasVerifiedPhoneNumber
                                           profile.passwordAuthorized =
                                               profileInfo?.passwordAuthorized
                                           userManager?.updateProfile(profile)
                                           // Falls back to login type 1 when the response has
                                           // none.
                                           userManager?.setLoginType(
                                               profileInfo?.loginTypeId ?: 1
                                           )
                                           onProfileAvailable(profile)
                                           // Runs after updateProfile so tracking reads the
                                           // freshly stored profile.
                                           trackUser()
                                       }
                                   }
                               }
                    ) { throwable: Throwable? ->
                        hideProgess()
                        Logger.logE(throwable)
                    }
            )
        }
    }

    /**
     * All loads are independent and start together; logged-out users start the FCM flow here,
     * while logged-in users reach it through onProfileAvailable once a profile is available.
     */
    fun loadDiscoveryData() {
        loadOffers()
        loadTopHotelsDestinations()
        loadUpcomingBookings()
        loadUpcomingFlights()
        getProfile()
        loadBanners()
        loadApartmentConfigurations()
        if (userManager != null && !userManager!!.isLoggedIn) {
            handleFcmToken()
        }
        checkFortuneWheel()
    }

    /**
     * Fields are assigned before showProgress, and the loaders' hideProgess calls later end this
     * spinner; trackUser uses whatever profile is already cached.
     */
    init {
        this.hotelRepository = hotelDataRepository
        this.profileRepository = profileDataRepository
        this.staysRepository = staysDataRepository
        this.walletService = walletService
        this.discountBotService = discountPopupService
        this.fcmNotificationService = fcmNotificationService
        showProgress()
        trackUser()
    }

    /**
     * Pushes the cached profile, or null, to the view without a network fetch, and checks the
     * fortune wheel again.
     */
    fun onResume() {
        (view as DiscoveryView?)?.onProfileInfoAvailable(getRetrievedProfile())
        checkFortuneWheel()
    }

    /**
     * Ignores a hotel without hotel details; the image URL is the base URL joined to the feature
     * path only when both are non-empty, otherwise navigation goes without an image.
     */
    fun onTopHotelSelected(hotel: HotelData?) {
        if (hotel == null || hotel.hotel == null) return
        val request = getSearchRequest(hotel)
        if (view != null) {
            if (!StringUtils.isEmpty(hotel.baseImageUrl) && !StringUtils.isEmpty(hotel.featureImageUrl)) {
                (view as DiscoveryView?)?.navigateToHotel(
                    hotel.almHotelProfileId,
                    hotel.baseImageUrl + hotel.featureImageUrl,
                    request
                )
            } else {
                (view as DiscoveryView?)?.navigateToHotel(hotel.almHotelProfileId, request)
            }
        }
    }

    /**
     * A null destination is ignored; otherwise the view opens a location search built from it.
     */
    fun searchForTopDestination(destinationItemClicked: Destination?) {
        if (destinationItemClicked == null) {
            return
        }
        val request = getSearchRequest(destinationItemClicked)
        (view as DiscoveryView?)?.openDestination(request)
    }

    /**
     * Tracks "View Profile" for a logged-in user and "Sign in" otherwise, including when the
     * manager is null.
     */
    fun trackUserProfileClicked() {
        AnalyticsManager.trackHomeprofileClicked(if (userManager != null && userManager!!.isLoggedIn) "View Profile" else "Sign in")
    }

    /**
     * Builds a one-night, one-room search for the hotel: check-in from getTuesDayAfter2Weeks,
     * check-out the next day (check-in D gives check-out D+1), a room from doubleGuest and the
     * default currency code.
     */
    private fun getSearchRequest(hotelData: HotelData): HotelSearchRequest {
        val location = LocationModel(
            hotelData.id, hotelData.hotel?.countryName, hotelData.hotel?.cityName
        )
        location.type = SEARCHTYPE.SEARCH_WITH_HOTEL.type
        val checkInDate: LocalDate = CalendarUtils.getTuesDayAfter2Weeks()
        val checkOutDate: LocalDate = checkInDate.plusDays(1)
        val rooms = ArrayList<GuestRoomModel>()
        rooms.add(GuestRoomModel.doubleGuest())
        return HotelSearchRequest(location, rooms, Currency.getCurrencyDefault().code, checkInDate, checkOutDate)
    }
}
