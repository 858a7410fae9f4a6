/*
 * Builds a flight-results filter screen from a FlightFilterDataService and writes the user's
 * choices back into it. onViewCreated runs one setup method per section. Each one reads the
 * available options and current selections from filterData, hides its section when there is
 * nothing to choose, and otherwise fills it with child views that call back into this fragment.
 * The callback overrides turn view events into add or range calls on filterData, and clamp price
 * ranges to the bounds cached during setup. resetFilters clears filterData first, then resets or
 * rebuilds the sections so they show the cleared state.
 */
package com.elnerel.flight.result.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.FragmentFlightFilterBinding
import com.elnerel.flight.domain.FlightFilterDataService
import com.elnerel.flight.result.filter.views.FilterLegTitleView
import com.elnerel.flight.result.filter.views.FilterLegView
import com.elnerel.flight.result.filter.views.FilterPriceRangeView
import com.elnerel.flight.result.filter.views.FilterValueView
import com.elnerel.flight.result.filter.views.FlightFilterDurationView
import com.elnerel.flight.result.filter.views.FlightTimingFilterView
import com.elnerel.model.currency.Currency
import com.elnerel.model.flight.response.FlightFilter
import com.elnerel.mvp.BaseFragment
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

/**
 * Acts as the callback target for every child view it creates. Each override either records the
 * event in filterData or, for leg selection, rebuilds the timing section for the chosen leg.
 */
class FlightFilterFragment : BaseFragment<BasePresenter<BaseView>, FragmentFlightFilterBinding>(), FilterPriceRangeView.FilterPriceRangeViewCallback, FilterValueView.FilterValueViewCallback,  FlightFilterDurationView.FlightDurationViewCallback, FlightTimingFilterView.FilterTimingCallback, FilterLegTitleView.FilterTimingViewCallback {

    /**
     * Created by setupPriceFilterView, so it stays null until onViewCreated has run. Until then,
     * the price calls in resetFilters and onPriceRangeChanged do nothing.
     */
    private var priceRangeView: FilterPriceRangeView? = null
    /**
     * Holds both the available options and the current selections. The setup methods read it and
     * the callbacks mutate it. When it is null, onViewCreated builds nothing.
     */
    private var filterData: FlightFilterDataService? = null
    private var alliancesLogosUrl: String? = null
    private var logosUrl: String? = null
    /**
     * These four bounds are cached by the per-total and per-person price setups and used to clamp
     * slider values in onPriceRangeChanged. A mode whose setup returns false keeps its bounds at
     * 0.
     */
    private var minTotalPrice = 0.0f
    private var maxTotalPrice = 0.0f
    private var minPersonPrice = 0.0f
    private var maxPersonPrice = 0.0f

    companion object {
        /**
         * Passed to the airline FilterValueViews. It matches the 8 branch of onValueSelected,
         * which calls addAirlines.
         */
        private const val airlineFilterType = 8
        /**
         * Sets fields directly on the instance rather than through arguments. An instance built
         * any other way, such as by the no-argument constructor, has null filterData, logosUrl and
         * alliancesLogosUrl.
         */
        fun getInstance(flightFilterDataService: FlightFilterDataService?, alliancesLogosURL: String?, logosURL: String?): FlightFilterFragment {
            val f = FlightFilterFragment()
            f.filterData = flightFilterDataService
            f.alliancesLogosUrl = alliancesLogosURL
            f.logosUrl = logosURL
            return f
        }
    }


    /**
     * Joins the two parts by plain concatenation with no separator added, so "base/" and "a.png"
     * give "base/a.png". Returns null if either part is null or empty.
     */
    private fun getFullUrl(baseUrl: String?, logoUrl: String?): String? {
        return if (StringUtils.isEmpty(baseUrl) || StringUtils.isEmpty(logoUrl)) {
            null
        } else baseUrl + logoUrl
    }

    /**
     * Zero stops uses its own string. Any other count picks the plural form for that quantity and
     * formats the count into it, so 2 gives the numberOfStops form for two with 2 inserted.
     */
    private fun getNonStopTitle(stopNumber: Int): String {
        if (stopNumber == 0) return StringUtils.formatWith(resources.getString(R.string.zero_stops))
        val pluraleString = resources.getQuantityString(R.plurals.numberOfStops, stopNumber)
        return StringUtils.formatWith(pluraleString, stopNumber)
    }

