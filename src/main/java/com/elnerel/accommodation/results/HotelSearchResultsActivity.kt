/*
 * Shows hotel search results in either a list fragment or a map fragment and relays the
 * presenter's callbacks to them. onActivityCreated builds the presenter from the launching intent,
 * sets up the toolbar and fragments, then starts loading; the presenter answers through
 * onSearchResultsAvailable or showErrorView, which swap the skeleton and loading views for results
 * or an error. currentTab is the shared state that decides which container is visible and which
 * toolbar mode is selected. Hotel-name filter text is debounced through a main-thread Runnable
 * into the presenter's static filterService. Results from the filter, edit-search and details
 * screens re-filter, restart the search or reset the request.
 */
package com.elnerel.accommodation.results

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.elnerel.accommodation.domain.hotel.SortOption
import com.elnerel.accommodation.results.list.HotelResultsListFragment
import com.elnerel.accommodation.results.map.HotelResultsMapFragment
import com.elnerel.accommodation.results.view.HotelSearchResultsToolbar
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.PlayServicesUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityHotelSearchResultBinding
import com.elnerel.model.AvailableAd
import com.elnerel.model.GiftBanner
import com.elnerel.model.accommodation.HotelResponse
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

/**
 * Shows the hotel search results either as a list or on a map.
 */
class HotelSearchResultsActivity : BaseActivity<HotelSearchResultPresenter, ActivityHotelSearchResultBinding>(), HotelSearchResultView, HotelSearchResultsToolbar.Callback, SessionTimeoutFragment.RefreshListener {

    /**
     * Retry from the error view reruns the whole loading sequence, so the skeleton and shimmer
     * come back before the presenter reloads.
     */
    private var retryClickListener = View.OnClickListener {
        startLoadHotels()
    }

    /**
     * Read by selectAndShowTab, hideFragmentByTag and onSearchResultsAvailable to choose the
     * container and toolbar mode; starting as LIST means a first launch shows the list.
     */
    private var currentTab: HotelSearchResultsType = HotelSearchResultsType.LIST
    /**
     * Used only to post and cancel applyTextFilterRunnable, so the filter always runs on the main
     * thread.
     */
    var handler = Handler(Looper.getMainLooper())
        private set


    // Applies the hotel name typed in the filter input once typing pauses
    private val applyTextFilterRunnable = Runnable {

        var name = binding?.hotelNameFilterInput?.text.toString()
        // Strips leading and trailing characters up to and including space, control characters
        // too, so "  Ritz " becomes "Ritz".
        name = name.trim { it <= ' ' }

        // Refilters only when the trimmed name changed, so typing a trailing space after "Ritz"
        // does not trigger another filter pass.
        if (HotelSearchResultPresenter.filterService?.name != name) {
            HotelSearchResultPresenter.filterService?.name = name
            applyFilter()
        }
    }

    /*
     * FRAGMENTS
     */

