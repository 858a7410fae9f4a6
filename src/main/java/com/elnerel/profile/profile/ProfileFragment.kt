/*
 * Shows the signed-in user's profile screen, with a separate ComposeView slot in the view binding
 * for each section: wallet, loyalty tier, stats, map, vouchers, deals and the "more" menu.
 * onViewCreated builds the presenter and a ProfileViewModel, then asks for discount offers. After
 * that the presenter drives the screen through the ProfileView callbacks, each of which fills or
 * hides one slot. profileViewModel is shared with the all-time stats card and the voucher view, so
 * it must exist before those callbacks run. Child activities started for a result come back
 * through onIntentResult, which asks the presenter to fetch the profile again.
 */
package com.elnerel.profile.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.elnerel.common.intent.AllTimeStatsIntentUtils
import com.elnerel.common.intent.ShareProfileIntentUtils
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.FragmentProfileBinding
import com.elnerel.home.HomeActivity
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.profile.AllTimeStats
import com.elnerel.model.profile.ChargeProvider
import com.elnerel.model.profile.CountryMap
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.response.WalletStats
import com.elnerel.more.more.prayertimes.PrayerTimesActivity
import com.elnerel.mvp.BaseFragment
import com.elnerel.profile.add_country.AddCountryActivity
import com.elnerel.profile.favorite.countries.FavoriteCountriesActivity
import com.elnerel.profile.profile.changepassword.ChangePasswordActivity
import com.elnerel.profile.profile.compose.MoreItemsSection
import com.elnerel.profile.profile.compose.MoreProfileItemEnum
import com.elnerel.profile.profile.documents.DocumentsActivity
import com.elnerel.profile.profile.editprofile.EditProfileActivity
import com.elnerel.profile.profile.ffp.FFPActivity
import com.elnerel.profile.profile.map.FullMapActivity
import com.elnerel.profile.profile.passengers.AdditionalPassengersActivity
import com.elnerel.profile.profile.searchhistory.SearchHistoryActivity
import com.elnerel.profile.profile.view.AllTimeStatsCard
import com.elnerel.profile.profile.view.BookingMainStats
import com.elnerel.profile.profile.view.LoadUserTier
import com.elnerel.profile.profile.view.MapView
import com.elnerel.profile.profile.view.MyDeals
import com.elnerel.profile.profile.view.UpgradeViewBottomSheet
import com.elnerel.profile.profile.view.VoucherView
import com.elnerel.profile.profile.viewmodel.ProfileViewModel
import com.elnerel.profile.profile.wallet.VoucherLeapActivity
import com.elnerel.profile.profile.wallet.WalletActivity
import com.elnerel.profile.profile.wallet.views.MainWalletCard
import com.elnerel.profile.profile.wallet.views.VoucherViewBottomSheet
import com.newtravel.R