    /**
     * An empty or null list hides the section, and so does a list with a single airline, since
     * there is nothing to choose between. Null entries are skipped.
     */
    private fun setupFlightAirlines(airlines: List<FlightFilter.Airline?>?) {
        if (CollectionsUtil.isEmpty(airlines) || airlines?.size == 1) {
            binding?.airlineFilter?.hide()
            return
        }
        binding?.airlineFilter?.clearContent()
        binding?.airlineFilter?.show()
        // Clearing before adding lets this method run again without duplicating children. Each
        // view starts selected when its code is already in selectedAirlines.
        airlines?.indices?.forEach { index ->
            val airline = airlines[index]
            airline?.let {
                val filterView = FilterValueView(baseActivity)
                // The logo URL is built from logosUrl, not alliancesLogosUrl. A null logoUrl
                // becomes "", which makes getFullUrl return null.
                filterView.bindData(airline.code, airline.name, 2, airlineFilterType
                        , getFullUrl(logosUrl, airline.logoUrl ?: ""), this)
                val isSelected = filterData?.selectedAirlines?.contains(airline.code) == true
                filterView.bindSelected(isSelected)
                binding?.airlineFilter?.addChild(filterView)
            }
        }

    }

    /**
     * Follows the same hide-on-zero-or-one, clear, then add pattern as the airline section. Type
     * 10 is routed to addArriavalAirport in onValueSelected.
     */
    private fun setupFlightArrivalAirports(airports: List<FlightFilter.Airport?>?) {
        if (CollectionsUtil.isEmpty(airports) || airports?.size == 1) {
            binding?.arrivalAirportFilter?.hide()
            return
        }
        binding?.arrivalAirportFilter?.clearContent()
        binding?.arrivalAirportFilter?.show()
        airports?.indices?.forEach { index ->
            val airport = airports[index]
            airport?.let {
                val filterView = FilterValueView(baseActivity)
                filterView.bindData(airport.code, airport.nameAndCode(), 3, 10, this)
                val isSelected = filterData?.selectedArrivalAirports?.contains(airport.code) == true
                filterView.bindSelected(isSelected)
                binding?.arrivalAirportFilter?.addChild(filterView)
            }
        }
    }
    /**
     * Unlike the airport sections, entries are not null-checked. A view is built for every
     * element, with c?.code and c?.name passed as they are. Type 13 maps to addCabinClass.
     */
    private fun setupFlightCabinClass(cabin: List<FlightFilter.Cabin?>?) {
        if (CollectionsUtil.isEmpty(cabin) || cabin?.size == 1) {
            binding?.cabinClassFilter?.hide()
            return
        }
        binding?.cabinClassFilter?.clearContent()
        binding?.cabinClassFilter?.show()

        cabin?.indices?.forEach { index ->
            val c = cabin[index]
            val filterView = FilterValueView(baseActivity)
            filterView.bindData(c?.code, c?.name, 3, 13, this)
            val isSelected = filterData?.cabinClasses?.contains(c?.code) == true
            filterView.bindSelected(isSelected)
            binding?.cabinClassFilter?.addChild(filterView)
        }

    }

    /**
     * Mirrors the arrival section, but uses type 9, which onValueSelected sends to
     * addDepartureAirport, and checks against selectedDepartureAirports.
     */
    private fun setupFlightDepartureAirports(airports: List<FlightFilter.Airport?>?) {
        if (CollectionsUtil.isEmpty(airports) || airports?.size == 1) {
            binding?.departureAirportFilter?.hide()
            return
        }
        binding?.departureAirportFilter?.clearContent()
        binding?.departureAirportFilter?.show()

        airports?.indices?.forEach { index ->
            val airport = airports[index]
            airport?.let {
                val filterView = FilterValueView(baseActivity)
                filterView.bindData(airport.code, airport.nameAndCode(), 3, 9, this)
                val isSelected = filterData?.selectedDepartureAirports?.contains(airport.code) == true
                filterView.bindSelected(isSelected)
                binding?.departureAirportFilter?.addChild(filterView)
            }
        }
    }

