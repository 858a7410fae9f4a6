/*
 * Holds the flight search form's state (page type, route, dates, travellers, cabin class and
 * multi-city legs), launches the location, date and traveller pickers, and turns their activity
 * results back into that state. Each picker result arrives in onIntentResult, which routes it by
 * request code to a handler that updates fields, saves them through SearchStorage and refreshes
 * the form view. restoreInstanceState fills the fields from SearchStorage and creates the
 * multi-city list; until it runs, multiCityLegs is null. A search first checks connectivity and
 * FlightUtils.validateSearch, then builds a FlightSocketSearchRequest from the in-memory fields,
 * records analytics and starts the results screen.
 */
package com.elnerel.search.delegate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.cache.SearchStorage
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.FlightAnalyticsManager
import com.elnerel.common.intent.DatePickerIntentBuilder
import com.elnerel.common.intent.DatePickerResultIntents
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.intent.LocationsSearchIntentBuilder
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.NetworkUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.flight.FlightSearchFormModel
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.FlightType
import com.elnerel.model.flight.PassengersModel
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.location.LocationModel
import com.elnerel.search.SearchFormPagerFragment
import com.elnerel.search.passenger.CabinClass
import com.elnerel.search.views.FlightSearchFormView
import com.newtravel.R
import org.joda.time.LocalDate

/**
 * defaultDestination seeds destination before any restore, and restoreInstanceState keeps it
 * because it loads a stored destination only while the field is still null.
 */