    private fun addListFragmentManually() {
        // Used only on a fresh start without Play Services, so it always shows the list and never
        // touches the map container.
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = createSearchResultsListFragment()
        currentTab = HotelSearchResultsType.LIST
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fragment_container, fragment, FRAGMENT_TAG_LIST)
        }
        transaction.commit()
    }

    private fun addOrShowFragment(fragment: Fragment, transaction: FragmentTransaction, tag: String) {

        // Only the list tag shows the list container; any other tag is treated as the map. The two
        // containers are never visible together.
        if (tag == FRAGMENT_TAG_LIST) {
            binding?.fragmentContainer?.visibility = View.VISIBLE
            binding?.mapContainer?.visibility = View.GONE
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(R.id.fragment_container, fragment, tag)
            }
        } else {
            binding?.fragmentContainer?.visibility = View.GONE
            binding?.mapContainer?.visibility = View.VISIBLE
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(R.id.fragment_map_container, fragment, tag)
            }
        }
    }

    /**
     * The list fragment is always built anew, while the map fragment is reused if one is already
     * registered under its tag.
     */
    private fun createListOrMapFragment(
            tab: HotelSearchResultsType
    ): Fragment {
        return when (tab) {
            HotelSearchResultsType.LIST -> createSearchResultsListFragment()
            HotelSearchResultsType.MAP -> getOrCreateMapFragment()
        }
    }

    private fun createSearchResultsListFragment(): HotelResultsListFragment {
        // nightsCount falls back to 0 when the intent holds no search request; the lambda routes
        // the fragment's edit-search action to the presenter.
        val request = HotelIntentUtils.toHotelSearchRequest(intent)
        val fragment =
                HotelResultsListFragment.newInstance(
                        request?.nightsCount ?: 0
                ) {
                    presenter?.onEditSearchClicked()
                }

        // Copies every intent extra into the fragment arguments, merging into a bundle set by
        // newInstance or creating one, so the fragment sees the same search extras as the
        // activity.
        intent.extras?.also {
            fragment.arguments?.apply {
                putAll(it)
            } ?: run {
                val bundle = Bundle()
                bundle.putAll(it)
                fragment.arguments = bundle
            }
        }

        return fragment
    }

    private fun getListFragment(): HotelResultsListFragment? {
        val result = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_LIST)
        // Safe cast yields null when no fragment has the tag or it is another type.
        return result as? HotelResultsListFragment?
    }

    private fun getOrCreateMapFragment(): HotelResultsMapFragment {
        // Reusing the registered map fragment keeps a restored map instead of stacking a second
        // one.
        return (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_MAP) as?
                HotelResultsMapFragment)
                ?: run {
                    val request = HotelIntentUtils.toHotelSearchRequest(intent)
                    HotelResultsMapFragment.newInstance(request?.nightsCount ?: 0)
                }
    }

    private fun getTagForFragment(tab: HotelSearchResultsType): String {
        return when (tab) {
            HotelSearchResultsType.LIST -> FRAGMENT_TAG_LIST
            HotelSearchResultsType.MAP -> FRAGMENT_TAG_MAP
        }
    }

    private fun hideFragmentByTag(
            transaction: FragmentTransaction, tag: String?
    ) {
        val hiddenFragment = supportFragmentManager.findFragmentByTag(tag)
        // Only when the other fragment exists is the toolbar synced; currentTab was already set by
        // selectAndShowTab, so the toolbar shows the newly selected mode. On a first show neither
        // switch call runs.
        if (hiddenFragment != null) {
            transaction.hide(hiddenFragment)
            if (currentTab == HotelSearchResultsType.MAP) {
                binding?.searchResultsToolbar?.switchToMap()
            } else {
                binding?.searchResultsToolbar?.switchToList()
            }
        }
    }

    private fun isListFragmentAvailable(): Boolean {
        // True only when the list fragment is both registered and attached; sorting and result
        // delivery depend on this.
        return getListFragment() != null && getListFragment()!!.isAdded
    }

    private fun selectAndShowTab(
            selectedTab: HotelSearchResultsType
    ) {
        // No transaction is started once the activity is finishing.
        if (isFinishing) {
            return
        }
        // Must be assigned before hideFragmentByTag, which reads currentTab to pick the toolbar
        // mode.
        currentTab = selectedTab
        val fragmentManager = supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        val selectedTag = getTagForFragment(selectedTab)
        // A fragment found by tag, such as one restored after recreation, is reused; otherwise a
        // new one is created.
        val selectedFragment =
                fragmentManager.findFragmentByTag(selectedTag) ?: createListOrMapFragment(
                        selectedTab
                )
        // Whichever tab is not selected is hidden in the same transaction.
        val hidden = if (selectedTab == HotelSearchResultsType.LIST) {
            HotelSearchResultsType.MAP
        } else {
            HotelSearchResultsType.LIST
        }
        hideFragmentByTag(transaction, getTagForFragment(hidden))
        addOrShowFragment(selectedFragment, transaction, selectedTag)
        // Allows the switch to commit even after state has been saved, for example when called
        // from onIntentResult, at the cost of possibly losing this change on restore.
        transaction.commitAllowingStateLoss()
    }

    private fun setupFragments(onSavedInstance: Bundle?) {
        // Without Play Services on a first creation, the list is added directly; with saved state
        // or Play Services available, the current tab goes through selectAndShowTab.
        if (!PlayServicesUtils.isGooglePlayServicesAvailable(this) && onSavedInstance == null) {
            addListFragmentManually()
        } else {
            selectAndShowTab(
                    currentTab
            )
        }
    }

    /*
     * HOTELS
     */

    private fun startLoadHotels() {
        // Hides results, error, toolbar and both containers and shows skeleton plus loading
        // shimmer; onSearchResultsAvailable or showErrorView undo this.
        binding?.errorHandlerView?.visibility = View.GONE
        binding?.nestedAppBar?.visibility = View.GONE
        binding?.skeletonBinding?.root?.visibility = View.VISIBLE
        binding?.fragmentContainer?.visibility = View.GONE
        binding?.mapContainer?.visibility = View.GONE
        binding?.loadingBinding?.root?.visibility = View.VISIBLE
        binding?.searchResultsToolbar?.visibility = View.GONE
        binding?.loadingBinding?.rootShimmer?.startShimmer()
        presenter?.startLoadingHotels()
    }

    /**
     * Toolbar first, then fragments so they exist when results arrive, then RESULT_OK so the
     * caller sees success even if the user backs out, then loading.
     */
    private fun startSearchWithRequest(onSavedInstance: Bundle?) {
        presenter?.setupToolbar()
        setupFragments(onSavedInstance)
        setResult(Activity.RESULT_OK)
        startLoadHotels()
    }

    /*
     * filter
     */

    fun applyFilter() {
        // filterData reads the filterService state set by the name input or the filter screen.
        presenter?.filterData()
    }

    override fun clean() {
        presenter?.cleanFilterFlow()
    }

    /**
     * Result comes back to onIntentResult under the SEARCH_EDIT request code.
     */
    override fun editSearch(originalSearchRequest: HotelSearchRequest?) {
        startIntentForResult(
                HotelIntentUtils.toEditSearch(
                        this,
                        originalSearchRequest,
                        false,
                        true
                ),
                resources.getInteger(R.integer.SEARCH_EDIT)
        )
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun getActivityTitle() = ""

    override fun handleCouponDescription(coupon: String?) {
        if (StringUtils.isNotEmpty(coupon)) {
            UiUtils.setVisible(binding?.couponDescriptionBinding?.root, true)
            binding?.couponDescriptionBinding?.description?.text = coupon
        } else {
            UiUtils.setVisible(binding?.couponDescriptionBinding?.root, false)
        }
    }

    override fun navigateToHotelDetails(hotelResponse: HotelResponse, originalSearchRequest: HotelSearchRequest) {
        // On RESULT_OK under HOTEL_DETAILS, onIntentResult resets the presenter's search request
        // to null.
        startIntentForResult(
                HotelIntentUtils.toHotelDetailsIntent(
                        hotelResponse.hpk,
                        hotelResponse.mi,
                        originalSearchRequest,
                        hotelResponse.rv,
                        hotelResponse.sd,
                        hotelResponse.pt,
                        this

                ),
                resources.getInteger(R.integer.HOTEL_DETAILS)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The presenter must exist before anything else here, since every later step goes through
        // it.
        presenter = Injection.presenter(
                this,
                HotelIntentUtils.toHotelSearchRequest(intent)
        )
        startSearchWithRequest(savedInstanceState)
        presenter?.saveHotelLocation(HotelIntentUtils.toHotelSearchQueryModel(intent))
        AnalyticsManager.trackScreen(getString(R.string.hotel_search_results_screen))
        binding?.searchCriteriaLayout?.setOnClickListener { presenter?.onEditSearchClicked() }

        // Prefilled before the watchers are attached, so setting the stored name does not post the
        // filter runnable.
        binding?.hotelNameFilterInput?.setText(HotelSearchResultPresenter.filterService?.name)

        // This watcher cancels any pending run on each change and the next one reposts it
        // afterwards; typing "abc" quickly therefore applies the filter once, 600 ms after the
        // last key.
        binding?.hotelNameFilterInput?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {

                handler.removeCallbacks(applyTextFilterRunnable)
            }
        })

        binding?.hotelNameFilterInput?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // An emptied field reapplies at once so clearing the name restores the full list
                // without waiting.
                val delay: Long = if (s?.isEmpty() == true) 0L else 600L
                handler.postDelayed(applyTextFilterRunnable, delay)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {}
        })

    }

    override fun onClaimOffer(adId: String) {
        presenter?.confirmOffer(adId)
    }

    override fun onClickToolbarFilters() {
        presenter?.onFilterClicked()
    }

    fun onClickToolbarList() {
        // The nested app bar is visible only in list mode; onClickToolbarMap hides it.
        binding?.nestedAppBar?.visibility = View.VISIBLE
        selectAndShowTab(HotelSearchResultsType.LIST)
    }

    override fun onClickToolbarMap() {
        binding?.nestedAppBar?.visibility = View.GONE
        selectAndShowTab(HotelSearchResultsType.MAP)
    }

    override fun onClickToolbarSort() {
        // Sorting is ignored while the list fragment is not attached, for example on the map tab
        // before the list was ever added.
        if (isListFragmentAvailable()) {
            presenter?.startSortDialog()
        }
    }

    override fun onHotelsHasGiftBanner(banner: GiftBanner?) {
        binding?.bannerGiftHeader?.bindData(banner)
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled; cancelled results change nothing. The filter code is the
        // constant 78, the other two come from integer resources.
        when {
            resultCode == Activity.RESULT_OK && requestCode == HOTEL_FILTERS_REQUEST_CODE -> {
                applyFilter()
            }
            resultCode == Activity.RESULT_OK &&
                    requestCode == resources.getInteger(R.integer.SEARCH_EDIT) -> {
                presenter?.resetSearchRequest(HotelIntentUtils.toHotelSearchRequest(data))
                presenter?.saveHotelLocation(HotelIntentUtils.toHotelSearchQueryModel(data))
                // Passes the intent extras as saved state, so when extras exist setupFragments
                // takes the selectAndShowTab branch rather than adding the list manually.
                startSearchWithRequest(intent.extras)
            }
            resultCode == Activity.RESULT_OK &&
                    requestCode == resources.getInteger(R.integer.HOTEL_DETAILS) -> {
                presenter?.resetSearchRequest(null)
            }

        }
    }

    fun onMapReady() {
        presenter?.onMapReady()
    }

    override fun onPause() {
        super.onPause()
        // The session timer runs only while the activity is in the foreground; onResume subscribes
        // again and restores the ad timer view.
        presenter?.unSubscribeFromSessionTimer()
        pauseActivatedAdTimerView(binding?.activatedTimerView)
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribeForSessionTimer()
        handleExistingTimerView(binding?.activatedTimerView)
    }

    override fun onSearchResultsAvailable(
        hotelSearchResult: List<HotelResponse>,
        isShowEmptyView: Boolean,
        hasValidList: Boolean,
        isSearchDone: Boolean
    ) {
        binding?.apply {

            // The skeleton always goes on any result, while the loading overlay stays until
            // isSearchDone, so partial results can appear while loading continues.
            skeletonBinding.apply {
                root.visibility = View.GONE
                rootShimmer.stopShimmer()
            }

            if (isSearchDone) {
                loadingBinding.apply {
                    root.visibility = View.GONE
                    rootShimmer.stopShimmer()
                }
            }

        }

        if (isShowEmptyView) {
            // Error type 3 is set up only when the error view is not already visible, so repeated
            // empty updates do not reset it.
            if (binding?.errorHandlerView?.visibility != View.VISIBLE) {
                showErrorView(3)
                binding?.resultsCountText?.visibility = View.GONE
            }

        } else {
            // Only the current tab's container is shown; the other stays as addOrShowFragment left
            // it.
            if (currentTab == HotelSearchResultsType.LIST) {
                binding?.fragmentContainer?.visibility = View.VISIBLE
            } else {
                binding?.mapContainer?.visibility = View.VISIBLE
            }
            binding?.nestedAppBar?.visibility = View.VISIBLE
            binding?.errorHandlerView?.visibility = View.GONE
            if (hasValidList) {
                // The toolbar is set up only for a valid list, told whether list mode is active.
                binding?.searchResultsToolbar?.setup(this, currentTab == HotelSearchResultsType.LIST)
            }
            // Both fragments get the results when attached, so switching tabs shows current data
            // without a reload.
            if (isListFragmentAvailable()) {
                getListFragment()?.processSearchResults(hotelSearchResult)
            }
            val mapFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_MAP) as HotelResultsMapFragment?
            mapFragment?.processSearchResults(hotelSearchResult)
            binding?.resultsCountText?.visibility = View.VISIBLE
            // The count is the list size, e.g. 12 hotels fill the HOTELS_SEARCH_RESULTS format
            // with 12.
            binding?.resultsCountText?.text = StringUtils.formatWith(getString(R.string.HOTELS_SEARCH_RESULTS), hotelSearchResult.size)
        }
    }

    override fun onSearchResultsSorted(hotelSortedResult: List<HotelResponse>) {
        // Sorted results go only to the list; the map keeps its markers.
        if (isListFragmentAvailable()) {
            getListFragment()?.processSearchResults(hotelSortedResult)
        }
    }

    fun openFilterView() {
        presenter?.onFilterClicked()
    }

    fun openHotelDetails(hotelResponse: HotelResponse?) {
        hotelResponse?.let {
            presenter?.onOpenHotelDetails(it)
        }
    }

    override fun openSortDialog(sortOption: SortOption?) {
        // Does nothing when the list fragment is not registered.
        getListFragment()?.openSortDialog(sortOption)
    }

    fun setSortOption(sortOption: SortOption) {
        presenter?.setSortOption(sortOption)
    }

    override fun setupToolbar(
            fromToData: String, guestsCount: Int?,
            roomsCount: Int?,
            searchDates: String?
    ) {
        setUpActionBar(binding?.toolbar, R.drawable.ic_p_arrow)
        binding?.titleText?.setText(fromToData)
        // The results count stays hidden until onSearchResultsAvailable shows it.
        binding?.resultsCountText?.visibility = View.GONE
        // A null guests or rooms count gives a null plural string, which is passed on to
        // formatWith together with the null count.
        val guestsStrings = guestsCount?.let { resources.getQuantityString(R.plurals.numberOfGuestsHotels, it) }
        binding?.guestsText?.text = StringUtils.formatWith(guestsStrings, guestsCount)
        val roomsStrings = roomsCount?.let { resources.getQuantityString(R.plurals.numberOfRooms, it) }
        binding?.roomsText?.text = StringUtils.formatWith(roomsStrings, roomsCount)
        binding?.datesText?.text = searchDates
    }

    override fun showAvailableAd(ad: AvailableAd?) {
        ad?.let {
            showDiscountView(it, binding?.activatedTimerView, binding?.rootLayoutAlias)
        }
    }

    override fun showErrorView(errorType: Int) {
        // Hides the app bar and stops the loading shimmer; the error view gets retryClickListener,
        // so retry calls startLoadHotels.
        binding?.nestedAppBar?.visibility = View.GONE

        binding?.loadingBinding?.apply {
            root.visibility = View.GONE
            rootShimmer.stopShimmer()
        }
        binding?.errorHandlerView?.setListener(retryClickListener, errorType)
    }

    override fun showMapMarkers(hotelSearchResult: List<HotelResponse>) {
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_MAP) as HotelResultsMapFragment?)
                ?.processSearchResults(
                        hotelSearchResult
                )
    }

    override fun showTimeoutDialog(searchRequest: HotelSearchRequest?) {
        // The dialog's refresh action uses the request passed here, while onSessionTimeoutRefresh
        // uses the presenter's timeoutSearchRequest.
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleHotelSessionTimeout(searchRequest)
        }
    }

    override fun onSessionTimeoutRefresh() = handleHotelSessionTimeout(presenter?.timeoutSearchRequest)

    override fun startFilterView(originalSearchRequest: HotelSearchRequest?, searchUuid: String?) {

        // The result returns under HOTEL_FILTERS_REQUEST_CODE and triggers applyFilter on
        // RESULT_OK.
        startIntentForResult(
                HotelIntentUtils.toHotelFilterIntent(originalSearchRequest, searchUuid, this),
                HOTEL_FILTERS_REQUEST_CODE)
    }

    companion object {
        /**
         * Tags identify the two fragments in the fragment manager, also after recreation, so
         * existing instances are found and reused.
         */
        private const val FRAGMENT_TAG_LIST = "hotel_fragment_list"
        private const val FRAGMENT_TAG_MAP = "hotel_fragment_map"
        private const val HOTEL_FILTERS_REQUEST_CODE = 78
    }

    override fun getViewBinding(): ActivityHotelSearchResultBinding {
        return ActivityHotelSearchResultBinding.inflate(layoutInflater)
    }


}