    /**
     * Hides the section when itinerary or stop data is missing, or when the itinerary minimum
     * equals its maximum, because a slider with a single value has no range to filter.
     */
    private fun setupFlightDuration(duration: FlightFilter.Duration?) {
        if (duration?.iteneraries == null
                || duration.stops == null
                || duration.iteneraries?.max == duration.iteneraries?.min) {
            binding?.durationFilter?.hide()
            return
        }
        binding?.durationFilter?.clearContent()
        binding?.durationFilter?.show()

        val filterDurationView = FlightFilterDurationView(baseActivity)
        // Missing stop or itinerary bounds fall back to 0. The view always receives the stop range
        // first, then the constant 20, then the itinerary range.
        filterDurationView.bindData(duration.stops?.min ?: 0,
                duration.stops?.max ?: 0, 20, duration.iteneraries?.min
                        ?: 0, duration.iteneraries?.max ?: 0)

        // Earlier selections are restored only when their set flag is true. Otherwise the view
        // keeps whatever defaults bindData gave it.
        filterData?.let {
            if (it.totalLayoverSet)
                filterDurationView.setPreSelectedLayoverRange(it.totalLayoverMin,
                        it.totalLayoverMax)
        }
        filterData?.let {
            if (it.durationSet)
                filterDurationView.setLegDuration(it.durationMin.toFloat(),
                        it.durationMax.toFloat())
        }
        filterDurationView.setCallback(this)
        binding?.durationFilter?.addChild(filterDurationView)

    }

    /**
     * Entries are used even when null, giving a view with null code and title. Selection is
     * checked against stopOvers using airportCode, and type 11 routes to addStopOver.
     */
    private fun setupFlightStopOver(stopOver: List<FlightFilter.StopAirport?>?) {
        if (CollectionsUtil.isEmpty(stopOver) || stopOver?.size == 1) {
            binding?.stopOverFilter?.hide()
            return
        }
        binding?.stopOverFilter?.clearContent()
        binding?.stopOverFilter?.show()

        stopOver?.indices?.forEach { index ->
            val airport = stopOver[index]
            val filterView = FilterValueView(baseActivity)
            filterView.bindData(airport?.airportCode, airport?.nameAndCode(), 3, 11, this)
            val isSelected = filterData?.stopOvers?.contains(airport?.airportCode) == true
            filterView.bindSelected(isSelected)
            binding?.stopOverFilter?.addChild(filterView)
        }
    }

    /**
     * Each stop count becomes both the stored value, its string form, and a localized title. For
     * example, 1 is stored as "1" and titled by getNonStopTitle(1). Selection is therefore matched
     * by string against filterData.stops.
     */
    private fun setupFlightStops(stops: List<Int?>?) {
        if (CollectionsUtil.isEmpty(stops) || stops?.size == 1) {
            binding?.stopsFilter?.hide()
            return
        }
        binding?.stopsFilter?.clearContent()
        binding?.stopsFilter?.show()
        stops?.indices?.forEach { index ->
            val stop = stops[index]
            stop?.let {
                val filterView = FilterValueView(baseActivity)
                val value = StringUtils.valueOf(stop)
                val title = getNonStopTitle(stop)
                filterView.bindData(value, title, 3, 5, this)
                val isSelected = filterData?.stops?.contains(value) == true
                filterView.bindSelected(isSelected)
                binding?.stopsFilter?.addChild(filterView)
            }
        }
    }

