/*
 * Holds a user's flight-result filter choices and the full value ranges they are measured against,
 * and applies them to a list of itineraries. initFilter receives a FlightFilter that describes
 * what the current results contain. From it the code derives the full price, duration and layover
 * bounds, and it seeds the user's preset ranges with those bounds unless the user already set a
 * range. The add, set and toggle methods record selections in the sets, maps and flags below. The
 * companion filter runs a fixed chain of stages, and each stage returns its input unchanged when
 * its selection is empty or its range still spans the full bounds.
 */
package com.elnerel.flight.domain

import android.annotation.SuppressLint
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.flight.response.FlightFilter
import com.elnerel.model.flight.response.FlightFilter.TimeModel
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.elnerel.model.flight.response.FlightSearchResultResponse.Leg
import kotlin.math.ceil
import org.joda.time.LocalTime

class FlightFilterDataService {

    /**
     * Chooses which price stage runs: true selects the per-itinerary total price and false the
     * per-person price. resetAll sets it back to true.
     */
    private var totalPrice: Boolean = true
    /**
     * The full bounds come from the FlightFilter in initPriceFilter. The preSet pairs are the
     * user's chosen range, and a price stage filters only when a preset lies inside these bounds.
     */
    var maxTotalPrice = 0f
        private set
    var minTotalPrice = 0f
        private set
    var preSetTotalMaxPrice = 0f
        private set
    var preSetTotalMinPrice = 0f
        private set
    /**
     * Set once the user picks a total range, so a later initPriceFilter keeps the user's preset
     * values instead of overwriting them with the new bounds.
     */
    private var priceRangeSetPerTotal = false

    var maxPersonPrice = 0f
        private set
    var minPersonPrice = 0f
        private set

    private var priceRangeSetPerPerson = false
    var preSetPersonMaxPrice = 0f
        private set
    var preSetPersonMinPrice = 0f
        private set

    /**
     * Full layover bounds read from the FlightFilter's getStopMin and getStopMax. They are
     * compared with totalLayoverMin and totalLayoverMax to decide whether the layover stage is
     * active.
     */
    private var stopMax = 0f
    private var stopMin = 0f



    /**
     * Full duration bounds from the FlightFilter. Narrowing durationMin or durationMax inside them
     * activates the duration stage.
     */
    private var itenerariesMax: Int = 0
    private var itenerariesMin: Int = 0

    var totalLayoverMax = 0f
    var totalLayoverMin = 0f
    var totalLayoverSet = false

    var durationMax: Int = 0
    var durationMin: Int = 0
    var durationSet = false

    /**
     * Selected codes for each attribute. An empty set means that attribute does not narrow the
     * results.
     */
    val stops: HashSet<String> = HashSet()
    val selectedAirlines: HashSet<String> = HashSet()
    val selectedDepartureAirports: HashSet<String> = HashSet()
    val selectedArrivalAirports: HashSet<String> = HashSet()
    val stopOvers: HashSet<String> = HashSet()
    val alliances: HashSet<String> = HashSet()
    val cabinClasses: HashSet<String> = HashSet()
    /**
     * Index 0 records the refundable choice and index 1 the non-refundable one. addRefundability
     * flips them and filterWithRefundability reads them.
     */
    private val refundability = BooleanArray(2)
    /**
     * The city sets hold the leg indexes chosen through addCityAndDateList, and the time-model
     * maps hold the TimeModel for each such index. The city and time stages read the set and the
     * map together.
     */
    private val departureCities: HashSet<Int> = HashSet()
    private val departureTimeModels: HashMap<Int, TimeModel> = HashMap()
    private val arrivalCities: HashSet<Int> = HashSet()
    private val arrivalTimeModels: HashMap<Int, TimeModel> = HashMap()

    /**
     * Stays null until initFilter gets a non-null value. Until then the getters return null or
     * empty lists, and the private bound getters return 0.
     */
    private var flightFilter: FlightFilter? = null
    private var reserveFloatA = 0f
    private var reserveFloatB = 0f
    /**
     * Becomes PRICE_RANGE_STEP_FACTOR (20) once initPriceFilter finds price data. Otherwise it
     * keeps 0 or the value copied from a cache.
     */
    var step = 0
        private set
    private var reserveText: String? = null

    /**
     * Quick departure-time flags that filterWithDepartureTime applies to each itinerary's first
     * leg. They are kept in step with the TimeModel stored under departure index 0.
     */
    private var quickBefore6AM = false
    private var quickAfter6AM = false
    private var quickBefore6PM = false
    private var quickAfter6PM = false

