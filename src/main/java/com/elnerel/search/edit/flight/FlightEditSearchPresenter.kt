/*
 * Loads the stored flight search request into editable state, lets the user change it through
 * location, calendar and passenger pickers whose results come back through onActivityResult, and
 * on search validates, persists and rebuilds a FlightSocketSearchRequest. One-way and round-trip
 * searches use the single origin, destination and date fields; multi-city searches use the legs
 * list, whose entries are edited in place by request-code-tagged results. loadData must run before
 * the other methods, since it sets searchRequest and pageType, which isRequestChanged,
 * buildFlights and the date pickers rely on. Most changes end with updateFlightFormUi pushing a
 * fresh FlightSearchFormModel to the view.
 */
package com.elnerel.search.edit.flight

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import com.elnerel.cache.SearchStorage
import com.elnerel.common.intent.DatePickerIntentBuilder
import com.elnerel.common.intent.DatePickerResultIntents
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.flight.FlightSearchFormModel
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.FlightType
import com.elnerel.model.flight.PassengersModel
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.mvp.BasePresenter
import com.elnerel.search.passenger.CabinClass
import com.newtravel.R
import org.joda.time.LocalDate

class FlightEditSearchPresenter(view: FlightEditSearchView?,
                                schedulerProvider: SchedulerProvider?,
                                private val flightRequestManager: FlightRequestManager) :
        BasePresenter<FlightEditSearchView>(view, schedulerProvider) {

    companion object {
        // Multi-city request codes carry the event type in the high nibble and the leg index in the low nibble.
        private const val TYPE_ORIGIN_CODE = 16
        /**
         * A destination result for leg 1 arrives as 32 + 1 = 33; masking gives 32 and the low bits
         * give index 1.
         */
        private const val TYPE_DESTINATION_CODE = 32
        /**
         * Because the index is read from the low four bits, only leg indexes 0 to 15 can be
         * encoded per type.
         */
        private const val TYPE_DATES_CODE = 48
    }

    private var origin: LocationModel? = null
    private var destination: LocationModel? = null
    /**
     * Set from the stored request, then replaced by the passenger picker result; saveLocalData
     * refuses to build a request while it is null.
     */
    var cabinClass: CabinClass? = null
    private var departureDate: LocalDate? = null
    private var returnDate: LocalDate? = null
    private var pageType: FlightSearchPageType? = null
    var passengersModel: PassengersModel? = null
    /**
     * Baseline that isRequestChanged compares the edited state against.
     */
    private var searchRequest: FlightSocketSearchRequest? = null
    private var flightType: FlightType? = null
    /**
     * Kept in step with flightType: both are set together in loadData and changeDirectFlightMode.
     */
    private var directFlight: Boolean = false
    /**
     * Entries may be null when addNewMultiCityLeg had no last leg to copy from, so UI, validation
     * and storage paths drop nulls with filterNotNull.
     */
    var legs = mutableListOf<FlightSocketSearchRequest.Leg?>()

    /**
     * Reads the request held by flightRequestManager; origin and destination come from its first
     * leg.
     */
    fun loadData(type: FlightSearchPageType?) {
        val nowDate = LocalDate.now()
        searchRequest = flightRequestManager.searchRequest
        flightType = if (searchRequest?.directFlights == true) FlightType.Nonstop else FlightType.Connection
        directFlight = searchRequest?.directFlights == true
        pageType = type
        origin = searchRequest?.legs?.get(0)?.origin
        destination = searchRequest?.legs?.get(0)?.destination
        departureDate = searchRequest?.departureDate
        returnDate = searchRequest?.arrivalDate
        passengersModel = searchRequest?.passengersModel?.let { PassengersModel.from(it) }
        cabinClass = CabinClass.getCabin(searchRequest?.cabinClass)
        // A missing or past departure resets both dates: opened on the 10th with a stored
        // departure of the 5th, departure becomes the 10th and return the 12th. Otherwise only a
        // missing or earlier return is moved to departure plus two days.
        if (null == departureDate || departureDate?.isBefore(nowDate) == true) {
            departureDate = nowDate
            returnDate = nowDate.plusDays(2)
        } else {
            if (returnDate == null || returnDate?.isBefore(departureDate) == true) {
                returnDate = departureDate?.plusDays(2)
            }
        }
        if (type == FlightSearchPageType.MULTICITY) {
            val searchLegs = searchRequest?.legs
            if (searchLegs != null) {
                // For multi-city the overall destination is the last leg's destination, not the
                // first leg's.
                val lastLeg = searchLegs[searchLegs.size - 1]
                destination = lastLeg?.destination
                // Each leg is rebuilt as a new Leg object so edits to legs are not made on the
                // stored request's legs.
                legs = searchLegs.map { leg -> leg?.let { FlightSocketSearchRequest.Leg(it.originName, it.destinationName, it.departureDateTime, it.destinationCode, it.originCode, it.originLocationType, it.destinationLocationType, it.origin, it.destination) } }.toMutableList()
            }
        }
        updateFlightFormUi()
    }

    /**
     * The fixed request codes are checked first; anything else with data is treated as a
     * multi-city code, and a cancel without data only refreshes the form.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // For Airport locations search flow.
            isFlightActivityResults(requestCode) -> handleFlightResults(requestCode, resultCode, data)
            // For calendar flight request result.
            isCalendarActivityResults(requestCode) -> handleFlightCalendarResult(resultCode, data)
            // For passengers & cabin class request result.
            isPassengerCabinActivityResults(requestCode) -> handlePtcResult(resultCode, data)
            // Masks off the leg index so only the event type is compared.
            data != null -> when (requestCode and 240) {
                TYPE_ORIGIN_CODE,
                TYPE_DESTINATION_CODE,
                TYPE_DATES_CODE -> handleMultiCityResult(requestCode, resultCode, requestCode and 240, data)
                else -> { /* Ignore */ }
            }
            resultCode == RESULT_CANCELED -> updateFlightFormUi()
        }
    }

    /**
     * Request codes are read from integer resources through the view, so with no view attached
     * these checks never match.
     */
    private fun isFlightActivityResults(requestCode: Int) = (view?.getIntResource(R.integer.REQUEST_ORIGIN_SEARCH) == requestCode
            || view?.getIntResource(R.integer.REQUEST_DESTINATION_SEARCH) == requestCode)

    private fun isCalendarActivityResults(requestCode: Int) = view?.getIntResource(R.integer.REQUEST_DATE_PICKER) == requestCode

    private fun isPassengerCabinActivityResults(requestCode: Int) = view?.getIntResource(R.integer.REQUEST_PTC) == requestCode

    /**
     * A null intent still refreshes the form; a non-OK result with data is ignored without a
     * refresh.
     */
    private fun handleFlightResults(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (intent == null) {
            updateFlightFormUi()
            return
        }
        when (resultCode) {
            RESULT_OK -> {
                val location = LocationsSearchIntentBuilder.toLocation(intent)
                when (requestCode) {
                    // The when branches compare against the same resource values as
                    // isFlightActivityResults, choosing which end of the trip the picked location
                    // fills.
                    view?.getIntResource(R.integer.REQUEST_ORIGIN_SEARCH) -> origin = location
                    view?.getIntResource(R.integer.REQUEST_DESTINATION_SEARCH) -> destination = location
                    else -> { /* Ignore */ }
                }
                updateFlightFormUi()
            }
            else -> { /* Ignore */ }
        }
    }

    /**
     * Result codes other than OK and CANCELED change nothing and do not refresh the form.
     */
    private fun handleFlightCalendarResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                departureDate = DatePickerResultIntents.getRangeStart(data)
                returnDate = DatePickerResultIntents.getRangeEnd(data)
                updateFlightFormUi()
            }
            RESULT_CANCELED -> updateFlightFormUi()
        }
    }

    private fun handlePtcResult(resultCode: Int, intent: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                // The returned value replaces cabinClass; passengersModel is passed in and is not
                // reassigned here.
                cabinClass = FlightIntentUtils.toAddPassengers(intent, passengersModel)
                updateFlightFormUi()
            }
            RESULT_CANCELED -> updateFlightFormUi()
        }
    }

    /**
     * validateSearch returns 0 for a valid form; a positive code is passed to showFailMessage, and
     * any non-zero code makes this false. A null pageType is validated as one-way.
     */
    fun isValidRequest() = FlightUtils.validateSearch(pageType
            ?: FlightSearchPageType.ONEWAY, origin, destination, departureDate, returnDate, legs.filterNotNull()).also { if (it > 0) showFailMessage(it) } == 0

    private fun updateFlightFormUi() {
        view?.updateUi(FlightSearchFormModel(origin, destination, departureDate, returnDate, cabinClass, passengersModel,
                flightType, pageType, legs.filterNotNull().toMutableList()))
    }

    /**
     * Does nothing further when saveLocalData returns null, meaning passengers or cabin are
     * missing.
     */
    fun onSearchBButtonClicked(context: Context) {
        val localRequest = saveLocalData(context) ?: return
        val fromCache = ArrayList<LocationModel?>()
        // saveLocalData runs first to write the selected type; with nothing stored the type
        // falls back to round trip.
        val pageTypeSelected = SearchStorage.getCurrentSelectedPageType(context)
        when (pageTypeSelected) {
            // Reads back the legs just written by saveLocalData; only locations with a non-empty
            // searchQuery are collected.
            FlightSearchPageType.MULTICITY -> SearchStorage.getFlightMultiCityLegBuilders(context, mutableListOf()).forEach {
                if (it.origin?.searchQuery?.isNotEmpty() == true) fromCache.add(it.origin)
                if (it.destination?.searchQuery?.isNotEmpty() == true) fromCache.add(it.destination)
            }
            else -> {
                val cachedOrigin = SearchStorage.getFlightOrigin(context)
                val cachedDestination = SearchStorage.getFlightDestination(context)
                if (cachedOrigin?.searchQuery?.isNotEmpty() == true) fromCache.add(cachedOrigin)
                if (cachedDestination?.searchQuery?.isNotEmpty() == true) fromCache.add(cachedDestination)
            }
        }
        // isValidRequest is evaluated here, so an invalid form also shows its fail message.
        view?.searchClicked(isValidRequest(), isRequestChanged(), localRequest, fromCache.filterNotNull())
    }


    /**
     * ORs together every difference between the edited state and searchRequest; a null
     * searchRequest always counts as changed through the direct-flight check at the end.
     */
    fun isRequestChanged(): Boolean {
        val nowDate = LocalDate.now()
        var requestChanged = origin != searchRequest?.legs?.get(0)?.origin
        requestChanged = requestChanged or (destination != searchRequest?.legs?.get(0)?.destination)
        requestChanged = requestChanged or !CalendarUtils.isDatesNotNullAndEqual(departureDate, searchRequest?.departureDate)
        if (pageType != FlightSearchPageType.ONEWAY) {
            // The return date only matters when the page is not one-way.
            requestChanged = requestChanged or !CalendarUtils.isDatesNotNullAndEqual(returnDate, searchRequest?.arrivalDate)
        }
        // Passengers count as changed only when a model is present and differs from the stored
        // one.
        requestChanged = requestChanged or (passengersModel != null && passengersModel != searchRequest?.passengersModel)
        requestChanged = requestChanged or (cabinClass != CabinClass.getCabin(searchRequest?.cabinClass))
        val requestDate = searchRequest?.departureDate
        // These branches also compare against the dates loadData substitutes when the stored ones
        // were missing, past or out of order.
        if (requestDate == null || requestDate.isBefore(nowDate)) {
            requestChanged = requestChanged or !CalendarUtils.isDatesNotNullAndEqual(departureDate, nowDate)
            requestChanged = requestChanged or !CalendarUtils.isDatesNotNullAndEqual(returnDate, nowDate.plusDays(2))
        } else {
            if (pageType != FlightSearchPageType.ONEWAY) {
                val arrivalDate = searchRequest?.arrivalDate
                if (arrivalDate == null || arrivalDate.isBefore(searchRequest?.departureDate)) {
                    requestChanged = requestChanged or !CalendarUtils.isDatesNotNullAndEqual(returnDate, searchRequest?.departureDate?.plusDays(2))
                }
            }
        }
        if (pageType == FlightSearchPageType.MULTICITY) {
            val searchLegs = searchRequest?.legs
            if (searchLegs != null) {
                val lastLeg = searchLegs[searchLegs.size - 1]
                requestChanged = requestChanged or (destination != lastLeg?.destination)
                // List equality depends on Leg's equals; legs holds copies of the stored request's
                // legs, so in-place edits leave the stored request untouched.
                requestChanged = requestChanged or (legs != searchLegs.toMutableList())
            }
        }
        // True when directFlight differs from the stored flag or there is no stored request.
        requestChanged = requestChanged or (searchRequest?.let { directFlight == it.directFlights } != true)
        return requestChanged
    }

    private fun handleMultiCityResult(requestCode: Int, resultCode: Int, resultType: Int, intent: Intent?) {

        // The low four bits hold the leg index; an index at or beyond legs.size is ignored, and
        // the form is refreshed regardless of the result code.
        val index = requestCode and 15
        if (index < legs.size && resultCode == RESULT_OK) {
            when (resultType) {
                TYPE_ORIGIN_CODE -> handleMultiCityOrigin(index, intent)
                TYPE_DESTINATION_CODE -> handleMultiCityDestination(index, intent)
                TYPE_DATES_CODE -> handleMultiCityDates(index, intent)
            }
        }
        updateFlightFormUi()
    }

    private fun handleMultiCityOrigin(index: Int, intent: Intent?) {
        val location = LocationsSearchIntentBuilder.toLocation(intent)
        if (location != null) {
            // A null location leaves the leg unchanged.
            legs[index]?.setLegOrigin(location)
        }
    }


    private fun handleMultiCityDestination(index: Int, intent: Intent?) {
        val location = LocationsSearchIntentBuilder.toLocation(intent) ?: return
        legs[index]?.setLegDestination(location)

        // Fills the next leg's origin with this destination only when that leg exists and has no
        // origin yet, chaining cities for the user.
        if (legs.size >= index + 2 && legs[index + 1] != null && legs[index + 1]?.origin == null) {
            legs[index + 1]?.setLegOrigin(location)
        }
    }

    private fun handleMultiCityDates(index: Int, intent: Intent?) {
        legs[index]?.setDepartureDate(DatePickerResultIntents.getSingleDate(intent))
        updateSequentDepartureDates(index)
    }

    /**
     * Later legs whose date falls before the edited leg's date move to that date plus two days:
     * editing leg 0 to the 10th pushes a leg 2 on the 8th to the 12th. Each later leg is compared
     * with the edited leg, not its predecessor, and legs without a date are skipped.
     */
    private fun updateSequentDepartureDates(index: Int) {
        val xBase = legs.getOrNull(index)?.getDepartureDate()
        ((index + 1) until (legs.size)).forEach { i ->
            if (null != legs.getOrNull(i)?.getDepartureDate() && legs.getOrNull(i)?.isDateBefore(xBase) == true) {
                xBase?.plusDays(2)?.let { legs.getOrNull(i)?.setDepartureDate(it) }
                updateMultiCityRowUi(i, false)
            }
        }
    }

    private fun updateMultiCityRowUi(index: Int, mode: Boolean) =
            view?.updateMultiCityRowDisplay(legs.filterNotNull(), index, mode)


    fun removeMultiCityLeg(index: Int) {
        // At least two legs always remain.
        if (index < legs.size && legs.size > 2) {
            legs.removeAt(index)
            updateFlightFormUi()
        }
    }

    fun removeAllMultiCityLegs() {
        // Only acts when exactly six legs exist, cutting back to the first two.
        if (legs.size == 6) {
            legs.subList(2, 6).clear()
            updateFlightFormUi()
        }
    }

    fun addNewMultiCityLeg() {
        val leg = legs.lastOrNull()
        // The new leg is derived from the last one through addNextCity; with an empty list or a
        // null last leg a null placeholder is added.
        legs.add(if (leg != null) FlightSocketSearchRequest.Leg.addNextCity(leg) else null)
        updateMultiCityRowUi(legs.size - 1, true)
    }

    /**
     * Preselects the leg's own date, else the nearest earlier leg's date, else today; selectable
     * dates run from today to one year ahead.
     */
    fun startMultiCityDatePicker(index: Int) = DatePickerIntentBuilder().apply {
        val departure = legs.getOrNull(index)?.getDepartureDate()
        val firstDate = getFirstDate(index)
        setValidDates(LocalDate.now(), LocalDate.now().plusYears(1))
        setAllowSameDate(true)
        setRangeBehavior(CalendarRangeBehavior.SINGLE_DATE)
        setFromFlight(true)
        setPreselectedDate(departure ?: firstDate)
    }

    /**
     * Returns null for multi-city or an unset page type, whose dates are picked per leg instead.
     */
    fun startFlightCalendarForResult(): DatePickerIntentBuilder? {
        val builder = DatePickerIntentBuilder()
        builder.setValidDates(LocalDate.now(), LocalDate.now().plusYears(1))
        when (pageType) {
            FlightSearchPageType.ONEWAY -> {
                builder.setRangeBehavior(CalendarRangeBehavior.SINGLE_DATE)
                builder.setPreselectedDate(departureDate)
                builder.setFromFlight(true)
                return builder
            }
            FlightSearchPageType.ROUNDTRIP -> {
                builder.setRangeBehavior(CalendarRangeBehavior.DATE_RANGE)
                builder.setPreselectedDates(departureDate, returnDate)
                builder.setFromFlight(true)
                return builder
            }
            else -> return null
        }
    }

    /**
     * Walks back from the leg before index; for index 0 the range is empty and today is returned.
     */
    private fun getFirstDate(index: Int): LocalDate {
        for (i in index.dec() downTo 0) if (null != legs.getOrNull(i)?.getDepartureDate()) return legs.getOrNull(i)?.getDepartureDate()!!
        return LocalDate.now()
    }

    /**
     * Does not refresh the form; the new mode is picked up when the request is saved or compared.
     */
    fun changeDirectFlightMode(mode: Boolean) {
        directFlight = mode
        flightType = if (directFlight) FlightType.Nonstop else FlightType.Connection
    }

    private fun swapOriginDestinationUi() = view?.swapOriginDestination(origin, destination)

    /**
     * These nearby-airport flags default to false when the leg or location is missing.
     */
    fun showNearbyLocationMultiCityOrigin(index: Int) =
            legs.getOrNull(index)?.origin?.includeNearbyAirports ?: false

    fun showNearbyLocationMultiCityDestination(index: Int) =
            legs.getOrNull(index)?.destination?.includeNearbyAirports ?: false

    fun showNearbyLocationOrigin() =
            origin?.includeNearbyAirports ?: false

    fun showNearbyLocationDestination() =
            destination?.includeNearbyAirports ?: false

    /**
     * Persists every form field to SearchStorage when a context is given, then builds the request;
     * without a context nothing is stored but the request is still built.
     */
    private fun saveLocalData(context: Context?): FlightSocketSearchRequest? {
        val ptcModel = passengersModel
        val cabin = cabinClass
        if (null == ptcModel || null == cabin) {
            view?.showMessage(R.string.reselect_passenger_cabin)
            return null
        } else {
            context?.apply {
                SearchStorage.saveSearchPageSelectedType(this, pageType)
                SearchStorage.saveFlightOrigin(this, origin)
                SearchStorage.saveFlightDestination(this, destination)
                SearchStorage.saveSearchFlightType(this, flightType)
                SearchStorage.saveFlightDepartureDate(this, departureDate)
                SearchStorage.saveFlightReturnDate(this, returnDate)
                SearchStorage.saveCabinClass(this, cabin)
                SearchStorage.saveFlightPassenger(this, ptcModel)
                // Multi-city legs are stored only when the list is not empty, without null
                // entries.
                if (!CollectionsUtil.isEmpty(legs)) SearchStorage.saveMultiCityLegs(this, legs.filterNotNull())
            }
            return FlightSocketSearchRequest(ptcModel, flightType, buildFlights(), cabin.code, null, directFlight, pageType?.keyName)
        }
    }

    /**
     * One-way gives one leg, multi-city a new list holding the same leg objects, and round trip or
     * an unset type gives an outbound leg plus a return leg with ends swapped on returnDate.
     */
    private fun buildFlights(): List<FlightSocketSearchRequest.Leg?> {
        return when (pageType) {
            FlightSearchPageType.ONEWAY -> listOf(FlightSocketSearchRequest.Leg(origin, destination, departureDate))
            FlightSearchPageType.MULTICITY -> ArrayList(legs)
            else -> listOf(FlightSocketSearchRequest.Leg(origin, destination, departureDate), FlightSocketSearchRequest.Leg(destination, origin, returnDate))
        }
    }

    /**
     * Only the swapped ends are sent to the view; the full form is not rebuilt.
     */
    fun swipeFromTo() {
        val tmp = origin
        origin = destination
        destination = tmp
        swapOriginDestinationUi()
    }

    fun swipeFromToMultiCity(index: Int) {
        // Swaps only when both ends of the leg are set, then updates just that row's locations.
        if (legs.getOrNull(index)?.origin != null && legs.getOrNull(index)?.destination != null) {
            val tmp = legs.getOrNull(index)?.origin
            legs.getOrNull(index)?.setLegOrigin(legs.getOrNull(index)?.destination)
            legs.getOrNull(index)?.setLegDestination(tmp)
            view?.updateMultiCityRowDisplayLocation(index,
                    legs.getOrNull(index)?.origin,
                    legs.getOrNull(index)?.destination)
        }
    }
}
