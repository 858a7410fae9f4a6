/*
 * Shows the results of a flight search and lets the user filter, sort, change currency, edit the
 * search and pick itineraries, acting as the view for FlightSearchResultPresenter. startSearch
 * reads the request from the launching intent and hands it to the presenter through
 * startSearchWithRequest. The presenter then calls back into view methods such as showLoadingView,
 * onSearchResultsAvailable, onEmptySearchResults and showErrorView, which switch the layout
 * between shimmer, results and error states and pass lists to the list fragment found by
 * FLIGHTS_FRAGMENTS_TAG. The isResumed and hasPendingFragmentSetup flags decide whether a fragment
 * transaction runs now or waits for onPostResume, and canEditSearch stops the edit screen from
 * being opened twice. Results from the filter, edit and sort screens all come back through
 * onIntentResult and are told apart by request code.
 */
package com.elnerel.flight.result

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.results.currency.ChangeCurrencyOptionSelectionBottomSheet
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityFlightSearchResultBinding
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.flight.domain.sort.SortOption
import com.elnerel.flight.pesentation.FlightFlowPresenter
import com.elnerel.flight.result.base.BaseFlightResultsActivity
import com.elnerel.flight.result.filter.views.FilterSearchView
import com.elnerel.flight.result.list.FlightSearchListFragment
import com.elnerel.flight.result.sort.FlightSortOptionBottomSheet
import com.elnerel.flight.result.view.CustomFlightLayoutDialog
import com.elnerel.flight.result.view.FlightSearchDirectionView
import com.elnerel.flight.result.view.FlightSearchResultsToolbar
import com.elnerel.model.GiftBanner
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.IteneraryGroup
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.TripType
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.response.FlightFilter
import com.elnerel.model.flight.response.FlightFilter.Airline
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.elnerel.model.location.LocationModel
import com.elnerel.model.AvailableAd
import com.newtravel.R
import java.util.HashSet

/**
 * Besides being the presenter's view, it receives quick-filter callbacks from FilterSearchView and
 * toolbar callbacks from FlightSearchResultsToolbar, and forwards them to the presenter or the
 * list fragment.
 */
