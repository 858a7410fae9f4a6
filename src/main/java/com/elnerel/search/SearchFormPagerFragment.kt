/*
 * Shows a hotel, flight or stay search form under a three-tab bar, with one form visible at a
 * time. newInstance stores the start tab, history callback and default destination in fields, and
 * onViewCreated reads them when it builds the presenter and the three search delegates. Each tab
 * click passes its position to the presenter. The SearchFormPagerView callbacks
 * (onHotelTabSelected, onFlightTabSelected, onStayTabSelected) then show the matching form, hide
 * the other two and let its delegate refresh it. The lifecycle methods and showAvailableAd pass
 * the discount timer view to the host activity, whose expected type depends on the app flavor.
 */
package com.elnerel.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.FragmentSearchPagerFormBinding
import com.elnerel.home.HomeActivity
import com.elnerel.home.discovery.SelectedCallBack
import com.elnerel.main.MainActivity
import com.elnerel.model.AvailableAd
import com.elnerel.model.location.LocationModel
import com.elnerel.mvp.BaseFragment
import com.elnerel.search.delegate.SearchFlightDelegate
import com.elnerel.search.delegate.SearchHotelDelegate
import com.elnerel.search.delegate.SearchStayDelegate
import com.elnerel.search.views.FlightSearchFormView
import com.elnerel.search.views.HotelSearchFormView
import com.elnerel.search.views.SearchHistoryView
import com.elnerel.search.views.StaySearchFormView
import com.google.android.material.tabs.TabLayout
import com.newtravel.R