    @SuppressLint("UseSparseArrays")
    constructor(cache: FlightFilterDataService?) {
        if (cache != null) {
            totalPrice = cache.totalPrice
            maxTotalPrice = cache.maxTotalPrice
            minTotalPrice = cache.minTotalPrice
            preSetTotalMaxPrice = cache.preSetTotalMaxPrice
            preSetTotalMinPrice = cache.preSetTotalMinPrice
            priceRangeSetPerTotal = cache.priceRangeSetPerTotal
            maxPersonPrice = cache.maxPersonPrice
            minPersonPrice = cache.minPersonPrice
            preSetPersonMaxPrice = cache.preSetPersonMaxPrice
            preSetPersonMinPrice = cache.preSetPersonMinPrice
            priceRangeSetPerPerson = cache.priceRangeSetPerPerson
            val h = cache.refundability
            refundability[0] = h[0]
            refundability[1] = h[1]
            stopMax = cache.stopMax
            stopMin = cache.stopMin
            departureCities.addAll(cache.departureCities)
            for (i in cache.departureTimeModels.keys) {
                departureTimeModels[i] = cache.departureTimeModels[i]!!
            }
            arrivalCities.addAll(cache.arrivalCities)
            for (i in cache.arrivalTimeModels.keys) {
                arrivalTimeModels[i] = cache.arrivalTimeModels[i]!!
            }
            stops.addAll(cache.stops)
            selectedAirlines.addAll(cache.selectedAirlines)
            itenerariesMax = cache.itenerariesMax
            itenerariesMin = cache.itenerariesMin
            totalLayoverMax = cache.totalLayoverMax
            totalLayoverMin = cache.totalLayoverMin
            totalLayoverSet = cache.totalLayoverSet
            selectedDepartureAirports.addAll(cache.selectedDepartureAirports)
            selectedArrivalAirports.addAll(cache.selectedArrivalAirports)
            stopOvers.addAll(cache.stopOvers)
            alliances.addAll(cache.alliances)
            cabinClasses.addAll(cache.cabinClasses)
            durationMax = cache.durationMax
            durationMin = cache.durationMin
            reserveFloatA = cache.reserveFloatA
            reserveFloatB = cache.reserveFloatB
            durationSet = cache.durationSet
            step = cache.step
            reserveText = cache.reserveText
        }
    }

    fun initFilter(flightFilter: FlightFilter?) {
        // The elvis return exits before the assignment, so a null argument leaves the previous
        // FlightFilter and every bound untouched. initFilterDurationModel runs first, so the new
        // time models take over flags from the stored ones before the ranges are recomputed.
        this.flightFilter = flightFilter ?: return
        initFilterDurationModel()
        initPriceFilter()
        initDuration()
        initTotalLayover()
    }

    /**
     * Returns null, not an empty list, when there is no filter or its airline list is empty.
     * cabinClass and stopOver follow the same rule.
     */
    val airlines: List<FlightFilter.Airline>?
        get() = if (flightFilter != null && true == !CollectionsUtil.isEmpty(flightFilter?.airlines)) flightFilter?.airlines else null
    val stopsCount: List<Int>?
        get() = flightFilter?.stopsCount
    val isPriceRangeSetPerTotal: Boolean
        get() = priceRangeSetPerTotal
    val isPriceRangeSetPerPerson: Boolean
        get() = priceRangeSetPerPerson
    val isTotalPrice: Boolean
        get() = totalPrice
    val cabinClass: List<FlightFilter.Cabin>?
        get() = if (flightFilter != null && true == !CollectionsUtil.isEmpty(flightFilter?.cabin)) flightFilter?.cabin else null
    val stopOver: List<FlightFilter.StopAirport>?
        get() = if (flightFilter != null && true == !CollectionsUtil.isEmpty(flightFilter?.stopAirports)) flightFilter?.stopAirports else null
    /**
     * Unlike the getters above, this returns an empty list when nothing is available. An airport
     * flagged both as departure and as arrival appears here and also in arrivalAirports.
     */
    val departureAirports: List<FlightFilter.Airport>
        get() {
            val localAirports = mutableListOf<FlightFilter.Airport>()
            if (flightFilter != null && true == !CollectionsUtil.isEmpty(flightFilter?.airports)) {
                for (ap in flightFilter?.airports ?: emptyList()) {
                    if (ap.isDeparture) {
                        localAirports.add(ap)
                    }
                }
            }
            return localAirports
        }
    val arrivalAirports: List<FlightFilter.Airport>
        get() {
            val localAirports = mutableListOf<FlightFilter.Airport>()
            if (flightFilter != null && true == !CollectionsUtil.isEmpty(flightFilter?.airports)) {
                for (ap in flightFilter?.airports ?: emptyList()) {
                    if (ap.isArrival) {
                        localAirports.add(ap)
                    }
                }
            }
            return localAirports
        }
    val arrivalTime: List<TimeModel>?
        get() = flightFilter?.timings?.arrival
    val departureTime: List<TimeModel>?
        get() = flightFilter?.timings?.departure
    val duration: FlightFilter.Duration?
        get() = flightFilter?.duration

