/*
 * Drives a profile screen. It loads the profile and loyalty stats together, then runs a fixed
 * chain of requests that fills the view step by step. The chain goes from getActiveCharges to
 * getMyStates, then getMyDeals, then getMyLogs, and each step moves on whether it succeeds or
 * fails. getMyLogs ends the chain by hiding the progress and possibly showing the tier-upgrade
 * sheet. walletStats, loyaltyStats, tierChanged and shareProfileData are shared state written
 * along the way, while separate flows handle the push token, vouchers and discount offers.
 */
package com.elnerel.profile.profile

import com.elnerel.cache.PrefsManager
import com.elnerel.common.analytics.WebEngage
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.exception.InvalidUserException
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.Response
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.PageName
import com.elnerel.model.profile.CountryMap
import com.elnerel.model.profile.CountryMapResponse
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.ProfileInfo
import com.elnerel.model.profile.request.FcmTokenRequest
import com.elnerel.model.profile.response.RedeemVoucherResponse
import com.elnerel.model.profile.response.WalletCharge
import com.elnerel.model.profile.response.WalletStats
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.domain.ChargeService
import com.elnerel.profile.domain.FcmNotificationService
import com.elnerel.profile.share_profile.ShareProfileDataWrapper
import com.newtravel.R
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * userManager may be null; every use goes through a safe call, so with no manager the profile is
 * null and the socially-logged-in flag reads false.
 */
