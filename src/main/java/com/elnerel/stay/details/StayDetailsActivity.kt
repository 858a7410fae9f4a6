/*
 * Shows one stay's details screen, while a presenter created from this activity's intent extras
 * loads the data and makes the decisions. onCreate requests the map asynchronously.
 * onActivityCreated then builds the presenter, creates the session timer, sets up the toolbar,
 * wires the click and scroll listeners and starts the load. The StayDetailsView overrides receive
 * results to render: details, availability or make-request actions, price summaries, errors and
 * timeouts. The session timer is subscribed only between onResume and onPause, and scrolling the
 * details view fades the toolbar in.
 */
package com.elnerel.stay.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityStayDetailsBinding
import com.elnerel.model.stay.Amenity
import com.elnerel.model.stay.PricePackage
import com.elnerel.model.stay.StayBasicData
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.TaxDetails
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BaseActivity
import com.elnerel.stay.details.view.StayDetailToolbarView
import com.elnerel.stay.details.view.StayRoomPriceSummary
import com.elnerel.stay.domain.util.StaysUtils
import com.elnerel.stay.reviews.GuestReviewsActivity
import com.elnerel.stay.view.ApartmentDetailsPriceView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.newtravel.R

class StayDetailsActivity : BaseActivity<StayDetailsPresenter, ActivityStayDetailsBinding>(), StayDetailsView,
    ApartmentDetailsPriceView.CallBack, StayDetailToolbarView.Callback,
    ViewTreeObserver.OnScrollChangedListener, OnMapReadyCallback, SessionTimeoutFragment.RefreshListener {

    /**
     * Runs once the map requested in onCreate is ready, and hands the map to the details view for
     * drawing.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        binding?.stayDetailsView?.bindMap(googleMap)
    }

    override fun getViewBinding(): ActivityStayDetailsBinding {
        return ActivityStayDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as the OnMapReadyCallback, so onMapReady is called later rather
        // than inside onCreate.
        binding?.stayDetailsView?.getMapFragment(supportFragmentManager)?.getMapAsync(this)
    }


    private fun initView() {
        // Each lambda reads presenter when clicked, so a click before the presenter exists does
        // nothing.
        binding?.availabilityLayout?.btnSelectRooms?.setOnClickListener {
            presenter?.checkAvailabilityOrMakeRequest()
        }
        binding?.stayDetailsView?.binding?.guestReviewsView?.setOnClickListener {
            startActivity(Intent(this, GuestReviewsActivity::class.java))
        }
        // The same listener is removed in clean, so the scroll view's observer does not keep
        // calling into this activity after teardown.
        binding?.stayDetailsView?.binding?.scrollView?.viewTreeObserver?.addOnScrollChangedListener(this)
        binding?.toolbar?.setFavouriteState(false)
        // Toolbar starts fully transparent; onScrollChanged raises its alpha as the user scrolls.
        binding?.toolbar?.alphaChanged(0f)
    }

    override fun clean() {
        binding?.stayDetailsView?.binding?.scrollView?.viewTreeObserver?.removeOnScrollChangedListener(
            this
        )
        binding?.toolbar?.clean()
        presenter?.clean()
    }

    override fun getActivityTitle(): String {
        return "Apartment Details"
    }

    override fun navigateToAmenities(amenities: java.util.ArrayList<Amenity>) {
        startActivity(StayIntentUtils.toAmenitiesActivity(this, amenities))
    }

    override fun navigateToStayRules(stayRules: java.util.ArrayList<StaySearchResult.PropertyRules>) {
        startActivity(StayIntentUtils.toStayRules(this, stayRules))
    }

    override fun onActivityCreated(bundle: Bundle?) {
        // The presenter is built from the intent extras before anything below uses it; every later
        // call goes through presenter?., so it is skipped while presenter is null.
        presenter = Injection.presenter(
            this,
            StayIntentUtils.toStayDetailsData(intent),
            StayIntentUtils.toStayDetailsRequestId(intent),
            StayIntentUtils.toStayDetailsProfileKey(intent)
        )
        AnalyticsManager.trackScreen(getString(R.string.apartment_details_screen))
        // The remaining session time comes from the intent, so the timer continues from the time
        // the previous screen passed in.
        presenter?.createSessionTimer(StayIntentUtils.toStayDetailsRemainingTime(intent))
        binding?.toolbar?.setup(this, this)
        initView()
        presenter?.loadStayData()
    }

    override fun onFavouriteClicked() {
        binding?.toolbar?.flipHeart()
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the SEARCH_EDIT request code resets the search; cancelled or other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == resources.getInteger(
                R.integer.SEARCH_EDIT
            )
        ) presenter?.resetSearchRequest(
            StayIntentUtils.toStaySearchRequest(data), true
        )
    }

    override fun onPause() {
        super.onPause()
        // Paired with the subscribe in onResume, so timer events reach only a visible screen.
        presenter?.unSubscribeFromSessionTimer()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribeForSessionTimer()
    }

    override fun onRoomsAvailable(
        stayDetailsRequest: StaySearchRequest,
        stayBasicData: StayBasicData,
        requestId: String,
        remainingLifeTime: Long
    ) {
        // Passes on the profile key from this activity's own intent, so the package screen works
        // on the same profile.
        startActivity(
            StayIntentUtils
                .toStayPackage(
                    this,
                    stayDetailsRequest,
                    stayBasicData,
                    requestId,
                    remainingLifeTime,
                    StayIntentUtils.toStayDetailsProfileKey(intent)
                )
        )
    }

    override fun onScrollChanged() {
        val sc = binding?.stayDetailsView?.binding?.scrollView?.scrollY ?: 0
        // Scroll offset is divided by 500, so scrollY 250 gives alpha 0.5 and 500 gives 1.0.
        // Offsets above 500 give alpha above 1 and are passed on as they are, and a missing
        // binding gives 0.
        val alpha = sc / (500f)
        binding?.toolbar?.alphaChanged(alpha)
    }

    override fun onStayDetailsAvailable(
        stayBasicData: StayBasicData,
        guestsCount: Int,
        nightsCount: Int,
        originalSearchRequest: StaySearchRequest?
    ) {
        setData(stayBasicData, guestsCount, nightsCount, originalSearchRequest)
        binding?.stayDetailsView?.setStayRules { presenter?.onStayRulesClicked() }
        // The cancellation text is the description of the first rule whose title equals the
        // localized cancellation_policy string. It is null when rules are null or no title
        // matches.
        binding?.stayDetailsView?.setCancellationPolicy {
            startActivity(
                StayIntentUtils.toStaCancellationPolicy(
                    this,
                    stayBasicData.rules?.firstOrNull { it.title == getString(R.string.cancellation_policy) }?.description
                )
            )
        }

        binding?.toolbar?.let { toolbar ->
            val shareLink =
                StaysUtils.createShareLink(StayIntentUtils.toStayDetailsProfileKey(intent), originalSearchRequest)
            toolbar.bindStayData(
                shareLink, stayBasicData.stayName ?: "", stayBasicData.rating?.name ?: ""
            )
        }
    }

    fun setData(
        stayBasicData: StayBasicData,
        guestsCount: Int,
        nightsCount: Int,
        searchRequest: StaySearchRequest?
    ) {
        binding?.stayDetailsView?.let { stayDetailsView ->
            val staysUtils = StaysUtils
            // Check-in, check-out and the reservation text all come from the search request, which
            // may be null here.
            stayDetailsView.bindData(
                stayBasicData,
                staysUtils.getCheckIn(searchRequest),
                staysUtils.getCheckOut(searchRequest),
                guestsCount,
                staysUtils.getReservationString(this, searchRequest)
            )
        }
        // This activity is the price view callback, so price events from the details view come
        // back through ApartmentDetailsPriceView.CallBack.
        binding?.stayDetailsView?.setPriceViewCallback(
            stayBasicData, nightsCount, this
        )
        binding?.stayDetailsView?.setAmenitiesClickListener { presenter?.onAmenitiesClicked() }
        binding?.stayDetailsView?.setEditClickListener { presenter?.onEditSearchClicked() }
    }

    /**
     * Shows the Availability bottom view.
     */
    override fun showAvailabilityView() {
        binding?.availabilityLayout?.root?.visibility = View.VISIBLE
        binding?.availabilityLayout?.btnSelectRooms?.text =
            resources.getString(R.string.see_availability)
        // The availability button state marks the sold-out view true, while showMakeRequestView
        // sets it false.
        binding?.stayDetailsView?.setSoldOutView(true)
    }

    override fun showEditSearchDialog(staySearchRequest: StaySearchRequest?) {
        // A null request opens nothing. Otherwise the edit screen returns through onIntentResult
        // under the SEARCH_EDIT code.
        if (staySearchRequest != null) {
            startIntentForResult(
                StayIntentUtils.toEditSearch(this, true, staySearchRequest),
                resources.getInteger(R.integer.SEARCH_EDIT)
            )
        }
    }

    override fun showErrorView(errorType: Int) {
        binding?.toolbar?.hideFavourite()
        // Hands the error view the retry listener, which hides it and reloads.
        binding?.errorHandlerView?.setListener(retryClickListener, errorType)
    }

    override fun showMakeRequestAction(
        stayBasicData: StayBasicData?,
        staySearchRequest: StaySearchRequest,
        requestId: String?
    ) {
        // Nothing opens when stay data is null; a null requestId is sent as an empty string, and a
        // missing name, address or rating becomes an empty string.
        if (stayBasicData != null) {
            val requestIdTemp = requestId ?: ""
            startActivity(
                StayIntentUtils.toMakeARequest(
                    this,
                    staySearchRequest,
                    requestIdTemp,
                    stayBasicData.stayName ?: "",
                    stayBasicData.location?.address ?: "",
                    stayBasicData.rating?.name ?: ""
                )
            )
        }
    }

    /**
     * Shows the Make Request bottom view.
     */
    override fun showMakeRequestView() {
        binding?.availabilityLayout?.btnSelectRooms?.text =
            resources.getString(R.string.make_request)
        binding?.availabilityLayout?.root?.visibility = View.VISIBLE
        binding?.stayDetailsView?.setSoldOutView(false)
    }

    override fun showSummaryPackagePrice(
        totalPrice: PricePackage?,
        taxDetails: TaxDetails?,
        nightsCount: Int
    ) {
        // Shows the price summary as a dialog under the tag "Stay Summary".
        StayRoomPriceSummary.invoke(nightsCount, totalPrice, taxDetails)
            .show(supportFragmentManager, "Stay Summary")
    }

    override fun showTimeoutDialog(searchRequest: StaySearchRequest?) {
        // When dismissed this way, the timeout dialog's action uses the request it was given.
        // onSessionTimeoutRefresh uses the presenter's original request instead.
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleStaySessionTimeout(searchRequest)
        }
    }

    override fun onSessionTimeoutRefresh() = handleStaySessionTimeout(presenter?.originalSearchRequest)

    /**
     * Hides the error view before reloading so the new load result is not covered by the old
     * error.
     */
    var  retryClickListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.loadStayData()
    }
}