    /**
     * Passes the code to CollectionsUtil.addOrRemove on the stops set. filterWithStopsCount keeps
     * itineraries that share at least one value with that set.
     */
    fun addStops(code: String) {
        CollectionsUtil.addOrRemove(stops, code)
    }

    fun addAirlines(code: String) {
        CollectionsUtil.addOrRemove(selectedAirlines, code)
    }

    fun addDepartureAirport(code: String) {
        CollectionsUtil.addOrRemove(selectedDepartureAirports, code)
    }

    fun addArriavalAirport(code: String) {
        CollectionsUtil.addOrRemove(selectedArrivalAirports, code)
    }

    fun addStopOver(code: String) {
        CollectionsUtil.addOrRemove(stopOvers, code)
    }

    fun addAlliances(code: String) {
        CollectionsUtil.addOrRemove(alliances, code)
    }

    fun addCabinClass(code: String) {
        CollectionsUtil.addOrRemove(cabinClasses, code)
    }

    /**
     * Only the exact string "true" flips the refundable flag. Every other code flips the
     * non-refundable flag.
     */
    fun addRefundability(code: String) {
        if (code == "true") {
            refundability[0] = !refundability[0]
        } else {
            refundability[1] = !refundability[1]
        }
    }

    /**
     * Stores the model under its index, replacing any earlier model for that index, and records
     * the index in the matching city set. Nothing here removes an index; only resetAll clears
     * them.
     */
    fun addCityAndDateList(timeModel: TimeModel) {
        if (timeModel.isArrival) {
            arrivalTimeModels[timeModel.index] = timeModel
            arrivalCities.add(timeModel.index)
        } else {
            departureTimeModels[timeModel.index] = timeModel
            departureCities.add(timeModel.index)
        }
    }

    /**
     * Marks the per-person range as user-chosen, so the next initPriceFilter keeps these values.
     */
    fun addPriceRangePerPerson(min: Float, max: Float) {
        preSetPersonMinPrice = min
        preSetPersonMaxPrice = max
        priceRangeSetPerPerson = true
    }

    fun addPriceRangePerTotal(min: Float, max: Float) {
        preSetTotalMinPrice = min
        preSetTotalMaxPrice = max
        priceRangeSetPerTotal = true
    }

    /**
     * Marks the layover range as user-chosen, so initTotalLayover refreshes only the full bounds
     * from then on.
     */
    fun addTotalLayoverRange(min: Float, max: Float) {
        totalLayoverMin = min
        totalLayoverMax = max
        totalLayoverSet = true
    }

    /**
     * Marks the duration range as user-chosen, so initDuration leaves durationMin and durationMax
     * alone.
     */
    fun addDuration(min: Int, max: Int) {
        durationMin = min
        durationMax = max
        durationSet = true
    }

    fun setTotal(isTotal: Boolean) {
        totalPrice = isTotal
    }

    fun isUnRefundableSelected(): Boolean {
        return refundability[1]
    }

    fun isRefundableSelected(): Boolean {
        return refundability[0]
    }

    /**
     * True when any filter would narrow the results. That happens when a preset range lies inside
     * its full bounds, a refundability flag is set, any selection set or time-model map is
     * non-empty, or a quick time flag is set. For example, with bounds 100..900 and a preset of
     * 150..900, preSetTotalMinPrice <= minTotalPrice is false, so the method returns true. Both
     * price pairs are checked whatever isTotalPrice says.
     */
    fun isFilterContainData(): Boolean {
        return !(preSetTotalMinPrice <= minTotalPrice) || !(preSetTotalMaxPrice >= maxTotalPrice) ||
                !(preSetPersonMinPrice <= minPersonPrice) || !(preSetPersonMaxPrice >= maxPersonPrice ) ||
                !(totalLayoverMin <= stopMin) || !(totalLayoverMax >= stopMax) || durationMax < itenerariesMax ||
                durationMin > itenerariesMin ||
                isRefundableSelected() || isUnRefundableSelected() || cabinClasses.size > 0 || alliances.size > 0 || stops.size > 0 ||
                selectedAirlines.size > 0 || selectedArrivalAirports.size > 0 || selectedDepartureAirports.size > 0 || stopOvers.size > 0 ||
                departureTimeModels.size > 0 || arrivalTimeModels.size > 0 || quickBefore6AM ||
                quickAfter6AM || quickBefore6PM ||quickAfter6PM
    }