class ProfilePresenter(
	profileView: ProfileView?,
	schedulerProvider: SchedulerProvider?,
	private val profileRepository: ProfileDataRepository,
	private val userManager: UserManager?,
	private val fcmNotificationService: FcmNotificationService,
	private val discountBotService: DiscountBotService,
	private val chargeService: ChargeService,
) : BasePresenter<ProfileView>(profileView, schedulerProvider) {

	/**
	 * Assigned on the main thread from the second result of fetchProfileInfo; getMyLogs reads its
	 * tier for the maps and the upgrade sheet.
	 */
	private var walletStats: WalletStats? = null
	/**
	 * Holds the same loyalty response as walletStats but is assigned earlier, in doOnSuccess, and
	 * only when the profile is present.
	 */
	private var loyaltyStats: WalletStats? = null
	/**
	 * Only ever set to true, so once a tier change is seen it stays for this presenter's lifetime.
	 */
	private var tierChanged: Boolean = false
	/**
	 * Built up by copy calls in several callbacks and readable at any time, so it may hold only
	 * part of the data.
	 */
	private var shareProfileData: ShareProfileDataWrapper = ShareProfileDataWrapper(null, null, null, null, null, null)
	/**
	 * Matched by exact float equality against the redeemed voucher's monetary value.
	 */
	private val allowedVoucherValues = listOf(50f, 100f, 500f, 2500f, 5000f) // voucher values that open the leap event

	init {
		// The load is started first and the view is initialised right after, before any result
		// arrives.
		fetchProfileInfo()
		view?.initView(userManager?.isSociallyLoggedIn == true)
	}

	private fun getActiveCharges() {
		if (isNetworkAvailable) {
			chargeService.getCharges()
				.subscribe({ onChargesAvailable(it) }, {
					// On failure the chain still moves on to getMyStates, so the screen loads
					// without charge options.
					Logger.logE(it)
					getMyStates()
				}).addToDisposable()
		} else showFailMessage(R.string.no_internet_connection)
	}

	internal fun onChargesAvailable(walletState: WalletCharge) {
		// Starts the stats step first; null providers are dropped and a null list becomes empty.
		getMyStates()
		view?.updateChargesOptions(walletState.availableProviders?.filterNotNull().orEmpty())
	}

	/**
	 * Lets each chained subscription be handed to the base presenter's disposal list.
	 */
	private fun Disposable?.addToDisposable() = addDisposable(this)

	fun getProfile(): Profile? = userManager?.getProfile()

	fun onEditProfileClicked() {
		// Navigation happens only when a cached profile exists.
		getProfile()?.let { view?.navigateToEditProfile() }
	}

	fun getAvailableDiscountOffers() {
		if (isNetworkAvailable) {
			discountBotService.getOffer(
				AvailableAdRequest(PageName.USER_PROFILE.displayName)
			).subscribe({
				// A null list counts as size 0; only the first offer is shown, and an empty list
				// or an error resets the stored timer instead.
				if (it?.size ?: 0 > 0) {
					view?.showAvailableAd(it?.get(0))
				} else {
					PrefsManager.resetTimer()
				}
			}, { PrefsManager.resetTimer() }).addToDisposable()
		}
	}

	private fun getMyDeals() {
		if (isNetworkAvailable) profileRepository.getMyDeals()
			.subscribeOn(schedulerProvider?.io())
			?.observeOn(schedulerProvider?.mainThread())
			?.subscribe({
				// Both outcomes continue to getMyLogs; an empty list is shown as no deals while
				// still being passed.
				getMyLogs()
				view?.showMyDeals(it.isNotEmpty(), it)
			}, {
				getMyLogs()
				view?.showMyDeals(false, null)
			})?.addToDisposable()
		else showFailMessage(R.string.no_internet_connection)
	}

	private fun getMyLogs() {
		// Both log requests run through zip; if either fails, the error branch runs for the pair.
		if (isNetworkAvailable) Single.zip(
			profileRepository.getMyLogs(), profileRepository.getMyWishListLogs(),
			{ res: CountryMapResponse, info: CountryMapResponse ->
				Pair(
					res,
					info
				)
			}
		).subscribeOn(schedulerProvider?.io())
			.observeOn(schedulerProvider?.mainThread())
			.subscribe({
				// If walletStats is not yet set, the level passed is null and the upgrade sheet is
				// skipped.
				var currentLevel = walletStats?.currentLevelTier
				shareProfileData =
					shareProfileData.copy(myLogs = it.first.data, currentLevel = currentLevel)
				// End of the chain begun by fetchProfileInfo: progress is hidden and the success
				// view shown on both outcomes.
				hideProgess()
				view?.updateMapLogs(it.first.data, it.second.data, currentLevel)
				view?.showSucessView()
				walletStats?.let { walletStats ->
					if (tierChanged) {
						view?.showUpgradeTierBottomSheet(
							walletStats,
							getProfile()?.profileImage
						)
					}
				}
			}, {
				handleLogsException(it)
				hideProgess()
				view?.showSucessView()
				walletStats?.let { walletStats ->
					if (tierChanged) {
						view?.showUpgradeTierBottomSheet(
							walletStats,
							getProfile()?.profileImage
						)
					}
				}
			}).addToDisposable()
		else showFailMessage(R.string.no_internet_connection)
	}

	private fun getMyStates() {

		if (isNetworkAvailable) profileRepository.getMyHighlightStats()
			.subscribeOn(schedulerProvider?.io())
			?.observeOn(schedulerProvider?.mainThread())
			?.subscribe({
				// Only the first of the last bookings is kept for sharing.
				val allTimeState = it.data?.allTimeStats
				shareProfileData = shareProfileData.copy(
					allTimeState = allTimeState,
					lastBooking = it.data?.lastBookings?.firstOrNull()
				)
				// The tier shown comes from loyaltyStats, while getMyLogs uses walletStats; both
				// hold the same response once fetchProfileInfo has run.
				view?.updateMyStates(allTimeState, loyaltyStats?.currentLevelTier)
				getMyDeals()
			}, {
				handleAllTimeStatesException(it)
				getMyDeals()
			}).addToDisposable()
		else showFailMessage(R.string.no_internet_connection)
	}

	private fun handleAllTimeStatesException(throwable: Throwable) {
		// Only a bad-request response clears the stats in the view; other errors leave it
		// unchanged.
		if (throwable is NetworkException && throwable.isBadRequest) {
			view?.updateMyStates(null, loyaltyStats?.currentLevelTier)
		}
	}

	private fun handleError(throwable: Throwable?) {
		hideProgess()
		handleNetworkError(throwable)
		// An InvalidUserException also asks the view to refresh after the generic network
		// handling.
		if (throwable is InvalidUserException) view?.refresh()
	}

	private fun handleLogsException(it: Throwable?) {
		if (it is NetworkException && it.isBadRequest) {
			// A bad request is shown as empty maps: visited logs with two zero counts, wish list
			// with one zero count and a null second value.
			val myLogs =
				CountryMap("0", "0", countries = listOf(), name = "")
			val wishList = CountryMap("0", null, countries = listOf(), name = "")
			view?.updateMapLogs(myLogs, wishList, walletStats?.currentLevelTier)
		}
	}

	fun getShareProfileDataWrapper(): ShareProfileDataWrapper = shareProfileData
	internal fun handleVoucherError(e: Throwable?) {
		hideProgess()
		Logger.logE(e)
		if (e == null) showFailMessage(R.string.ERROR_GLOBAL_ERROR)
		// A NetworkException shows its errorMessage, or its globalMessage when that is null or
		// blank.
		if (e is NetworkException) {
			if (e.errorMessage.isNullOrBlank()) showFailMessage(e.globalMessage)
			else showFailMessage(e.errorMessage)
		} else showFailMessage(R.string.ERROR_GLOBAL_ERROR)
	}

	private fun loginWithDeviceToken(id: Int) {
		if (isNetworkAvailable) fcmNotificationService.loginWithDeviceToken(id)
			.subscribeOn(schedulerProvider?.io())
			?.observeOn(schedulerProvider?.mainThread())
			?.subscribe({
				// Removes the stored UUID, which fetchProfileInfo checks before registering the
				// token.
				PrefsManager.removeUUIDFcm()
			}, {
				Logger.logE(it)
			})?.addToDisposable()
	}

	private fun logoutDeviceToken() {
		// signOut calls this after logOut, so the user id and token come from PrefsManager; on
		// success the pending-logout flag is cleared and the token is saved again with no user id.
		if (isNetworkAvailable) profileRepository.logoutDeviceToken(
			FcmTokenRequest(
			userId = PrefsManager.logoutUserId,
				fcmToken = PrefsManager.fcmToken
			)
		)
			.subscribeOn(schedulerProvider?.io())
			?.observeOn(schedulerProvider?.mainThread())
			?.subscribe({
				PrefsManager.setFCMNeedLogout(false)
				saveDeviceToken(null)
			}, {
				Logger.logE(it)
			})?.addToDisposable()
	}

	private fun saveDeviceToken(id: Int?) {
		if (isNetworkAvailable) {
			// If the user manager reports a logged-in user, the stored UUID is removed before the
			// save request.
			if (userManager?.isLoggedIn() == true) PrefsManager.removeUUIDFcm()
			fcmNotificationService.saveDeviceToken(id)
				.subscribeOn(schedulerProvider?.io())
				?.observeOn(schedulerProvider?.mainThread())
				?.subscribe({
					// Once marked saved, the next fetchProfileInfo with a stored UUID takes the
					// login path instead.
					PrefsManager.isFCMAlreadySaved = true
				}, {
					Logger.logE(it)
				})?.addToDisposable()
		}
	}

	fun fetchProfileInfo() {
		if (isNetworkAvailable) showProgress()
		else {
			// Offline, the load stops here with error view 1 and no progress shown.
			view?.showErrorView(1)
			return
		}

		val profileInfo = profileRepository.profileInfo()
		val loyaltyStates = profileRepository.getProfileLoyaltyStats()

		// If either request fails, handleError runs and none of the chain below starts.
		Single.zip(
			profileInfo,
			loyaltyStates
		) { res: Response<ProfileInfo>, info: WalletStats
			->
			Pair(
				res,
				info
			)
		}
			.doOnSuccess { pair ->
				// register fcm
				pair.first.data?.profile?.let {
					// doOnSuccess runs before the switch to the main thread, so token registration
					// and the charges chain start ahead of the main-thread callback.
					if (PrefsManager.getUUIdFcm() != null) {
						if (PrefsManager.isFCMAlreadySaved) {
							loginWithDeviceToken(
								id = it.id
							)
						} else saveDeviceToken(it.id)
					}

					// Loyalty stats and the charges chain are set up only when the profile is
					// present.
					loyaltyStats = pair.second
					getActiveCharges()
				}
			}
			.subscribeOn(schedulerProvider?.io())
			?.observeOn(schedulerProvider?.mainThread())
			?.subscribe({
				if (view == null) return@subscribe
				// An explicit false stops here, before walletStats, userManager or the share data
				// are updated; a null flag passes.
				if (it.first.data?.hasVerifiedPhoneNumber == false) {
					view?.addMissingPhone(it.first.data?.passwordAuthorized == true,
						it.first.data?.profile?.email)
					return@subscribe
				}

				if (it.first.data?.profile == null) {
					view?.onProfileError()
					return@subscribe
				}

				walletStats = it.second
				walletStats?.let {
					it.currentLevel?.let {
						// A stored default tier that differs from the new level sets the flag,
						// unless the new level is "tier_1"; a missing default never does.
						if (PrefsManager.defaultTierName != null && PrefsManager.defaultTierName != loyaltyStats?.currentLevel && loyaltyStats?.currentLevel != "tier_1") {
							tierChanged = true
						}
						PrefsManager.userTierName = it
					}

				}
				shareProfileData = shareProfileData.copy(
					walletState = loyaltyStats
				)

				it.first.data?.let {
					// Copies verification fields from the response onto the profile before it is
					// cached.
					it.profile?.hasVerifiedPhoneNumber = it.hasVerifiedPhoneNumber
					it.profile?.passwordAuthorized = it.passwordAuthorized

					userManager?.updateProfile(it.profile)
					userManager?.setLoginType(it.loginTypeId)

					it.profile?.run {
						shareProfileData = shareProfileData.copy(profile = this)
						view?.onProfileInfoAvailable(this, walletStats, tierChanged)
					}
				}

			}, { error ->
				handleError(error)
			})?.addToDisposable()
	}

	fun signOut() {
		// The local logout happens first; the server token logout is sent afterwards.
		userManager?.logOut()
		logoutDeviceToken()
		WebEngage.unAssignTrackingUser()
	}

	fun redeemVoucher(voucherCode: String) {
		if (isNetworkAvailable) {
			showProgress()
			chargeService.applyInstantCharge(
				voucherCode = voucherCode
			).subscribe({ walletVoucherRedeemed(it) }, { handleVoucherError(it) })
				.addToDisposable()
		} else showFailMessage(R.string.no_internet_connection)
	}

	fun confirmOffer(adId: String) {
		// Progress is shown before the network check, so the offline branch hides it again.
		showProgress()

		if (isNetworkAvailable) {
			// A successful confirmation reloads available offers; a non-network error does too.
			discountBotService.confirmOffer(adId).doOnSuccess {
				getAvailableDiscountOffers()
			}.subscribe({
				hideProgess()
				if (it?.value.isNullOrEmpty().not()) {
					it?.value?.let {
						val result = view?.copyMsg(it)
						// The coupon message appears only when the view reports the copy
						// succeeded.
						if (result == true)
							view?.showMessage(R.string.couponCopied)
					}
				}
			}, {
				hideProgess()
				if (it is NetworkException) {
					handleNetworkError(it)
				} else {
					getAvailableDiscountOffers()
				}
			}).addToDisposable()
		} else {
			hideProgess()
			showFailMessage(R.string.no_internet_connection)
		}
	}

	private fun walletVoucherRedeemed(response: RedeemVoucherResponse) {
		hideProgess()
		// Example: event "Leap24" with value 500 opens the event; value 200 or another event only
		// shows the success message.
		if (response.celebrationEvent == "Leap24" && allowedVoucherValues.contains(response.monetaryValue)) {
			view?.openLeapEvent(response.monetaryValue)
		}

		view?.onWalletVoucherRedeemedSuccess(
			response.message.orEmpty()
		)

	}
}
