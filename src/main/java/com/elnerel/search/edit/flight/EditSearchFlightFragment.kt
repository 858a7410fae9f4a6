/*
 * Drives an edit-flight-search screen as the view half of a presenter pair: taps on the form
 * become presenter calls or pickers launched for a result, and each result goes back to the
 * presenter unchanged. The presenter answers through the overridden view methods, mainly updateUi.
 * That method redraws origin, destination, dates, passenger and cabin text. It also chooses
 * between the one-way/round-trip block and up to six multi-city leg rows. Multi-city rows are
 * addressed by a zero-based row number folded into the request code, so the same handlers serve
 * all six rows. The presenter must be created in onViewCreated before init runs, and the search
 * outcome ends the screen through the activity result.
 */
package com.elnerel.search.edit.flight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentFlightEditSearchBinding
import com.elnerel.model.flight.FlightSearchFormModel
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.FlightType
import com.elnerel.model.flight.PassengersModel
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.mvp.BaseFragment
import com.elnerel.search.SearchFormPagerFragment
import com.elnerel.search.delegate.SearchFlightDelegate
import com.elnerel.search.passenger.CabinClass
import com.elnerel.search.views.FlightSearchLegRowView
import com.newtravel.R

import org.joda.time.LocalDate

class EditSearchFlightFragment : BaseFragment<FlightEditSearchPresenter, FragmentFlightEditSearchBinding>(), FlightEditSearchView {

    /**
     * Page type as the form is currently laid out; set by newInstance, replaced at the end of each
     * updateUi, and a null value falls into the multi-city branch of updateUi.
     */
    private var pageType: FlightSearchPageType? = null

    companion object {
        /**
         * A null type leaves pageType null, and the presenter's loadData then receives null.
         */
        fun newInstance(type: String?): EditSearchFlightFragment = EditSearchFlightFragment().apply {
            pageType = type?.let { FlightSearchPageType.getByKey(it) }
        }
    }

    private fun init() {
        setupLayoutTransition()

        // assign numbers for the multy city ids.
        setupMultiCitySubViewsAndAssignListeners(binding?.f?.multicityLayout?.legRow1, 0)
        setupMultiCitySubViewsAndAssignListeners(binding?.f?.multicityLayout?.legRow2, 1)
        setupMultiCitySubViewsAndAssignListeners(binding?.f?.multicityLayout?.legRow3, 2)
        setupMultiCitySubViewsAndAssignListeners(binding?.f?.multicityLayout?.legRow4, 3)
        setupMultiCitySubViewsAndAssignListeners(binding?.f?.multicityLayout?.legRow5, 4)
        setupMultiCitySubViewsAndAssignListeners(binding?.f?.multicityLayout?.legRow6, 5)

        // Both buttons act on the presenter's leg list; which of them is visible is decided by
        // updateAddRemoveSegmentsButtons from the leg count.
        binding?.f?.addAnotherFlight?.setOnClickListener { presenter?.addNewMultiCityLeg() }
        binding?.f?.clearAllFlight?.setOnClickListener { presenter?.removeAllMultiCityLegs() }

        // Runs after all listeners are attached and needs the presenter created in onViewCreated,
        // so init must not be called earlier.
        presenter?.loadData(pageType)

        binding?.e?.setOnClickListener { onCloseButtonClicked() }
        binding?.b?.setOnClickListener { context?.let { presenter?.onSearchBButtonClicked(it) } }

        binding?.f?.oneWayRoundTripLayout?.originCell?.setOnClickListener { onOriginCellClicked() }
        binding?.f?.oneWayRoundTripLayout?.destinationCell?.setOnClickListener { onDestinationCellClicked() }
        binding?.f?.oneWayRoundTripLayout?.swipeLocationButton?.setOnClickListener { onSwipeLocation() }
        binding?.f?.datesCell?.root?.setOnClickListener { onDatesCellClicked() }
        // The argument is passed as the visible type of the options screen: 0 when opened from the
        // passenger count, 1 from the cabin class.
        binding?.f?.searchOptionsCell?.passengers?.setOnClickListener { onSearchOptionsCellClicked(0) }
        binding?.f?.searchOptionsCell?.cabinType?.setOnClickListener { onSearchOptionsCellClicked(1) }
        // The listener also fires when updatePtcCabinClassDisplay changes isChecked, so a redraw
        // that flips the box reports the new value to the presenter.
        binding?.f?.nonStopCheckBox?.setOnCheckedChangeListener { _, isChecked -> onNonStopClicked(isChecked) }
    }

