/*
 * Hosts the hotel, flight and apartment search screen. It reads a tab index from the launching
 * intent to pick the toolbar icon and title, sets the presenter's search type, and places a
 * SearchFormPagerFragment in flSearchContainer. The presenter loads search history and returns it
 * through onSearchHistoryAvailable. tabSelected calls update currentHistoryType and mirror it into
 * the presenter's selectedTab. The public start and validate methods forward to the hotel or stay
 * delegate of whatever fragment sits in that container. The session timer is released on pause and
 * whenever a tab is selected.
 */
package com.elnerel.main

import android.os.Bundle
import android.view.View
import androidx.annotation.IntDef
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityMainBinding
import com.elnerel.home.discovery.SelectedCallBack
import com.elnerel.model.flight.TripType
import com.elnerel.model.profile.FlightHistory
import com.elnerel.model.profile.SearchHistory
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BaseFragment
import com.elnerel.search.SearchFormPagerFragment
import com.elnerel.search.views.SearchHistoryView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R
import org.joda.time.LocalDate
import java.util.Calendar

class MainActivity : BaseActivity<MainSearchPresenter, ActivityMainBinding>(), SelectedCallBack, MainView, SearchFormPagerFragment.Callback {

    /**
     * Null until tabSelected first runs. onResume then falls back to the presenter's history type
     * for clearing, but loadSearchHistory still passes null through.
     */
    var currentHistoryType: SearchHistoryView.HistoryType? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this)
        // Index 0 or 1 gets the back-arrow icon. Any other value, including 2, gets the close
        // icon.
        setUpActionBar(binding?.toolbar, when (HotelIntentUtils.toMainSearchIndex(intent)) {
            0, 1 -> R.drawable.ic_p_arrow
            else -> R.drawable.ic_close_toolbar
        })

        // Must run before the fragment is built, because newInstance reads presenter?.searchType,
        // which defaults to HOTELS until set.
        presenter?.setSearchType(HotelIntentUtils.toMainSearchIndex(intent))
        // The getSearch…PagerFragment helpers below find this fragment again by the same container
        // id.
        supportFragmentManager.beginTransaction()
                .replace(R.id.flSearchContainer, SearchFormPagerFragment.newInstance(presenter?.searchType, this, this, HotelIntentUtils.toHotelSearchQueryModel(intent)))
                .commit()
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun getActivityTitle(): String {
        // 1 gives flights and 2 gives apartments. Any other index, such as 0 or an out-of-range
        // value, falls back to the hotel title.
        when (HotelIntentUtils.toMainSearchIndex(intent)) {
            1 -> return getString(R.string.flight_search)
            2 -> return getString(R.string.apartment_search)
            else -> return getString(R.string.hotel_search)
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the timer while the screen is not in the foreground.
        presenter?.unSubscribeFromSessionTimer()

    }

    override fun onResume() {
        super.onResume()

        // The header stays hidden until history arrives, when onSearchHistoryAvailable shows it
        // again.
        binding?.hotelSearchHistoryView?.setHeaderVisible(false)
        // Clears the selected tab's history. If no tab has been chosen yet, it clears the type
        // matching the search type, e.g. FLIGHTS clears FLIGHT_HISTORY.
        currentHistoryType?.let {
            binding?.hotelSearchHistoryView?.clearHistory(it)
        } ?:
        binding?.hotelSearchHistoryView?.clearHistory(presenter?.getSearchHistoryType())
        loadSearchHistory()
    }

    override fun onSearchHistoryAvailable(searchHistory: SearchHistory, type: SearchHistoryView.HistoryType?) {
        binding?.hotelSearchHistoryView?.setHeaderVisible(true)
        // Only the flight entries are bound, and they get the flight click listener.
        binding?.hotelSearchHistoryView?.bindData(searchHistory.flights, null, getOnFlightItemClickListener(), null)
        type?.let {
            binding?.hotelSearchHistoryView?.setView(it)
        }
        // Unless the flight tab is current, the whole view is hidden. For example, a null or
        // HOTEL_HISTORY currentHistoryType gives GONE, and nothing here makes it visible again.
        if (currentHistoryType != SearchHistoryView.HistoryType.FLIGHT_HISTORY) {
            binding?.hotelSearchHistoryView?.visibility = View.GONE
        }
    }

    private fun getOnFlightItemClickListener(): BaseQuickAdapter.OnItemClickListener {
        return BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val model = adapter?.data?.get(position) as? FlightHistory
            val flightDelegate = getSearchFormPagerFragment()?.searchFlightDelegate

            //Check if the search date is before the current date, then adjust
            model?.searchRequest?.let { searchRequest ->
                if (searchRequest.departureDate?.isBefore(LocalDate.now()) == true) {
                    // A past departure date is moved forward: the first leg leaves now and the
                    // last leg leaves at the same time tomorrow, in epoch milliseconds. With a
                    // single leg, first and last are the same object, so that leg ends up
                    // tomorrow.
                    searchRequest.legs?.firstOrNull()?.departureDateTime = Calendar.getInstance().time.time
                    searchRequest.legs?.lastOrNull()?.departureDateTime = Calendar.getInstance().apply {
                        add(Calendar.DAY_OF_MONTH, 1)
                    }.time.time
                }

                // One-way searches keep only the first leg. subList returns a view backed by the
                // old list.
                if (searchRequest.tripType == TripType.ONEWAY)
                    searchRequest.legs = searchRequest.legs?.subList(0, 1)

            }

            // The request was changed in place, so the history item itself now carries the
            // adjusted dates and legs.
            flightDelegate?.startSearchFlights(model?.searchRequest, emptyList())
        }
    }

    private fun loadSearchHistory() {
        // The type is echoed back unchanged by the presenter as the type argument of
        // onSearchHistoryAvailable.
        presenter?.loadSearchHistory(currentHistoryType)
    }

    /**
     * Records the tab, switches the history view, mirrors the choice into the presenter, and then
     * stops the session timer through handleSessionTimeOut.
     */
    override fun tabSelected(view: SearchHistoryView.HistoryType) {

        currentHistoryType = view
        view?.let {
            binding?.hotelSearchHistoryView?.setView(it)
        }
        presenter?.selectedTab = currentHistoryType
        presenter?.handleSessionTimeOut()
    }

    fun startHotelsLocationForResult() {
        getSearchFormsPagerFragment()?.searchHotelDelegate?.startHotelsLocationForResult()
    }

    fun startHotelsCalendarForResult() {
        getSearchFormsPagerFragment()?.searchHotelDelegate?.startHotelsCalendarForResult()
    }

    fun startGuestRoomsForResult() {
        getSearchFormsPagerFragment()?.searchHotelDelegate?.startGuestRoomsForResult()
    }

    fun validateAndStartHotelSearch() {
        getSearchFormsPagerFragment()?.searchHotelDelegate?.validateAndStartHotelSearch()
    }

    fun startStayLocationForResult() {
        getSearchFormsPagerFragment()?.searchStayDelegate?.startStayLocationForResult()
    }

    fun startStayCalendarForResult() {
        getSearchFormsPagerFragment()?.searchStayDelegate?.startStayCalendarForResult()
    }

    fun startStayGuestRoomsForResult() {
        getSearchFormsPagerFragment()?.searchStayDelegate?.startGuestRoomsForResult()
    }

    fun validateAndStartStaySearch() {
        getSearchFormsPagerFragment()?.searchStayDelegate?.validateAndStartStaySearch()
    }

    /**
     * The plain cast throws ClassCastException if the container holds another fragment type,
     * whereas getSearchFormPagerFragment below yields null in that case.
     */
    private fun getSearchFormsPagerFragment() = supportFragmentManager.findFragmentById(R.id.flSearchContainer) as SearchFormPagerFragment?

    private fun getSearchFormPagerFragment() = supportFragmentManager.findFragmentById(R.id.flSearchContainer) as BaseFragment<*, *>? as? SearchFormPagerFragment

    /** Search tab index passed as "MainActivity_EXTRA_Index": 0 hotels, 1 flights, 2 apartments. */
    @IntDef(0, 1, 2)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TAbIndex
}
