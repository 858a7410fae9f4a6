/*
 * Renders and drives a flight search form for one-way, round-trip and multi-city searches, with up
 * to six multi-city leg rows. Every user action goes to a SearchFlightDelegate, which must be
 * attached through attachDelegate before any listener fires; the form never changes its own data.
 * The owner pushes state back through updateUi, which redraws airports, dates, passengers, cabin
 * class and leg rows from a FlightSearchFormModel. The pageType field holds the last rendered page
 * type, so updateUi can decide whether a mode switch needs a fade. The animated paths chain fades
 * through animator listeners and scroll the form as rows are added or removed.
 */
package com.elnerel.search.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnerel.common.LocaleManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.BaseSearchFormView
import com.elnerel.databinding.FlightSearchFormCalendarLayoutBinding
import com.elnerel.databinding.FlightSearchFormLayoutBinding
import com.elnerel.model.flight.FlightSearchFormModel
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.FlightType
import com.elnerel.model.flight.PassengersModel
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.search.delegate.SearchFlightDelegate
import com.elnerel.search.passenger.CabinClass
import com.google.android.material.card.MaterialCardView
import com.newtravel.R
import org.joda.time.LocalDate

/**
 * Custom view on BaseSearchFormView that inflates its layout into itself and wires transitions and
 * listeners during construction, so only the delegate is still needed once it is built.
 */