    /**
     * Hidden only when both the departure and arrival time lists are null or empty. Rebuilt by
     * resetFilters, and in the same way by onTimeLegSelected for a chosen leg.
     */
    private fun setupFlightTimingViw(filter: FlightFilterDataService?) {

        if ((CollectionsUtil.isEmpty(filter?.departureTime) || filter?.departureTime?.size == 0)
                && (CollectionsUtil.isEmpty(filter?.arrivalTime) || filter?.arrivalTime?.size == 0)) {
            binding?.timingTimeFilter?.hide()
            return
        }
        binding?.timingTimeFilter?.clearContent()
        binding?.timingTimeFilter?.show()

        // leg selector only for trips with more than one leg
        val legCount = filter?.departureTime?.size ?: 0
        if (legCount > 1) {
            val filterLegView = baseActivity?.let { FilterLegView(it) }
            // The initial build always shows leg 0. onTimeLegSelected passes a different leg index
            // to rebuild the section.
            filterLegView?.bindData(filter?.departureTime, filter?.arrivalTime, 0, this)
            binding?.timingTimeFilter?.addChild(filterLegView)
        }

        val filterTimingView = FlightTimingFilterView(baseActivity)
        filter?.departureTime?.let {
            filterTimingView.bind(it, this, false, 0)
        }
        // If the departure view reports hasTimeRange(), the whole section is hidden and the
        // arrival view is never built. The same check follows for the arrival view.
        if (filterTimingView.hasTimeRange()) {
            binding?.timingTimeFilter?.hide()
            return
        }
        binding?.timingTimeFilter?.addChild(filterTimingView)

        val filterLandingTimingView = FlightTimingFilterView(baseActivity)
        filter?.arrivalTime?.let {
            filterLandingTimingView.bind(it, this, true, 0)
        }
        if (filterLandingTimingView.hasTimeRange()) {
            binding?.timingTimeFilter?.hide()
            return
        }
        binding?.timingTimeFilter?.addChild(filterLandingTimingView)

    }

    /**
     * Returns false without binding anything when the spread is 2 or less. For example, 100 to 102
     * gives 2, which is rejected. A true result means the bounds were cached and the view was
     * bound in per-person mode.
     */
    private fun setupPriceFilterPerPerson(minPrice: Float, maxPrice: Float, step: Int): Boolean {

        val minRange = maxPrice - minPrice
        if (minRange <= 2) return false

        minPersonPrice = minPrice
        maxPersonPrice = maxPrice
        // The last argument, false, marks per-person mode. The per-total setup passes true to the
        // same view. Any preset range is reapplied right after binding.
        priceRangeView?.bindData(minPrice, maxPrice, step, Currency.getName(), false)

        val isPriceRangeSetPerPerson = filterData?.isPriceRangeSetPerPerson == true
        if (isPriceRangeSetPerPerson)
            priceRangeView?.setPreSelectedFilterPrice(filterData?.preSetPersonMinPrice ?: 0.0f,
                    filterData?.preSetPersonMaxPrice ?: 0.0f, false)

        return true
    }

    /**
     * Same rule as the per-person setup: a spread of 2 or less returns false. It runs after the
     * per-person setup, so its bindData call is the second one on the same view.
     */
    private fun setupPriceFilterPerTotal(minPrice: Float, maxPrice: Float, step: Int): Boolean {

        val minRangePrice = maxPrice - minPrice
        if (minRangePrice <= 2) return false
        minTotalPrice = minPrice
        maxTotalPrice = maxPrice
        priceRangeView?.bindData(minPrice, maxPrice, step, Currency.getName(), true)

        val isPriceRangeSetPerTotal = filterData?.isPriceRangeSetPerTotal == true
        if (isPriceRangeSetPerTotal)
            priceRangeView?.setPreSelectedFilterPrice(filterData?.preSetTotalMinPrice ?: 0.0f,
                    filterData?.preSetTotalMaxPrice ?: 0.0f, true)

        return true
    }

    /**
     * The view is added before both setups run. It receives its visibility from the isTotalPrice
     * flag, so bindData is called on a view that already has the callback set.
     */
    private fun setupPriceFilterView(isPerTotalSelected: Boolean) {
        binding?.priceFilter?.clearContent()
        binding?.priceFilter?.show()

        priceRangeView = FilterPriceRangeView(baseActivity)
        priceRangeView?.setCallback(this)
        priceRangeView?.setVisible(isPerTotalSelected)

        binding?.priceFilter?.addChild(priceRangeView, true)

        // Missing prices default to 0, which gives a spread of 0 and therefore false. A missing
        // step defaults to 1.
        val isPersonPriceFilterEnabled = setupPriceFilterPerPerson(
                filterData?.minPersonPrice ?: 0.0f, filterData?.maxPersonPrice
                ?: 0.0f, filterData?.step ?: 1)
        val isTotalPriceFilterEnabled = setupPriceFilterPerTotal(filterData?.minTotalPrice
                ?: 0.0f, filterData?.maxTotalPrice ?: 0.0f, filterData?.step ?: 1)

        // When the per-person and per-total bounds are identical, the two modes would show the
        // same range, so only the total filter is kept.
        if (filterData?.minPersonPrice == filterData?.minTotalPrice
                && filterData?.maxPersonPrice == filterData?.maxTotalPrice) {
            priceRangeView?.showTotalPriceFilterOnly()
        }
        // The section stays visible only when both modes pass the spread check. If either returns
        // false, the whole price section is hidden.
        if (!(isPersonPriceFilterEnabled.and(isTotalPriceFilterEnabled))) {
            binding?.priceFilter?.hide()
        }
    }