    /**
     * Swapping is allowed only when both the origin and the destination have an id.
     */
    private fun isSwapOriginDestinationAllowed(origin: LocationModel?, destination: LocationModel?): Boolean =
            origin?.id != null && destination != null && destination.id != null

    /**
     * Leaves the screen through the back dispatcher without setting a result.
     */
    private fun onCloseButtonClicked() {
        baseActivity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onDatesCellClicked() {
        startFlightsCalendarForResult()
    }

    private fun onDestinationCellClicked() {
        startFlightsDestinationForResult()
    }

    private fun onNonStopClicked(isChecked: Boolean) {
        presenter?.changeDirectFlightMode(isChecked)
    }

    private fun onOriginCellClicked() {
        startFlightsOriginForResult()
    }

    private fun onSearchOptionsCellClicked(visibleType: Int) {
        startFlightOptionsActivityForResult(visibleType)
    }

    private fun onSwipeLocation() {
        presenter?.swipeFromTo()
    }

    private fun onSwipeLocationMultiCity(rowNo: Int) {
        presenter?.swipeFromToMultiCity(rowNo)
    }

    private fun setOnClickListenersIfNeeded(rowView: FlightSearchLegRowView?, rowNo: Int) {
        if (rowView != null && rowView.needClickListeners()) {
            setupMultiCitySubViewsAndAssignListeners(rowView, rowNo)
        }
    }

    private fun setupLayoutTransition() {
        val layoutTransition = LayoutTransition()
        // One instance with CHANGING enabled is shared by both containers, so child size changes
        // inside either are animated.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding?.d?.setLayoutTransition(layoutTransition)
        binding?.c?.setLayoutTransition(layoutTransition)
    }

    /**
     * Each listener captures rowNo, so row 2 (the third leg) always reports 2 to the presenter no
     * matter when it was attached.
     */
    private fun setupMultiCitySubViewsAndAssignListeners(rowView: FlightSearchLegRowView?, rowNo: Int) {
        rowView?.getMultiCityOriginCell()?.setOnClickListener { startMultiCityFlightsOriginSmartyForResult(rowNo) }
        rowView?.getMultiCityDestinationCell()?.setOnClickListener { startMultiCityFlightsDestinationSmartyForResult(rowNo) }
        rowView?.getMultiCityDateCell()?.setOnClickListener { startMultiCityCalendarForResult(rowNo) }
        // Only rows 2 to 5 get a remove handler; rows 0 and 1 never have one.
        if (rowNo > 1) {
            rowView?.getTvRemoveFlight()?.setOnClickListener { presenter?.removeMultiCityLeg(rowNo) }
        }
        rowView?.getMultiCitySwipeLocation()?.setOnClickListener { onSwipeLocationMultiCity(rowNo) }
    }

    private fun startFlightOptionsActivityForResult(visibleType: Int) {
        // Passes the presenter's current passengers and cabin class so the options screen starts
        // from the form's values; the result comes back under REQUEST_PTC.
        startIntentForResult(FlightIntentUtils.toAddPassengers(context, presenter?.passengersModel, presenter?.cabinClass, visibleType),
                getIntResource(R.integer.REQUEST_PTC))
    }

    private fun startFlightsCalendarForResult() {
        // The calendar intent is prepared by the presenter, which holds the dates, and is only
        // built here with the context.
        startIntentForResult(presenter?.startFlightCalendarForResult()?.build(context),
                resources.getInteger(R.integer.REQUEST_DATE_PICKER))
    }

    private fun startFlightsDestinationForResult() {
        // Opens the location search as a destination picker; the nearby-location option is shown
        // only when the presenter answers true, so a null presenter hides it.
        startIntentForResult(LocationsSearchIntentBuilder(requireContext())
                .setType(SearchFormPagerFragment.SearchPageType.FLIGHTS)
                .setOrigin(false)
                .setTitleResId(R.string.flying_to)
                .setHintResId(R.string.city_or_airport)
                .setShowNearbyLocatoin(presenter?.showNearbyLocationDestination() == true)
                .build(), resources.getInteger(R.integer.REQUEST_DESTINATION_SEARCH))
    }

    private fun startFlightsOriginForResult() {
        // Same picker as the destination one, but flagged as origin and returning under
        // REQUEST_ORIGIN_SEARCH.
        startIntentForResult(LocationsSearchIntentBuilder(requireContext())
                .setType(SearchFormPagerFragment.SearchPageType.FLIGHTS)
                .setOrigin(true)
                .setTitleResId(R.string.flying_from)
                .setHintResId(R.string.city_or_airport)
                .setShowNearbyLocatoin(presenter?.showNearbyLocationOrigin() == true)
                .build(),
                resources.getInteger(R.integer.REQUEST_ORIGIN_SEARCH))
    }

    // Multi-city request codes carry the row number in their low bits.
    private fun startMultiCityCalendarForResult(rowNo: Int) {
        // Date requests use the 0x30 family: row 3 gives 0x33, which is 51. Rows run 0 to 5 and
        // never reach 0x10, so the row bits cannot spill into the family bits.
        startIntentForResult(presenter?.startMultiCityDatePicker(rowNo)?.build(context), rowNo or 0x30)
    }

    private fun startMultiCityFlightsDestinationSmartyForResult(rowNo: Int) {
        // Destination requests use 0x20 plus the row, e.g. row 4 becomes 0x24, which is 36.
        startIntentForResult(LocationsSearchIntentBuilder(requireContext())
                .setOrigin(false)
                .setTitleResId(R.string.flying_to)
                .setHintResId(R.string.city_or_airport)
                .setType(SearchFormPagerFragment.SearchPageType.FLIGHTS)
                .setShowNearbyLocatoin(presenter?.showNearbyLocationMultiCityDestination(rowNo) == true)
                .build()
                , rowNo or 0x20)
    }

    private fun startMultiCityFlightsOriginSmartyForResult(rowNo: Int) {
        // Origin requests use 0x10 plus the row, e.g. row 0 becomes 16, distinct from the
        // destination code 32 and date code 48 of the same row.
        startIntentForResult(LocationsSearchIntentBuilder(requireContext())
                .setOrigin(true)
                .setTitleResId(R.string.flying_from)
                .setHintResId(R.string.city_or_airport)
                .setType(SearchFormPagerFragment.SearchPageType.FLIGHTS)
                .setShowNearbyLocatoin(presenter?.showNearbyLocationMultiCityOrigin(rowNo) == true)
                .build(),
                rowNo or 0x10)
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, single-trip or multi-city, is forwarded unchanged; decoding the request
        // code is left to the presenter.
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Enable, disable minus and plus buttons to add, remove segments.
     *
     * @param legBuilders flight legs
     */
    private fun updateAddRemoveSegmentsButtons(legBuilders: List<FlightSocketSearchRequest.Leg>?) {
        // A null list counts as zero legs, so the add button is shown.
        val legCount = legBuilders?.size ?: 0
        // Six is the number of leg rows in the layout. With 4 legs, add is visible and clear is
        // gone; with 6 legs, add is gone and clear is visible. Counts above 6 hide both.
        binding?.f?.addAnotherFlight?.isEnabled = legCount < 6
        binding?.f?.addAnotherFlight?.visibility = if (legCount < 6) View.VISIBLE else View.GONE

        binding?.f?.clearAllFlight?.isEnabled = legCount == 6
        binding?.f?.clearAllFlight?.visibility = if (legCount == 6) View.VISIBLE else View.GONE
    }

    private fun updateAirportDisplay(airportDisplay: TextView?, location: LocationModel?) {
        // Skips null locations, so an unset origin or destination keeps whatever text the view
        // already has.
        if (location != null && airportDisplay != null) {
            airportDisplay.text = location.fullDisplayName
        }
    }

    private fun updateAllMultiCityRows(legBuilders: List<FlightSocketSearchRequest.Leg>?) {
        // An empty or null list returns before any row is touched, so rows keep their earlier
        // visibility.
        if (CollectionsUtil.isEmpty(legBuilders)) {
            return
        }
        // Each call goes through the overriding three-argument updateMultiCityRowDisplay, which
        // also refreshes the add/clear buttons, so they are recomputed six times here without
        // animation.
        updateMultiCityRowDisplay(legBuilders, 0, false)
        updateMultiCityRowDisplay(legBuilders, 1, false)
        updateMultiCityRowDisplay(legBuilders, 2, false)
        updateMultiCityRowDisplay(legBuilders, 3, false)
        updateMultiCityRowDisplay(legBuilders, 4, false)
        updateMultiCityRowDisplay(legBuilders, 5, false)
    }

    private fun updateOwRtDateDisplay(searchPageType: FlightSearchPageType?, departureDate: LocalDate?, returnDate: LocalDate?) {
        // Page types other than one-way and round-trip leave the dates cell untouched.
        val binding = binding?.f?.datesCell ?: return
        if (searchPageType == FlightSearchPageType.ONEWAY) {
            binding.departureDate.text = CalendarUtils.localDateToMMMd(departureDate)
            binding.cvDepartureDate.visibility = View.VISIBLE
            // One-way hides the return card; round-trip below shows both cards.
            binding.arrivalDateCard.visibility = View.GONE
        } else if (searchPageType == FlightSearchPageType.ROUNDTRIP) {
            binding.departureDate.text = CalendarUtils.localDateToMMMd(departureDate)
            binding.arrivalDate.text = CalendarUtils.localDateToMMMd(returnDate)
            binding.arrivalDateCard.visibility = View.VISIBLE
            binding.cvDepartureDate.visibility = View.VISIBLE
        }
    }

    private fun updatePtcCabinClassDisplay(passengersModel: PassengersModel?, cabinClass: CabinClass?, flightType: FlightType?) {
        val cabinClassString = cabinClass?.getName(binding?.root?.context)
        binding?.f?.searchOptionsCell?.apply {
            // The plural form is picked with a total of 0 when there is no passengers model, and
            // the same total fills the format.
            passengers.text = StringUtils.formatWith(resources.getQuantityString(R.plurals.numberOfPassengers,
                    passengersModel?.total ?: 0), passengersModel?.total)
            cabinType.text = cabinClassString
        }
        // Only the Nonstop flight type checks the box; any other type, or null, unchecks it.
        binding?.f?.nonStopCheckBox?.isChecked = flightType == FlightType.Nonstop
    }

    /* --------------------------------
       Inherited methods
       -------------------------------- */

    // Overrides
    override fun swapOriginDestination(origin: LocationModel?, destination: LocationModel?) {
        // Nothing is animated unless both locations are present and the view is bound.
        if (origin == null || destination == null || binding == null) {
            return
        }
        binding?.f?.oneWayRoundTripLayout?.apply {
            UiUtils.apply {
                // Fades the new names into the one-way/round-trip code views; multi-city rows use
                // updateMultiCityRowDisplayLocation instead.
                fadeInNewText(tvFromCode, origin.fullDisplayName)
                fadeInNewText(tvToCode, destination.fullDisplayName)
            }
        }
    }

    override fun updateMultiCityRowDisplay(legBuilders: List<FlightSocketSearchRequest.Leg>?, rowNo: Int, needsAnimation: Boolean) {
        // Resolves the row view for rowNo (null outside 0 to 5) before drawing it, then recomputes
        // the add/clear buttons from the full list.
        updateMultiCityRowDisplay(getMultiCityRowForLegs(rowNo), legBuilders, rowNo, needsAnimation)
        updateAddRemoveSegmentsButtons(legBuilders)
    }

    private fun getMultiCityRowForLegs(rowNo: Int): FlightSearchLegRowView? {
        // Must match the row numbers assigned in init; any other number yields null, and the
        // drawing calls that follow become no-ops.
        return when (rowNo) {
            0 -> binding?.f?.multicityLayout?.legRow1
            1 -> binding?.f?.multicityLayout?.legRow2
            2 -> binding?.f?.multicityLayout?.legRow3
            3 -> binding?.f?.multicityLayout?.legRow4
            4 -> binding?.f?.multicityLayout?.legRow5
            5 -> binding?.f?.multicityLayout?.legRow6
            else -> null
        }
    }

    override fun updateMultiCityRowDisplayLocation(rowNo: Int, origin: LocationModel?, destination: LocationModel?) {
        getMultiCityRowForLegs(rowNo)?.apply {
            updateAirportDisplay(getMultiCityOriginCode(), origin)
            updateAirportDisplay(getMultiCityDestinationCode(), destination)
            // A row whose origin or destination lacks an id gets a half-transparent swap control.
            val alpha = if (isSwapOriginDestinationAllowed(origin, destination)) 1f else 0.5f
            getMultiCitySwipeLocation().alpha = alpha
        }
    }

    private fun updateMultiCityRowDisplay(rowView: FlightSearchLegRowView?, legBuilders: List<FlightSocketSearchRequest.Leg>?, rowNo: Int, needsAnimation: Boolean) {
        // Rows numbered below the leg count are shown and filled; the rest are hidden. With 3
        // legs, rows 0 to 2 show and rows 3 to 5 hide.
        if (rowNo < (legBuilders?.size ?: 0)) {
            val legData = legBuilders?.get(rowNo)
            // Titles are one-based: row 0 shows leg number 1.
            rowView?.getMultiCityTitle()?.text = StringUtils.formatWith(resources.getString(R.string.multi_city_flight), rowNo + 1)
            rowView?.getTvRemoveFlight()?.visibility = if (rowNo > 1) View.VISIBLE else View.GONE // rows after the second can be removed
            updateAirportDisplay(rowView?.getMultiCityOriginCode(), legData?.origin)
            updateAirportDisplay(rowView?.getMultiCityDestinationCode(), legData?.destination)

            val alpha = if (isSwapOriginDestinationAllowed(legData?.origin, legData?.destination)) 1f else 0.5f
            rowView?.getMultiCitySwipeLocation()?.alpha = alpha

            rowView?.updateMultiCityRowDateDisplay(legData)

            // if we need to show a new multi-city flight row with animation
            if (needsAnimation) {
                // Listeners removed when the row was faded out are attached again here.
                setOnClickListenersIfNeeded(rowView, rowNo)
                // scroll by one row height so the new row stays in view
                if (willPushSearchButtonPartiallyOffScreen()) {
                    binding?.g?.smoothScrollBy(0, getMultiCityRowHeight())
                }
                // Starting from full transparency keeps the row from appearing at full opacity
                // before the fade-in begins.
                rowView?.alpha = 0f
                rowView?.visibility = View.VISIBLE
                UiUtils.fadeInView(rowView)
            } else {
                rowView?.visibility = View.VISIBLE
            }
        } else {
            // if we need to hide a multi-city flight row with animation
            if (needsAnimation) {
                // Listeners come off before the fade, so taps on a disappearing row no longer
                // reach the presenter.
                rowView?.removeOnClickListeners()
                UiUtils.fadeOutView(rowView, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Scrolls back by the same height used when the row appeared, and hides
                        // the row only after the fade ends.
                        binding?.g?.smoothScrollBy(0, -getMultiCityRowHeight())
                        rowView?.visibility = View.GONE
                    }
                })
            } else {
                rowView?.visibility = View.GONE
            }
        }
    }

