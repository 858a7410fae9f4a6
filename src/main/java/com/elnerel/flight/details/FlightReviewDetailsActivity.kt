/*
 * Hosts the flight review step: onActivityCreated reads a request id from the intent, obtains a
 * presenter for it and asks it to load the flight. The presenter answers through the view
 * callbacks. onFlightDataLoaded shows the itinerary fragment, action buttons and a Compose price
 * breakdown; showError shows the error view, whose clicks come back to onClick and reload.
 * Continue, Book Now and offer claims are forwarded to the presenter, and the activated ad timer
 * is resumed and paused with the activity.
 */
package com.elnerel.flight.details

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.MtaarApp
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.showNotAvailable
import com.elnerel.databinding.ActivityFlightReviewDetailsBinding
import com.elnerel.flight.checkout.selectService.views.FlightsPriceBreakdown
import com.elnerel.flight.details.fragment.FlightDetailsFragment
import com.elnerel.flight.details.views.ReviewPriceBreakdown
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.AvailableAd
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class FlightReviewDetailsActivity : BaseActivity<FlightReviewDetailsPresenter,
        ActivityFlightReviewDetailsBinding>(), FlightReviewDetailsView, View.OnClickListener {

    /**
     * Holds the fragment created by the latest successful load.
     */
    var flightDetailsFragment: FlightDetailsFragment? = null

    override fun getViewBinding(): ActivityFlightReviewDetailsBinding =
        ActivityFlightReviewDetailsBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val requestId = FlightIntentUtils.getRequestId(intent)
        presenter = requestId?.let { Injection.presenter(this, it) }
        // A missing request id or no injected presenter shows the not-available screen, whose
        // callback hands the shared search request to session-timeout handling; the rest of setup
        // still runs and loadFlight becomes a no-op.
        if (presenter == null) {
            showNotAvailable(this) {
                handleFlightSessionTimeout(FlightRequestManager.getInstance()?.searchRequest)
            }
        }
        AnalyticsManager.trackScreen(getString(R.string.flight_details_screen))
        setUpActionBar(binding?.toolbar)
        presenter?.loadFlight()
    }

    override fun getActivityTitle() = getString(R.string.trip_review_details_title)

    /**
     * Finishes without calling super, so back closes the screen rather than popping the fragment
     * entries added on each load.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun openTravelerDetails(requestId: String) {
        startActivity(FlightIntentUtils.toFlightTravelerDetails(this, requestId))
    }

    override fun showError() {
        // Registers this activity as listener, so a retry click reaches onClick and reloads the
        // flight.
        binding?.errorHandlerView
            ?.setListener(this, 2)
    }

    override fun onClick(v: View) {
        presenter?.loadFlight()
    }

    override fun navigateToFlightTravelDetails(
        requestId: String

    ) {
        // Built from presenter?.requestId rather than the requestId parameter.
        startActivity(
            FlightIntentUtils.toFlightTravelerDetails(
                this, presenter?.requestId

            )
        )
    }

    override fun onFlightDataLoaded(
        flightsDetails: FlightSearchResultResponse.Itenerary?,
        canBookNowPayLater: Boolean
    ) {
        binding?.errorHandlerView?.visibility = View.GONE

        flightDetailsFragment =
            FlightDetailsFragment.newInstance(
                flightsDetails,
                flightsDetails?.logosURL, false
            )
        supportFragmentManager.beginTransaction().apply {
            // Each successful load replaces the fragment shown, also the one the system restored
            // after recreation, so no second list is stacked under it.
            replace(R.id.flightReviewFramelayout, flightDetailsFragment as FlightDetailsFragment)
            addToBackStack(null)
            // Allowing state loss lets a load result that arrives after state was saved still swap
            // the fragment, at the cost that the change may not survive recreation.
            commitAllowingStateLoss()
        }

        binding?.btnContinue?.visibility = View.VISIBLE
        // Book Now is shown only when book-now-pay-later is allowed; Continue is always shown once
        // data loads.
        UiUtils.setVisible(binding?.btnBookNow, canBookNowPayLater)
        // Listeners are reassigned on every load, replacing those from the previous one.
        binding?.btnContinue?.setOnClickListener {
            presenter?.continueClicked()
        }

        binding?.btnBookNow?.setOnClickListener {
            presenter?.bookNowClicked()
        }

        binding?.priceBreakdown?.apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle
            // owner.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val price = FlightUtils.getFormattedPriceWithoutCurrency(flightsDetails)
                // If no formatted price can be produced, nothing is composed. Missing points, fare
                // and seat counts fall back to 0, so a null fare checks installments for 0.0.
                price?.let {
                    val userPoint =
                        flightsDetails?.tierPoints?.getUserPoints(UserManager.getInstance()) ?: 0
                    ReviewPriceBreakdown(
                        totalAmount = price,
                        loyaltyPoints = userPoint,
                        hasInstallments = showInstallment(flightsDetails?.iteneraryTotalFareAmount ?: 0.0f),
                        seatsAvailable = flightsDetails?.availableSeats ?: 0,
                        continueButtonClickListener = {
                            presenter?.continueClicked()
                        },
                        priceBreakDownDetails = {
                            FlightsPriceBreakdown(
                                details = FlightCartDetails(
                                    itinerary = flightsDetails
                                ),
                                totalPrice = flightsDetails?.iteneraryTotalFareAmount,
                                currencyCode = PriceManager.getDefaultCurrencyCode(),
                                showTitle = false
                            )
                        }
                    )
                }
            }

        }
    }

    /**
     * Returns false when the payment options manager is null, since null == true fails; true only
     * on an explicit true from validateInstallments.
     */
    fun showInstallment(price: Float): Boolean {
        return MtaarApp.paymentOptionsManager?.validateInstallments(price) == true
    }

    override fun showAvailableAd(availableAd: AvailableAd?) {
        // A null ad shows nothing.
        availableAd?.run {
            showDiscountView(this, binding?.activatedTimerView, binding?.rootLayout)
        }
    }

    /**
     * The safe cast makes a claim a no-op when no presenter was created.
     */
    override fun onClaimOffer(adId: String) {
        (presenter as? FlightReviewDetailsPresenter)?.confirmOffer(adId)
    }

    override fun onResume() {
        super.onResume()
        // The timer view is handled on every resume and paused on every pause.
        handleExistingTimerView(this.binding?.activatedTimerView)
    }

    override fun onPause() {
        super.onPause()
        pauseActivatedAdTimerView(this.binding?.activatedTimerView)
    }
}