class ProfileFragment :
    BaseFragment<ProfilePresenter, FragmentProfileBinding>(),
    ProfileView {
    /**
     * Assigned only in onViewCreated. Any callback that reaches it earlier (stats, voucher or
     * redeem handlers) throws UninitializedPropertyAccessException.
     */
    private lateinit var profileViewModel: ProfileViewModel

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentProfileBinding = FragmentProfileBinding.inflate(inflater, container, false)

    companion object {

        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    private fun changePasswordClicked() {
        startActivity(ChangePasswordActivity.getIntent(requireContext()))
    }

    /**
     * Turns a color resource into a "#RRGGBB" string for the map composable. The alpha byte is
     * masked off, so only six hex digits remain.
     */
    fun colorResourceToString(colorResId: Int): String {
        val color = context?.let { ContextCompat.getColor(it, colorResId) }
            ?: R.color.colorThird
        // Example: a resolved color 0xFF1A2B3C masked with 0xFFFFFF gives 0x1A2B3C, which is
        // formatted as "#1A2B3C".
        return String.format("#%06X", (0xFFFFFF and color))
    }

    fun copyCoupon(coupon: String) {
        // copyToClipBoard reports success as a boolean, and that decides which toast is shown.
        // Both toasts use the possibly-null context.
        if (UiUtils.copyToClipBoard(coupon, "coupon", context)) {
            Toast.makeText(context, R.string.coupone_code, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, R.string.try_again, Toast.LENGTH_LONG).show()
        }
    }

    private fun flyerClicked() {
        startActivity(FFPActivity.getIntent(requireContext()))
    }

    private fun onLogout() {
        // If the fragment is detached there is no context, so no dialog is built and logout is not
        // offered.
        val dialog = context?.let { CustomLayoutDialog(it, true) } ?: return
        dialog
            .withTitle(getString(R.string.sign_out))
            .withSubTitle(
                getString(
                    R.string.sign_out_confirmation,
                    getString(R.string.app_name),
                ),
            )
            .withNegativeButton(getString(R.string.cancel)) { _ ->
                dialog.dismiss()
            }
            .withPositiveButton(getString(R.string.yes)) { _ ->
                dialog.dismiss()
                // The dialog is dismissed first, then the presenter signs out, then the host
                // switches to the unauthenticated state. A null activity skips only that last
                // step.
                presenter?.signOut()
                (activity as HomeActivity?)?.let { it.onNoAuth() }
            }
            .build()
            .show()
    }

    private fun openDocuments() {
        startActivity(DocumentsActivity.getIntent(requireContext()))
    }

    fun openWallet() {
        val intent = Intent(activity, WalletActivity::class.java)
        startActivity(intent)
    }

    private fun openWishlist() {
        val intent = Intent(context, FavoriteCountriesActivity::class.java)
        startActivity(intent)
    }

    private fun otherTravellerClicked() {
        startActivity(AdditionalPassengersActivity.getIntent(requireContext()))
    }

    private fun prayerTimesClicked() {
        startActivity(PrayerTimesActivity.getIntent(requireContext()))
    }

    private fun searchHistoryClicked() {
        startActivity(SearchHistoryActivity.getIntent(requireContext()))
    }

    private fun setAllTimeStatsView(tierClass: TierClass?) {
        // Made visible before content is set, since the slot may start hidden in the layout.
        binding?.myAllTimeStats?.visibility = View.VISIBLE

        binding?.myAllTimeStats?.let {
            // With this strategy the composition is disposed when the view tree's lifecycle owner
            // is destroyed, rather than on window detach. The same strategy is used for every slot
            // below.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                // tierClass is captured at the time of this call, so the stats screen opens with
                // the tier passed by the latest updateMyStates.
                AllTimeStatsCard(profileViewModel) {
                    startActivity(
                        AllTimeStatsIntentUtils.navigateToAllTimeStatsActivity(
                            requireContext(),
                            tierClass,
                        ),
                    )
                }
            }
        }
    }

    private fun setLoyaltyTierViewDetails(walletState: WalletStats?, showUpgradedView: Boolean) {
        // The tier slot is hidden whenever there are no wallet stats, and any previous content is
        // left untouched.
        UiUtils.setVisible(binding?.tierView, walletState != null)
        walletState?.let { stats ->
            binding?.tierView?.let {
                it.setViewCompositionStrategy(
                    ViewCompositionStrategy
                        .DisposeOnViewTreeLifecycleDestroyed,
                )
                it.setContent {
                    // showUpgradedView tells the tier composable whether it is showing the
                    // pre-upgrade state.
                    LoadUserTier(stats, showUpgradedView)
                }
            }
        }
    }

    private fun setMoreItems() {
        binding?.moreItemsView?.let {
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            it.setContent {
                MoreItemsSection {
                    // Each menu entry maps to one navigation or action helper. Only SIGN_OUT opens
                    // a dialog instead of starting an activity.
                    when (it) {
                        MoreProfileItemEnum.FAVOURITE -> openWishlist()
                        MoreProfileItemEnum.SEARCH_HISTORY -> searchHistoryClicked()
                        MoreProfileItemEnum.ADDITIONAL_PASSENGERS -> otherTravellerClicked()
                        MoreProfileItemEnum.MY_DOCUMENTS -> openDocuments()
                        MoreProfileItemEnum.QIBLAH_PRAYER_TIMES -> prayerTimesClicked()
                        MoreProfileItemEnum.FFP -> flyerClicked()
                        MoreProfileItemEnum.CHANGEPASSWORD -> changePasswordClicked()
                        MoreProfileItemEnum.SIGN_OUT -> onLogout()
                    }
                }
            }
        }
    }

    private fun setVoucherView() {
        binding?.voucherView?.visibility = View.VISIBLE

        binding?.voucherView?.let {
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                // Redemption goes through the presenter. On success it calls back
                // onWalletVoucherRedeemedSuccess, which updates the same view model this card
                // reads.
                VoucherView(profileViewModel) { voucher ->
                    presenter?.redeemVoucher(voucher)
                }
            }
        }
    }

    /**
     * Called only with non-null stats, from onProfileInfoAvailable. Tapping the card opens the
     * wallet screen.
     */
    private fun setWalletStats(walletStats: WalletStats) {
        binding?.walletView?.let {
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                MainWalletCard(walletStats) {
                    openWallet()
                }
            }
        }
    }

    private fun showVoucherBottomSheet(msg: String) {
        // Shown on the host's fragment manager with an empty tag. The non-null cast throws if the
        // host is not a HomeActivity.
        VoucherViewBottomSheet.newInstance(msg)
            .show((baseActivity as HomeActivity).supportFragmentManager, "")
    }

    private fun updateProfileImage(profileBackground: Int) {
        // Loads the tier's background drawable resource into the ring image behind the profile
        // photo.
        binding?.containerProfileImageTier?.tierColorImage.let {
            ImageUtils.load(
                it,
                profileBackground,
            )
        }
    }

    private fun updateTierViewColors(
        walletStats: WalletStats?,
        isShowUpgradedLevel: Boolean,
        profileImage: String?,
    ) {
        // While an upgrade is pending, the previous tier's colors are kept. The upgrade sheet's
        // callback later calls this again with false, so the ring, avatar placeholder and tier
        // card all switch to the current tier.
        val tierClass =
            if (isShowUpgradedLevel) walletStats?.previousLevelTier else walletStats?.currentLevelTier

        tierClass?.let {
            updateProfileImage(it.profileBackground)
        }
        setLoyaltyTierViewDetails(walletStats, isShowUpgradedLevel)
        // A null, empty or whitespace-only image URL leaves the photo as it is. Otherwise the
        // tier's avatar, or the default avatar, serves as the placeholder while the image loads.
        profileImage?.let { img ->
            if (img.trim { it <= ' ' }.isNotEmpty()) {
                ImageUtils.load(
                    img,
                    binding?.containerProfileImageTier?.photoImage,
                    placeHolderResource = tierClass?.profileAvatar
                        ?: R.drawable.hawi_avatar,
                )
            }
        }
    }

    fun confirmOffer(adId: String) {
        presenter?.confirmOffer(adId)
    }

    fun getAvailableDiscountOffers() {
        presenter?.getAvailableDiscountOffers()
    }

    /**
     * Sets only the static parts: the title and the edit and share buttons. The profile data
     * itself arrives later through onProfileInfoAvailable.
     */
    override fun initView(isSocialLoggedIn: Boolean) {
        binding?.apply {
            toolbar.setTitle(R.string.my_profile)

            ivEditProfile.setOnClickListener {
                // The presenter decides what happens next, and it may call back
                // navigateToEditProfile.
                presenter?.onEditProfileClicked()
            }

            // The share payload comes from the presenter at click time and may be null if the
            // presenter is absent.
            ivShare.setOnClickListener {
                startActivity(
                    ShareProfileIntentUtils.navigateToShareProfileActivity(
                        root.context,
                        presenter?.getShareProfileDataWrapper(),
                    ),
                )
            }
        }
    }

    override fun navigateToEditProfile() {
        // The request code is read from an integer resource, and onIntentResult matches results
        // against that same resource.
        startIntentForResult(
            Intent(activity, EditProfileActivity::class.java),
            resources.getInteger(R.integer.REQUEST_EDIT_PROFILE_INFO),
        )
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for edit profile, adding missing profile data or adding a map country
        // triggers a refetch. Any other code or a cancelled result is ignored.
        if (resultCode == Activity.RESULT_OK &&
            (
                requestCode == resources.getInteger(R.integer.REQUEST_EDIT_PROFILE_INFO) ||
                    requestCode == resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA) ||
                    requestCode == resources.getInteger(R.integer.REQUEST_ADD_CITY)
                )
        ) {
            presenter?.fetchProfileInfo()
        }
    }

    override fun onPause() {
        // The host pauses the activated-ad timer in this fragment's timer view, and onResume hands
        // the view back to it.
        super.onPause()
        (baseActivity as HomeActivity?)?.let { homeActivity ->
            homeActivity.pauseActivatedAdTimerView(binding?.activatedTimerView)
        }
    }

    override fun onProfileError() {
        (baseActivity as HomeActivity?)?.let {
            // A profile load failure sends the host back to authentication.
            it.switchToAuth()
        }
    }

    override fun onProfileInfoAvailable(
        profile: Profile,
        walletStats: WalletStats?,
        isShowUpgradedLevel: Boolean,
    ) {
        binding?.apply {
            tvName.text = profile.fullName
            tvStartDate.text = CalendarUtils.localDateCreatedat(profile.createdAt)
        }

        // The wallet card is only filled when stats exist; otherwise the slot keeps whatever it
        // showed before.
        walletStats?.let { setWalletStats(it) }
        // Runs even when walletStats is null, so the tier slot is hidden and the photo still
        // loads.
        updateTierViewColors(walletStats, isShowUpgradedLevel, profile.profileImage)
        // The "more" menu is rebuilt on every profile update, replacing the previous content of
        // its slot.
        setMoreItems()
    }

    override fun onResume() {
        super.onResume()
        (baseActivity as HomeActivity?)?.let { homeActivity ->
            homeActivity.handleExistingTimerView(
                binding?.activatedTimerView,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must be set before getAvailableDiscountOffers below, because every
        // presenter call here is null-safe and would silently do nothing.
        presenter = Injection.presenter(this)
        // Constructed directly rather than through a ViewModelProvider, so each new fragment view
        // gets a fresh instance with empty state.
        profileViewModel = ProfileViewModel()
        (baseActivity as? HomeActivity)?.setUpActionBar(
            binding?.toolbar,
            R.drawable.hotel_close_ic,
        )
        // The toolbar's navigation icon, set just above to the close drawable, leaves the profile
        // tab through the host.
        binding?.toolbar?.setNavigationOnClickListener {
            (baseActivity as? HomeActivity)?.backFromProfileTab()
        }
        // The result comes back through showAvailableAd.
        getAvailableDiscountOffers()
    }

    override fun onWalletVoucherRedeemedSuccess(msg: String) {
        showMessage(msg)
        // Marks the voucher as applied in the view model shared with VoucherView before the
        // confirmation sheet opens.
        profileViewModel.setVoucherApplied(true)
        showVoucherBottomSheet(msg)
    }

    override fun openLeapEvent(amount: Float?) {
        val intent = Intent(activity, VoucherLeapActivity::class.java)
        // The amount is passed under the "Amount" key and may be null.
        intent.putExtra("Amount", amount)
        startActivity(intent)
    }

    override fun refresh() {
        (baseActivity as? HomeActivity)?.refreshView()
    }

    override fun showAvailableAd(ad: AvailableAd?) {
        // A null ad shows nothing. Otherwise the host places the discount view and its timer
        // inside this fragment's layout.
        ad?.let {
            (baseActivity as HomeActivity?)?.showDiscountView(
                it,
                binding?.activatedTimerView,
                binding?.rootContainer,
            )
        }
    }

    override fun showErrorView(errorType: Int) {
        // Retry hides the error view and refetches the profile. A successful load is then expected
        // to reach showSucessView.
        binding?.errorHandlerView?.setListener({
            binding?.errorHandlerView?.visibility = View.GONE
            presenter?.fetchProfileInfo()
        }, errorType)
    }

    override fun showMyDeals(available: Boolean, publicCoupon: List<AppliedCoupon>?) {
        // If deals are available but the coupon list is null, the slot stays visible with empty
        // content.
        if (available) {
            binding?.myDealsView?.let {
                it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                it.setContent {
                    publicCoupon?.let { coupons ->
                        MyDeals(coupons) { coupon ->
                            copyCoupon(coupon)
                        }
                    }
                }
            }
        } else {
            binding?.myDealsView?.visibility = View.GONE
        }
    }

    override fun showSucessView() {
        binding?.container?.visibility = View.VISIBLE
    }

    override fun showUpgradeTierBottomSheet(walletStats: WalletStats, profileImage: String?) {
        // The dismiss callback redraws the tier visuals with the current tier, replacing the
        // previous-tier colors chosen in updateTierViewColors.
        UpgradeViewBottomSheet.newInstance(
            walletStats,
            profileImage,
        ) {
            updateTierViewColors(walletStats, isShowUpgradedLevel = false, profileImage)
        }.apply {
            // Not cancelable, so the sheet can only close through its own action, and the callback
            // that shows the new tier runs (a sheet recreated by the system has none; the profile
            // then loads with the new tier).
            isCancelable = false
        }
            .show((baseActivity as HomeActivity).supportFragmentManager, "")
    }

    override fun updateChargesOptions(chargeProviders: List<String>) {
        // Hidden first, so the voucher card appears only when the provider list contains the
        // VOUCHER value. A duplicate entry just sets the same content again.
        binding?.voucherView?.visibility = View.GONE

        chargeProviders.forEach {
            if (it == ChargeProvider.VOUCHER.value) {
                setVoucherView()
            }
        }
    }

    override fun updateMapLogs(
        myLogs: CountryMap?,
        wishList: CountryMap?,
        currentLevel: TierClass?,
    ) {
        // Both maps are required. If either is null the map slot is left as it was.
        if (myLogs == null || wishList == null) return

        binding?.mapView?.let {
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                // Visited countries use the current tier's color, falling back to colorThird,
                // while the wishlist always uses colorThird. Adding a country is started for
                // REQUEST_ADD_CITY, and onIntentResult then refetches the profile.
                MapView(
                    myLogs.countries,
                    wishList.countries,
                    colorResourceToString(
                        currentLevel?.color
                            ?: R.color.colorThird,
                    ),
                    colorResourceToString(
                        R.color.colorThird,
                    ),
                    // 0 selects the visited countries, any other value the wishlist
                    onMapClick = { tab ->
                        startActivity(
                            FullMapActivity.getIntent(
                                requireContext(),
                                if (tab != 0) wishList else myLogs,
                                tab,
                                if (tab == 0) {
                                    // Same color rule as the inline map, so the full map matches
                                    // the tab that was tapped.
                                    colorResourceToString(
                                        currentLevel?.color
                                            ?: R.color.colorThird,
                                    )
                                } else {
                                    colorResourceToString(R.color.colorThird)
                                },
                            ),
                        )
                    },
                    onAddCityClick = { tab ->
                        startIntentForResult(
                            AddCountryActivity.getIntent(requireContext(), tab),
                            it.resources.getInteger(R.integer.REQUEST_ADD_CITY),
                        )
                    },
                )
            }
        }
    }

    override fun updateMyStates(allTimeState: AllTimeStats?, tierClass: TierClass?) {
        // Every flavor except CHUTTI counts as the travel app, which shows hotel counts and the
        // all-time stats card.
        val isTravelApp = AppFlavors.currentAppFlavor() != AppFlavors.AppFlavor.CHUTTI
        // With null stats, neither the view model cards nor the booking summary are updated.
        allTimeState?.let { state ->
            profileViewModel.createTimeCards(state, resources)
            // createTimeCards runs just before this, so the view model is filled before the stats
            // card built in setAllTimeStatsView reads it.
            binding?.mainBookingStats?.let {
                it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                // For CHUTTI the hotel total is passed as null, while flights and savings are
                // always shown.
                it.setContent {
                    BookingMainStats(
                        if (isTravelApp) state.totalHotels else null,
                        state.totalFlights,
                        state.totalSaved,
                    )
                }
            }
        }

        // Runs even when allTimeState is null, so the card can show with whatever the view model
        // already holds.
        if (isTravelApp) setAllTimeStatsView(tierClass)
    }
}