    private fun getMultiCityRowHeight(): Int {
        // Sum of the _80sdp dimension and twice _3sdp, truncated to int; used as the scroll
        // distance both when a row is added and when one is removed.
        return (resources.getDimension(R.dimen._80sdp) + resources.getDimension(R.dimen._3sdp) * 2).toInt()
    }

    private fun willPushSearchButtonPartiallyOffScreen(): Boolean {
        return true
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFlightEditSearchBinding {
        return FragmentFlightEditSearchBinding.inflate(inflater, parent, false)
    }

    override fun getIntResource(resId: Int): Int {
        return resources.getInteger(resId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before init because init calls presenter.loadData immediately.
        presenter = Injection.FlightEditSearchPresenter(this)
        init()
    }

    override fun updateUi(searchFormModel: FlightSearchFormModel) {
        // update origin, destination cell
        binding?.f?.oneWayRoundTripLayout?.apply {
            updateAirportDisplay(tvFromCode, searchFormModel.origin)
            updateAirportDisplay(tvToCode, searchFormModel.destination)
        }

        // update departure date and return date
        updateOwRtDateDisplay(pageType, searchFormModel.departureDate, searchFormModel.returnDate)

        // The add/clear buttons are computed here and again by each row redraw in
        // updateAllMultiCityRows, and the page-type branch below then sets their visibility once
        // more.
        updateAddRemoveSegmentsButtons(searchFormModel.legBuilders)
        updateAllMultiCityRows(searchFormModel.legBuilders)
        updatePtcCabinClassDisplay(searchFormModel.passengersModel, searchFormModel.cabinClass, searchFormModel.flightType)

        // update UI.
        when (pageType) {
            // This branch and the date display read pageType as it was before this call; the
            // model's own page type is stored only at the end.
            FlightSearchPageType.ONEWAY, FlightSearchPageType.ROUNDTRIP -> {
                binding?.f?.multicityLayout?.root?.visibility = View.GONE
                binding?.f?.addAnotherFlight?.visibility = View.GONE
                binding?.f?.clearAllFlight?.visibility = View.GONE

                binding?.f?.datesCell?.root?.visibility = View.VISIBLE
                binding?.f?.oneWayRoundTripLayout?.root?.visibility = View.VISIBLE
            }
            else -> {
                // Any other page type, including null, shows the multi-city layout; clearAllFlight
                // keeps the visibility set from the leg count.
                binding?.f?.datesCell?.root?.visibility = View.GONE
                binding?.f?.oneWayRoundTripLayout?.root?.visibility = View.GONE

                binding?.f?.addAnotherFlight?.visibility = View.VISIBLE
                binding?.f?.multicityLayout?.root?.visibility = View.VISIBLE
            }
        }

        // Stored last, so the next updateUi lays out by this model's page type.
        pageType = searchFormModel.pageType
    }

    /**
     * track search.
     * close the screen if needed.
     */
    override fun searchClicked(
            isValidQuery: Boolean,
            isChanged: Boolean,
            searchFormRequest: FlightSocketSearchRequest?,
            locations: List<LocationModel>
    ) {
        // An invalid query does nothing and the screen stays open.
        if (isValidQuery) {
            if (isChanged) {
                // A changed query with no request object also leaves the screen open.
                if (searchFormRequest != null) {
                    SearchFlightDelegate.trackFlightSearch(searchFormRequest)
                    if (baseActivity != null) {
                        // Sets the result before going back so the caller receives the new request
                        // and its locations.
                        baseActivity?.setResult(Activity.RESULT_OK, FlightIntentUtils.toFlightSearchRequest(baseActivity, searchFormRequest, locations))
                        baseActivity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            } else {
                // An unchanged valid query closes with RESULT_CANCELED, so no new request is
                // returned.
                baseActivity?.setResult(Activity.RESULT_CANCELED)
                baseActivity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