    /**
     * Clears the "set" flags before the init calls, so those calls restore every preset range to
     * the full bounds of the current FlightFilter. With no filter, the price presets keep their
     * values and the duration and layover ranges fall to 0. TimeModel.reset is applied to the
     * filter's own timing lists.
     */
    fun resetAll() {
        totalPrice = true
        priceRangeSetPerTotal = false
        priceRangeSetPerPerson = false
        totalLayoverSet = false
        durationSet = false
        initPriceFilter()
        initDuration()
        initTotalLayover()
        val h = refundability
        h[0] = false
        h[1] = false
        stops.clear()
        selectedAirlines.clear()
        selectedDepartureAirports.clear()
        selectedArrivalAirports.clear()
        stopOvers.clear()
        alliances.clear()
        cabinClasses.clear()
        departureCities.clear()
        departureTimeModels.clear()
        arrivalCities.clear()
        arrivalTimeModels.clear()
        if (arrivalTime != null) {
            for (timeModel in arrivalTime!!) {
                timeModel.reset()
            }
        }
        if (departureTime != null ) {
            for (timeModel in departureTime!!) {
                timeModel.reset()
            }
        }
        quickBefore6AM = false
        quickAfter6AM = false
        quickBefore6PM = false
        quickAfter6PM = false
    }

    private fun initPriceFilter() {
        flightFilter?.let {
            // Does nothing when the filter has no price. The per-itinerary and per-person models
            // are each optional and are handled independently.
            val containPrice = it.price?.let { true } ?: false
            if (containPrice) {
                var maxLoaclVar: Float
                var minLocalVar: Float
                it.price?.perItinerary?.let { model ->
                    maxLoaclVar = model.max.apply { maxTotalPrice = this }
                    minLocalVar = model.min.apply { minTotalPrice = this }

                    if (!priceRangeSetPerTotal) {
                        preSetTotalMinPrice = minLocalVar
                        preSetTotalMaxPrice = maxLoaclVar
                    }
                }
                it.price?.perPerson?.let { model ->
                    maxLoaclVar = model.max.apply { maxPersonPrice = this }
                    minLocalVar = model.min.apply { minPersonPrice = this }
                    if (!priceRangeSetPerPerson) {
                        preSetPersonMinPrice = minLocalVar
                        preSetPersonMaxPrice = maxLoaclVar
                    }
                }
                // step is set only when price data exists.
                step = PRICE_RANGE_STEP_FACTOR
            }
        }
    }

    /**
     * Filters only when the preset range is narrower than the full bounds. Preset bounds and each
     * fare are rounded up before comparing, and the rounded presets are written back. So a preset
     * minimum of 120.3 becomes 121, and a fare of 120.4, which rounds to 121, passes. Both ends
     * are inclusive.
     */
    private fun filterWithPricePerTotal(itenernary: List<Itenerary>): List<Itenerary> {
        if (preSetTotalMinPrice > minTotalPrice || preSetTotalMaxPrice < maxTotalPrice) {
            preSetTotalMinPrice = ceil(preSetTotalMinPrice.toDouble()).toFloat()
            preSetTotalMaxPrice = ceil(preSetTotalMaxPrice.toDouble()).toFloat()
            var validItineraries = mutableListOf<Itenerary>()
            for (itinerary in itenernary) {
                val price = ceil(itinerary.iteneraryTotalFareAmount.toDouble()).toFloat()
                if (price <= preSetTotalMaxPrice && preSetTotalMinPrice <= price) {
                    validItineraries.add(itinerary)
                }
            }
            return validItineraries
        }
        return itenernary
    }

    /**
     * Keeps an itinerary when its own stopsCount shares any value with the selection, and drops
     * one that has no filter or stops data. With an empty selection the input list is returned as
     * is.
     */
    private fun filterWithStopsCount(itenernary: List<Itenerary>, stopsCount: HashSet<String>): List<Itenerary> {
        var validItineraries = mutableListOf<Itenerary>()
        if (stopsCount.size > 0) {
            for (itinerary in itenernary) {
                val stopsCountArray = itinerary.filter?.stopsCount?.intersect(stopsCount)
                if (stopsCountArray?.isNotEmpty() == true) {
                    validItineraries.add(itinerary)
                }
            }
            return validItineraries
        }
        return itenernary
    }

