/*
 * Callbacks the flight home presenter uses to fill in wallet, loyalty tier, profile and offers,
 * and to show or hide the retryable error view.
 */
package com.elnerel.home.search_flights

import com.elnerel.model.offer.Offer
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.Wallet
import com.elnerel.mvp.BaseView

interface SearchFlightsView : BaseView {
    fun showErrorView(errorType: Int)
    fun showWalletPoints(points: Wallet.Balance?)
    fun showLoyaltyState(currentTier: TierClass)
    fun onProfileInfoAvailable(profile: Profile?)
    fun onOffersAvailable(data: List<Offer>?)
    fun hideErrorView()
}