class FlightSearchResultsActivity :
    BaseFlightResultsActivity<FlightSearchResultPresenter, ActivityFlightSearchResultBinding>(),
    FlightSearchResultView, FilterSearchView.FilterViewCallback, FlightSearchResultsToolbar.Callback {

    /*
    * Fragment transactions are only performed after onPostResume,
    * otherwise the fragment setup is postponed until then
    */
    private var isResumed = false // To check if onPostResume lifecycle method has been called
    /**
     * Set when addListFragmentManually runs before onPostResume. onPostResume then asks the
     * presenter to set up the fragments again instead of replaying the transaction itself.
     */
    private var hasPendingFragmentSetup =
        false // To check if setting up fragments manually pending (post onResume)
    /**
     * Cleared on every editSearch call and set back only when a SEARCH_EDIT result reaches
     * onIntentResult, so repeated taps cannot stack edit screens.
     */
    var canEditSearch = true

    /**
     * Retry action for the error view: hides it and runs the search again from the launching
     * intent's extras.
     */
    var errorListener: View.OnClickListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        startSearch()
    }
    /**
     * Wired by showErrorView for the case where a filtered search found nothing; it clears every
     * filter through the presenter.
     */
    var resetFilterListener: View.OnClickListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.resetAllFilters()
    }
    /**
     * Turns off only the direct-flight filter, with the same effect as unticking the direct quick
     * filter.
     */
    var resetDirectFilterListener: View.OnClickListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.changeDirectFilterResult(false)
    }

    override fun addListFragmentManually(tripType: TripType?) {
        // To check state before setting fragments manually
        if (isResumed) {
            // Cleared here so that a later onPostResume does not trigger the setup a second time.
            hasPendingFragmentSetup = false
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // A new fragment instance is created on every call, so the isAdded check is false for
            // a fresh instance and the replace branch is the one taken: it drops the list of an
            // earlier search, or the one restored without its trip type after recreation.
            val fragment = createSearchResultsListFragment(tripType)
            if (fragment.isAdded) {
                fragmentTransaction.show(fragment)
            } else {
                // The tag is what onSearchResultsAvailable, onSearchResultsSorted and the back
                // handler use to find this fragment again.
                fragmentTransaction.replace(R.id.fragment_container, fragment, FLIGHTS_FRAGMENTS_TAG)
            }
            // isResumed is true only between onPostResume and onPause, before instance state is
            // saved, so a plain commit is used.
            fragmentTransaction.commit()
        } else {
            // if state not resumed yet, postpone fragment setup statements in onPostResume
            hasPendingFragmentSetup = true
        }
    }

    override fun getViewBinding() = ActivityFlightSearchResultBinding.inflate(layoutInflater)

    fun changeDepartureTrip() {
        presenter?.changeDepartureTrip()
    }

    override fun clean() {
        presenter?.cleanFilterFlow()
    }

    /**
     * Opens the edit-search screen for a result under the SEARCH_EDIT request code, with a fade
     * transition. Only one can be open at a time.
     */
    override fun editSearch(searchPageType: FlightSearchPageType?) {
        if (canEditSearch) {
            startIntentForResult(
                FlightIntentUtils.toFlightEditSearch(this@FlightSearchResultsActivity, searchPageType),
                resources.getInteger(R.integer.SEARCH_EDIT),
            )
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        // Runs even when the screen was not launched. The flag stays false whatever the result
        // code, until onIntentResult sees SEARCH_EDIT.
        canEditSearch = false
    }

    override fun getActivityTitle() = ""

    override fun hideContinueBtn() {
        binding?.legsItineraryFooter?.hide()
    }

    /**
     * Started without a result, so nothing from the itinerary group screen returns through
     * onIntentResult.
     */
    override fun navigateToItineraryGroup(
        itineraryGroup: IteneraryGroup,
        airportLogoBaseUrl: String?,
    ) {
        startActivity(
            FlightIntentUtils.toIteneraryGroup(
                this,
                itineraryGroup,
                airportLogoBaseUrl,
            ),
        )
    }

    /**
     * The leg group screen is opened for a result under the leg_selected request code.
     */
    override fun navigateToLegGroup(legsGroup: LegsGroup, airportLogoBaseUrl: String?) {
        startIntentForResult(
            FlightIntentUtils.toLegGroup(this, legsGroup, airportLogoBaseUrl),
            resources.getInteger(R.integer.leg_selected),
        )
    }

    /**
     * The presenter has to be assigned before startSearch, because every presenter call here is
     * null-safe and would otherwise silently do nothing.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        // attach presenter
        presenter = Injection.presenter(this)

        // start search
        startSearch()

        AnalyticsManager.trackScreen(getString(R.string.flight_search_results_screen))

        // currency button
        binding?.currencyButton?.setOnClickListener { currencyClicked() }

        // edit search listener
        binding?.editSearchButton?.setOnClickListener {
            presenter?.editSearch()
        }

        // When the fragment manager holds no fragments, such as before the list is set up, back
        // closes the screen; otherwise the list fragment found by tag handles it.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (supportFragmentManager.fragments.size == 0) {
                    finish()
                } else {
                    getListFragment().handleOnBackPressed()
                }
            }
        })
    }

    override fun onAirlineClicked(airlineCode: String?) {
        presenter?.changeSelectedAirlines(airlineCode)
    }

    /**
     * The presenter is cast to FlightFlowPresenter to reach confirmOffer. The same cast is used
     * for the session timer calls in onResume and onPause.
     */
    override fun onClaimOffer(adId: String) {
        (presenter as FlightFlowPresenter<*>?)?.confirmOffer(adId)
    }

    override fun onDirectFlightViewSelected(isDirectFlightEnabled: Boolean) {
        presenter?.changeDirectFilterResult(isDirectFlightEnabled)
    }

    /**
     * Picks the error layout by case: filter plus direct flight gives type 6, filter alone gives
     * 5, and no filter gives 7 together with the request. Nothing is replaced when an error view
     * is already visible.
     */
    override fun onEmptySearchResults(
        isDirectFlight: Boolean,
        isFilterSelected: Boolean,
        searchRequest: FlightSocketSearchRequest?,
    ) {
        binding?.shimmerLoading?.root?.visibility = View.GONE
        binding?.shimmerLoading?.shimmerLayout?.stopShimmer()
        if (binding?.errorHandlerView?.visibility != View.VISIBLE) {
            if (isFilterSelected) {
                // search with filter
                if (isDirectFlight) {
                    showErrorView(6)
                } else {
                    showErrorView(5)
                }
            } else {
                // search session is done and no results
                showErrorView(7, searchRequest)
            }
        }
        // The footer and the results toolbar are hidden even when an error view was already
        // showing.
        hideContinueBtn()
        binding?.resultsToolbar?.visibility = View.GONE
    }

    override fun onExchangeLoadFailed() {
        binding?.currencyProgress?.visibility = View.GONE
        binding?.currencyText?.visibility = View.VISIBLE
    }

    /**
     * Reached both from the currency button and by name as the exchange-loaded callback. With a
     * non-empty list and a default currency it opens the picker; otherwise it shows the spinner
     * and asks the presenter to load the list.
     */
    override fun onExchangeLoaded() {
        if (!PriceManager.isCurrencyListEmpty() && PriceManager.getDefaultCurrency() != null) {
            binding?.currencyProgress?.visibility = View.GONE
            binding?.currencyText?.visibility = View.VISIBLE

            // show currencies dialog
            PriceManager.getDefaultCurrency()?.let {
                // The sheet's callback stores the chosen code as the default before updating the
                // label, because the label is read back from PriceManager.
                ChangeCurrencyOptionSelectionBottomSheet.newInstance(it,
                    PriceManager.getCurrenciesList(),) { currency ->
                    PriceManager.setDefault(currency.code)
                    binding?.currencyText?.text = PriceManager.getDefaultCurrencyAbvrr()
                    presenter?.checkSearchFinished()
                }.show(
                    supportFragmentManager,
                    FlightSearchResultsActivity::class.java.getSimpleName(),
                )
            }
        } else {
            binding?.currencyProgress?.visibility = View.VISIBLE
            binding?.currencyText?.visibility = View.GONE
            presenter?.loadCurrencyList()
        }
    }

    override fun onFilterClicked() {
        presenter?.onFilterClicked()
    }

    override fun onFlightsHasGiftBanner(giftBanner: GiftBanner?) {
        binding?.giftBannerView?.bindData(giftBanner)
    }

    /**
     * Three routes: request code 90, the same value as REQUEST_CODE_OPEN_FILTER_SCREEN, with
     * RESULT_OK refilters; SEARCH_EDIT re-enables editing and, on OK, searches with the returned
     * data; a valid sort result sets the presenter's sortOption. For example, the sort sheet calls
     * this with 98, RESULT_OK and an intent, and so reaches the third branch.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 90) {
            presenter?.filterData()
        } else if (requestCode == resources.getInteger(R.integer.SEARCH_EDIT)) {
            canEditSearch = true
            if (resultCode == RESULT_OK) {
                // The returned intent is read in the same way as the launching intent is read in
                // startSearch, so an edited search follows the same path as the first one.
                startSearchWithRequest(FlightIntentUtils.toFlightSearchRequest(data),
                    FlightIntentUtils.isResetTravelerData(data),
                    FlightIntentUtils.toFlightSearchQueryList(data),)
            }
        } else if (isSortResult(requestCode, resultCode, data)) {
            presenter?.sortOption = FlightIntentUtils.toFlightSortOption(data)
        }
    }

    fun onItenrarySelected(itinerary: Itenerary?) {
        presenter?.onItenrarySelected(itinerary)
    }

    fun onItineraryGroupClicked(itineraryGroup: IteneraryGroup) {
        presenter?.onItineraryGroupClicked(itineraryGroup)
    }

    fun onItinerarySelected(itinerary: Itenerary?) {
        presenter?.onItinerarySelected(itinerary)
    }

    fun onLegGroupClicked(legsGroup: LegsGroup) {
        presenter?.onLegGroupClicked(legsGroup)
    }

    fun onListScreenResumed() {
        presenter?.checkQuickFilters()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * Setting isResumed to false makes later addListFragmentManually calls wait. The session timer
     * unsubscribe pairs with the subscribe in onResume, and the ad timer is paused until
     * handleExistingTimerView runs on resume.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        (presenter as FlightFlowPresenter<*>?)?.unSubscribeFromSessionTimer()
        stopLoadingMoreAnimation()
        pauseActivatedAdTimerView(binding?.adTimerView)
    }

    /**
     * Pending setup goes back through presenter.setupFragments. Because isResumed is now true, a
     * resulting addListFragmentManually call commits instead of waiting again.
     */
    override fun onPostResume() {
        super.onPostResume()
        isResumed = true
        if (hasPendingFragmentSetup) {
            presenter?.setupFragments()
        }
    }

    /**
     * The session timeout is checked before the timer subscription is renewed. The currency label
     * is refreshed from PriceManager, which holds the default currency at a static level.
     */
    override fun onResume() {
        super.onResume()
        presenter?.handleFlightSessionTimeout()
        binding?.currencyText?.text = PriceManager.getDefaultCurrencyAbvrr()
        (presenter as FlightFlowPresenter<*>?)?.subscribeForSessionTimer()
        presenter?.checkLoadingFlights()
        handleExistingTimerView(binding?.adTimerView)
    }

    /**
     * Moves from the loading state to the results state. The toolbar is set up only when the list
     * has at least one itinerary, and the count text is formatted with the list size, so 12
     * itineraries give "12".
     */
    override fun onSearchResultsAvailable(
        flightSearchResults: List<Itenerary>?,
        sortOption: SortOption?,
        isTotalPrice: Boolean?,
        baseUrl: String?,
        legsSeparated: Boolean?,
        typeReturn: Boolean?,
        selectedDepartureItinerary: Itenerary?,
    ) {
        binding?.resultsContainer?.visibility = View.VISIBLE
        binding?.errorHandlerView?.visibility = View.GONE
        if (CollectionsUtil.size(flightSearchResults) > 0) {
            binding?.resultsToolbar?.setup(this@FlightSearchResultsActivity)
        }
        binding?.currencyButton?.visibility = View.VISIBLE
        binding?.appBarLayout?.visibility = View.VISIBLE

        // hide loading title bar when there is results
        binding?.shimmerLoading?.root?.visibility = View.GONE
        binding?.shimmerLoading?.shimmerLayout?.stopShimmer()
        binding?.resultsCountText?.run {
            visibility = View.VISIBLE
            text =
                StringUtils.formatWith(getString(R.string.available_flights),
                    java.lang.String.valueOf(CollectionsUtil.size(flightSearchResults)),)
        }
        val searchFragment =
            supportFragmentManager.findFragmentByTag(FLIGHTS_FRAGMENTS_TAG) as? FlightSearchListFragment
        // If the list fragment is not attached yet, for example because its setup is waiting for
        // onPostResume, the results are not forwarded and the selected itinerary is not updated.
        if (searchFragment != null && searchFragment.isAdded) {
            searchFragment.processSearchResults(
                baseUrl,
                flightSearchResults,
                isTotalPrice,
                sortOption,
                legsSeparated,
                typeReturn,
                selectedDepartureItinerary,
            )
            // update selected itenerary if found
            presenter?.updateSelectedItenerary()
        }
    }

    /**
     * Updates the count text and passes the re-sorted list to the attached fragment. For round
     * trips the selected itinerary is removed first; a null isRoundTrip counts as false.
     */
    override fun onSearchResultsSorted(
        airportLogoBaseUrl: String?,
        flightSearchResults: List<Itenerary>?,
        isRoundTrip: Boolean?,
        isTotalPrice: Boolean?,
        sortOption: SortOption,
        legsSeparated: Boolean?,
    ) {
        binding?.resultsCountText?.text =
            StringUtils.formatWith(getString(R.string.HOTELS_SEARCH_RESULTS),
                java.lang.String.valueOf(CollectionsUtil.size(flightSearchResults)),)
        val searchFragment = getListFragment()
        if (searchFragment.isAdded) {
            if (isRoundTrip == true) {
                presenter?.removeSelectedItenerary()
            }
            searchFragment.processSortedResults(
                airportLogoBaseUrl,
                flightSearchResults,
                isTotalPrice,
                sortOption,
                legsSeparated,
            )
        }
    }

    override fun onSortClicked() {
        presenter?.showSortDialog()
    }

    /**
     * The four departure time windows are forwarded as separate flags, so any combination can be
     * on at once.
     */
    override fun onTripTimeSelected(
        before6AM: Boolean,
        after6AM: Boolean,
        before6PM: Boolean,
        after6PM: Boolean,
    ) {
        presenter?.changeTripTimeResult(before6AM,
            after6AM,
            before6PM,
            after6PM,)
    }

    /**
     * The sheet's options come from the current list. A selection is wrapped in an intent and sent
     * through onIntentResult with the sort request code and RESULT_OK, so sort choices share the
     * path of intent-based results.
     */
    override fun openSortOption(
        list: List<Itenerary>?,
        sortOption: SortOption?,
    ) {
        FlightSortOptionBottomSheet.newInstance(FlightUtils.getSortOptionsList(resources,
            list,),
            sortOption,) { selectedSort ->
            onIntentResult(REQUEST_CODE_OPEN_SORT_OPTION_DIALOG,
                RESULT_OK,
                FlightIntentUtils.toFlightSortOptionIntent(SortOption.newInstance(selectedSort)),)
        }.show(supportFragmentManager, FlightSearchResultsActivity::class.java.getSimpleName())
    }

    /**
     * Rebuilds the action bar and header for the current request. It runs on every search because
     * startSearchWithRequest ends with presenter.setupToolbar.
     */
    override fun setupToolbar(
        searchDates: String?,
        searchTravellersCount: Int?,
        cabinClass: Int?,
        fromToData: List<FlightSocketSearchRequest.Leg>?,
        tripType: TripType?,
        isDomesticFlight: Boolean,
    ) {
        setSupportActionBar(binding?.toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
        }
        setUpActionBar(binding?.toolbar)
        setupToolBarTitle(fromToData, tripType)
        // setup the dates, number of travelers, and the class of travel
        binding?.searchDatesText?.text = searchDates?.trim()
        // The plural form is picked with the count, using 0 when it is null.
        binding?.passengersCountText?.text =
            StringUtils.formatWith(resources.getQuantityString(R.plurals.numberOfPassengers,
                searchTravellersCount ?: 0,),
                searchTravellersCount,)
        // cabinClass is used as a string resource id; when it is null, the text is set to null.
        binding?.cabinClassText?.text = cabinClass?.let { resources.getString(it) }
        binding?.filterSearchView?.initData(this, isDomesticFlight)
    }

    override fun showAvailableAd(availableAd: AvailableAd?) {
        availableAd?.let {
            showDiscountView(it, binding?.adTimerView, binding?.discountLayout)
        }
    }

    override fun showContinueBtn(itenerary: Itenerary?, isTotal: Boolean) {
        binding?.legsItineraryFooter?.bindData(itenerary, isTotal) {
            onItinerarySelected(itenerary)
        }
    }

    /**
     * Hides the results, the gift banner and the toolbar, and wires the reset and retry listeners
     * to the error view. onEmptySearchResults and showOrHideGiftBanner check this view's
     * visibility.
     */
    override fun showErrorView(errorType: Int, searchRequest: FlightSocketSearchRequest?) {
        binding?.resultsContainer?.visibility = View.GONE // Hide results
        binding?.giftBannerView?.visibility = View.GONE // Hide gift banner
        binding?.errorHandlerView?.setFlightListener(resetFilterListener, resetDirectFilterListener)
        binding?.errorHandlerView?.setListener(errorListener, errorType, searchRequest)
        binding?.resultsToolbar?.visibility = View.GONE
    }

    override fun showLegsHeader(searchRequest: FlightSocketSearchRequest?) {
        binding?.legSearchHeader?.bindData(searchRequest)
    }

    /**
     * Hides every results view and every placeholder first, then shows just one: the multi-city
     * placeholder for a MULTICITY request, and the default one for anything else, including a null
     * request. The secondary placeholder stays hidden in both cases.
     */
    override fun showLoadingView(searchRequest: FlightSocketSearchRequest?) {
        binding?.errorHandlerView?.visibility = View.GONE
        binding?.currencyButton?.visibility = View.GONE // exchange icon
        binding?.legSearchHeader?.visibility = View.GONE
        binding?.appBarLayout?.visibility = View.GONE
        binding?.resultsContainer?.visibility = View.GONE
        binding?.shimmerLoading?.defaultPlaceholder?.visibility = View.GONE
        binding?.shimmerLoading?.secondaryPlaceholder?.visibility = View.GONE
        binding?.shimmerLoading?.multiCityPlaceholder?.visibility = View.GONE
        binding?.resultsToolbar?.visibility = View.GONE
        binding?.legsItineraryFooter?.hide()

        binding?.shimmerLoading?.root?.visibility = View.VISIBLE
        when (searchRequest?.tripType) {
            TripType.MULTICITY -> {
                binding?.shimmerLoading?.multiCityPlaceholder?.visibility = View.VISIBLE
            }

            else -> {
                binding?.shimmerLoading?.defaultPlaceholder?.visibility = View.VISIBLE
            }
        }

        binding?.shimmerLoading?.shimmerLayout?.startShimmer()
    }

    /**
     * The banner shows only when one is available and no error view is visible, so the banner
     * never sits over an error state.
     */
    override fun showOrHideGiftBanner(haveBanner: Boolean) {
        if (haveBanner && (binding?.errorHandlerView?.visibility != View.VISIBLE)) {
            binding?.giftBannerView?.visibility = View.VISIBLE
        } else {
            binding?.giftBannerView?.visibility = View.GONE
        }
    }

    /**
     * The dialog cannot be cancelled, so it can only be closed through the button, which reports
     * the click to the presenter before dismissing.
     */
    override fun showUmrahDialog() {
        val customFlightLayoutDialog = CustomFlightLayoutDialog(this)
        customFlightLayoutDialog
            .withImgRes(R.drawable.ic_umrah_new, R.dimen._103sdp, R.dimen._89sdp)
            .withTitle(StringUtils.fromHtml(getString(R.string.umrahDescrptionPopupNote)))
            .withSubTitle(getString(R.string.umrahSubtitleDescrption))
            .setCancelable(false).withPositiveButton(getString(R.string.got_it_btn)) {
                presenter?.setUmrahDialogClick()
                customFlightLayoutDialog.dismiss()
            }
        customFlightLayoutDialog.build().show()
    }

    /**
     * The temperature and icon are shown or hidden together by hasForecast. Their content is set
     * only when a forecast exists.
     */
    override fun showWeather(weatherModel: WeatherModel) {
        binding?.weatherTempText?.visibility = if (weatherModel.hasForecast()) View.VISIBLE else View.GONE
        binding?.weatherIcon?.visibility = if (weatherModel.hasForecast()) View.VISIBLE else View.GONE
        if (weatherModel.hasForecast()) {
            binding?.weatherTempText?.text = weatherModel.formattedTemp
            ImageUtils.load(weatherModel.image, binding?.weatherIcon)
        }
    }

    /**
     * Uses request code 90, which sends an OK result to the filterData branch of onIntentResult.
     */
    override fun startFilterView(
        flightFilter: FlightFilter?,
        alliancesLogosURL: String?,
        airportLogoBaseUrl: String?,
    ) {
        startIntentForResult(FlightIntentUtils.toFlightFilter(this,
            flightFilter,
            alliancesLogosURL,
            airportLogoBaseUrl,),
            REQUEST_CODE_OPEN_FILTER_SCREEN,)
    }

    override fun startLoadingMoreAnimation() {
        UiUtils.setVisible(binding?.loadingMoreView, true)
    }

    /**
     * Used at creation and by the retry listener. The refresh flag is reset before the request is
     * rebuilt from the launching intent's extras.
     */
    override fun startSearch() {
        presenter?.resetShouldRefreshResultsBoolean()
        startSearchWithRequest(FlightIntentUtils.toFlightSearchRequest(intent),
            FlightIntentUtils.isResetTravelerData(intent),
            FlightIntentUtils.toFlightSearchQueryList(intent),)
    }

    override fun stopLoadingMoreAnimation() {
        UiUtils.setVisible(binding?.loadingMoreView, false)
    }

    override fun updateQuickFilters(
        isDirectFlight: Boolean,
        before6AM: Boolean,
        after6AM: Boolean,
        before6PM: Boolean,
        after6PM: Boolean,
        airlines: List<Airline>,
        logosBaseUrl: String,
        selectedAirlines: HashSet<String>,
    ) {
        binding?.filterSearchView?.updateQuickFiltersValues(isDirectFlight,
            before6AM,
            after6AM,
            before6PM,
            after6PM,
            airlines,
            logosBaseUrl,
            selectedAirlines,)
    }

    private fun currencyClicked() {
        onExchangeLoaded()
    }

    /**
     * Copies all of the activity's extras into the fragment's arguments, on top of those set by
     * newInstance. putAll overwrites keys that match, so an extra wins over an argument with the
     * same key.
     */
    private fun createSearchResultsListFragment(flightType: TripType?): FlightSearchListFragment {
        val searchResultsListFragment = FlightSearchListFragment.newInstance(flightType)
        // put extras
        val extras = intent.extras
        extras?.let {
            var args = searchResultsListFragment.arguments
            if (args == null) {
                args = Bundle()
            }
            args.putAll(it)
            searchResultsListFragment.arguments = args
        }
        return searchResultsListFragment
    }

    private fun getListFragment() =
        supportFragmentManager.findFragmentByTag(FLIGHTS_FRAGMENTS_TAG) as FlightSearchListFragment

    /**
     * All three conditions must hold; a cancelled result or one without data leaves the sort
     * unchanged.
     */
    private fun isSortResult(requestCode: Int, resultCode: Int, data: Intent?) =
        requestCode == REQUEST_CODE_OPEN_SORT_OPTION_DIALOG &&
            resultCode == RESULT_OK && data != null

    /**
     * Setup the title in the toolbar: one direction view per leg for a multi-city trip,
     * otherwise a single direction view for the first leg.
     */
    private fun setupToolBarTitle(
        requestData: List<FlightSocketSearchRequest.Leg>?,
        flightType: TripType?,
    ) {
        // Cleared first so that repeated setupToolbar calls do not stack duplicate direction
        // views.
        binding?.toolbarTitleContainer?.removeAllViews()
        if (TripType.MULTICITY == flightType) {
            // One direction view per leg. The flag is true for every leg after the first, so three
            // legs give false, true, true.
            requestData?.forEachIndexed { index, leg ->

                FlightSearchDirectionView(this).also {
                    it.bindData(
                        leg.origin?.cityName,
                        leg.destination?.cityName,
                        flightType,
                        index != 0,
                    )
                    binding?.toolbarTitleContainer?.addView(it)
                }
            }

        } else {
            // Other trip types show only the first leg. When the trip type is null, the view is
            // added without being bound.
            val firstLeg = requestData?.first()
            FlightSearchDirectionView(this).also {
                if (flightType != null) {
                    it.bindData(
                        firstLeg?.origin?.cityName,
                        firstLeg?.destination?.cityName,
                        flightType,
                        false,
                    )
                }
                binding?.toolbarTitleContainer?.addView(it)
            }
        }
    }

    /**
     * Order: the presenter starts the search, the caller gets RESULT_OK, the loading-more
     * indicator appears, and the presenter then sets up the toolbar for the new request.
     */
    private fun startSearchWithRequest(
        searchRequest: FlightSocketSearchRequest?,
        isReset: Boolean,
        locations: List<LocationModel>?,
    ) {
        presenter?.startSearchRequest(searchRequest, isReset, locations)
        // Any search started here, first or edited, marks the activity's result as OK for whoever
        // launched it.
        setResult(RESULT_OK)
        startLoadingMoreAnimation()
        presenter?.setupToolbar()
    }

    /**
     * The two request codes separate filter and sort results in onIntentResult. The tag links the
     * replace in addListFragmentManually to every later lookup.
     */
    companion object {
        private const val REQUEST_CODE_OPEN_FILTER_SCREEN = 90
        private const val REQUEST_CODE_OPEN_SORT_OPTION_DIALOG = 98
        private const val FLIGHTS_FRAGMENTS_TAG = "flight_fragment_list"
    }
}
