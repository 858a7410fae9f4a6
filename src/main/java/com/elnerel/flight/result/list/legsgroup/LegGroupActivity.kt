/*
 * Shows one legs group from the intent: a header built from the search request, a card for picking
 * legs and a footer continue button. The presenter is built from the intent's logo base URL and
 * legs group, and while it is being constructed it calls back into initView and the footer
 * methods. Leg picks on the card come back through setSelectedItenrary, go to the presenter and
 * rebind the card. A footer tap hands the chosen itinerary to the presenter.
 */
package com.elnerel.flight.result.list.legsgroup

import android.os.Bundle
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityFlightLegGroupBinding
import com.elnerel.flight.result.base.BaseFlightResultsActivity
import com.elnerel.flight.views.FlightLegsCard
import com.elnerel.model.AvailableAd
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R

class LegGroupActivity : BaseFlightResultsActivity<LegGroupPresenter, ActivityFlightLegGroupBinding>(), LegGroupView, FlightLegsCard.CallBack {

    override fun getActivityTitle(): String = getString(R.string.more_options)
    override fun getViewBinding(): ActivityFlightLegGroupBinding = ActivityFlightLegGroupBinding.inflate(layoutInflater)

    override fun hideContinueBtn() {
        binding?.flightSelectFooter?.hide()
    }

    override fun initView(searchRequest: FlightSocketSearchRequest?,
                          selectedLegsGroup: LegsGroup,
                          baseURL: String?) {
        binding?.flightSelectLegHeader?.bindData(searchRequest)
        binding?.flightLegsGroupCard?.bindData(baseURL, selectedLegsGroup, false, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val intentUtils = FlightIntentUtils
        // The presenter's constructor calls initView and show/hideContinueBtn at once, so those
        // calls touch the views only if binding already exists here; the action bar is set up only
        // after them.
        presenter = Injection.presenter(this,
                intentUtils.toLegsGroupAirportLogoBaseUrl(intent),
                intentUtils.toLegsGroup(intent))

        setUpActionBar(binding?.toolbar)
    }

    override fun openFlightDetails(requestId: String?) {
        // Base class opens the details, then this screen closes so back does not return to it.
        super.openFlightDetails(requestId)
        // close activity
        finish()
    }

    /**
     * Card callback: a null group is ignored; otherwise the presenter recomputes the itinerary and
     * footer, then the card is rebound so it shows the new choice.
     */
    override fun setSelectedItenrary(legsGroup: LegsGroup?, baseUrl: String?) {
        if (legsGroup != null) {
            presenter?.setSelectedItenrary(legsGroup)
            binding?.flightLegsGroupCard?.bindData(baseUrl, legsGroup, false, this)
        }
    }

    override fun showContinueBtn(selectedItenerary: FlightSearchResultResponse.Itenerary, cancelVisible: Boolean) {
        // The footer action passes the itinerary captured at bind time; each new selection rebinds
        // the footer with its own itinerary.
        binding?.flightSelectFooter?.bindData(selectedItenerary, cancelVisible) {
            presenter?.onItinerarySelected(selectedItenerary)
        }
    }

    /**
     * Ads are not shown on this screen.
     */
    override fun showAvailableAd(availableAd: AvailableAd?) {
        // not implemented
    }

}
