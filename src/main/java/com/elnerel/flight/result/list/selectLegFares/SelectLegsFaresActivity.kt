/*
 * Shows the onward and return fares of a flight search side by side, one list and one adapter per
 * leg, and lets the user pick one fare for each leg. The presenter is built from the two fare
 * lists in the intent, and its init later calls back into initData, which fills the cards, lists
 * and default choices. Each fare click stores the row in its adapter's selectedIndex and reports
 * both legs' indices to presenter.onSelectFare. The presenter answers through onLegsFaresSelected,
 * which updates the cards and the footer total, and Continue hands control back to
 * presenter.onContinueClicked.
 */
package com.elnerel.flight.result.list.selectLegFares

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivitySelectLegsFaresBinding
import com.elnerel.flight.result.adapter.FlightMultiPricingAdapter
import com.elnerel.flight.result.base.BaseFlightResultsActivity
import com.elnerel.flight.result.view.FlightRemarkBottomSheet
import com.elnerel.model.AvailableAd
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class SelectLegsFaresActivity : BaseFlightResultsActivity<SelectLegsFaresPresenter, ActivitySelectLegsFaresBinding>(), BaseQuickAdapter.OnItemChildClickListener, SelectLegsFaresView {

    /**
     * Assigned in setupAdapters. Each adapter's selectedIndex is the selection state for its leg
     * and is read by every handler of either leg.
     */
    lateinit var onwardItinerariesAdapter: FlightMultiPricingAdapter

    lateinit var returnItinerariesAdapter: FlightMultiPricingAdapter


    override fun getViewBinding() = ActivitySelectLegsFaresBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this, FlightIntentUtils.getOnwardFares(intent), FlightIntentUtils.getReturnFares(intent))
        setUpActionBar(binding?.toolbar, R.drawable.hotel_close_ic)
        setupAdapters()
        // This must run after setupAdapters, because initData and selectDefaultFare use the
        // lateinit adapters and would throw if they were still unassigned.
        presenter?.init()
    }

    private fun setupAdapters() {
        // Both adapters start with empty data and get rows only in showLegsFares.
        onwardItinerariesAdapter = FlightMultiPricingAdapter(emptyList(), false)
        onwardItinerariesAdapter.onItemChildClickListener = this
        onwardItinerariesAdapter.bindToRecyclerView(binding?.onwardFares)

        returnItinerariesAdapter = FlightMultiPricingAdapter(emptyList(), false)
        returnItinerariesAdapter.onItemChildClickListener = this
        returnItinerariesAdapter.bindToRecyclerView(binding?.returnFares)
    }

    override fun getActivityTitle(): String {
        return getString(R.string.select_flight_fare)
    }

    override fun initData(onwardItinerary: FlightSearchResultResponse.Itenerary?, returnItinerary: FlightSearchResultResponse.Itenerary?, logosBaseUrl: String?, onwardItineraries: List<FlightSearchResultResponse.Itenerary>, returnItineraries: List<FlightSearchResultResponse.Itenerary>) {
        binding?.departureTitle?.text = getString(R.string.departure_from, onwardItinerary?.legs?.firstOrNull()?.legDepartureCityName)
        binding?.returnTitle?.text = getString(R.string.return_from, returnItinerary?.legs?.firstOrNull()?.legDepartureCityName)

        // The last argument is true only when this leg has exactly one itinerary.
        binding?.departureCard?.bindLegCard(logosBaseUrl, onwardItinerary, onwardItineraries.size == 1)
        binding?.returnCard?.bindLegCard(logosBaseUrl, returnItinerary, returnItineraries.size == 1)

        // The no-fare text is the inverse of the card's isEnabled state as it stands after
        // bindLegCard.
        binding?.departureNoFareText?.visibility = if (binding?.departureCard?.isEnabled == true) View.GONE else View.VISIBLE
        binding?.returnNoFareText?.visibility = if (binding?.returnCard?.isEnabled == true) View.GONE else View.VISIBLE

        showLegsFares(onwardItineraries, returnItineraries)
        // a single branded itinerary gets its first fare preselected
        if (onwardItinerary?.brandedFaresAvailable == true && onwardItineraries.size == 1)
            selectDefaultFare(onwardItinerariesAdapter)
        if (returnItinerary?.brandedFaresAvailable == true && returnItineraries.size == 1)
            selectDefaultFare(returnItinerariesAdapter)
    }

    /**
     * The fare at row 0 is marked and redrawn. Both adapters' current indices are then reported,
     * so the other leg's existing choice is passed along unchanged.
     */
    private fun selectDefaultFare(adapter: FlightMultiPricingAdapter) {
        adapter.selectedIndex=0
        adapter.notifyItemChanged(0)
        presenter?.onSelectFare(onwardItinerariesAdapter.selectedIndex, returnItinerariesAdapter.selectedIndex)
    }

    override fun showAvailableAd(availableAd: AvailableAd?) {
    }

    private fun showLegsFares(onwardItineraries: List<FlightSearchResultResponse.Itenerary>, returnItineraries: List<FlightSearchResultResponse.Itenerary>) {
        // A list of zero or one itinerary leaves that adapter with its empty initial data.
        if (onwardItineraries.size > 1) {
            onwardItinerariesAdapter.setNewData(onwardItineraries)
            // The flag is set when any itinerary is marked as the recommended branded fare or
            // carries the specific fare brand code checked here.
            onwardItinerariesAdapter.hasRecommendedFlag = onwardItineraries.any { it?.recommendedBrandedFare == true||it?.fareBrand?.code=="ALMATAR" }
        }
        if (returnItineraries.size > 1) {
            returnItinerariesAdapter.setNewData(returnItineraries)
            returnItinerariesAdapter.hasRecommendedFlag = returnItineraries.any { it?.recommendedBrandedFare == true||it?.fareBrand?.code=="ALMATAR" }
        }
        // With the departure card disabled, Continue is turned off and the view jumps to the
        // bottom of the scroll view.
        if (binding?.departureCard?.isEnabled == false) {
            binding?.footer?.setContinueButtonEnabled(false)
            binding?.scrollView?.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }

    /**
     * post delays the scroll until the view's pending layout is done. The scroll then animates
     * over 1000 ms.
     */
    override fun autoScrollTo(x: Int, y: Int) {
        binding?.scrollView?.apply {
            post {
                smoothScrollTo(x, y, 1000)
            }
        }
    }

    /**
     * The four remark icons each open a bottom sheet with that row's remark text, or an empty
     * string if any link in the chain is null. The sheet's tag is the same string as its title.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.ivChangeBookingRemark -> {
                FlightRemarkBottomSheet(getString(R.string.change_booking), (adapter?.getItem(position) as? FlightSearchResultResponse.Itenerary)?.brandInclusives?.voluntaryCharges?.change?.remark
                        ?: "").show(this.supportFragmentManager, getString(R.string.change_booking))
            }
            R.id.ivCancelBookingRemark -> {
                FlightRemarkBottomSheet(getString(R.string.cancel_booking), (adapter?.getItem(position) as? FlightSearchResultResponse.Itenerary)?.brandInclusives?.voluntaryCharges?.cancellation?.remark
                        ?: "").show(this.supportFragmentManager, getString(R.string.cancel_booking))
            }
            R.id.ivSeatsRemark -> {
                FlightRemarkBottomSheet(getString(R.string.seat_selection), (adapter?.getItem(position) as? FlightSearchResultResponse.Itenerary)?.brandInclusives?.flightAmenties?.seats?.remark
                        ?: "").show(this.supportFragmentManager, getString(R.string.seat_selection))
            }
            R.id.ivMealRemark -> {
                FlightRemarkBottomSheet(getString(R.string.meal), (adapter?.getItem(position) as? FlightSearchResultResponse.Itenerary)?.brandInclusives?.flightAmenties?.meals?.remark
                        ?: "").show(this.supportFragmentManager, getString(R.string.meal))
            }
            else -> {
                // any other click selects the fare at this position
                (adapter as? FlightMultiPricingAdapter)?.also {
                    // Both the old row and the new row are redrawn, so the old highlight is
                    // cleared and the new one is drawn.
                    val previousSelectedIndex = it.selectedIndex
                    it.selectedIndex = position
                    it.notifyItemChanged(previousSelectedIndex)
                    it.notifyItemChanged(it.selectedIndex)
                    // The adapter is compared by identity to tell which leg was clicked; the other
                    // leg keeps its current index.
                    if (it == onwardItinerariesAdapter)
                        presenter?.onSelectFare(it.selectedIndex, returnItinerariesAdapter.selectedIndex)
                    else
                        presenter?.onSelectFare(onwardItinerariesAdapter.selectedIndex, it.selectedIndex)

                    // The top offsets of both lists are passed so the presenter can work out a
                    // target for autoScrollTo.
                    binding?.let { binding ->
                        presenter?.autoScroll(onwardItinerariesAdapter, returnItinerariesAdapter, binding.onwardFares.top, binding.returnFares.top)
                    }
                }
            }
        }

    }

    override fun onLegsFaresSelected(departureItinerary: FlightSearchResultResponse.Itenerary?, returnItinerary: FlightSearchResultResponse.Itenerary?, roundTripPrice: Float) {
        // A fare name is shown on a card only when that card is enabled and its leg has a
        // selection (index 0 or more).
        if (binding?.departureCard?.isEnabled==true&&onwardItinerariesAdapter.selectedIndex >= 0)
            binding?.departureCard?.bindFare(departureItinerary?.fareBrand?.name)
        if (binding?.returnCard?.isEnabled==true&&returnItinerariesAdapter.selectedIndex >= 0)
            binding?.returnCard?.bindFare(returnItinerary?.fareBrand?.name)

        // The total is roundTripPrice plus each leg's total fare, with a missing leg counting as
        // 0; for example 100 + 250 + 0 = 350. The currency comes from the departure leg only. The
        // third argument is true when at least one enabled leg has a selected fare.
        binding?.footer?.bindData(roundTripPrice + (departureItinerary?.iteneraryTotalFareAmount ?: 0f) + (returnItinerary?.iteneraryTotalFareAmount
                ?: 0f), departureItinerary?.iteneraryTotalFareCurrency
                ?: "", (binding?.departureCard?.isEnabled == true&&onwardItinerariesAdapter.selectedIndex>=0)||(binding?.returnCard?.isEnabled == true&&returnItinerariesAdapter.selectedIndex>=0)) {
            // Passes true when the return card is enabled but no return itinerary has been chosen.
            presenter?.onContinueClicked(binding?.returnCard?.isEnabled == true&&returnItinerary==null)
        }

        // This runs after bindData, so it sets the final state of Continue: off only when both
        // itineraries are null.
        binding?.footer?.setContinueButtonEnabled(!(departureItinerary == null && returnItinerary == null))
    }

    /**
     * Shows the message, then scrolls to the top of the scroll view.
     */
    override fun onOnwardLegFareNotSelected(msg: Int) {
        showMessage(msg)
        binding?.scrollView?.fullScroll(ScrollView.FOCUS_UP)
    }

    /**
     * Shows the message, then scrolls to the bottom of the scroll view.
     */
    override fun onReturnLegFareNotSelected(msg: Int) {
        showMessage(msg)
        binding?.scrollView?.fullScroll(ScrollView.FOCUS_DOWN)
    }


    /**
     * After the details screen is opened, this activity finishes, so going back does not return to
     * the fare picker.
     */
    override fun openFlightDetails(requestId: String?) {
        super.openFlightDetails(requestId)
        finish()
    }

}
