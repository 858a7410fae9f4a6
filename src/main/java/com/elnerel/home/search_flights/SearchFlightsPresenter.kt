/*
 * Drives a home screen that shows offers, the signed-in user's profile, wallet balance and loyalty
 * tier, and keeps the device's push token registered with the backend. Construction shows progress
 * and reports the user to WebEngage. loadDiscoveryData then fetches offers and the profile, and a
 * profile that reaches onProfileAvailable triggers the wallet, loyalty and token work. Token
 * handling reads a stored step name and dispatches to a save, update, login or logout call, each
 * of which changes PrefsManager flags when it finishes. Each subscription is kept in the
 * presenter's disposables, and most are observed on the main-thread scheduler before they touch
 * the view.
 */
package com.elnerel.home.search_flights

import com.elnerel.cache.PrefsManager
import com.elnerel.common.FirebaseMessagingServiceLocale
import com.elnerel.common.LocaleManager
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.WebEngage
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.Response
import com.elnerel.model.offer.Offer
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.ProfileInfo
import com.elnerel.model.profile.Wallet
import com.elnerel.model.profile.response.WalletStats
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.HotelDataRepository
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.domain.FcmNotificationService
import com.elnerel.profile.domain.WalletService
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single

class SearchFlightsPresenter(discoveryView: SearchFlightsView?, schedulerProvider: SchedulerProvider?, private val hotelDataRepository: HotelDataRepository, private val profileDataRepository: ProfileDataRepository, private val staysDataRepository: StaysDataRepository, private val walletService: WalletService, private val fcmNotificationService: FcmNotificationService) : BasePresenter<SearchFlightsView?>(discoveryView, schedulerProvider) {
    /**
     * Assigned once in init from UserManager.getInstance() and possibly null, so every use checks
     * for null before reading login state or the profile.
     */
    protected val userManager: UserManager?

    private val retrievedProfile: Profile?
        private get() = if (hasProfile()) userManager?.profile else null

    /**
     * Asks Firebase for a token only when none is stored. Only a success listener is attached, so
     * a failed Firebase task ends the flow without any backend call.
     */
    private fun handleFcmToken() {
        if (PrefsManager.getFcmToken() == null) {
            val task = FirebaseMessaging.getInstance().token
            task.addOnSuccessListener { s ->
                PrefsManager.setFcmToken(s)
                val instance = UserManager.getInstance()
                // Sets the UUID marker only when a UserManager exists and nobody is logged in. The
                // login and save paths remove it again after a logged-in request.
                if (instance != null && !instance.isLoggedIn) PrefsManager.setUUIdFcm()
                loadFcmTokenApi()
            }
        } else loadFcmTokenApi()
    }

    /**
     * Only a NetworkException with status 409 is acted on. Any other failure is just logged by
     * saveDeviceToken.
     */
    private fun handleSaveError(throwable: Throwable) {
        if (throwable is NetworkException) {
            if (throwable.statusCode != null) {
                // 409: the token is already registered on the server
                if (throwable.statusCode == 409) {
                    PrefsManager.setFCMAlreadySaved(true)
                    // After a 409, the token is marked as saved and then linked to the current
                    // profile through the login call.
                    loginWithDeviceToken()
                }
            }
        }
    }

    private fun hasProfile(): Boolean {
        // True only for a non-null manager whose user is logged in and has a cached profile.
        // retrievedProfile uses this check to decide between the cached profile and null.
        return userManager != null && userManager.isLoggedIn && userManager.hasProfile()
    }

    private fun loadFcmTokenApi() {
        // Picks the request from the stored step name. Any other value, including null, sends
        // nothing.
        when (FirebaseMessagingServiceLocale.getNotificationSavedProcessApi()) {
            "UPDATE" -> {
                updateDeviceToken()
            }
            "SAVE" -> {
                saveDeviceToken()
            }
            "LOGIN" -> {
                loginWithDeviceToken()
            }
            "LOGUT" -> {
                logoutDeviceToken()
            }
            else -> {
            }
        }
    }

    private fun loadLoyaltyState() {
        if (userManager != null && userManager.isLoggedIn && isNetworkAvailable()) {
            // No schedulers are applied to this stream, so the tier update runs on whatever thread
            // walletService's stream emits on.
            val loyaltyState = walletService.loyaltyState
            addDisposable(loyaltyState.subscribe({ walletState -> onLoyaltyStateAvailable(walletState) }, { t -> Logger.logE(t) }))
        }
    }

