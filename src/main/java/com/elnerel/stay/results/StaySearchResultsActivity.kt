/*
 * Runs the stay results screen for a presenter built from the launching intent's search request,
 * which calls back into the view methods here. The list and map fragments are looked up by tag on
 * every update and may be absent, so each update reaches only the ones that exist. The filter and
 * edit-search screens are opened for a result, and onIntentResult acts only on RESULT_OK, either
 * re-filtering or restarting the search. The session timer is subscribed in onResume and dropped
 * in onPause. A currency change replays the last results through onSearchResultsAvailable.
 */
package com.elnerel.stay.results

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.PriceManager
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.results.currency.ChangeCurrencyOptionSelectionBottomSheet
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.PlayServicesUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityStaySearchResultBinding
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.mvp.BaseActivity
import com.elnerel.stay.domain.stay.StaySortOption
import com.elnerel.stay.results.list.ResultsListFragment
import com.elnerel.stay.results.map.StaysResultsMapFragment
import com.elnerel.stay.results.views.StaysSearchResultsToolbar
import com.newtravel.R
import com.tekle.oss.android.animation.AnimationFactory

/**
 * Shows the streamed stay search results as a list or on a map, with sort, filter, currency and
 * edit-search actions.
 */
class StaySearchResultsActivity : BaseActivity<StaySearchResultsPresenter, ActivityStaySearchResultBinding>(),
    StaySearchResultsView, StaysSearchResultsToolbar.Callback, SessionTimeoutFragment.RefreshListener {

    /**
     * Tab last chosen. startSearchWithRequest passes it to setupFragments, and
     * onSearchResultsAvailable uses it to tell the toolbar whether the list tab is current.
     */
    private var currentTab = StaySearchResultType.LIST
    /**
     * Guards removeLoadingView, so the loading view is removed only once per
     * showSearchLoadingView, however many result batches or errors arrive.
     */
    private var isLoadingViewShown = false

    /**
     * Retry hides the error view and restarts loading, the same final steps as
     * startSearchWithRequest, but without rebuilding the toolbar or the fragments.
     */
    private val retryClickListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.startLoadingStays()
    }

    /**
     * The title is empty because the toolbar's own text views, filled in setupToolbar, describe
     * the search.
     */
    override fun getActivityTitle() = ""

    override fun getViewBinding(): ActivityStaySearchResultBinding =
        ActivityStaySearchResultBinding.inflate(layoutInflater)

    /**
     * The presenter must exist before the listeners and startSearchWithRequest run, since each of
     * them calls into it. The saved state decides there whether the list-only path is taken.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this, StayIntentUtils.toStaySearchRequest(intent))
        binding?.editIcon?.setOnClickListener { presenter?.onEditSearchClicked() }
        binding?.currentCurrencyContainer?.setOnClickListener { presenter?.onCurrencyClicked() }
        binding?.switchViewFlipper?.setOnClickListener { flipListLayout() }
        startSearchWithRequest(savedInstanceState)
    }

    override fun clean() {
        presenter?.clearFilterFlow()
    }

    /**
     * The session timer runs only while the screen is in the foreground: it is unsubscribed here
     * and subscribed again in onResume.
     */
    override fun onPause() {
        super.onPause()
        presenter?.unSubscribeFromSessionTimer()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribeForSessionTimer()
    }

    /**
     * Cancelled or failed results are ignored. A filter result re-filters the current stays. An
     * edit result restarts the search with the returned request and this activity's own extras.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            STAY_FILTERS_REQUEST_CODE -> presenter?.filterData()
            // SEARCH_EDIT is a resource integer rather than a constant, so this branch is compared
            // at run time.
            resources.getInteger(R.integer.SEARCH_EDIT) ->
                presenter?.resetSearchRequest(StayIntentUtils.toStaySearchRequest(data), intent.extras)
        }
    }

    /*
     * FRAGMENTS
     */

    private fun getListFragment() =
        supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_LIST) as? ResultsListFragment

    /**
     * Both lookups return null until the fragment has been added, or when the tag holds another
     * type, so every caller treats each fragment as optional.
     */
    private fun getMapFragment() =
        supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_MAP) as? StaysResultsMapFragment

    /**
     * Flips the layout icon and the list fragment between its vertical and horizontal lists.
     */
    private fun flipListLayout() {
        // The icon and the list's own view flipper turn with the same animation, so the icon stays
        // in step with the layout shown. Without a list fragment, only the icon turns.
        binding?.switchViewFlipper?.let { AnimationFactory.flipTransition(it, AnimationFactory.FlipDirection.LEFT_RIGHT) }
        getListFragment()?.binding?.viewFlipper?.let {
            AnimationFactory.flipTransition(it, AnimationFactory.FlipDirection.LEFT_RIGHT)
        }
    }

    /**
     * Adds only the list. The null check keeps a second list fragment from being added under the
     * same tag.
     */
    override fun addListFragmentManually(nightsCount: Int, guestsCount: Int) {
        if (getListFragment() == null) {
            // commitAllowingStateLoss lets the transaction run even after state was saved, at the
            // cost of losing it if the activity is then restored.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, ResultsListFragment.newInstance(nightsCount, guestsCount), FRAGMENT_TAG_LIST)
                .commitAllowingStateLoss()
        }
    }

    /**
     * A null tab falls back to LIST. A fragment is created only the first time its tab is chosen
     * and is then shown or hidden. Example: LIST, MAP, LIST adds the list, then adds the map and
     * hides the list, then hides the map and shows the list again.
     */
    override fun selectAndShowTab(tab: StaySearchResultType?, nightsCount: Int, guestsCount: Int) {
        // No transaction is started once the activity is finishing.
        if (isFinishing) return
        currentTab = tab ?: StaySearchResultType.LIST
        val transaction = supportFragmentManager.beginTransaction()
        // The other tab is hidden in the same transaction, so both are never shown together.
        if (currentTab == StaySearchResultType.LIST) {
            getMapFragment()?.let { transaction.hide(it) }
            getListFragment()?.let { transaction.show(it) } ?: transaction.add(
                R.id.fragment_container, ResultsListFragment.newInstance(nightsCount, guestsCount), FRAGMENT_TAG_LIST
            )
            binding?.searchResultsToolbar?.switchToList()
        } else {
            getListFragment()?.let { transaction.hide(it) }
            getMapFragment()?.let { transaction.show(it) } ?: transaction.add(
                R.id.fragment_container, StaysResultsMapFragment.newInstance(nightsCount), FRAGMENT_TAG_MAP
            )
            binding?.searchResultsToolbar?.switchToMap()
        }
        // The layout flipper is offered only on the list tab, since it flips the list fragment's
        // layout.
        UiUtils.setVisible(binding?.switchViewFlipper, currentTab == StaySearchResultType.LIST)
        transaction.commitAllowingStateLoss()
    }

    /*
     * SEARCH
     */

    override fun startSearchWithRequest(bundle: Bundle?) {
        presenter?.setupToolbar()
        // Without Play Services there is no map, so on a fresh start only the list is added.
        if (!PlayServicesUtils.isGooglePlayServicesAvailable(this) && bundle == null) {
            presenter?.addListFragmentManually()
        } else {
            presenter?.setupFragments(currentTab)
        }
        // The result is set before loading starts, so the caller gets RESULT_OK even if the user
        // leaves while the search is loading.
        setResult(Activity.RESULT_OK)
        // Hiding any earlier error first keeps a restarted search from showing a stale error view.
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.startLoadingStays()
    }

    /**
     * The lambda given to bindView finishes this activity whenever the loading view invokes it.
     */
    override fun showSearchLoadingView(searchRequest: StaySearchRequest?) {
        isLoadingViewShown = true
        binding?.searchLoadingView?.bindView(searchRequest) { finish() }
    }

    private fun removeLoadingView() {
        if (isLoadingViewShown) {
            isLoadingViewShown = false
            binding?.searchLoadingView?.removeView()
        }
    }

    /**
     * Weather goes only to the loading view. A null model leaves it unchanged.
     */
    override fun onWeatherAvailable(model: WeatherModel?) {
        model?.let { binding?.searchLoadingView?.bindWeather(it) }
    }

    /**
     * The results count stays hidden until onSearchResultsAvailable has a count to show. Guest and
     * bedroom labels are filled only when the request has rooms, and the plural form is picked by
     * the same number that is formatted in. Example: rooms.total 1 gives the singular guest
     * string, 3 the plural one.
     */
    override fun setupToolbar(fromToDate: String?, searchDates: String?, searchRequest: StaySearchRequest?) {
        setUpActionBar(binding?.toolbar, R.drawable.ic_p_arrow)
        binding?.title?.text = fromToDate
        binding?.dates?.text = searchDates
        binding?.resultsCount?.visibility = View.GONE
        binding?.currentCurrency?.text = PriceManager.getDefaultCurrencyAbvrr()
        searchRequest?.rooms?.let { rooms ->
            binding?.guests?.text = StringUtils.formatWith(
                resources.getQuantityString(R.plurals.numberOfGuests, rooms.total), rooms.total
            )
            binding?.rooms?.text = StringUtils.formatWith(
                resources.getQuantityString(R.plurals.numberOfBedrooms, rooms.bedRooms), rooms.bedRooms
            )
        }
    }

    /**
     * Called for each batch of streamed results and again from the currency picker. An empty batch
     * shows error type 3 only once the search has finished and no error is already visible.
     * Otherwise the empty batch is dropped and the current view stays.
     */
    override fun onSearchResultsAvailable(
        staySearchResults: List<StaySearchResult.Stay>,
        requestDuration: Int,
        guestsCount: Int,
        isFinished: Boolean,
        isShowEmptyView: Boolean,
        hasValidList: Boolean,
        searchResultsCount: Int
    ) {
        // Partial results replace the loading view as soon as there is something to show.
        if (hasValidList || isFinished) removeLoadingView()
        if (isShowEmptyView) {
            if (isFinished && binding?.errorHandlerView?.visibility != View.VISIBLE) {
                showErrorView(3)
                binding?.resultsCount?.visibility = View.GONE
            }
            return
        }
        binding?.errorHandlerView?.visibility = View.GONE
        binding?.fragmentContainer?.visibility = View.VISIBLE
        if (hasValidList) {
            binding?.searchResultsToolbar?.setup(this, currentTab == StaySearchResultType.LIST)
        }
        // toMutableList hands the list fragment a new list, so changes it makes leave the passed
        // results untouched. The map gets the list as is.
        getListFragment()?.processSearchResults(staySearchResults.toMutableList(), requestDuration, guestsCount)
        getMapFragment()?.processSearchResults(staySearchResults)
        binding?.resultsCount?.visibility = View.VISIBLE
        // The count comes from searchResultsCount rather than the size of the list passed in, so
        // the two can differ.
        binding?.resultsCount?.text = StringUtils.formatWith(
            resources.getQuantityString(R.plurals.stays, searchResultsCount), searchResultsCount
        )
    }

    /**
     * Sorting reaches only the list fragment. The map markers stay as they are.
     */
    override fun onSearchResultsSorted(staySearchResults: List<StaySearchResult.Stay>) {
        getListFragment()?.processSortedResults(staySearchResults.toMutableList())
    }

    /**
     * Null stays are dropped, and a null list is passed on as empty, before the map receives them.
     */
    override fun showMapMarkers(stays: List<StaySearchResult.Stay?>?) {
        getMapFragment()?.processSearchResults(stays?.filterNotNull() ?: emptyList())
    }

    /**
     * An error replaces the results: the loading view is removed, the fragments are hidden, and
     * the error view gets the retry listener, which hides it again.
     */
    override fun showErrorView(errorType: Int) {
        removeLoadingView()
        binding?.fragmentContainer?.visibility = View.GONE
        binding?.errorHandlerView?.setListener(retryClickListener, errorType)
    }

    /*
     * CURRENCY
     */

    override fun onExchangeLoadFailed() {
        // Also called on the success path, to swap the spinner from a pending currency load back
        // to the currency label.
        binding?.currencyProgress?.visibility = View.GONE
        binding?.currentCurrency?.visibility = View.VISIBLE
    }

    /**
     * Receives the current results so a picked currency can show them again. With no currency list
     * or no default currency, it shows the spinner, asks the presenter to load the list and stops.
     * Otherwise it clears the spinner and opens the picker.
     */
    override fun onExchangeLoaded(
        staySearchResults: List<StaySearchResult.Stay>,
        requestDuration: Int,
        guestsCount: Int,
        isSearchFinished: Boolean,
        isShowEmptyView: Boolean,
        hasValidList: Boolean,
        searchResultsCount: Int
    ) {
        val defaultCurrency = PriceManager.getDefaultCurrency()
        // Without a currency list it is loaded first; the presenter calls back here when done.
        if (PriceManager.isCurrencyListEmpty() || defaultCurrency == null) {
            binding?.currencyProgress?.visibility = View.VISIBLE
            binding?.currentCurrency?.visibility = View.GONE
            presenter?.loadCurrencyList()
            return
        }
        onExchangeLoadFailed()
        ChangeCurrencyOptionSelectionBottomSheet.newInstance(defaultCurrency, PriceManager.getCurrenciesList()) { currency ->
            PriceManager.setDefault(currency.code)
            binding?.currentCurrency?.text = PriceManager.getDefaultCurrencyAbvrr()
            // The same results are shown again, now priced in the chosen currency.
            onSearchResultsAvailable(
                staySearchResults, requestDuration, guestsCount, isSearchFinished,
                isShowEmptyView, hasValidList, searchResultsCount
            )
        }.show(supportFragmentManager, StaySearchResultsActivity::class.java.simpleName)
    }

    /*
     * NAVIGATION
     */

    override fun startFilterView(searchRequest: StaySearchRequest?, searchRequestId: String?) {
        // The filter screen needs the search and its id, so it opens only once the search started.
        if (searchRequest != null && searchRequestId != null) {
            // The result comes back to onIntentResult under STAY_FILTERS_REQUEST_CODE.
            startIntentForResult(
                StayIntentUtils.toSearchFilter(this, searchRequest, searchRequestId),
                STAY_FILTERS_REQUEST_CODE
            )
        }
    }

    /**
     * With no option chosen yet, the dialog opens on BestDeals.
     */
    override fun showSortDialog(sortOption: StaySortOption?) {
        getListFragment()?.openSortDialog(sortOption ?: StaySortOption.BestDeals)
    }

    override fun showEditSearchDialog(searchRequest: StaySearchRequest?) {
        // A null request opens nothing. The edit screen's result returns under SEARCH_EDIT and
        // restarts the search in onIntentResult.
        searchRequest ?: return
        startIntentForResult(
            StayIntentUtils.toEditSearch(this, false, searchRequest),
            resources.getInteger(R.integer.SEARCH_EDIT)
        )
    }

    override fun navigateToStayDetails(
        stayItem: StaySearchResult.Stay?,
        staySearchRequest: StaySearchRequest?,
        searchRequestId: String?,
        remainingTime: Long?
    ) {
        // Nothing opens for a null stay. The remaining session time is passed on to the details
        // screen together with the search and its id.
        stayItem ?: return
        startActivity(
            StayIntentUtils.toStayDetails(this, stayItem.publicKey, staySearchRequest, searchRequestId, remainingTime)
        )
    }

    override fun showTimeoutDialog(stayRequest: StaySearchRequest?) {
        // A refresh from this dialog runs handleStaySessionTimeout with the request given here.
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleStaySessionTimeout(stayRequest)
        }
    }

    /**
     * This path uses the presenter's original request instead.
     */
    override fun onSessionTimeoutRefresh() = handleStaySessionTimeout(presenter?.originalSearchRequest)

    /**
     * This and the next two methods are called by the child fragments and forward to the
     * presenter.
     */
    fun openStayDetails(stay: StaySearchResult.Stay) {
        presenter?.onStayClicked(stay)
    }

    fun setSortOption(sortOption: StaySortOption) {
        presenter?.setSortOption(sortOption)
    }

    fun onMapReady() {
        presenter?.onMapReady()
    }

    override fun onClickToolbarFilters() {
        presenter?.onFilterClicked()
    }

    override fun onClickToolbarSort() {
        // Sort is offered only once the list fragment is attached, since the sort dialog opens
        // inside it.
        if (getListFragment()?.isAdded == true) presenter?.onSortClicked()
    }

    override fun onClickToolbarMap() {
        // Tab switches go through the presenter rather than changing the fragments here.
        presenter?.setupFragments(StaySearchResultType.MAP)
    }

    override fun onClickToolbarList() {
        presenter?.setupFragments(StaySearchResultType.LIST)
    }

    companion object {
        /**
         * Each tag marks one fragment instance. Fragments are added under it and later found by
         * it.
         */
        private const val FRAGMENT_TAG_LIST = "stay_fragment_list"
        private const val FRAGMENT_TAG_MAP = "stay_fragment_map"
        /**
         * Matched in onIntentResult for the filter screen. The edit screen uses the SEARCH_EDIT
         * resource instead.
         */
        private const val STAY_FILTERS_REQUEST_CODE = 79
    }
}