class FlightSearchFormView(
    context: Context,
    attrs: AttributeSet?
) : BaseSearchFormView(context, attrs) {

    /**
     * Receives every user action; because it is lateinit, any click or picker call before
     * attachDelegate throws UninitializedPropertyAccessException.
     */
    private lateinit var delegateFlightDetails: SearchFlightDelegate

    /**
     * Page type of the previous updateUi call, null until the first one; it is written only at the
     * end of updateUi, so the checks there see the old value.
     */
    private var pageType: FlightSearchPageType? = null

    /**
     * Inflated with attachToParent true, so the form's views become children of this view rather
     * than being returned detached.
     */
    private val binding = FlightSearchFormLayoutBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
        /* attachToParent = */ true
    )

    /**
     * Lazy so the card is looked up once, after binding exists; the clear and fade helpers share
     * it.
     */
    private val searchOptionsCellRoot: MaterialCardView by lazy { binding.formContent.searchOptionsCell.root }

    /**
     * Transitions are set before rows and listeners are wired; neither step reads model data, so
     * both run safely before any updateUi.
     */
    init {
        setupLayoutTransition()
        init()
    }

    /**
     * --------------------------------------------------
     * Public Functions
     * --------------------------------------------------
     */

    fun attachDelegate(delegateFlightDetails: SearchFlightDelegate) {
        this.delegateFlightDetails = delegateFlightDetails
    }

    /**
     * Changes only the background tint; the button stays clickable and still calls
     * validateAndStartFlightSearch.
     */
    fun enableSearchButton(enabled: Boolean) {
        binding.searchButton.backgroundTintList = ContextCompat.getColorStateList(
            context, if (enabled) R.color.buttonColor else R.color.colorPrimaryDisabled
        )
    }

    fun onRoundTrip() {
        delegateFlightDetails.setPageType(FlightSearchPageType.ROUNDTRIP)
    }

    fun oneWayPicker() {
        delegateFlightDetails.setPageType(FlightSearchPageType.ONEWAY)
    }

    /**
     * Does nothing unless both locations are present; otherwise the origin's name fades into the
     * from field and the destination's into the to field.
     */
    fun swapOriginDestination(origin: LocationModel?, destination: LocationModel?) {
        if (origin == null || destination == null) {
            return
        }
        with(binding.formContent.oneWayRoundTripLayout) {
            fadeInNewText(tvFromCode, origin.fullDisplayName)
            fadeInNewText(tvToCode, destination.fullDisplayName)
        }
    }

    /**
     * The range 0..loopSize is inclusive, so loopSize 5 visits all six rows; indices at or past
     * list.size hide their row, and indices above 5 have no row. The add and clear buttons are
     * refreshed from the same list on each pass.
     */
    fun updateMultiCityRowDisplay(
        list: List<FlightSocketSearchRequest.Leg>,
        loopSize: Int,
        shouldAnimate: Boolean
    ) {
        for (i in 0..loopSize) {
            updateMultiCityRowDisplay(getMultiCityRowForLegs(i), list, i, shouldAnimate)
            updateAddRemoveSegmentsButtons(list)
        }
    }

    /**
     * A rowIndex outside 0..5 has no row and the call does nothing. The row's swap control drops
     * to half opacity unless both locations carry an id.
     */
    fun updateMultiCityRowDisplayLocation(
        rowIndex: Int,
        origin: LocationModel?,
        destination: LocationModel?,
    ) {
        val rowView = getMultiCityRowForLegs(rowIndex)
        rowView?.let {
            updateAirportDisplay(it.getMultiCityOriginCode(), origin)
            updateAirportDisplay(it.getMultiCityDestinationCode(), destination)
            it.getMultiCitySwipeLocation().alpha = if (isSwapOriginDestinationAllowed(
                    origin,
                    destination
                )
            ) 1f else 0.5f
        }
    }

    /**
     * Redraws the whole form from the model. A null page type is shown as one-way in the picker,
     * but because it matches neither ONEWAY nor ROUNDTRIP below, it takes the multi-city branch.
     */
    fun updateUi(
        flightSearchFormModel: FlightSearchFormModel,
        shouldAnimate: Boolean
    ) {
        val formNormalCollapse = binding.formContent
        val newPageType = flightSearchFormModel.pageType

        binding.pageTypeView.updatePageTypePickers(
            newPageType
                ?: FlightSearchPageType.ONEWAY, shouldAnimate
        )

        updateAirportDisplay(
            formNormalCollapse.oneWayRoundTripLayout.tvFromCode,
            flightSearchFormModel.origin
        )

        updateAirportDisplay(
            formNormalCollapse.oneWayRoundTripLayout.tvToCode,
            flightSearchFormModel.destination
        )

        updateOwRtDateDisplay(
            flightSearchFormModel.pageType,
            flightSearchFormModel.departureDate,
            flightSearchFormModel.returnDate
        )

        // Buttons and leg rows are drawn from legBuilders in every mode; whether the multi-city
        // block is visible is decided further down.
        updateAddRemoveSegmentsButtons(flightSearchFormModel.legBuilders)

        updateAllMultiCityRows(flightSearchFormModel.legBuilders)

        updatePtcCabinClassDisplay(
            flightSearchFormModel.passengersModel,
            flightSearchFormModel.cabinClass,
            flightSearchFormModel.flightType
        )

        // Half opacity marks the swap as unavailable, but the click listener stays attached, so
        // swipeFromTo still receives taps.
        formNormalCollapse.oneWayRoundTripLayout.swipeLocationButton.alpha =
            if (isSwapOriginDestinationAllowed(
                    flightSearchFormModel.origin,
                    flightSearchFormModel.destination
                )
            ) 1f
            else 0.5f

        // Both operands read the same page type, so this branch covers one-way and round-trip.
        if (newPageType == FlightSearchPageType.ONEWAY ||
            flightSearchFormModel.pageType == FlightSearchPageType.ROUNDTRIP
        ) {
            formNormalCollapse.multicityLayout.root.visibility = View.GONE
            formNormalCollapse.addAnotherFlight.visibility = View.GONE
            formNormalCollapse.clearAllFlight.visibility = View.GONE

            // When animating, the fade runs only when coming from no page type or from multi-city;
            // a switch between one-way and round-trip leaves the route and dates cards as they
            // are.
            if (shouldAnimate) {
                clearAnimations()
                //if previous page type is null or multi-city then make transition
                if (pageType == null || pageType == FlightSearchPageType.MULTICITY)
                    fadeInOneWayRoundTripViews()
            } else {
                formNormalCollapse.datesCell.container.visibility = View.VISIBLE
                formNormalCollapse.oneWayRoundTripLayout.card.visibility = View.VISIBLE
            }
        } else {
            formNormalCollapse.datesCell.container.visibility = View.GONE
            formNormalCollapse.oneWayRoundTripLayout.card.visibility = View.GONE

            // When animating, the fade chain sets the visibility of the add button and leg rows;
            // if legBuilders is null nothing fades in and the multi-city block keeps its previous
            // visibility.
            if (shouldAnimate) {
                clearAnimations()
                flightSearchFormModel.legBuilders?.let { legBuilders ->
                    fadeInMultiCityViews(legBuilders)
                }
            } else {
                // Six legs is the cap, the same as in updateAddRemoveSegmentsButtons: 5 legs shows
                // the add button and 6 hides it.
                formNormalCollapse.addAnotherFlight.visibility =
                    if ((flightSearchFormModel.legBuilders?.size ?: 0) < 6) View.VISIBLE else View.GONE
                formNormalCollapse.multicityLayout.root.visibility = View.VISIBLE
            }
        }
        // Stored last so the next call compares against this render.
        pageType = flightSearchFormModel.pageType
    }

    /**
     * --------------------------------------------------
     * UI Widget Click Listeners
     * --------------------------------------------------
     */

    private fun init() {
        // Row views legRow1..legRow6 take indices 0..5, the same mapping as
        // getMultiCityRowForLegs; each listener captures its index.
        setupMultiCitySubViewsAndAssignListeners(binding.formContent.multicityLayout.legRow1, 0)
        setupMultiCitySubViewsAndAssignListeners(binding.formContent.multicityLayout.legRow2, 1)
        setupMultiCitySubViewsAndAssignListeners(binding.formContent.multicityLayout.legRow3, 2)
        setupMultiCitySubViewsAndAssignListeners(binding.formContent.multicityLayout.legRow4, 3)
        setupMultiCitySubViewsAndAssignListeners(binding.formContent.multicityLayout.legRow5, 4)
        setupMultiCitySubViewsAndAssignListeners(binding.formContent.multicityLayout.legRow6, 5)

        binding.formContent.addAnotherFlight.setOnClickListener { onLegAddClicked() }
        binding.formContent.clearAllFlight.setOnClickListener { onLegClearClicked() }
        // Both lambda arguments are ignored; onNonStopChecked reads the box's current state
        // itself.
        binding.formContent.nonStopCheckBox.setOnCheckedChangeListener { _, _ ->
            onNonStopChecked()
        }
        binding.pageTypeView.oneWayPicker.setOnClickListener { oneWayPicker() }
        binding.pageTypeView.roundTripPicker.setOnClickListener { onRoundTrip() }
        binding.pageTypeView.multiCityPicker.setOnClickListener { onMultiCityPicker() }

        binding.formContent.oneWayRoundTripLayout.swipeLocationButton.setOnClickListener { onSwipeLocation() }
        binding.formContent.oneWayRoundTripLayout.originCell.setOnClickListener { onOriginCellClicked() }
        binding.formContent.oneWayRoundTripLayout.destinationCell.setOnClickListener { onDestinationCellClicked() }

        binding.formContent.datesCell.root.setOnClickListener { onDatesCellClicked() }

        // 0 opens the passengers tab, 1 the cabin class tab
        binding.formContent.searchOptionsCell.passengers.setOnClickListener {
            onSearchOptionsCellClicked(
                0
            )
        }
        binding.formContent.searchOptionsCell.cabinType.setOnClickListener {
            onSearchOptionsCellClicked(
                1
            )
        }

        binding.searchButton.setOnClickListener { onSearchBButtonClicked() }
    }

    private fun onLegAddClicked() {
        delegateFlightDetails.addNewMultiCityLeg()
    }

    private fun onLegClearClicked() {
        delegateFlightDetails.removeAllMultiCityLegs()
    }

    /**
     * Also fires when updatePtcCabinClassDisplay changes the box from code, so rendering a new
     * flight type sends that same type back to the delegate.
     */
    private fun onNonStopChecked() {
        delegateFlightDetails.setFlightType(
            if (binding.formContent.nonStopCheckBox.isChecked) FlightType.Nonstop else FlightType.Connection
        )
    }

    private fun onOriginCellClicked() {
        startFlightsOriginForResult()
    }

    private fun onDestinationCellClicked() {
        startFlightsDestinationForResult()
    }

    private fun onDatesCellClicked() {
        startFlightsCalendarForResult()
    }

    private fun onSearchOptionsCellClicked(optionsTravellerVisibleType: Int) {
        startFlightOptionsActivityForResult(optionsTravellerVisibleType)
    }

    private fun onSearchBButtonClicked() {
        delegateFlightDetails.validateAndStartFlightSearch()
    }

    private fun onMultiCityPicker() {
        delegateFlightDetails.setPageType(FlightSearchPageType.MULTICITY)
    }

    private fun onSwipeLocation() {
        delegateFlightDetails.swipeFromTo()
    }

    private fun onSwipeLocationMultiCity(index: Int) {
        delegateFlightDetails.swipeFromToMultiCity(index)
    }

    /**
     * One LayoutTransition instance serves both layouts; enabling CHANGING animates changes in
     * child size and position, such as rows being shown or hidden, and not only additions and
     * removals.
     */
    private fun setupLayoutTransition() {
        with(LayoutTransition()) {
            enableTransitionType(LayoutTransition.CHANGING)
            binding.animateContentLayout.layoutTransition = this
            binding.animateParentLayout.layoutTransition = this
        }
    }

    /**
     * Row views may be null. The remove listener is set only for index 2 and above, so the first
     * two legs cannot be removed from their row, which matches the remove link being shown only
     * from the third row.
     */
    private fun setupMultiCitySubViewsAndAssignListeners(
        rowView: FlightSearchLegRowView?,
        index: Int
    ) {
        rowView?.getMultiCityOriginCell()?.setOnClickListener {
            startMultiCityFlightsOriginSmartyForResult(
                index
            )
        }
        rowView?.getMultiCityDestinationCell()?.setOnClickListener {
            startMultiCityFlightsDestinationSmartyForResult(
                index
            )
        }
        rowView?.getMultiCityDateCell()?.setOnClickListener {
            startMultiCityCalendarForResult(
                index
            )
        }
        if (index > 1) {
            rowView?.getTvRemoveFlight()?.setOnClickListener { delegateFlightDetails.removeMultiCityLeg(index) }
        }
        rowView?.getMultiCitySwipeLocation()
            ?.setOnClickListener { onSwipeLocationMultiCity(index) }
    }

    /**
     * Height of one leg row plus twice the 3sdp margin, truncated to whole pixels; it serves both
     * to predict the button's shift and as the scroll step.
     */
    private fun getMultiCityRowHeight() =
        (resources.getDimension(R.dimen._80sdp) + (resources.getDimension(R.dimen._3sdp) * 2)).toInt()

    /**
     * Predicts where the search button lands after one more row pushes it down and reports whether
     * that spot falls outside the scroll view's visible rect. Example: with a visible rect of
     * 0..1000, button y 700, content layout y 100, row height 200 and button height 100, top is
     * 1000 and bottom is 1100; 1000 <= 1100, so the result is true and the caller scrolls by one
     * row.
     */
    private fun willPushSearchButtonPartiallyOffScreen(): Boolean {
        val scrollBounds = Rect()
        binding.scrollView.getDrawingRect(scrollBounds)
        val top: Float =
            (binding.searchButton.y + binding.animateContentLayout.y) + getMultiCityRowHeight()
        val bottom: Float = top + binding.searchButton.height
        return scrollBounds.top >= top || scrollBounds.bottom <= bottom
    }

    /**
     * --------------------------------------------------
     * Show sub activities
     * --------------------------------------------------
     */

    private fun startFlightOptionsActivityForResult(optionsTravellerVisibleType: Int) {
        delegateFlightDetails.startFlightOptionsForResult(optionsTravellerVisibleType)
    }

    private fun startFlightsOriginForResult() {
        delegateFlightDetails.startFlightsOriginForResult()
    }

    private fun startFlightsDestinationForResult() {
        delegateFlightDetails.startFlightsDestinationForResult()
    }

    private fun startFlightsCalendarForResult() {
        delegateFlightDetails.startFlightCalendarForResult()
    }

    /**
     * Indices without a row view are ignored, so only 0..5 reach the delegate; the calendar
     * starter below has no such check.
     */
    private fun startMultiCityFlightsOriginSmartyForResult(index: Int) {
        if (getMultiCityRowForLegs(index) == null) {
            return
        }
        delegateFlightDetails.startMultiCityFlightsOrigin(index)
    }

    private fun startMultiCityFlightsDestinationSmartyForResult(index: Int) {
        if (getMultiCityRowForLegs(index) == null) {
            return
        }
        delegateFlightDetails.startMultiCityFlightsDestination(index)
    }

    private fun startMultiCityCalendarForResult(index: Int) {
        delegateFlightDetails.startMultiCityDatePicker(index)
    }

    /**
     * Multi-City Functions
     */
    private fun updateAddRemoveSegmentsButtons(multiCityRows: List<FlightSocketSearchRequest.Leg>?) {

        // A null list counts as zero legs. Example: 4 legs enables and shows add and hides clear;
        // 6 legs hides add and shows clear. Clear is never shown below six.
        val legBuildersSize = multiCityRows?.size ?: 0
        binding.formContent.addAnotherFlight.isEnabled = legBuildersSize < 6
        binding.formContent.addAnotherFlight.visibility = if (legBuildersSize < 6) View.VISIBLE else View.GONE

        binding.formContent.clearAllFlight.isEnabled = legBuildersSize == 6
        binding.formContent.clearAllFlight.visibility = if (legBuildersSize == 6) View.VISIBLE else View.GONE
    }

    private fun updatePtcCabinClassDisplay(
        passengersModel: PassengersModel?,
        cabinClass: CabinClass?,
        flightType: FlightType?
    ) {
        // A null cabin class leaves the label empty.
        val cabinClassLabel: String? = cabinClass?.getName(context)

        with(binding.formContent.searchOptionsCell) {
            // The plural form is chosen with total, or 0 when the model is null, while the format
            // argument is the raw total.
            passengers.text = StringUtils.formatWith(
                resources.getQuantityString(
                    R.plurals.numberOfPassengers,
                    passengersModel?.total ?: 0
                ),
                passengersModel?.total
            )
            this.cabinType.text = cabinClassLabel ?: ""
        }
        // Setting isChecked fires the checked-change listener whenever the value actually changes,
        // which routes through onNonStopChecked to the delegate.
        binding.formContent.nonStopCheckBox.isChecked = flightType == FlightType.Nonstop
    }

    /**
     * Only one-way and round-trip are handled; for any other type the dates cell is left
     * untouched.
     */
    private fun updateOwRtDateDisplay(
        pageType: FlightSearchPageType?,
        departureDate: LocalDate?,
        returnDate: LocalDate?
    ) {
        if (pageType == FlightSearchPageType.ONEWAY) {
            val datesCell: FlightSearchFormCalendarLayoutBinding = binding.formContent.datesCell
            var departureText: String =
                CalendarUtils.localDateToEEEdMMM(departureDate)
            // Outside Arabic, the text is split at commas, the words of the last piece are
            // reversed, and the result is joined after the first piece. Example: "Mon, 5 Jun"
            // splits into "Mon" and " 5 Jun"; " 5 Jun" splits into "", "5", "Jun", reverses to
            // "Jun 5 " and trims to "Jun 5", so the cell shows "Mon, Jun 5". Without a comma, the
            // whole text is both the first and the last piece.
            if (!LocaleManager.isArabic()) {
                val departureTextSegments: List<String> = departureText.split(",")
                departureText = departureTextSegments.first() +
                        ", " +
                        departureTextSegments.last().split(" ")
                            .reversed()
                            .joinToString(separator = " ")
                            .trim()
            }

            datesCell.departureDate.text = departureText
            datesCell.departureDate.visibility = View.VISIBLE
            // One-way hides the return card; the departure date is made visible here explicitly
            // but not in the round-trip branch.
            datesCell.arrivalDateCard.visibility = View.GONE
        } else if (pageType == FlightSearchPageType.ROUNDTRIP) {
            val datesCell = binding.formContent.datesCell
            // Applies the same reordering as the one-way branch, separately to the departure and
            // return dates.
            val departureText = CalendarUtils.localDateToEEEdMMM(departureDate)
                .let { departure ->
                    if (!LocaleManager.isArabic()) {
                        val departureSplit = departure.split(",")
                        departureSplit.first()
                            .plus(", ")
                            .plus(
                                departureSplit.last().split(" ").reversed()
                                    .joinToString(" ").trim()
                            )
                    } else {
                        departure
                    }
                }
            datesCell.departureDate.text = departureText

            val arrivalText = CalendarUtils.localDateToEEEdMMM(returnDate)
                .let { arrival ->
                    if (!LocaleManager.isArabic()) {
                        val arrivalSplit = arrival.split(",")
                        arrivalSplit.first()
                            .plus(", ")
                            .plus(
                                arrivalSplit.last().split(" ").reversed()
                                    .joinToString(" ").trim()
                            )
                    } else {
                        arrival
                    }
                }
            datesCell.arrivalDate.text = arrivalText
            datesCell.arrivalDateCard.visibility = View.VISIBLE
        }
    }

    private fun updateAllMultiCityRows(multiCityRows: List<FlightSocketSearchRequest.Leg>?) {
        // Rows are redrawn only when CollectionsUtil reports the list non-empty and it is
        // non-null; the bound of 5 reaches every row index 0..5 without animation.
        if (!CollectionsUtil.isEmpty(multiCityRows)) {
            multiCityRows?.let {
                updateMultiCityRowDisplay(multiCityRows, 5, false)
            }
        }
    }

    /**
     * A missing location clears the text but keeps the view VISIBLE, so the cell keeps its space
     * instead of collapsing.
     */
    private fun updateAirportDisplay(tvCode: TextView, location: LocationModel?) {
        location?.let {
            tvCode.text = location.fullDisplayName
            tvCode.visibility = View.VISIBLE
        } ?: run {
            tvCode.text = ""
            tvCode.visibility = View.VISIBLE
        }
    }

    /**
     * True only when both locations exist and both have a non-null id; a location with a display
     * name but no id does not count.
     */
    private fun isSwapOriginDestinationAllowed(
        origin: LocationModel?,
        destination: LocationModel?
    ) = origin?.id != null && destination != null && destination.id != null

    /**
     * Rows whose index lies inside the list are filled and shown; the rest are hidden, with a fade
     * when shouldAnimate is set.
     */
    private fun updateMultiCityRowDisplay(
        rowView: FlightSearchLegRowView?,
        multiCityRows: List<FlightSocketSearchRequest.Leg>,
        index: Int,
        shouldAnimate: Boolean
    ) {
        if (index < multiCityRows.size) {
            val model = multiCityRows[index]
            rowView?.let {
                // Titles are one-based: index 0 is formatted as 1.
                it.getMultiCityTitle().text = StringUtils.formatWith(
                    resources.getString(R.string.multi_city_flight),
                    index + 1
                )
                // The remove link shows only from the third row on, which matches the listener set
                // in setupMultiCitySubViewsAndAssignListeners.
                it.getTvRemoveFlight().visibility = if (index > 1) View.VISIBLE else View.GONE

                updateAirportDisplay(it.getMultiCityOriginCode(), model?.origin)
                updateAirportDisplay(it.getMultiCityDestinationCode(), model?.destination)

                it.getMultiCitySwipeLocation().alpha =
                    if (isSwapOriginDestinationAllowed(model?.origin, model?.destination)) 1F else 0.5F

                it.updateMultiCityRowDateDisplay(model)

                if (shouldAnimate) {
                    // Rows faded out earlier lost their listeners, so they get them back before
                    // they can be tapped again.
                    setOnClickListenersIfNeeded(it, index)

                    // Checked before the row becomes visible, because showing it moves the search
                    // button down by one row height.
                    if (willPushSearchButtonPartiallyOffScreen()) {
                        binding.scrollView.smoothScrollBy(0, getMultiCityRowHeight())
                    }

                    // Alpha is set to zero before the row turns visible, so it does not flash at
                    // full opacity before fadeInView runs.
                    it.alpha = 0.0f
                    it.visibility = View.VISIBLE

                    fadeInView(it)
                } else {
                    it.visibility = View.VISIBLE
                }
            }
        } else {
            if (shouldAnimate) {
                // Listeners are removed first, so a row that is fading out cannot open a picker
                // for a leg that no longer exists.
                rowView?.removeOnClickListeners()

                fadeOutView(
                    rowView,
                    object : AnimatorListenerAdapter() {
                        // The scroll back and the GONE wait for the fade to end, so the row keeps
                        // its place in the layout while it fades.
                        override fun onAnimationEnd(animation: Animator) {
                            binding.scrollView.smoothScrollBy(0, -getMultiCityRowHeight())
                            rowView?.visibility = View.GONE
                        }
                    }
                )
            } else {
                rowView?.visibility = View.GONE
            }
        }
    }

    /**
     * Only 0..5 map to a row; anything else yields null, which every caller treats as no row.
     */
    private fun getMultiCityRowForLegs(index: Int): FlightSearchLegRowView? =
        when (index) {
            0 -> binding.formContent.multicityLayout.legRow1
            1 -> binding.formContent.multicityLayout.legRow2
            2 -> binding.formContent.multicityLayout.legRow3
            3 -> binding.formContent.multicityLayout.legRow4
            4 -> binding.formContent.multicityLayout.legRow5
            5 -> binding.formContent.multicityLayout.legRow6
            else -> null
        }

    /**
     * Reattaches listeners only when the row reports that it needs them, so rows that kept theirs
     * are not wired twice.
     */
    private fun setOnClickListenersIfNeeded(rowView: FlightSearchLegRowView?, rowIndex: Int) {
        rowView?.takeIf {
            it.needClickListeners()
        }?.let {
            setupMultiCitySubViewsAndAssignListeners(it, rowIndex)
        }
    }

    /**
     * Cancels running view animations on the route card, dates cell, options card and first leg
     * row before a new fade sequence begins.
     */
    private fun clearAnimations() {
        binding.formContent.oneWayRoundTripLayout.card.clearAnimation()
        binding.formContent.datesCell.container.clearAnimation()
        searchOptionsCellRoot.clearAnimation()
        binding.formContent.multicityLayout.legRow1.clearAnimation()
    }

    /**
     * Sets everything that will fade to alpha zero, then starts a chain: the start of the options
     * card's fade triggers leg 0, the start of each leg triggers the next, and the last leg's
     * start fades in the add button. Example with 3 legs: options, leg 0, leg 1, leg 2, then add.
     * Rows past the list are not touched here.
     */
    private fun fadeInMultiCityViews(legBuilders: List<FlightSocketSearchRequest.Leg>) {
        with(binding.formContent) {
            searchOptionsCellRoot.alpha = 0.0f
            addAnotherFlight.alpha = 0.0f

            for (index in legBuilders.indices) {
                getMultiCityRowForLegs(index)?.alpha = 0.0f
            }

            // The add button becomes visible only below six legs; at six it stays GONE, though its
            // fade still runs at the end of the chain.
            addAnotherFlight.visibility = if (legBuilders.size < 6) View.VISIBLE else View.GONE

            multicityLayout.root.visibility = View.VISIBLE

            fadeInView(searchOptionsCellRoot, object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) = fadeInLeg(legBuilders, 0)
            }, 0)
        }
    }

    private fun fadeInLeg(
        legBuilders: List<FlightSocketSearchRequest.Leg>,
        index: Int
    ) {
        // Recurses through the animator callback instead of a loop, so each leg's fade begins only
        // once the previous one has started.
        fadeInView(getMultiCityRowForLegs(index), object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (index + 1 < legBuilders.size) {
                    fadeInLeg(legBuilders, index + 1)
                } else {
                    fadeInView(binding.formContent.addAnotherFlight)
                }
            }
        })
    }

    /**
     * The route card, dates cell and options card are zeroed and the first two made visible; when
     * the route card's fade starts, the options card and dates cell fade in alongside it.
     */
    private fun fadeInOneWayRoundTripViews() {
        //warn: shouldn't go to this path from singleCity to roundTrip
        with(binding.formContent) {
            this.oneWayRoundTripLayout.card.alpha = 0.0f
            this.datesCell.container.alpha = 0.0f
            searchOptionsCellRoot.alpha = 0.0f

            this.oneWayRoundTripLayout.card.visibility = View.VISIBLE
            this.datesCell.container.visibility = View.VISIBLE

            fadeInView(this.oneWayRoundTripLayout.card, object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    fadeInView(searchOptionsCellRoot)
                    fadeInView(this@with.datesCell.container)
                }
            }, 0)
        }
    }
}
