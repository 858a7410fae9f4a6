/*
 * Runs the hotel destination search screen: the user types a hotel or destination name, and the
 * screen returns the chosen LocationModel to its caller as the activity result. Text changes are
 * debounced through a main-thread Handler and a single shared Runnable, then sent to the
 * presenter; results, search history and top cities come back through the view callbacks and fill
 * separate RecyclerViews. Picking a search result or a top city sets RESULT_OK and finishes.
 * Picking a history entry instead checks and adjusts its dates, then opens the hotel search. A
 * nullable LocationService supplies the current location and is recreated, cleared or dropped as
 * searches and callbacks arrive.
 */
package com.elnerel.location.hotels

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView

import com.elnerel.common.LocationService
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.NetworkUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityHotelDestinationSearchBinding
import com.elnerel.location.adapter.SearchLocationAdapter
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.model.profile.HotelSearchHistory
import com.elnerel.mvp.BaseActivity
import com.elnerel.search.SearchFormPagerFragment
import com.elnerel.search.views.searchHistoryAdapter.HotelSearchAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

import org.joda.time.LocalDate

/**
 * Acts both as the presenter's view and as the LocationService callback, so location events and
 * search results both arrive here on the activity.
 */
class HotelDestinationSearchActivity : BaseActivity<HotelDestinationSearchPresenter, ActivityHotelDestinationSearchBinding>(),
    HotelDestinationSearchView,
    LocationService.CallBack {
    /**
     * Holds at most one service, because currentLocation clears the old one before it creates a
     * new one; lifecycle and permission events are forwarded only while this is non-null.
     */
    private var locationService: LocationService? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Debounce delay in milliseconds; each text change restarts the 600 ms wait.
     */
    private var searchDelay: Long = 600

    /**
     * Reads the input when it runs, not when it is posted, so it searches the text left after
     * typing stops; it checks validity again because the text may have changed during the delay.
     */
    private val runnable = Runnable {
        if (presenter?.validToSearch(binding?.searchInput?.text.toString().trim { it <= ' ' }) == true) {
            presenter?.search(binding?.searchInput?.text.toString().trim { it <= ' ' })
        }
    }

    /**
     * The presenter must be injected first, because the calls below and the location callbacks use
     * it; the location lookup starts here without a permission alert, while a tap on the current
     * location row asks again with the alert.
     */
    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this)
        setupToolbar()
        setupRecyclerView()
        addSearchWatcher()
        currentLocation(false)
        if (!HotelIntentUtils.isFromHotelSearch(intent)) presenter?.loadSearchHistory()
        binding?.currentLocationLayout?.setOnClickListener {
            currentLocation()
        }
        binding?.closeIcon?.setOnClickListener {
            finish()
        }
        // Replaces the hint that setupToolbar took from the launching intent.
        binding?.searchInput?.setHint(R.string.search_by_hotel_or_destination)
        // Sends back presses through handleBackAction, so the caller always gets RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackAction()
            }
        })
    }

    protected override fun getViewBinding(): ActivityHotelDestinationSearchBinding {
        return ActivityHotelDestinationSearchBinding.inflate(layoutInflater)
    }

    /**
     * Removing the pending runnable keeps a debounced search from running after the screen is
     * cleaned up.
     */
    public override fun clean() {
        locationService?.clear()
        handler.removeCallbacks(runnable)
    }

    /**
     * Add search watchers that debounce the location search
     */
    private fun addSearchWatcher() {
        if (binding != null) {
            if (binding!!.searchInput != null) {
                // Registered before the second watcher; onTextChanged fires before
                // afterTextChanged, so the old post is removed before a new one is added. For
                // example, typing "par" and then "pari" within 600 ms searches only "pari".
                binding!!.searchInput!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        handler.removeCallbacks(runnable)
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
            }

            if (binding!!.searchInput != null) {
                binding!!.searchInput!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Trims spaces and control characters at both ends, the same way the
                        // runnable does.
                        val query: String = binding?.searchInput?.text.toString().trim { it <= ' ' }

                        // check if empty query type
                        val emptyQuery = StringUtils.length(query) == 0

                        // call empty search, to clear search result list
                        onSearchResult(emptyList(), query)

                        // hide/show des Layout regarding to empty search or not
                        UiUtils.setVisible(binding?.searchResultsContainer, !emptyQuery)
                        UiUtils.setVisible(binding?.noSearchContainer, emptyQuery)

                        // do search only if query valid
                        if (presenter?.validToSearch(query) == true) {
                            showSearchProgress()
                            handler.postDelayed(runnable, searchDelay)
                        } else {
                            hideSearchProgress()
                        }
                    }
                })
            }
        }
    }

    /**
     * Set up toolbar
     */
    private fun setupToolbar() {
        if (binding != null && binding!!.searchInput != null) {
            binding!!.searchInput!!.setHint(LocationsSearchIntentBuilder.toHintResId(intent))
        }
    }

    /**
     * Using current location
     * @param showPermissionAlert
     */
    private fun currentLocation(showPermissionAlert: Boolean = true) {
        // Clearing first stops the previous service before its reference is replaced; by default
        // the new service may show a permission alert.
        locationService?.clear()
        locationService = LocationService(this, this, showPermissionAlert)
    }

    protected override fun getActivityTitle(): String = getString(R.string.hotel_search)

    /***
     * Selected Location is available from [LocationService]
     *
     * @param location
     */
    public override fun onLocationAvailable(location: Location?) {
        // Updates are stopped before the presenter gets the location, so one lookup gives one
        // callback.
        removeLocationUpdates()
        presenter?.onLocationAvailable(location)
    }

    public override fun onResume() {
        super.onResume()
        locationService?.onResume()
    }

    public override fun onPause() {
        super.onPause()
        locationService?.onPause()
    }

    public override fun onLocationDenied() {
        showFailMessage(R.string.permission_location_denied_hotels)
    }

    /**
     * Nulling the reference turns the forwarded onResume, onPause and permission calls into no-ops
     * until currentLocation runs again.
     */
    public override fun removeLocationUpdates() {
        if (locationService != null) {
            locationService!!.clear()
            locationService = null
        }
    }

    /**
     * Set location
     *
     * @param locationModel
     */
    public override fun setResultAndFinish(locationModel: LocationModel?) {
        // The result intent comes from toAirportIntent with false; the keyboard is hidden before
        // finish so it does not stay open over the caller.
        setResult(RESULT_OK, LocationsSearchIntentBuilder.toAirportIntent(locationModel, false))

        UiUtils.hideKeyboard(this@HotelDestinationSearchActivity, binding?.searchInput)

        finish()
    }

    /**
     * Setup recycler view
     */
    private fun setupRecyclerView() {
        // All three lists get a fixed size and share one scroll listener, so scrolling any of them
        // hides the keyboard.
        if (binding != null && binding!!.locationList != null) {
            binding!!.locationList!!.setHasFixedSize(true)
        }
        if (binding != null && binding!!.locationList != null) {
            binding!!.locationList!!.addOnScrollListener(scrollListener)
        }
        if (binding != null && binding!!.historyList != null) {
            binding!!.historyList!!.setHasFixedSize(true)
        }
        if (binding != null && binding!!.historyList != null) {
            binding!!.historyList!!.addOnScrollListener(scrollListener)
        }

        if (binding != null && binding!!.recommendedDestinationsList != null) {
            binding!!.recommendedDestinationsList!!.setHasFixedSize(true)
        }
        if (binding != null && binding!!.recommendedDestinationsList != null) {
            binding!!.recommendedDestinationsList!!.addOnScrollListener(scrollListener)
        }
    }

    /**
     * On recycler view scroll hide keyboard
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Runs on every scroll state change, idle included, not only when dragging starts.
            UiUtils.hideKeyboard(this@HotelDestinationSearchActivity, binding?.searchInput)
        }
    }

    /**
     * Hide progress bar
     */
    public override fun hideSearchProgress() {
        if (binding != null && binding!!.progressLayout != null) {
            binding!!.progressLayout!!.visibility = View.GONE
        }
    }

    /**
     * Show progress bar
     */
    public override fun showSearchProgress() {
        // Showing progress hides the info card and the result list; onSearchResult makes the list
        // visible again.
        if (binding != null && binding!!.progressLayout != null) {
            binding!!.progressLayout!!.visibility = View.VISIBLE
        }
        if (binding != null && binding!!.tryTypingInfoCard != null) {
            binding!!.tryTypingInfoCard!!.visibility = View.GONE
        }
        if (binding != null && binding!!.locationList != null) {
            binding!!.locationList!!.visibility = View.GONE
        }
    }

    /**
     * On location search result available
     *
     * @param locationModels
     */
    public override fun onSearchResult(locationModels: List<LocationModel?>?, searchQuery: String?) {
        // True only for a non-null, non-empty list; the empty call from afterTextChanged gives
        // false.
        val dataAvailable =
            CollectionsUtil.isNotEmpty(
                locationModels
            )

        if (binding != null && binding!!.tryTypingInfoCard != null) {
            binding!!.tryTypingInfoCard!!.visibility = if (dataAvailable) View.VISIBLE else View.GONE
        }
        if (binding != null && binding!!.locationList != null) {
            binding!!.locationList!!.visibility = View.VISIBLE
            // With results the list wraps its content; with none it fills the parent so the
            // layout_no_data empty view takes the whole area.
            binding!!.locationList!!.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                if (dataAvailable) LinearLayout.LayoutParams.WRAP_CONTENT else LinearLayout.LayoutParams.MATCH_PARENT
            )
        }

        // A new adapter is built for each result set, and its click listener captures this exact
        // list, so a clicked position indexes the data on screen.
        val mAdapter =
            SearchLocationAdapter(
                locationModels,
                SearchFormPagerFragment.SearchPageType.HOTELS
            )
        mAdapter.bindToRecyclerView(binding?.locationList)
        mAdapter.setEmptyView(R.layout.layout_no_data, binding?.locationList)
        mAdapter.setOnItemClickListener { adapterView, view, position ->
            itemClicked(locationModels, position)
        }
        // Every result, empty ones included, stops location updates.
        removeLocationUpdates()
    }

    /**
     * Handle search result item click, return it back to the previous page
     *
     * @param models
     * @param position
     */
    private fun itemClicked(models: List<LocationModel?>?, position: Int) {
        // A null or empty list is ignored; otherwise the item is formatted and returned, and a
        // null item is passed on as null.
        if (models == null) return
        if (models.isEmpty()) return
        val model = models[position]
        model?.formatLocationName()
        setResultAndFinish(model)
    }


    /**
     * On cached search result available
     *
     * @param searchHistory
     */
    public override fun onSearchHistoryAvailable(searchHistory: List<HotelSearchHistory?>?) {
        // With empty history nothing changes here, and the history views keep their layout
        // visibility.
        if (CollectionsUtil.isNotEmpty(
                searchHistory
            )
        ) {
            if (binding != null && binding!!.historyList != null) {
                binding!!.historyList!!.visibility = View.VISIBLE
            }
            if (binding != null && binding!!.recentSearchLayout != null) {
                binding!!.recentSearchLayout!!.visibility = View.VISIBLE
            }
            val mAdapter = HotelSearchAdapter()
            mAdapter.setNewData(searchHistory)
            mAdapter.bindToRecyclerView(binding?.historyList)
            mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val history = mAdapter.getItem(position)
                // Starts a search from the stored request, not the location, so that request's
                // dates pass through validateSearch first.
                validateAndStartHotelSearch(history?.searchRequest)
            }
        }
    }

    /**
     * Clicks go through itemClicked, so a top city is returned to the caller just like a typed
     * search result; the third adapter argument is true only here.
     */
    public override fun oTopCitiesAvailable(locationModels: List<LocationModel?>?) {
        if (CollectionsUtil.isNotEmpty(locationModels)) {
            if (binding != null && binding!!.recommendedDestinationsLayout != null) {
                binding!!.recommendedDestinationsLayout!!.visibility = View.VISIBLE
            }
            if (binding != null && binding!!.recommendedDestinationsList != null) {
                binding!!.recommendedDestinationsList!!.visibility = View.VISIBLE
            }
            val mAdapter: BaseQuickAdapter<*, *> =
                SearchLocationAdapter(
                    locationModels,
                    SearchFormPagerFragment.SearchPageType.HOTELS,
                    true
                )
            mAdapter.bindToRecyclerView(binding?.recommendedDestinationsList)
            mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                itemClicked(
                    locationModels,
                    position
                )
            }
        }
    }

    /**
     * Controls locationProgressBar, a separate view from the progressLayout used by the text
     * search.
     */
    override fun toggleProgress(show: Boolean) {
        binding?.locationProgressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Start hotel list
     * if dates are invalid then set new valid ones
     *
     * @param request
     */
    private fun validateAndStartHotelSearch(request: HotelSearchRequest?) {
        // Offline, only a message is shown and the request is neither checked nor changed.
        if (!NetworkUtils.isDeviceOnline()) {
            showMessage(R.string.no_internet_connection)
        } else if (validateSearch(request)) {
            startActivity(HotelIntentUtils.toHotelSearch(this, request))
        }
    }

    /**
     * validate search request is valid.
     *
     * @param searchRequest search request.
     * @return true in case search is valid request.
     */
    private fun validateSearch(searchRequest: HotelSearchRequest?): Boolean {
        // Returns false only for a null request or one with no selected location; in every other
        // case it returns true after it may have changed the dates in place.
        if (searchRequest == null) {
            return false
        }
        val now = LocalDate.now()

        val checkIn = searchRequest.checkInLocalDate
        val checkOut = searchRequest.checkOutLocalDate

        if (searchRequest.selectedLocation == null) {
            return false
        }

        // checkIn is before now, reset check in and check out dates
        if (checkIn.isBefore(now)) {
            searchRequest.resetCheckinCheckOutDates()
        } else if (checkOut!!.isBefore(checkIn.plusDays(1))) { // ensure at least one night
            @SuppressLint("SuspiciousIndentation")
            val nextDay: LocalDate = checkIn.plusDays(1)
            searchRequest.setCheckOutDate(nextDay)
        }
        return true
    }

    /**
     * On back pressed handler.
     */
    private fun handleBackAction() {
        // No data intent is attached, so the caller gets only the cancel code.
        setResult(RESULT_CANCELED)
        finish()
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes only the request code and grant results on to the service, and only if one
        // exists.
        locationService?.onRequestPermissionsResult(requestCode, grantResults)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 300 go to the location service with the result code only, and
        // the data intent is dropped; all other codes go to the base class.
        if (requestCode == 300) {
            locationService?.onActivityResult(requestCode, resultCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Loads recent searches for the location through the presenter. The service is cleared but its
     * reference is kept, unlike removeLocationUpdates, so lifecycle calls still reach it.
     */
    public override fun onLocationAvailableWithPermissionAlreadyGranted(location: Location?) {
        presenter?.loadRecentlySearch(location)
        if (locationService != null) {
            locationService!!.clear()
        }
    }
}
