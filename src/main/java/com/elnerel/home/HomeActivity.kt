package com.elnerel.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.elnerel.common.intent.DeepLinkManager
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.views.HomeNavigationView
import com.elnerel.databinding.ActivityHomeBinding
import com.elnerel.home.discovery.DiscoveryFragment
import com.elnerel.home.offer.fragment.OfferFragment
import com.elnerel.home.search_flights.SearchFlightsFragment
import com.elnerel.more.more.MoreFragment
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.authorization.auth.AuthFragment
import com.elnerel.profile.authorization.callback.AuthCallback
import com.elnerel.profile.authorization.fragment.TripsUserNotLoggedFragment
import com.elnerel.profile.profile.ProfileFragment
import com.elnerel.profile.profile.trips.UserTripsFragment
import com.newtravel.R

/**
 * The main screen: a bottom bar of Home, Trips, Offers and More, plus the Profile tab (hidden
 * item 4) that the profile chips open. Trips and Profile show sign-in screens while signed out.
 */
class HomeActivity : BaseActivity<BasePresenter<BaseView>, ActivityHomeBinding>(), AuthCallback {

    companion object {
        /** Tab to open: 0 home, 1 trips, 2 offers, 3 more, 4 profile. */
        const val EXTRA_UI_INDEX = "ui_index"
        const val TAB_HOME = 0
        const val TAB_TRIPS = 1
        const val TAB_OFFERS = 2
        const val TAB_MORE = 3
        const val TAB_PROFILE = 4

        fun getIntent(context: Context?): Intent = Intent(context, HomeActivity::class.java)
    }

    private var currentIndex = TAB_HOME

    /** The tab to go back to when the profile tab is left. */
    private var lastMainIndex = TAB_HOME

    override fun getViewBinding(): ActivityHomeBinding = ActivityHomeBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = getString(R.string.app_name)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding?.bottomNavMenu?.itemSelectedListener = object : HomeNavigationView.ItemIndexSelectedListener {
            override fun onItemSelected(itemIndex: Int, checked: Boolean): Boolean {
                showTab(itemIndex)
                return true
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onHomeBack()
        })
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Opens the tab the intent asks for (a registration link opens the profile tab), then any
     * deep-link target, whose extras are dropped so a recreated screen does not open it again.
     */
    private fun handleIntent(intent: Intent) {
        val index = if (DeepLinkManager.isRegistrationIntent(intent)) TAB_PROFILE
        else intent.getIntExtra(EXTRA_UI_INDEX, TAB_HOME)
        selectTab(index.coerceIn(TAB_HOME, TAB_PROFILE))
        DeepLinkManager.handleHomeDeepLinkIntent(this, intent)
        DeepLinkManager.removeDeepLinkIntentExtras(intent)
    }

    private fun isLoggedIn() = UserManager.getInstance()?.isLoggedIn == true

    /** Checks the bar item and moves its curve, then shows the tab. */
    private fun selectTab(index: Int) {
        binding?.bottomNavMenu?.let {
            it.onRecreate(index)
            it.menu.getItem(index).isChecked = true
        }
        showTab(index)
    }

    private fun showTab(index: Int) {
        if (index != TAB_PROFILE) lastMainIndex = index
        currentIndex = index
        binding?.bottomNavMenu?.isLoggedIn = isLoggedIn()
        val fragment: BaseFragment<*, *> = when (index) {
            TAB_TRIPS -> if (isLoggedIn()) UserTripsFragment.newInstance() else TripsUserNotLoggedFragment.newInstance()
            TAB_OFFERS -> OfferFragment.newInstance()
            TAB_MORE -> MoreFragment.newInstance()
            TAB_PROFILE -> if (isLoggedIn()) ProfileFragment.newInstance() else AuthFragment.newInstance()
            // CHUTTI's home is the flight-first search; the dashboard belongs to the other flavour.
            else -> if (AppFlavors.currentAppFlavor() == AppFlavors.AppFlavor.CHUTTI) SearchFlightsFragment.newInstance()
            else DiscoveryFragment.newInstance()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.flHomeContainer, fragment)
            .commitAllowingStateLoss()
    }

    private fun currentFragment() = supportFragmentManager.findFragmentById(R.id.flHomeContainer)

    private fun onHomeBack() {
        val fragment = currentFragment()
        when {
            fragment is AuthFragment -> fragment.onBack()
            currentIndex == TAB_PROFILE -> backFromProfileTab()
            currentIndex != TAB_HOME -> selectTab(TAB_HOME)
            else -> finish()
        }
    }

    /** Opens the profile tab: the sign-in screen when signed out, the profile otherwise. */
    fun switchToAuth() {
        selectTab(TAB_PROFILE)
    }

    /** After sign-out the profile tab shows the sign-in screen. */
    fun onNoAuth() {
        selectTab(TAB_PROFILE)
    }

    fun backFromProfileTab() {
        selectTab(lastMainIndex)
    }

    /** Rebuilds the current tab, e.g. after the signed-in state changed. */
    fun refreshView() {
        selectTab(currentIndex)
    }

    override fun onAuthSuccess() {
        refreshView()
    }

    override fun onOtpSuccess() {
        refreshView()
    }

    /** A claimed discount ad is confirmed by the tab that showed it. */
    override fun onClaimOffer(adId: String) {
        when (val fragment = currentFragment()) {
            is ProfileFragment -> fragment.confirmOffer(adId)
            is DiscoveryFragment -> fragment.confirmOffer(adId)
            is SearchFlightsFragment -> fragment.confirmOffer(adId)
        }
    }
}