class SearchFormPagerFragment : BaseFragment<SearchFormPagerPresenter, FragmentSearchPagerFormBinding>(),
    SearchFormPagerView {

    /**
     * Set only from the binding in onViewCreated, so these are null before the view exists; other
     * classes can read them but not replace them.
     */
    var hotelSearchFormView: HotelSearchFormView? = null
        private set
    var flightSearchFormView: FlightSearchFormView? = null
        private set
    var staySearchFormView: StaySearchFormView? = null
        private set

    /**
     * Set only by newInstance; read when the view is created and again on every onResume.
     */
    private var searchPageType: SearchPageType? = null
    private var selectedCallBack: SelectedCallBack? = null
    private var callback: Callback? = null
    private var locationModel: LocationModel? = null

    /**
     * The delegates live on the presenter, so these getters return null until onViewCreated has
     * created the presenter and its delegates.
     */
    val searchFlightDelegate: SearchFlightDelegate?
        get() = presenter?.searchFlightDelegate

    val searchHotelDelegate: SearchHotelDelegate?
        get() = presenter?.searchHotelDelegate

    val searchStayDelegate: SearchStayDelegate?
        get() = presenter?.searchStayDelegate

    /**
     * The order matters: form views first, then the presenter and its delegates, then state
     * restore, then tabs and listener, and last the start tab. Each step uses what the one before
     * it set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hotelSearchFormView = binding?.hotelSearchFormView
        flightSearchFormView = binding?.flightSearchFormView
        staySearchFormView = binding?.staySearchFormView

        presenter = Injection.presenter(this)
        // Only the flight delegate is attached to its form here; the hotel and stay delegates
        // receive their form later, when their tab is shown.
        presenter?.searchFlightDelegate = context?.let { SearchFlightDelegate(it, this, locationModel) }
            .also { delegate ->
                delegate?.let {
                    flightSearchFormView?.attachDelegate(it)
                }
            }

        // Both delegates get the locationModel from newInstance, which may be null when no default
        // destination was given.
        presenter?.searchHotelDelegate = context?.let { SearchHotelDelegate(it, this, locationModel) }
        presenter?.searchStayDelegate = context?.let { SearchStayDelegate(it, this) }
        // Runs after all three delegates exist, so the restored state can reach them.
        presenter?.restoreInstanceState(savedInstanceState)

        // The flight delegate is null only when context was null, and then the other two are null
        // as well. Returning here leaves the tabs without custom views or a listener.
        if (presenter?.searchFlightDelegate == null) {
            return
        }

        initTabs()
        // Highlights the active tab and forwards its position to the presenter
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Gives the selected tab the shared background and white icon and title;
                // onTabUnselected undoes this.
                tab.view.background = ContextCompat.getDrawable(
                    view.context,
                    R.drawable.tab_background,
                )

                tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.imageTintList =
                    ResourcesCompat.getColorStateList(resources, R.color.white, null)

                tab.customView?.findViewById<TextView>(R.id.tvTitle)
                    ?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

                presenter?.selectTab(tab.position)
            }

            // Clears the tint and background and sets the title back to colorPrimary, the
            // unselected look.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<ImageView>(R.id.ivIcon)?.imageTintList = null
                tab?.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.colorPrimary, null),
                )
                tab?.view?.background = null
            }

            // Applies the same look as onTabSelected but does not tell the presenter, so tapping
            // the open tab again does not reload the form.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<ImageView>(R.id.ivIcon)?.imageTintList =
                    ResourcesCompat.getColorStateList(resources, R.color.white, null)
                tab?.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null,
                    ),
                )
                tab?.view?.background = ContextCompat.getDrawable(
                    view.context,
                    R.drawable.tab_background,
                )
            }
        })

        // Runs after the listener is attached, so selecting a non-first tab also goes through
        // onTabSelected.
        selectTab(searchPageType)
    }

    /**
     * Expects the layout's tab bar to hold hotels, flights and stays at positions 0, 1 and 2. A
     * missing position gives a null tab, and that tab is then skipped.
     */
    private fun initTabs() {
        val tabHotels = binding?.tabLayout?.getTabAt(0)
        val tabFlights = binding?.tabLayout?.getTabAt(1)
        val tabStays = binding?.tabLayout?.getTabAt(2)
        // One LayoutParams instance is shared by all three custom tab views.
        val lp = TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT)
        tabHotels?.customView = layoutInflater.inflate(R.layout.main_search_custom_tab, binding?.tabLayout, false)?.apply {
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.hotels)
            findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_new_hotels)
            layoutParams = lp
        }
        tabFlights?.customView = layoutInflater.inflate(R.layout.main_search_custom_tab, binding?.tabLayout, false)?.apply {
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.flights)
            findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_new_flights)
            layoutParams = lp
        }
        tabStays?.customView = layoutInflater.inflate(R.layout.main_search_custom_tab, binding?.tabLayout, false)?.apply {
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.apartment)
            findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_new_stays)
            layoutParams = lp
        }
    }

    /**
     * Maps the page type to a position: FLIGHTS gives 1, APARTMENT gives 2, and HOTELS or null
     * gives 0. The presenter is told directly because selecting a tab that is already selected
     * fires onTabReselected, which does not call the presenter.
     */
    private fun selectTab(searchType: SearchPageType?) {
        when (searchType) {
            SearchPageType.FLIGHTS -> {
                presenter?.selectTab(1)
                binding?.tabLayout?.selectTab(binding?.tabLayout?.getTabAt(1))
            }

            SearchPageType.APARTMENT -> {
                presenter?.selectTab(2)
                // Tab index 2 is selected, matching the position the presenter is told.
                binding?.tabLayout?.selectTab(binding?.tabLayout?.getTabAt(2))
            }

            else -> {
                presenter?.selectTab(0)
                binding?.tabLayout?.selectTab(binding?.tabLayout?.getTabAt(0))
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchPagerFormBinding = FragmentSearchPagerFormBinding.inflate(inflater, container, false)

    fun getAvailableDiscountOffers() {
        presenter?.getAvailableDiscountOffers()
    }

    fun confirmOffer(adId: String) {
        presenter?.confirmOffer(adId)
    }

    /**
     * Tells the history callback which history to show, then shows only the hotel form and lets
     * its delegate update it.
     */
    override fun onHotelTabSelected() {
        selectedCallBack?.tabSelected(SearchHistoryView.HistoryType.HOTEL_HISTORY)
        hotelSearchFormView?.visibility = View.VISIBLE
        flightSearchFormView?.visibility = View.GONE
        staySearchFormView?.visibility = View.GONE
        hotelSearchFormView?.let { searchHotelDelegate?.updateHotelFormUi(it) }
    }

    override fun onFlightTabSelected() {
        selectedCallBack?.tabSelected(SearchHistoryView.HistoryType.FLIGHT_HISTORY)
        flightSearchFormView?.visibility = View.VISIBLE
        hotelSearchFormView?.visibility = View.GONE
        staySearchFormView?.visibility = View.GONE
        // Unlike the hotel and stay cases, the form is passed even when null, together with false.
        searchFlightDelegate?.updateFlightUi(flightSearchFormView, false)
    }

    override fun onStayTabSelected() {
        selectedCallBack?.tabSelected(SearchHistoryView.HistoryType.STAY_HISTORY)
        staySearchFormView?.visibility = View.VISIBLE
        flightSearchFormView?.visibility = View.GONE
        hotelSearchFormView?.visibility = View.GONE
        staySearchFormView?.let { searchStayDelegate?.updateStayFormUi(it) }
    }

    /**
     * Passes the activity result straight to the presenter.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter?.setOnActivityResult(requestCode, resultCode, data)
    }

    /**
     * CHUTTI builds expect a HomeActivity host, and the others a MainActivity. If the host is
     * another type, the cast gives null and the timer is not paused.
     */
    override fun onPause() {
        super.onPause()
        when (AppFlavors.currentAppFlavor()) {
            AppFlavors.AppFlavor.CHUTTI -> {
                val mainActivity = baseActivity as? HomeActivity
                mainActivity?.pauseActivatedAdTimerView(binding?.activatedTimerView)
            }

            else -> {
                val mainActivity = baseActivity as? MainActivity
                mainActivity?.pauseActivatedAdTimerView(binding?.activatedTimerView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks the page type from newInstance, not the current tab. APARTMENT or a null type
        // skips both the timer and the offer request.
        if (searchPageType == SearchPageType.FLIGHTS || searchPageType == SearchPageType.HOTELS) {
            when (AppFlavors.currentAppFlavor()) {
                AppFlavors.AppFlavor.CHUTTI -> {
                    val mainActivity = baseActivity as? HomeActivity
                    mainActivity?.handleExistingTimerView(binding?.activatedTimerView)
                }

                else -> {
                    val mainActivity = baseActivity as? MainActivity
                    mainActivity?.handleExistingTimerView(binding?.activatedTimerView)
                }
            }

            // The presenter fetches offers, and a result may come back through showAvailableAd.
            getAvailableDiscountOffers()
        }
    }

    /**
     * A null ad is ignored. Otherwise the host activity of the current flavor shows the discount
     * in the timer and content views.
     */
    override fun showAvailableAd(availableAd: AvailableAd?) {
        availableAd?.let {
            when (AppFlavors.currentAppFlavor()) {
                AppFlavors.AppFlavor.CHUTTI -> {
                    val mainActivity = baseActivity as? HomeActivity
                    mainActivity?.showDiscountView(availableAd, binding?.activatedTimerView, binding?.contentLayout)
                }

                else -> {
                    val mainActivity = baseActivity as? MainActivity
                    mainActivity?.showDiscountView(availableAd, binding?.activatedTimerView, binding?.contentLayout)
                }
            }
        }
    }

    /**
     * Declares no members; newInstance stores an instance in the callback field.
     */
    interface Callback

    /**
     * Chooses the tab shown first; its order does not decide the tab positions, which selectTab
     * sets.
     */
    enum class SearchPageType {
        HOTELS,
        FLIGHTS,
        APARTMENT,
    }

    companion object {
        /**
         * Each argument may be null and is stored in a field before the fragment is attached. A
         * null searchType opens the hotels tab.
         */
        fun newInstance(
            searchType: SearchPageType?,
            callBack: SelectedCallBack?,
            searchFormCallBack: Callback?,
            defaultDestination: LocationModel?,
        ): SearchFormPagerFragment {
            return SearchFormPagerFragment().apply {
                selectedCallBack = callBack
                searchPageType = searchType
                callback = searchFormCallBack
                locationModel = defaultDestination
            }
        }
    }
}