    private fun loadOffers() {
        if (isNetworkAvailable()) {
            // The view is re-read and cast on each use because it may be detached while a request
            // is in flight.
            val discoveryView: SearchFlightsView? = this.view as SearchFlightsView?
            discoveryView?.hideErrorView()
            val offers: Single<List<Offer>> = hotelDataRepository.offers
            addDisposable(offers
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ offerModels ->
                        if (view == null) return@subscribe
                        hideProgess()
                        (this.view as SearchFlightsView?)?.onOffersAvailable(offerModels)
                    }) {e ->
                        hideProgess()
                        Logger.logE(e)
                    })
        } else {
            // Offline, the progress indicator is replaced right away by the error view, with no
            // request made.
            hideProgess()
            (this.view as SearchFlightsView?)?.showErrorView(1)
        }
    }

    private fun loadWalletPoints() {
        // Runs only for a logged-in user with network available. A failed balance request is
        // logged and leaves the view unchanged.
        if (userManager != null && userManager.isLoggedIn && isNetworkAvailable()) {
            addDisposable(walletService
                    .getBalance()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({ wallet: Wallet? -> onWalletBalanceAvailable(wallet) }, { t -> Logger.logE(t) })
            )
        }
    }

    private fun loginWithDeviceToken() {
        if (isNetworkAvailable()) {
            var profileId: Int? = null
            // profileId stays null when there is no manager or no cached profile, and the request
            // is still sent with null.
            if (userManager != null) profileId = userManager.profile?.id
            disposables.add(fcmNotificationService.loginWithDeviceToken(profileId)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({
                        // Once the token is bound to a profile, the anonymous UUID marker is no
                        // longer kept.
                        PrefsManager.removeUUIDFcm()
                    }, { t -> Logger.logE(t) })
            )
        }
    }

    private fun logoutDeviceToken() {
        if (isNetworkAvailable()) {
            disposables.add(fcmNotificationService.logoutDeviceToken()
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .doFinally {
                        PrefsManager.setFCMNeedLogout(false)
                        if (userManager != null && !userManager.isLoggedIn) PrefsManager.setUUIdFcm()
                        PrefsManager.setFCMNeedLogout(false)
                        PrefsManager.setFCMAlreadySaved(false)
                        saveDeviceToken()
                    }
                    .subscribe({ PrefsManager.setFCMNeedLogout(false) }, { t -> Logger.logE(t) })
            )
        }
    }

    private fun onLoyaltyStateAvailable(walletState: WalletStats?) {
        if (walletState != null) {
            // A null stats object or a null tier shows nothing.
            walletState.currentLevelTier?.let { tier -> (this.view as SearchFlightsView?)?.showLoyaltyState(tier) }
        }
    }

    /**
     * The view gets the profile first. The wallet, loyalty and token requests then start in that
     * order and finish independently.
     */
    private fun onProfileAvailable(profile: Profile?) {
        (this.view as SearchFlightsView?)?.onProfileInfoAvailable(profile)
        loadWalletPoints()
        loadLoyaltyState()
        handleFcmToken()
    }

    private fun onWalletBalanceAvailable(wallet: Wallet?) {
        (this.view as SearchFlightsView?)?.showWalletPoints(wallet?.balance)
    }

    private fun saveDeviceToken() {
        if (isNetworkAvailable()) {
            // A logged-in user drops the UUID marker before saving, so the token is registered
            // under the profile id.
            if (userManager != null && userManager.isLoggedIn) PrefsManager.removeUUIDFcm()
            var profileId: Int? = null
            if (userManager != null) profileId = userManager.profile?.id
            disposables.add(fcmNotificationService.saveDeviceToken(profileId)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({
                        // Marks the token as saved. A 409 error reaches the same flag through
                        // handleSaveError.
                        PrefsManager.setFCMAlreadySaved(true)
                    }, { t ->
                        handleSaveError(t)
                        Logger.logE(t)
                    })
            )
        }
    }

    private fun trackUser() {
        // Runs only when a cached profile exists. It sends the user fields along with the current
        // app language and default currency.
        if (userManager != null && userManager.hasProfile()) WebEngage.assignTrackingUser(userManager.email,
                userManager.firstName,
                userManager.lastName,
                userManager.phoneNumber,
                userManager.nationality,
                LocaleManager.language,
                PriceManager.getDefaultCurrencyAbvrr(),
                userManager.id,
                userManager.tier,
                userManager.dateOfBirth
        )
    }

    private fun updateDeviceToken() {
        if (isNetworkAvailable()) {
            var profileId: Int? = null
            if (userManager != null) profileId = userManager.profile?.id
            disposables.add(fcmNotificationService.updateDeviceToken(profileId)
                    .subscribeOn(schedulerProvider?.io())
                    .observeOn(schedulerProvider?.mainThread())
                    .subscribe({
                        // After a successful update, the old token is cleared and the update flag
                        // is turned off, so the next pass does not repeat this step.
                        PrefsManager.setFcmOldToken(null)
                        PrefsManager.setFCMNeedUpdate(false)
                    }, { t -> Logger.logE(t) })
            )
        }
    }

    fun getProfile() {
        // A known logged-out user stops here. A null manager falls through to the checks below.
        if (userManager != null && !userManager.isLoggedIn) return
        // An unverified phone takes priority: the view is asked for it and no profile data is
        // loaded.
        if (userManager?.profile?.hasVerifiedPhoneNumber == false) {
            (this.view as SearchFlightsView?)?.addMissingPhone(userManager?.profile?.passwordAuthorized ?: false, userManager?.profile?.email)
        } else if (userManager != null && userManager.hasProfile()) {
            // A cached profile is used as-is, with no network request.
            onProfileAvailable(userManager.profile)
        } else {
            if (isNetworkAvailable()) {
                addDisposable(profileDataRepository.profileInfo()
                        .subscribeOn(schedulerProvider?.io())
                        .observeOn(schedulerProvider?.mainThread())
                        .subscribe({ profileInfoResponse: Response<ProfileInfo>? ->
                            hideProgess()
                            // Progress is hidden before the detached-view check, so it is cleared
                            // even when the result is discarded.
                            if (view == null) return@subscribe
                            if (profileInfoResponse?.data?.hasVerifiedPhoneNumber == false) {
                                (this.view as SearchFlightsView?)?.addMissingPhone(profileInfoResponse.data?.passwordAuthorized ?: false, profileInfoResponse.data?.profile?.email)
                            } else {
                                if (profileInfoResponse != null && profileInfoResponse.data?.profile != null) {
                                    val profile = profileInfoResponse.data?.profile
                                    // The verification and password flags come from the response
                                    // wrapper, so they are copied onto the profile before it is
                                    // stored.
                                    profile!!.hasVerifiedPhoneNumber = profileInfoResponse.data?.hasVerifiedPhoneNumber
                                    profile.passwordAuthorized = profileInfoResponse.data?.passwordAuthorized
                                    userManager?.updateProfile(profile)
                                    // A missing loginTypeId falls back to 1.
                                    userManager?.setLoginType(profileInfoResponse.data?.loginTypeId ?: 1)
                                    onProfileAvailable(profile)
                                    // WebEngage is updated only after the profile is stored,
                                    // because trackUser reads from userManager.
                                    trackUser()
                                }
                            }
                        }) { t ->
                            hideProgess()
                            Logger.logE(t)
                        })
            }
        }
    }

    fun loadDiscoveryData() {
        loadOffers()
        getProfile()
        // Logged-in users reach handleFcmToken through onProfileAvailable. This call covers users
        // who are not logged in, where getProfile returns early.
        if (userManager != null && !userManager.isLoggedIn) handleFcmToken()
    }

    /**
     * Refreshes the view from the cache only, and passes null when no logged-in user has a
     * profile.
     */
    fun onResume() {
        (this.view as SearchFlightsView?)?.onProfileInfoAvailable(retrievedProfile)
    }

    fun trackUserProfileClicked() {
        // The label sent depends only on login state.
        AnalyticsManager.trackHomeprofileClicked(if (userManager != null && userManager.isLoggedIn) "View Profile" else "Sign in")
    }

    init {
        // Must be set before trackUser below, which returns without tracking while userManager is
        // null.
        userManager = UserManager.getInstance()
        showProgress()
        trackUser()
    }
}