    /**
     * Applies the same rule as the total-price stage, but to perPersonTotalFareAmount. It returns
     * early when the preset range covers the full per-person bounds.
     */
    private fun filterWithPricePerPerson(itenernary: List<Itenerary>): List<Itenerary> {
        if (preSetPersonMinPrice <= minPersonPrice && preSetPersonMaxPrice >= maxPersonPrice) {
            return itenernary
        }
        preSetPersonMinPrice = ceil(preSetPersonMinPrice.toDouble()).toFloat()
        preSetPersonMaxPrice = ceil(preSetPersonMaxPrice.toDouble()).toFloat()
        var validItineraries = mutableListOf<Itenerary>()
        for (itinerary in itenernary) {
            val price = ceil(itinerary.perPersonTotalFareAmount.toDouble()).toFloat()
            if (price in preSetPersonMinPrice..preSetPersonMaxPrice) {
                validItineraries.add(itinerary)
            }
        }
        return validItineraries
    }

    /**
     * Only copies flags into the new FlightFilter's time models. The stored maps are not changed.
     */
    private fun initFilterDurationModel() {
        flightFilter?.let {
            if (it.timings == null) {
                return
            } else {
                if (CollectionsUtil.isNotEmpty(flightFilter?.timings?.departure)) {
                    initDurationListWithMap(flightFilter?.timings?.departure, departureTimeModels)
                }
                if (CollectionsUtil.isNotEmpty(flightFilter?.timings?.arrival)) {
                    initDurationListWithMap(flightFilter?.timings?.arrival, arrivalTimeModels)
                }
            }
        }
    }

    /**
     * For each incoming model, every stored model with the same city, from and to passes its four
     * time-of-day flags over. When several stored models match, the last one visited in the map
     * decides.
     */
    private fun initDurationListWithMap(list: List<TimeModel>?, cityAndDate: HashMap<Int, TimeModel>) {
        if (CollectionsUtil.isNotEmpty(list)) {
            for (newTM in list ?: emptyList()) {
                for (key in cityAndDate.keys) {
                    val oldTM = cityAndDate[key]
                    if (StringUtils.isEquel(oldTM?.city, newTM.city) && StringUtils.isEquel(oldTM?.from, newTM.from) && StringUtils.isEquel(oldTM?.to, newTM.to)) {
                        newTM.before6AM = oldTM?.before6AM ?: false
                        newTM.after6AM = oldTM?.after6AM ?: false
                        newTM.before6PM = oldTM?.before6PM ?: false
                        newTM.after6PM = oldTM?.after6PM ?: false
                    }
                }
            }
        }
    }

    /**
     * The full duration bounds are always refreshed. The user range follows them only while
     * durationSet is false.
     */
    private fun initDuration() {
        itenerariesMin = getItenerariesMin()
        itenerariesMax = getItenerariesMax()
        if (!durationSet) {
            durationMin = this.itenerariesMin
            durationMax = itenerariesMax
        }
    }

    /**
     * The full layover bounds are always refreshed. The user range follows them only while
     * totalLayoverSet is false.
     */
    private fun initTotalLayover() {
        stopMin = getStopMin().toFloat()
        stopMax = getStopMax().toFloat()
        if (!totalLayoverSet) {
            totalLayoverMin = stopMin
            totalLayoverMax = stopMax
        }
    }

    /**
     * Runs when either range is narrowed, and then checks both. A missing total layover counts as
     * 0, while a missing total duration is not in the range, so that itinerary is dropped. For
     * example, with a layover range of 0..120, an itinerary whose layover is 150 is dropped.
     */
    private fun filterWithDurationAndTotalLayover(itenernary: List<Itenerary>): List<Itenerary> {
        if (totalLayoverMin > stopMin || totalLayoverMax < stopMax || durationMax < itenerariesMax || durationMin > itenerariesMin) {
            val validItinerary = mutableListOf<Itenerary>()
            for (i in itenernary) {
                val totalLayout = totalLayoverMin <= (i.filter?.totalLayover ?: 0) && totalLayoverMax >= (i.filter?.totalLayover ?: 0)
                val totalDuration = ((durationMin..durationMax).contains(i.filter?.totalDuration))
                if (totalLayout && totalDuration) {
                    validItinerary.add(i)
                }
            }
            return validItinerary
        }
        return itenernary
    }