class SearchFlightDelegate(
    context: Context,
    fragment: SearchFormPagerFragment?,
    defaultDestination: LocationModel?
) : BaseSearchFormDelegate(context, fragment) {
    /**
     * Outbound date; restoreInstanceState replaces a missing or past value with today.
     */
    private var departureDate: LocalDate? = null
    /**
     * Used as the return leg's date only for searches that are neither one-way nor multi-city;
     * restoreInstanceState keeps it on or after departureDate.
     */
    private var returnDate: LocalDate? = null
    private var origin: LocationModel? = null
    private var destination: LocationModel? = null
    private var passengers: PassengersModel? = null
    /**
     * Legs in display order. The index here is the position packed into the low nibble of
     * multi-city request codes, and this same list instance is handed to the search request and to
     * the form model.
     */
    private var multiCityLegs: MutableList<FlightSocketSearchRequest.Leg>? = null
    private var flightType: FlightType? = null
    private var cabinClass: CabinClass? = null
    /**
     * Null until restored. Validation and display treat null as ONEWAY, while buildFlights treats
     * it as a two-leg search.
     */
    private var pageType: FlightSearchPageType? = null

    init {
        destination = defaultDestination
    }

    /* Searching */
    fun validateAndStartFlightSearch() {
        // Checked first, so no validation message appears while offline.
        if (!NetworkUtils.isDeviceOnline()) {
            showMessage(R.string.no_internet_connection)
            return
        }
        // A positive return value is a message code for showFailMessage; zero or below lets the
        // search start. A null pageType is validated as ONEWAY and a null leg list as empty.
        val error = FlightUtils.validateSearch(
            pageType ?: FlightSearchPageType.ONEWAY,
            origin,
            destination,
            departureDate,
            returnDate,
            multiCityLegs ?: listOf()
        )
        if (error > 0) {
            showFailMessage(error)
            // Refreshes the form after the failure message so the view matches the current fields.
            updateFlightFormUi()
        } else {
            startSearchFlights()
        }
    }

    private fun startSearchFlights() {
        // Built only from in-memory fields; cabinClass?.code is null when no cabin class is set.
        val flightSearchRequestData = FlightSocketSearchRequest(
            passengers,
            flightType,
            buildFlights(),
            cabinClass?.code,
            null,
            null,
            pageType?.keyName
        )
        // The stored name is converted with valueOf, which throws IllegalArgumentException if it
        // matches no FlightSearchPageType constant.
        val selectedPageType =
            SearchStorage.getSearchPageSelectedType(context)
        val locations = arrayListOf<LocationModel>()
        // When nothing is stored, the non-multi-city branch is used; the location list is read
        // from SearchStorage, not from the
        // in-memory fields used for the request.
        when (if (selectedPageType.isNullOrEmpty()) null else FlightSearchPageType.valueOf(selectedPageType)) {
            FlightSearchPageType.MULTICITY -> {
                SearchStorage
                    .getFlightMultiCityLegBuilders(context, arrayListOf()).forEach { leg ->
                        if (!leg.origin?.searchQuery.isNullOrEmpty()) {
                            locations.add(leg.origin!!)
                        }
                        if (!leg.destination?.searchQuery.isNullOrEmpty()) {
                            locations.add(leg.destination!!)
                        }
                    }
            }
            else -> {
                val origin = SearchStorage.getFlightOrigin(context)
                val dest = SearchStorage.getFlightDestination(context)
                if (!origin?.searchQuery.isNullOrEmpty()) {
                    locations.add(origin!!)
                }
                if (!dest?.searchQuery.isNullOrEmpty()) {
                    locations.add(dest!!)
                }
            }
        }
        startSearchFlights(flightSearchRequestData, locations)
    }

    /**
     * Analytics is recorded before the intent is built. The results screen is started with
     * REQUEST_FLIGHT_SEARCH_RESULTS, so its return comes back through
     * handleBackFromFlightSearchResults.
     */
    fun startSearchFlights(
        flightSocketSearchRequest: FlightSocketSearchRequest?,
        locations: List<LocationModel>
    ) {
        trackFlightSearch(flightSocketSearchRequest)
        val flightSearchIntent =
            FlightIntentUtils.toFlightSearchRequest(
                context,
                flightSocketSearchRequest,
                locations
            )
        startActivityForResult(flightSearchIntent, getIntResource(R.integer.REQUEST_FLIGHT_SEARCH_RESULTS))
    }

    /* Activity Result Route */
    fun isFlightActivityResult(requestCode: Int): Boolean {
        return isFlightActivityResults(requestCode) || isCalendarActivityResults(requestCode) || isPassengerCabinActivityResults(
            requestCode
        )
    }

    /**
     * Branch order matters: named request codes are tested before nibble decoding, so a named code
     * whose value shares a multi-city nibble still reaches its own handler. Example: a destination
     * pick for position 2 is sent as 0x22; 0x22 and 0xF0 gives 0x20 (destination), and
     * handleMultiCityResult reads position 2 from the low nibble.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isFlightActivityResults(requestCode)) {
            handleFlightResults(requestCode, resultCode, data)
        } else if (isCalendarActivityResults(requestCode)) {
            handleFlightCalendarResult(resultCode, data)
        } else if (isPassengerCabinActivityResults(requestCode)) {
            handlePtcResult(resultCode, data)
        } else if (isBackFromFlightSearchResults(requestCode)) {
            handleBackFromFlightSearchResults(data)
        } else if (data != null) {
            // The high nibble of a multi-city request code holds the event type (origin, destination, date)
            when (requestCode and 0xF0) {
                0x10, 0x20, 0x30 -> handleMultiCityResult(
                    requestCode,
                    resultCode,
                    requestCode and 0xF0,
                    data
                )
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Reached only for an unmatched code that has no data and a cancelled result.
            updateFlightFormUi()
        }
    }

    private fun isBackFromFlightSearchResults(requestCode: Int): Boolean {
        return requestCode == getIntResource(R.integer.REQUEST_FLIGHT_SEARCH_RESULTS)
    }

    private fun handleBackFromFlightSearchResults(data: Intent?) {
        // The extras are passed along, but restoreInstanceState reloads every value from
        // SearchStorage instead of reading them.
        restoreInstanceState(data?.extras)
        updateFlightFormUi()
    }

    private fun isCalendarActivityResults(requestCode: Int): Boolean {
        return requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER)
    }

    private fun handleFlightCalendarResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val listener = DatePickerResultIntents
                // Both range ends overwrite the current dates. They are saved only after the form
                // refresh below.
                departureDate = listener.getRangeStart(data)
                returnDate = listener.getRangeEnd(data)
                // When CalendarUtils reports both dates non-null and equal, returnDate is pointed
                // at the same departureDate instance.
                if (CalendarUtils.isDatesNotNullAndEqual(returnDate, departureDate)) {
                    returnDate = departureDate
                }
                val behavior: CalendarRangeBehavior? = listener.getRangeBehavior(data)
                // The behavior read back from the picker chooses the form mode.
                // startFlightCalendarForResult launches ROUNDTRIP with OPTIONAL_SINGLE_DATE and
                // ONEWAY with OPTIONAL_DATE_RANGE, and these two checks react to those values.
                if (behavior === CalendarRangeBehavior.OPTIONAL_SINGLE_DATE) {
                    flightSearchFormView?.onRoundTrip()
                }
                if (behavior === CalendarRangeBehavior.OPTIONAL_DATE_RANGE) {
                    flightSearchFormView?.oneWayPicker()
                }
                updateFlightFormUi()
                //Save
                SearchStorage.saveFlightDepartureDate(context, departureDate)
                SearchStorage.saveFlightReturnDate(context, returnDate)
            }
            Activity.RESULT_CANCELED -> {
                updateFlightFormUi()
            }
        }
    }

    private fun isFlightActivityResults(requestCode: Int): Boolean {
        return requestCode == getIntResource(R.integer.REQUEST_ORIGIN_SEARCH) || requestCode == getIntResource(
            R.integer.REQUEST_DESTINATION_SEARCH
        )
    }

    /**
     * A missing intent only refreshes the UI and skips saving. With data, the picked location is
     * applied only on RESULT_OK, yet page type, origin and destination are saved for any result
     * code.
     */
    private fun handleFlightResults(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) {
            updateFlightFormUi()
            return
        } else if (resultCode == Activity.RESULT_OK) {
            val result: LocationModel? = LocationsSearchIntentBuilder.toLocation(data)
            // The request code is the only marker of which side was picked; it is set in
            // startActivityForResult(builder).
            val isOrigin = requestCode == getIntResource(R.integer.REQUEST_ORIGIN_SEARCH)
            val isDestination = requestCode == getIntResource(R.integer.REQUEST_DESTINATION_SEARCH)
            if (isOrigin) {
                origin = result
            } else if (isDestination) {
                destination = result
            }
            updateFlightFormUi()
        }
        recordDiffsStoreAndPropagateNewParams()
    }

    private fun isPassengerCabinActivityResults(requestCode: Int): Boolean {
        return requestCode == getIntResource(R.integer.REQUEST_PTC)
    }

    private fun handlePtcResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // toAddPassengers returns the chosen cabin class. passengers keeps its reference
                // and is saved as it stands after that call.
                cabinClass = FlightIntentUtils.toAddPassengers(data, passengers)
                updateFlightFormUi()
                //Save
                SearchStorage.saveCabinClass(context, cabinClass)
                SearchStorage.saveFlightPassenger(context, passengers)
            }
            Activity.RESULT_CANCELED -> {
                updateFlightFormUi()
            }
        }
    }

    // === Changes to route recording or propagation here

    private fun recordDiffsStoreAndPropagateNewParams() {
        // Saves page type, origin and destination in that order, each from its current in-memory
        // field.
        onNewPageTypeSelected()
        onNewOriginEntered()
        onNewDestinationEntered()
    }

    private fun onNewPageTypeSelected() {
        SearchStorage.saveSearchPageSelectedType(context, pageType)
    }

    /* Departure detail data over legs */
    private fun buildFlights(): MutableList<FlightSocketSearchRequest.Leg>? {
        val flight: MutableList<FlightSocketSearchRequest.Leg>?
        flight = when (pageType) {
            FlightSearchPageType.MULTICITY -> multiCityLegs
            FlightSearchPageType.ONEWAY -> mutableListOf(
                FlightSocketSearchRequest.Leg(origin, destination, departureDate)
            )
            else -> mutableListOf(
                FlightSocketSearchRequest.Leg(origin, destination, departureDate),
                FlightSocketSearchRequest.Leg(destination, origin, returnDate)
            )
        }
        return flight
    }

    private fun handleMultiCityResult(requesCode: Int, resultCode: Int, type: Int, data: Intent?) {
        // The low nibble is the leg index, so only positions 0 to 15 survive the trip through the
        // request code.
        val position = requesCode and 0x0F
        // A null list, an out-of-range position or a non-OK result skips the update, but the legs
        // are still saved and the form refreshed below.
        if (multiCityLegs != null && position < multiCityLegs!!.size && resultCode == Activity.RESULT_OK) {
            when (type) {
                0x20 -> handleMultiCityDestination(position, data)
                0x10 -> handleMultiCityOrigin(position, data)
                0x30 -> handleMultiCityDates(position, data)
                else -> {
                }
            }
        }
        onNewMultiCityLegsEntered()
        updateFlightFormUi()
    }

    private fun handleMultiCityDates(position: Int, data: Intent?) {
        multiCityLegs?.get(position)?.setDepartureDate(
            DatePickerResultIntents.getSingleDate(data)
        )
        // Runs after the new date is set, so later legs are compared against it.
        updateSequentDepartureDates(position)
    }

    private fun updateSequentDepartureDates(changedLegPos: Int) {
        // Later legs keep their dates. Each one that has a date and that isDateBefore the changed
        // leg's date causes the legs to be saved and its row redrawn without animation. Example:
        // changing leg 1 of 4 checks legs 2 and 3.
        val prevDepDate = multiCityLegs?.get(changedLegPos)?.getDepartureDate()
        for (position in changedLegPos + 1 until (multiCityLegs?.size ?: 0)) {
            val leg = multiCityLegs?.get(position)
            if (leg != null) {
                if (leg.getDepartureDate() != null && leg.isDateBefore(prevDepDate)) {
                    onNewMultiCityLegsEntered()
                    updateMultiCityRowUi(position, false)
                }
            }
        }
    }

    /**
     * Gives a leg's minimum selectable date: the nearest earlier dated leg, scanning back from
     * position − 1, otherwise today. Position 0 skips the loop and returns today. If leg 1 is
     * undated and leg 0 is dated, position 2 gets leg 0's date.
     */
    private fun getFirstDate(position: Int): LocalDate {
        for (i in position - 1 downTo 0) {
            val leg = multiCityLegs?.get(i)
            val date = leg?.getDepartureDate()
            if (date != null) {
                return date
            }
        }
        return LocalDate.now()
    }

    private fun handleMultiCityDestination(position: Int, data: Intent?) {
        // A result without a location leaves the leg untouched.
        val result = LocationsSearchIntentBuilder.toLocation(data) ?: return
        multiCityLegs?.get(position)?.setLegDestination(result)
        // Size ≥ position + 2 means a next leg exists; for example, position 1 needs size 3. The
        // next leg's origin is filled with this destination only when it is empty, so an origin
        // already chosen is kept.
        if ((multiCityLegs?.size ?: 0) >= position + 2) {
            val origin = if (multiCityLegs?.get(position + 1) != null) {
                multiCityLegs?.get(position + 1)?.origin
            } else {
                null
            }
            if (origin == null) {
                multiCityLegs?.get(position + 1)?.setLegOrigin(result)
            }
        }
    }

    private fun handleMultiCityOrigin(position: Int, data: Intent?) {
        val result: LocationModel = LocationsSearchIntentBuilder.toLocation(data)
            ?: return
        // Unlike a destination pick, an origin pick leaves neighboring legs alone.
        multiCityLegs?.get(position)?.setLegOrigin(result)
    }

    /**
     * Called at the end of restoreInstanceState, after the legs are loaded from storage.
     */
    private fun initializeMultiCityBuilders() {
        if (multiCityLegs == null) {
            // The initial capacity of 6 is also the count removeAllMultiCityLegs checks for; the
            // list can still grow beyond it.
            multiCityLegs = ArrayList(6)
        }
        if (multiCityLegs != null) {
            // An empty list gets a first leg dated departureDate, plus a second leg built from it
            // and dated two days later. Example: departure on day D gives legs on D and D + 2.
            // With no departureDate, only one undated leg is added.
            if (multiCityLegs?.isEmpty() == true) {
                val leg = FlightSocketSearchRequest.Leg()
                departureDate?.let {
                    leg.setDepartureDate(it)
                }

                multiCityLegs?.add(leg)
                departureDate?.plusDays(2)?.let { date ->
                    FlightSocketSearchRequest.Leg(leg)
                        .setDepartureDate(date)?.let {
                            multiCityLegs?.add(it)
                        }
                }

            } else {
                // Stored legs dated in the past are moved to today. Each must carry a date,
                // because !! throws NullPointerException on a null one.
                for (leg in multiCityLegs!!) {
                    if (leg.getDepartureDate()!!.isBefore(LocalDate.now())) {
                        leg.setDepartureDate(LocalDate.now())
                    }
                }
            }
        }
    }

    fun removeAllMultiCityLegs() {
        // Acts only at exactly six legs, clearing indices 2 through 5 so the first two legs
        // remain.
        if (multiCityLegs != null && multiCityLegs?.size == 6) {
            multiCityLegs?.subList(2, 6)?.clear()
            onNewMultiCityLegsEntered()
            updateFlightFormUi()
        }
    }

    fun removeMultiCityLeg(legPosition: Int) {
        if (multiCityLegs != null && legPosition < multiCityLegs!!.size) {
            // This method never takes the list below two legs; with exactly two it does nothing.
            if (multiCityLegs!!.size > 2) {
                multiCityLegs?.removeAt(legPosition)
                onNewMultiCityLegsEntered()
                updateFlightFormUi()
            }
        }
    }

    fun addNewMultiCityLeg() {
        multiCityLegs?.let {
            // The list must be non-empty, since indexing size − 1 on an empty list throws. The new
            // leg comes from addNextCity on the last leg; if that returns null nothing is
            // appended, but saving and the row refresh still run for the current last index.
            val leg = it[it.size - 1]
            val building = leg?.let { lastLeg -> FlightSocketSearchRequest.Leg.addNextCity(lastLeg) }
            if (building != null) {
                it.add(building)
            }

            onNewMultiCityLegsEntered()
            updateMultiCityRowUi(it.size - 1, true)
            updateFlightFormUi()
        }


    }

    /**
     * Reads the form view through pagerFragment and does nothing when the fragment, its view or
     * the list is missing.
     */
    private fun updateMultiCityRowUi(position: Int, animate: Boolean) {
        val fragment = pagerFragment
        val formView = fragment?.flightSearchFormView
        if (multiCityLegs != null && formView != null) {
            formView.updateMultiCityRowDisplay(multiCityLegs!!, position, animate)
        }
    }

    private fun onNewOriginEntered() {
        SearchStorage.saveFlightOrigin(context, origin)
    }

    private fun onNewOriginMultiCItyEntered(index: Int, newOrigin: LocationModel?) {
        SearchStorage
            .saveFlightOriginMultiCity(index, context, newOrigin)
    }

    private fun onNewDestenationMultiCItyEntered(index: Int, newDestination: LocationModel?) {
        SearchStorage
            .saveFlightDestinationMultiCity(index, context, newDestination)
    }

    private fun onNewDestinationEntered() {
        SearchStorage.saveFlightDestination(context, destination)
    }

    private fun onNewMultiCityLegsEntered() {
        // A null list is not saved.
        multiCityLegs?.let { SearchStorage.saveMultiCityLegs(context, it) }
    }

    fun startFlightsDestinationForResult() {
        val preLocation = destination
        // The previous destination's includeNearbyAirports flag is passed in the second
        // setShowNearbyLocatoin call.
        val isNearbyAirport = preLocation != null && preLocation.includeNearbyAirports
        val flightSearchIntent =
            LocationsSearchIntentBuilder(context)
                .setShowNearbyLocatoin(true)
                .setType(SearchFormPagerFragment.SearchPageType.FLIGHTS)
                .setTitleResId(R.string.flying_to)
                .setOrigin(false)
                .setHintResId(R.string.city_or_airport)
                .setShowNearbyLocatoin(isNearbyAirport)
        startActivityForResult(flightSearchIntent)
    }

    fun startFlightsOriginForResult() {
        val prevLocation = origin
        val isNearbyAirports = prevLocation != null && prevLocation.includeNearbyAirports
        val flightSearchIntent = LocationsSearchIntentBuilder(context)
            .setShowNearbyLocatoin(true)
            .setType(SearchFormPagerFragment.SearchPageType.FLIGHTS)
            .setOrigin(true)
            .setTitleResId(R.string.flying_from)
            .setHintResId(R.string.city_or_airport)
            .setShowNearbyLocatoin(isNearbyAirports)
        startActivityForResult(flightSearchIntent)
    }

    private fun startActivityForResult(builder: LocationsSearchIntentBuilder) {
        // Maps the builder's isOrigin flag to the request code that handleFlightResults uses to
        // choose which field to set.
        val type = if (builder.isOrigin) getIntResource(R.integer.REQUEST_ORIGIN_SEARCH)
        else getIntResource(R.integer.REQUEST_DESTINATION_SEARCH)
        startActivityForResult(builder.build(), type)

    }

    /**
     * The result comes back under REQUEST_PTC and is handled by handlePtcResult.
     */
    fun startFlightOptionsForResult(optionsTravellerVisibleType: Int) {
        startActivityForResult(
            FlightIntentUtils.toAddPassengers(
                context,
                passengers,
                cabinClass,
                optionsTravellerVisibleType
            ), getIntResource(R.integer.REQUEST_PTC)
        )
    }

    fun startFlightCalendarForResult() {
        val builder = DatePickerIntentBuilder()
        // The selectable range runs from today to one year ahead.
        builder.setValidDates(LocalDate.now(), LocalDate.now().plusYears(1))
        // Each page type sets a different range behavior, and MULTICITY preselects only
        // departureDate. A null page type returns without launching the picker.
        when (pageType) {
            FlightSearchPageType.ONEWAY -> {
                builder.setRangeBehavior(CalendarRangeBehavior.OPTIONAL_DATE_RANGE)
                builder.setPreselectedDates(departureDate, returnDate)
                builder.setFromFlight(true)
            }
            FlightSearchPageType.ROUNDTRIP -> {
                builder.setRangeBehavior(CalendarRangeBehavior.OPTIONAL_SINGLE_DATE)
                builder.setPreselectedDates(departureDate, returnDate)
                builder.setFromFlight(true)
            }
            FlightSearchPageType.MULTICITY -> {
                builder.setRangeBehavior(CalendarRangeBehavior.SINGLE_DATE)
                builder.setPreselectedDate(departureDate)
                builder.setFromFlight(true)
            }
            else -> return
        }
        (builder.build(context) as Intent).apply {
            startActivityForResult(
                this,
                getIntResource(R.integer.REQUEST_DATE_PICKER)
            )
        }
    }

    fun startMultiCityFlightsOrigin(position: Int) {
        val isNearbyAirport =
            multiCityLegs?.get(position)?.origin?.includeNearbyAirports ?: false
        LocationsSearchIntentBuilder(context).apply {
            setOrigin(true)
            setTitleResId(R.string.flying_from)
            setHintResId(R.string.city_or_airport)
            setType(SearchFormPagerFragment.SearchPageType.FLIGHTS)
            setShowNearbyLocatoin(isNearbyAirport)
            // Launched through the pager fragment with position or 0x10; for example, position 3
            // gives 0x13, which onIntentResult decodes.
            pagerFragment?.startIntentForResult(
                build(),
                position or 0x10
            )
        }
    }

    fun startMultiCityFlightsDestination(position: Int) {
        val isNearbyAirport =
            multiCityLegs?.get(position)?.origin?.includeNearbyAirports ?: false
        LocationsSearchIntentBuilder(context).apply {
            setOrigin(false)
            setTitleResId(R.string.flying_to)
            setHintResId(R.string.city_or_airport)
            setType(SearchFormPagerFragment.SearchPageType.FLIGHTS)
            setShowNearbyLocatoin(isNearbyAirport)
            pagerFragment?.startIntentForResult(
                build(),
                position or 0x20
            )
        }
    }

    fun startMultiCityDatePicker(position: Int) {
        val legDepartureDate = multiCityLegs?.get(position)?.getDepartureDate()
        // The earliest allowed date follows the nearest earlier dated leg. A leg that has no date
        // yet preselects that minimum.
        val minDate = getFirstDate(position)
        val preSelectedDate = legDepartureDate ?: minDate

        DatePickerIntentBuilder().apply {
            setValidDates(minDate, LocalDate.now().plusYears(1))
            setAllowSameDate(true)
            setRangeBehavior(CalendarRangeBehavior.SINGLE_DATE)
            setFromFlight(true)
            setPreselectedDate(preSelectedDate)
            // Request code position or 0x30 routes the result to handleMultiCityDates.
            pagerFragment?.startIntentForResult(
                build(context),
                position or 0x30
            )

        }
    }

    private fun swapOriginDestinationMultiCity(position: Int) {
        // Only redraws the row's locations from the leg's current values; swipeFromToMultiCity
        // performs the swap itself.
        flightSearchFormView?.updateMultiCityRowDisplayLocation(
            position,
            multiCityLegs?.get(position)?.origin, multiCityLegs?.get(position)?.destination
        )
    }

    private fun swapOriginDestinationUi() {
        flightSearchFormView?.swapOriginDestination(origin, destination)
    }

    fun swipeFromToMultiCity(position: Int) {
        // Swaps only when both sides are set, then saves each side by index and redraws that row.
        if (multiCityLegs?.get(position)?.origin != null && multiCityLegs?.get(
                position
            )?.destination != null
        ) {
            val temp = multiCityLegs?.get(position)?.origin
            multiCityLegs?.get(position)?.setLegOrigin(multiCityLegs?.get(position)?.destination)
            multiCityLegs?.get(position)?.setLegDestination(temp)
            onNewOriginMultiCItyEntered(position, multiCityLegs?.get(position)?.origin)
            onNewDestenationMultiCItyEntered(position, multiCityLegs?.get(position)?.destination)
            swapOriginDestinationMultiCity(position)
        }
    }

    fun swipeFromTo() {
        // Swaps even when one side is null, then saves both sides and updates the view without a
        // full form refresh.
        val swiped = origin
        origin = destination
        destination = swiped
        onNewOriginEntered()
        onNewDestinationEntered()
        swapOriginDestinationUi()
    }

    /* Set Form Search ui Params */
    fun setPageType(flightSearchParamsPageType: FlightSearchPageType) {
        // Selecting the current page type again does nothing; a change is saved and redrawn with
        // animation.
        if (this.pageType != flightSearchParamsPageType) {
            this.pageType = flightSearchParamsPageType
            onNewPageTypeSelected()
            updateFlightFormUiAnimatePageTypeChange()
        }
    }

    fun setFlightType(flightType: FlightType) {
        // Saved only when the value changes.
        if (this.flightType != flightType) {
            this.flightType = flightType
            SearchStorage.saveSearchFlightType(context, flightType)
        }
    }

    /* Restore instance state */
    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        // savedInstanceState is not read; every value comes from SearchStorage.
        val today = LocalDate.now()
        val storage = SearchStorage
        pageType = storage.getCurrentSelectedPageType(context)
        origin = storage.getFlightOrigin(context)
        // A destination already set, such as the constructor's defaultDestination, is kept over
        // the stored one.
        if (destination == null) {
            destination = storage.getFlightDestination(context)
        }
        departureDate = storage.getFlightDepartureDate(context)
        returnDate = storage.getFlightReturnDate(context)
        passengers = storage.getFlightPassenger(context)
        flightType = storage.getFlightType(context)
        cabinClass = storage.getFlightCabinClass(context)
        // Date repair: a missing or past departure becomes today, with return tomorrow. Otherwise
        // a missing return, or one before departure, becomes departure + 2 days. Example: a future
        // departure D with no return gives return D + 2.
        if (departureDate == null || departureDate?.isBefore(today) == true) {
            departureDate = today
            returnDate = today.plusDays(1)
        } else if (returnDate == null || returnDate!!.isBefore(departureDate)) {
            returnDate = departureDate?.plusDays(2)
        }
        // Legs are replaced from storage; initializeMultiCityBuilders then fills an empty list or
        // moves past dates to today.
        multiCityLegs =
            storage.getFlightMultiCityLegBuilders(context, ArrayList())

        initializeMultiCityBuilders()
    }

    /* Update Flight UI from parameters */

    private fun updateFlightFormUi() {
        // Does nothing when no form view is attached.
        flightSearchFormView?.let {
            updateFlightUi(it, false)
        }
    }

    /**
     * A null pageType is shown as ONEWAY. The search button needs both route ends. For MULTICITY
     * every leg needs both: a null list disables the button, and an empty list enables it because
     * all() on an empty collection is true.
     */
    fun updateFlightUi(formView: FlightSearchFormView?, animate: Boolean) {
        formView?.updateUi(
            FlightSearchFormModel(
                origin, destination,
                departureDate, returnDate,
                cabinClass, passengers,
                flightType, pageType ?: FlightSearchPageType.ONEWAY,
                multiCityLegs
            ), animate
        )
        val validData: Boolean
        validData = if (pageType == FlightSearchPageType.MULTICITY) {
            multiCityLegs?.all {
                it.destination != null && it.origin != null
            } == true
        } else {
            origin != null && destination != null
        }
        formView?.enableSearchButton(validData)
    }

    /**
     * Differs from updateFlightUi by always animating and by passing pageType without the ONEWAY
     * default.
     */
    private fun updateUI(formView: FlightSearchFormView) {
        formView.updateUi(
            FlightSearchFormModel(
                origin, destination,
                departureDate, returnDate,
                cabinClass, passengers,
                flightType, pageType,
                multiCityLegs
            ), true
        )
        val validData = if (pageType == FlightSearchPageType.MULTICITY) {
            multiCityLegs?.all {
                it.destination != null && it.origin != null
            } == true
        } else {
            origin != null && destination != null
        }
        formView.enableSearchButton(validData)
    }

    private fun updateFlightFormUiAnimatePageTypeChange() {
        flightSearchFormView?.let {
            updateUI(it)
        }
    }

    companion object {
        /* Flight Search Analytics */
        fun trackFlightSearch(flightSocketSearchRequest: FlightSocketSearchRequest?) {
            // An empty leg list returns from trackFlightSearch entirely, because let is inline.
            flightSocketSearchRequest?.let {
                if (CollectionsUtil.isEmpty(it.legs)) {
                    return
                }
                // The first and last legs stand for the whole trip. For a round trip, the last
                // leg's date is the return date; with a single leg, both dates are the same. A
                // null date becomes the string "null" through toString.
                val origin = it.legs?.get(0)
                val dest = it.legs?.get((it.legs?.size ?: 0) - 1)
                val travellers = it.passengersModel
                AnalyticsManager.trackSearchFlight(
                    origin?.originCode,
                    origin?.destinationCode,
                    origin?.getDepartureDate().toString(),
                    dest?.getDepartureDate().toString(),
                    travellers?.adultsCount ?: 0,
                    travellers?.childrenCount ?: 0,
                    travellers?.lapInfantsCount ?: 0,
                    StringUtils.getOrEmpty(it.connection)
                )
                // A second event carries the whole request on a new FlightAnalyticsManager.
                AnalyticsManager.trackFlightsSearched(FlightAnalyticsManager().apply {
                    this.flightSocketSearchRequest = it
                })
            }
        }
    }
}
