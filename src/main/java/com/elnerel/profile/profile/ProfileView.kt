/*
 * Declares the calls a presenter uses to drive the profile screen. These cover setup, profile data
 * or an error, wallet results, deals, ads, map logs, stats, and error or success states. It
 * extends BaseView to fit the shared MVP base types.
 */
package com.elnerel.profile.profile

import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.profile.AllTimeStats
import com.elnerel.model.profile.CountryMap
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.response.WalletStats
import com.elnerel.mvp.BaseView

interface ProfileView : BaseView {

    fun initView(isSocialLoggedIn: Boolean)

    fun navigateToEditProfile()

    fun onProfileError()

    /**
     * walletStats may be null here, but showUpgradeTierBottomSheet requires a non-null
     * WalletStats.
     */
    fun onProfileInfoAvailable(
        profile: Profile,
        walletStats: WalletStats?,
        isShowUpgradedLevel: Boolean
    )

    fun refresh()

    fun openLeapEvent(amount: Float?)

    /**
     * Charges
     */
    fun updateChargesOptions(chargeProviders: List<String>)

    fun onWalletVoucherRedeemedSuccess(msg: String)
    fun showMyDeals(available: Boolean, publicCoupon: List<AppliedCoupon>?)
    fun showAvailableAd(ad: AvailableAd?)
    fun updateMapLogs(myLogs: CountryMap?, wishList: CountryMap?, currentLevel: TierClass?)
    fun updateMyStates(allTimeState: AllTimeStats?, tierClass: TierClass?)
    /**
     * errorType is a plain Int, so the meaning of each value is agreed between caller and
     * implementer.
     */
    fun showErrorView(errorType: Int)
    fun showSucessView()
    fun showUpgradeTierBottomSheet(walletStats: WalletStats, profileImage: String?)
}