    /**
     * Acts only when exactly one flag is set; with both or neither set, everything passes. With
     * only non-refundable chosen, itineraries whose indicator is true are kept. With only
     * refundable chosen, those whose indicator is false are kept. A null indicator never matches
     * either case.
     */
    private fun filterWithRefundability(itenernary: List<Itenerary>): List<Itenerary> {
        if (refundability[0] != refundability[1]) {
            val validItinerary = mutableListOf<Itenerary>()
            if (refundability[1]) {
                for (i in itenernary) {
                    if (i.iteneraryNonRefundableIndicator == true) {
                        validItinerary.add(i)
                    }
                }
            } else if (refundability[0]) {
                for (i in itenernary) {
                    if (i.iteneraryNonRefundableIndicator == false) {
                        validItinerary.add(i)
                    }
                }
            }
            return validItinerary
        }
        return itenernary
    }

    /**
     * The stage is skipped when there are no departure time models. Otherwise an itinerary must
     * list every selected index among its departure cities and pass the per-leg check for each
     * one.
     */
    private fun filterWithDepartureCity(itenernary: List<Itenerary>, cityIds: HashSet<Int>, departures: HashMap<Int, TimeModel>): List<Itenerary> {
        if (departures.isEmpty()) {
            return itenernary
        }
        val validItinerary = mutableListOf<Itenerary>()

        for (iten in itenernary) {
            if (iten.filter?.departureCities?.containsAll(cityIds) == true) {
                if (checkDepartureTimeWithinRange(iten, cityIds, departures)) {
                    validItinerary.add(iten)
                }
            }
        }

        return validItinerary
    }

    /**
     * The quick filter looks only at the first leg. Itineraries with no legs are dropped once
     * some, but not all, of the flags are set.
     */
    private fun filterWithDepartureTime(
        itenernary: List<Itenerary>,
        before6AM: Boolean,
        after6AM: Boolean,
        before6PM: Boolean,
        after6PM: Boolean
    ): List<Itenerary> {
        //If all filters are true or false then no need to check the time range
        if (before6AM && after6AM && before6PM && after6PM || !before6AM && !after6AM && !before6PM && !after6PM) {
            return itenernary
        }

        val validItinerary = mutableListOf<Itenerary>()

        for (iten in itenernary) {
            val firstLeg = iten.legs?.firstOrNull() ?: continue
            //compare date and time
            if (checkDepartureTimeWithinRange(firstLeg, before6AM, after6AM, before6PM, after6PM)) {
                validItinerary.add(iten)
            }
        }

        return validItinerary
    }

    /**
     * Tests the leg's departure date-time against four windows on its own departure date:
     * 00:00–05:59:59, 06:00–11:59:59, 12:00–17:59:59 and 18:00–23:59:59. Each window is enabled by
     * one flag, and any match returns true. For example, with only after6AM set, a 09:30 departure
     * falls in the second window and passes, while an 18:30 departure fails. A leg with no
     * departure date fails.
     */
    private fun checkDepartureTimeWithinRange(
        leg: Leg,
        before6AM: Boolean,
        after6AM: Boolean,
        before6PM: Boolean,
        after6PM: Boolean
    ): Boolean {
        //If all filters are true or false then no need to check the time range
        if (before6AM && after6AM && before6PM && after6PM || !before6AM && !after6AM && !before6PM && !after6PM) {
            return true
        }

        val legDepartureTime = leg.legDepartureDate ?: return false

        if (before6AM && CalendarUtils.isBetween(leg.legDepartureDateTime, legDepartureTime.toLocalDateTime(LocalTime(0, 0, 0)), legDepartureTime.toLocalDateTime(
            LocalTime(5, 59, 59)
        ))) {
            return true
        } else if (after6AM && CalendarUtils.isBetween(leg.legDepartureDateTime, legDepartureTime.toLocalDateTime(LocalTime(6, 0, 0)), legDepartureTime.toLocalDateTime(
                LocalTime(11, 59, 59)
        ))) {
            return true
        } else if (before6PM && CalendarUtils.isBetween(leg.legDepartureDateTime, legDepartureTime.toLocalDateTime(LocalTime(12, 0, 0)), legDepartureTime.toLocalDateTime(
            LocalTime(17, 59, 59)
            ))) {
            return true
        } else if (after6PM && CalendarUtils.isBetween(leg.legDepartureDateTime, legDepartureTime.toLocalDateTime(LocalTime(18, 0, 0)), legDepartureTime.toLocalDateTime(
                LocalTime(23, 59, 59)
             ))) {
            return true
        }

        return false
    }