    /**
     * Always shown, with two fixed options whose values are the strings "true" and "false". Both
     * use type 3, so either click reaches addRefundability with that string.
     */
    private fun setupRefundableFilter(isRefundableSelected: Boolean, isUnRefundableSelected: Boolean) {
        binding?.refundableFilter?.clearContent()
        binding?.refundableFilter?.show()

        val refundabeFilterView = FilterValueView(baseActivity)
        refundabeFilterView.bindData("true", getString(R.string.refundable)
                , 3, 3, this)
        refundabeFilterView.bindSelected(isRefundableSelected)
        binding?.refundableFilter?.addChild(refundabeFilterView)


        val unRefundabeFilterView = FilterValueView(baseActivity)
        unRefundabeFilterView.bindData("false", getString(R.string.un_refundable)
                , 3, 3, this)
        unRefundabeFilterView.bindSelected(isUnRefundableSelected)
        binding?.refundableFilter?.addChild(unRefundabeFilterView)

    }


    /**
     * The layover range is passed through unchanged. It is only restored on rebuild when
     * filterData sets totalLayoverSet.
     */
    override fun onLayoverRangeChanged(startValue: Float, endValue: Float) {
        filterData?.addTotalLayoverRange(startValue, endValue)
    }

    override fun onLegDurationChanged(startValue: Int, endValue: Int) {
        filterData?.addDuration(startValue, endValue)
    }

    /**
     * Clamps the reported range into the cached bounds for the active mode, and pushes each
     * correction back to the slider before storing it. For example, with total bounds 100 to 500,
     * an input of 80 to 520 sets the view to 100 to 520, then 100 to 500, and stores 100 to 500.
     */
    override fun onPriceRangeChanged(startValue: Float, endValue: Float, isPerTotalPrice: Boolean) {
        var tempStart = startValue
        var tempEnd = endValue
        if (isPerTotalPrice) {
            if (tempStart < minTotalPrice) {
                priceRangeView?.setFilterPrice(minTotalPrice, tempEnd, true)
                tempStart = minTotalPrice
            }
            if (tempEnd > maxTotalPrice) {
                priceRangeView?.setFilterPrice(tempStart, maxTotalPrice, true)
                tempEnd = maxTotalPrice
            }
            filterData?.addPriceRangePerTotal(tempStart, tempEnd)
        } else {
            if (tempStart < minPersonPrice) {
                priceRangeView?.setFilterPrice(minPersonPrice, tempEnd, false)
                tempStart = minPersonPrice
            }
            if (tempEnd > maxPersonPrice) {
                priceRangeView?.setFilterPrice(tempStart, maxPersonPrice, false)
                tempEnd = maxPersonPrice
            }
            filterData?.addPriceRangePerPerson(tempStart, tempEnd)
        }
    }

    /**
     * Only records the chosen mode in filterData. The price bounds are not touched here.
     */
    override fun onPriceTypeChanged(isPerTotal: Boolean) {
        filterData?.setTotal(isPerTotal)
    }

    /**
     * A null model is ignored. Otherwise the chosen time window is handed to filterData as is.
     */
    override fun onTimeChanged(filterTime: FlightFilter.TimeModel?) {
        if (filterTime == null) return
        filterData?.addCityAndDateList(filterTime)
    }

