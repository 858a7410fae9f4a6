/*
 * Builds the flight home tab. It embeds a SearchFormPagerFragment set to flights as a child
 * fragment and fills the home modules and offer list from data the presenter fetches. It also
 * links the modules to the hotel, flight and stays search forms. The presenter reports back
 * through the SearchFlightsView callbacks, which show a shimmer while loading and an error layout
 * whose retry reloads all discovery data. Resume events and profile-editing results are forwarded
 * to the presenter, and a theme analytics event is sent at most once per stored preference.
 */
package com.elnerel.home.search_flights

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.elnerel.cache.PrefsManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentSearchFlightsBinding
import com.elnerel.home.HomeActivity
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.model.offer.Offer
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.Wallet
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BaseFragment
import com.elnerel.search.SearchFormPagerFragment
import com.newtravel.R

class SearchFlightsFragment : BaseFragment<SearchFlightsPresenter, FragmentSearchFlightsBinding>(),
    SearchFlightsView {
    companion object {
        fun newInstance(): SearchFlightsFragment {
            return SearchFlightsFragment()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchFlightsBinding =
        FragmentSearchFlightsBinding.inflate(inflater, container, false)

    /**
     * Given to the home modules with each profile bind; a tap records the click, then asks the
     * hosting HomeActivity to switch to auth.
     */
    private val profileImageListener =
        View.OnClickListener {
            presenter?.trackUserProfileClicked()
            (baseActivity as HomeActivity?)?.switchToAuth()
        }

    /**
     * Each open helper records its search page type and then starts the matching search form;
     * requireContext throws if the fragment is no longer attached.
     */
    private fun openMainWithFlightDisplay() {
        AnalyticsManager.trackAccessToSearch(AnalyticsManager.SearchPageType.Flight)
        startActivity(HotelIntentUtils.toMainSearchFormFlight(requireContext()))
    }


    private fun openMainWithHotelDisplay() {
        AnalyticsManager.trackAccessToSearch(AnalyticsManager.SearchPageType.Hotel)
        startActivity(HotelIntentUtils.toMainSearchFormHotel(requireContext()))
    }

    private fun openMainWithStaysDisplay() {
        AnalyticsManager.trackAccessToSearch(AnalyticsManager.SearchPageType.Apartment)
        startActivity(HotelIntentUtils.toMainSearchFormStays(requireContext()))
    }

    override fun onIntentResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The profile is reloaded only for RESULT_OK from either the edit-profile or the
        // add-missing-data request; a cancelled edit or any other request code changes nothing.
        if (resultCode == Activity.RESULT_OK && (requestCode == resources.getInteger(R.integer.REQUEST_EDIT_PROFILE_INFO) || requestCode == resources.getInteger(
                R.integer.ADD_PROFILE_MISSING_DATA
            )))
            presenter?.getProfile()
    }

    override fun showProgress() {
        // The shimmer is made visible before it starts and is stopped before it is hidden, so it
        // only animates while shown.
        UiUtils.setVisible(binding?.shimmerLayout, true)
        binding?.shimmerLayout?.startShimmer()
    }

    override fun hideProgress() {
        binding?.shimmerLayout?.stopShimmer()
        UiUtils.setVisible(binding?.shimmerLayout, false)
    }

    override fun showErrorView(errorType: Int) {
        // The error layout is shown here and hidden only by hideErrorView; its retry reloads all
        // discovery data, not just the part that failed.
        binding?.llErrorLayout?.visibility = View.VISIBLE
        binding?.errorHandlerView?.setListener(
            { presenter?.loadDiscoveryData() },
            errorType
        )
    }

    override fun hideErrorView() {
        binding?.llErrorLayout?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before loadDiscoveryData below, because with a null presenter every presenter?.
        // call would silently do nothing.
        presenter = Injection.presenter(this)
        binding?.let {
            it.homeModules.binding.llFooter.visibility = View.GONE
            // Using replace rather than add keeps a single search form in flSearchContainer when
            // the view is recreated, and confirmOffer looks that form up.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.flSearchContainer, SearchFormPagerFragment.newInstance(
                        SearchFormPagerFragment.SearchPageType.FLIGHTS,
                        null, null, null
                    )
                )
                .commit()
        }
        presenter?.loadDiscoveryData()
        // The lambdas are positional: hotel, then flight, then stays.
        binding?.homeModules?.setClickListener(
            { openMainWithHotelDisplay() },
            { openMainWithFlightDisplay() },
            { openMainWithStaysDisplay() })
        trackThemeEvent()
    }

    /** The home tab's discount ad is shown by its search form, which confirms the claim. */
    fun confirmOffer(adId: String) {
        (childFragmentManager.findFragmentById(R.id.flSearchContainer) as? SearchFormPagerFragment)?.confirmOffer(adId)
    }

    private fun trackThemeEvent() {
        if (!PrefsManager.defaultThemeEventLoggedBefore) {
            // This reads DARK_MODE, defaulting to MODE_NIGHT_NO; only MODE_NIGHT_YES is reported as a
            // dark theme.
            val dayTheme = PrefsManager.getInt(BaseActivity.DARK_MODE,  AppCompatDelegate.MODE_NIGHT_NO)
            AnalyticsManager
                .trackUserTheme(dayTheme == AppCompatDelegate.MODE_NIGHT_YES)
            // The flag is set only after tracking, so the event is sent once and every later view
            // creation skips it.
            PrefsManager.defaultThemeEventLoggedBefore = true
        }
    }

    override fun showWalletPoints(points: Wallet.Balance?) {
        binding?.homeModules?.bindWalletBalance(points)
    }

    override fun showLoyaltyState(currentTier: TierClass) {
        binding?.homeModules?.bindTierClass(currentTier)
    }

    override fun onProfileInfoAvailable(profile: Profile?) {
        binding?.homeModules?.bindProfile(profileImageListener, profile)
    }

    override fun onOffersAvailable(data: List<Offer>?) {
        // Item taps look up the id in the same data list; a null list or a null entry puts a null
        // id into the intent.
        binding?.offerView?.bind(data) { _, _, position ->
            startActivity(
                OfferDetailsIntentBuilder.toOfferDetails(context, data?.get(position)?.id)
            )
        }
    }
}