    /**
     * Mirrors the departure-city stage, using arrival cities and the arrival time check.
     */
    private fun filterWithArrivalCity(itenernary: List<Itenerary>, cityIds: HashSet<Int>, arrivals: HashMap<Int, TimeModel>): List<Itenerary> {
        if (arrivals.isEmpty()) {
            return itenernary
        }
        val validItinerary = mutableListOf<Itenerary>()

        for (iten in itenernary) {
            if (iten.filter?.arrivalCities?.containsAll(cityIds) == true) {
                if (checkArrivalTimeWithinRange(iten, cityIds, arrivals)) {
                    validItinerary.add(iten)
                }
            }
        }

        return validItinerary
    }

    /**
     * Uses the same four windows as the departure check, applied to the leg's arrival date-time on
     * its arrival date.
     */
    private fun checkArrivalTimeWithinRange(
        leg: Leg,
        before6AM: Boolean,
        after6AM: Boolean,
        before6PM: Boolean,
        after6PM: Boolean
    ): Boolean {
        //If all filters are true or false then no need to check the time range
        if (before6AM && after6AM && before6PM && after6PM || !before6AM && !after6AM && !before6PM && !after6PM) {
            return true
        }

        val legArrivalTime = leg.legArrivalDate ?: return false

        if (before6AM && CalendarUtils.isBetween(leg.legArrivalDateTime, legArrivalTime.toLocalDateTime(LocalTime(0, 0, 0)), legArrivalTime.toLocalDateTime(
            LocalTime(5, 59, 59)
        ))) {
            return true
        } else if (after6AM && CalendarUtils.isBetween(leg.legArrivalDateTime, legArrivalTime.toLocalDateTime(LocalTime(6, 0, 0)), legArrivalTime.toLocalDateTime(
                LocalTime(11, 59, 59)
        ))) {
            return true
        } else if (before6PM && CalendarUtils.isBetween(leg.legArrivalDateTime, legArrivalTime.toLocalDateTime(LocalTime(12, 0, 0)), legArrivalTime.toLocalDateTime(
            LocalTime(17, 59, 59)
            ))) {
            return true
        } else if (after6PM && CalendarUtils.isBetween(leg.legArrivalDateTime, legArrivalTime.toLocalDateTime(LocalTime(18, 0, 0)), legArrivalTime.toLocalDateTime(
                LocalTime(23, 59, 59)
             ))) {
            return true
        }

        return false
    }

    /**
     * Each selected index is used as a position in the itinerary's legs. That leg must depart from
     * the city named in the stored model and fall in that model's time windows. A null legs list,
     * a missing model or a city-name mismatch rejects the itinerary.
     */
    private fun checkDepartureTimeWithinRange(itinerary: Itenerary, cityIds: HashSet<Int>, cityAndDate: HashMap<Int, TimeModel>): Boolean {
        for (cityID in cityIds) {
            val tm = cityAndDate[cityID]
            val leg = itinerary.legs?.get(cityID)
            if (tm == null || leg == null || !StringUtils.isEquel(leg.legDepartureCityName, tm.city) ||
                !checkDepartureTimeWithinRange(leg, tm.before6AM, tm.after6AM, tm.before6PM, tm.after6PM)) {
                return false
            }
        }
        return true
    }

    /**
     * The arrival counterpart, comparing legArrivalCityName with the model's city.
     */
    private fun checkArrivalTimeWithinRange(itinerary: Itenerary, cityIds: HashSet<Int>, cityAndDate: HashMap<Int, TimeModel>): Boolean {
        for (cityID in cityIds) {
            val tm = cityAndDate[cityID]
            val leg = itinerary.legs?.get(cityID)
            if (tm == null || leg == null || !StringUtils.isEquel(leg.legArrivalCityName, tm.city) ||
                !checkArrivalTimeWithinRange(leg, tm.before6AM, tm.after6AM, tm.before6PM, tm.after6PM)) {
                return false
            }
        }
        return true
    }