    /**
     * The incoming leg is converted by subtracting 1, with a floor of 0. So 1 and 0 both give leg
     * 0, and 3 gives leg 2. The section is cleared first so the leg selector and timing views are
     * fully replaced for the new leg.
     */
    override fun onTimeLegSelected(selectedLeg: Int) {
        val tempLeg = if (selectedLeg > 0) selectedLeg - 1 else 0
        binding?.timingTimeFilter?.clearContent()


        val filterLegView = baseActivity?.let { FilterLegView(it) }
        filterLegView?.bindData(filterData?.departureTime, filterData?.arrivalTime, tempLeg, this)
        binding?.timingTimeFilter?.addChild(filterLegView, true)

        val filterTimingView = FlightTimingFilterView(baseActivity)
        filterData?.departureTime?.let {
            filterTimingView.bind(it, this, false, tempLeg)
        }
        // As in the initial build, a departure view that reports hasTimeRange() hides the section
        // and stops here, so the arrival view is not added.
        if (filterTimingView.hasTimeRange()) {
            binding?.timingTimeFilter?.hide()
            return
        }
        binding?.timingTimeFilter?.addChild(filterTimingView, true)

        val filterLandingTimingView = FlightTimingFilterView(baseActivity)
        filterData?.arrivalTime?.let {
            filterLandingTimingView.bind(it, this, true, tempLeg)
        }
        if (filterLandingTimingView.hasTimeRange()) {
            binding?.timingTimeFilter?.hide()
            return
        }
        binding?.timingTimeFilter?.addChild(filterLandingTimingView,true)
    }


    /**
     * A null value is ignored. The type code chooses which filterData list receives the value, and
     * a code with no branch is silently dropped.
     */
    override fun onValueSelected(value: String?, type: Int) {
        if (value == null) return
        when (type) {
            3 -> {
                filterData?.addRefundability(value)
            }
            5 -> {
                filterData?.addStops(value)
            }
            8 -> {
                filterData?.addAirlines(value)
            }
            9 -> {
                filterData?.addDepartureAirport(value)
            }
            10 -> {
                filterData?.addArriavalAirport(value)
            }
            11 -> {
                filterData?.addStopOver(value)
            }
            12 -> {
                filterData?.addAlliances(value)
            }
            13 -> {
                filterData?.addCabinClass(value)
            }
        }
    }


    /**
     * Runs every section setup once, in a fixed order. The price setup runs first because it
     * creates priceRangeView, which the price callbacks and resetFilters depend on. Nothing is
     * built when filterData is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        filterData?.let { ds ->
            setupPriceFilterView(ds.isTotalPrice)
            setupRefundableFilter(ds.isRefundableSelected(), ds.isUnRefundableSelected())
            setupFlightDuration(ds.duration)
            setupFlightStops(ds.stopsCount)
            setupFlightTimingViw(ds)
            setupFlightAirlines(ds.airlines)
            setupFlightDepartureAirports(ds.departureAirports)
            setupFlightArrivalAirports(ds.arrivalAirports)
            setupFlightStopOver(ds.stopOver)
            setupFlightCabinClass(ds.cabinClass)
        }
    }


    /**
     * resetAll must run first because the price bounds and the rebuilt timing and duration
     * sections all read filterData afterwards. Both price modes are re-preset to their full
     * bounds, and the view is made visible.
     */
    fun resetFilters() {
        filterData?.resetAll()
        priceRangeView?.setVisible(true)
        priceRangeView?.setPreSelectedFilterPrice(filterData?.minTotalPrice
                ?: 0.0f, filterData?.maxTotalPrice ?: 0.0f, true)
        priceRangeView?.setPreSelectedFilterPrice(filterData?.minPersonPrice
                ?: 0.0f, filterData?.maxPersonPrice ?: 0.0f, false)

        // Timing and duration are rebuilt from the cleared data rather than reset. The value
        // sections that follow only call reset() on their existing children.
        setupFlightTimingViw(filterData)
        setupFlightDuration(filterData?.duration)

        binding?.refundableFilter?.reset()
        binding?.alliancesFilter?.reset()
        binding?.stopsFilter?.reset()
        binding?.airlineFilter?.reset()
        binding?.departureAirportFilter?.reset()
        binding?.arrivalAirportFilter?.reset()
        binding?.stopOverFilter?.reset()
        binding?.alliancesFilter?.reset()
        binding?.cabinClassFilter?.reset()
    }

    /**
     * Inflates without attaching to the container, leaving attachment to the fragment framework.
     */
    override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ) = FragmentFlightFilterBinding.inflate(inflater, container, false)

}