    /**
     * Airlines use any-of matching, so one shared airline is enough. The other five sets use
     * all-of matching through containsAll, so every selected alliance, cabin, stopover and airport
     * must be present. An empty set passes, but an itinerary whose filter or any of those lists is
     * null is dropped.
     */
    private fun filterWith(itenernaries: List<Itenerary>, airlines: HashSet<String>, alliances: HashSet<String>,
                           cabins: HashSet<String>, stopoverAirports: HashSet<String>, arrivalAirportCodes: HashSet<String>, departureAirportCodes: HashSet<String>): List<Itenerary> {
        val validItinerary = mutableListOf<Itenerary>()

        for (iten in itenernaries) {
            if (!airlines.isEmpty()) {
                // Skip itineraries that have none of the selected airlines
                val itineraryAirlines = iten.filter?.airlines
                if (itineraryAirlines.isNullOrEmpty() || itineraryAirlines.none { airlines.contains(it) }) {
                    continue
                }
            }

            if (iten.filter?.alliances?.containsAll(alliances) == true &&
                    iten.filter?.cabinClasses?.containsAll(cabins) == true &&
                    iten.filter?.stopoverAirports?.containsAll(stopoverAirports) == true &&
                    iten.filter?.arrivalAirports?.containsAll(arrivalAirportCodes) == true &&
                    iten.filter?.departureAirports?.containsAll(departureAirportCodes) == true) {
                validItinerary.add(iten)
            }
        }

        return validItinerary
    }

    companion object {
        private const val PRICE_RANGE_STEP_FACTOR = 20

        /**
         * Returns the list unchanged for a null helper. Before filtering, the flags of the
         * TimeModel at departure index 0 are copied into the quick flags, so a choice made on that
         * model also drives filterWithDepartureTime. Stages then run innermost first: price,
         * refundability, duration and layover, attribute sets, stops, arrival cities, departure
         * cities, and the quick time filter last.
         */
        fun filter(list: List<Itenerary>, dataHelper: FlightFilterDataService?): List<Itenerary> {
            if (null == dataHelper) {
                return list
            }
            val arrivalModel = dataHelper.departureTimeModels[0]
            arrivalModel?.let {
                dataHelper.setQuickFilterTimeRanges(it.before6AM, it.after6AM, it.before6PM, it.after6PM)
            }
            return dataHelper.filterWithDepartureTime(
                dataHelper.filterWithDepartureCity(
                    dataHelper.filterWithArrivalCity(
                        dataHelper.filterWithStopsCount(
                            dataHelper.filterWith(
                                dataHelper.filterWithDurationAndTotalLayover(
                                    dataHelper.filterWithRefundability(
                                        dataHelper.filterWithPrice(list)
                                    )
                                ),
                                dataHelper.selectedAirlines,
                                dataHelper.alliances,
                                dataHelper.cabinClasses,
                                dataHelper.stopOvers,
                                dataHelper.selectedArrivalAirports,
                                dataHelper.selectedDepartureAirports
                            ),
                            dataHelper.stops
                        ),
                        dataHelper.arrivalCities,
                        dataHelper.arrivalTimeModels
                    ),
                    dataHelper.departureCities,
                    dataHelper.departureTimeModels
                ),
                dataHelper.before6AM,
                dataHelper.after6AM,
                dataHelper.before6PM,
                dataHelper.after6PM
            )
        }
    }

    /**
     * Read by the companion filter for the final quick-time stage.
     */
    val after6AM: Boolean
        get() = quickAfter6AM
    val after6PM: Boolean
        get() = quickAfter6PM
    val before6AM: Boolean
        get() = quickBefore6AM
    val before6PM: Boolean
        get() = quickBefore6PM

    /**
     * Runs only one price stage, chosen by totalPrice, so the other range is ignored while
     * filtering.
     */
    private fun filterWithPrice(itenernary: List<Itenerary>): List<Itenerary> {
        return if (totalPrice) {
            filterWithPricePerTotal(itenernary)
        } else {
            filterWithPricePerPerson(itenernary)
        }
    }

    /**
     * Each bound getter gives 0 when no FlightFilter has been set.
     */
    private fun getStopMin(): Int {
        return flightFilter?.getStopMin() ?: 0
    }

    private fun getStopMax(): Int {
        return flightFilter?.getStopMax() ?: 0
    }

    private fun getItenerariesMax(): Int {
        return flightFilter?.getItenerariesMax() ?: 0
    }

    private fun getItenerariesMin(): Int {
        return flightFilter?.getItenerariesMin() ?: 0
    }

    /**
     * Also writes the flags onto the TimeModel stored at departure index 0, if there is one.
     * Together with the read-back in filter, this keeps the quick flags and that model consistent
     * in both directions.
     */
    fun setQuickFilterTimeRanges(before6AM: Boolean, after6AM: Boolean, before6PM: Boolean, after6PM: Boolean) {
        quickBefore6AM = before6AM
        quickAfter6AM = after6AM
        quickBefore6PM = before6PM
        quickAfter6PM = after6PM
        departureTimeModels[0]?.run {
            this.before6AM = before6AM
            this.after6AM = after6AM
            this.before6PM = before6PM
            this.after6PM = after6PM
        }
    }
}
