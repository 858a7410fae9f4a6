/*
 * Holds the state of one flight booking session in a single process-wide instance reached through
 * getInstance. startFlightFlow clears earlier state and stores the search request, page type and
 * handler, and setItenerarySelected then derives provider and route flags from the chosen
 * itinerary. Filter data lives in a main slot and a secondary slot, and filterDataService reads
 * and writes whichever slot matches the search type last given to setFlightType. Passenger counts
 * come from the stored request, while passenger details are built once on first read and kept
 * until a reset that clears traveler data.
 */
package com.elnerel.flight.domain

import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import java.util.Locale

/**
 * Singleton class to manage all flight search data in same session
 */
class FlightRequestManager {

    var searchRequest: FlightSocketSearchRequest? = null

    /**
     * Filled lazily by passengersDetails and cleared only when resetData is asked to reset
     * traveler data, so it can outlive a new search.
     */
    private var passengerDetails: List<PassengerDetailsRequest.PassengerDetail>? = null

    private var mainFilterDataService: FlightFilterDataService? = null
    private var secondaryFilterDataService: FlightFilterDataService? = null

    var searchFlightServiceHandler: SearchFlightServiceHandler? = null
        private set

    var flightSearchPageType: FlightSearchPageType? = null
        private set

    var isSaudiDomestic: Boolean = false
        private set
    var allLegsBetweenSaudiGcc: Boolean = false
        private set
    private var legToQatar: Boolean = false

    var isProviderAvailableForIqama: Boolean = false
        private set
    var isProviderAvailableForFFP: Boolean = false
        private set

    val gccSaudiHashSet = setOf(
            "KW",
            "BH",
            "OM",
            "QA",
            "SA",
            "AE")

    private val iqamaProviders = setOf(
            "sabre",
            "amadeus",
            "flyadeal",
            "flynas")

    val ffpAvailableProvider = setOf(
            "sabre",
            "amadeus",
            "emirates",
            "flight charter")

    /**
     * Chooses which filter slot filterDataService uses; it starts at Main and resetData sets it
     * back to Main.
     */
    private var flightSearchType: SearchFlightServiceHandler.FlightSearchType? =
        SearchFlightServiceHandler.FlightSearchType.Main

    /**
     * When isResetTravelerData is false, passenger details built for the previous search are kept.
     * Calling setFlightType(Main) last also clears the secondary slot and points filterDataService
     * back at the main slot.
     */
    private fun resetData(isResetTravelerData: Boolean) {
        if (isResetTravelerData) {
            passengerDetails = null
        }
        searchRequest = null
        mainFilterDataService = null
        secondaryFilterDataService = null
        flightSearchPageType = null
        searchFlightServiceHandler = null

        setFlightType(SearchFlightServiceHandler.FlightSearchType.Main)
    }

    fun startFlightFlow(
        searchRequest: FlightSocketSearchRequest?,

        isResetTravelerData: Boolean,

        flightServiceHandler: SearchFlightServiceHandler
    ) {
        // Reset runs first so the assignments below are not wiped out by it.
        resetData(isResetTravelerData)
        this.searchRequest = searchRequest
        // A null request or trip type leaves the page type null.
        flightSearchPageType = searchRequest?.tripType?.toPageType()
        this.searchFlightServiceHandler = flightServiceHandler
    }

    /**
     * Switches the active search type; switching back to
     * [SearchFlightServiceHandler.FlightSearchType.Main] drops the secondary filter data.
     */
    fun setFlightType(
            value: SearchFlightServiceHandler.FlightSearchType?
    ) {
        this.flightSearchType = value

        if (value == SearchFlightServiceHandler.FlightSearchType.Main) {
            secondaryFilterDataService = null
        }
    }

    /**
     * Has no backing field of its own; it routes to mainFilterDataService when the type is Main,
     * and to the secondary slot for any other type, null included.
     */
    var filterDataService: FlightFilterDataService?
    set(filterDataService) {
        if (flightSearchType == SearchFlightServiceHandler.FlightSearchType.Main) {
            mainFilterDataService = filterDataService
        } else {
            secondaryFilterDataService = filterDataService
        }
    }

    get() {
        return if (flightSearchType == SearchFlightServiceHandler.FlightSearchType.Main) {
            mainFilterDataService
        } else {
            secondaryFilterDataService
        }
    }

    /**
     * Each read builds a new FlightFilterDataService from whichever slot is active.
     */
    val cachedFilterDataServices get() =
            FlightFilterDataService(filterDataService)

    fun setItenerarySelected(itenerarySelected: FlightSearchResultResponse.Itenerary?) {

        // True when the itinerary's provider type is in the set; otherwise true if at least one
        // leg's supplier is. A null itinerary gives false.
        isProviderAvailableForFFP =
                ffpAvailableProvider.contains(itenerarySelected?.providerType?.lowercase(Locale.getDefault())).let {
                    if (it) it
                    else itenerarySelected?.legs?.map { it.supplierName?.lowercase(Locale.getDefault()) }.orEmpty()
                        .any { it in ffpAvailableProvider }
                }
        // Unlike the FFP check, the leg fallback needs every leg's supplier to be an Iqama
        // provider. A null leg list, or an empty one, yields true; a null itinerary also yields
        // true, since the elvis default applies.
        isProviderAvailableForIqama =
                iqamaProviders.contains(itenerarySelected?.providerType?.lowercase(Locale.getDefault())).let {
                    if (it)
                        it
                    else itenerarySelected?.legs?.all { it.supplierName?.lowercase(Locale.getDefault()) in iqamaProviders }
                            ?: true
                }

        // These route flags feed passengersDetails, so the itinerary has to be selected before
        // details are first read or the cached list keeps the old value.
        setIsAllLegsFromGCC(itenerarySelected)
        setIsAllLegsInSaudi(itenerarySelected)
        setIsLegToQatar(itenerarySelected)

    }

    // Every leg has to connect Saudi Arabia with a GCC country
    private fun setIsAllLegsFromGCC(itenerarySelected: FlightSearchResultResponse.Itenerary?) {
        // A null itinerary leaves the flag at its previous value. An empty leg list leaves it
        // false.
        if (itenerarySelected == null) return

        allLegsBetweenSaudiGcc = false
        for (leg in itenerarySelected.legs.orEmpty()) {
            // SA is itself in the set, so an SA to SA leg passes. AE to SA passes, while KW to BH
            // fails and stops the loop.
            if ((leg.legDepartureCountryCode in gccSaudiHashSet && "SA" == leg.legArrivalCountryCode)
                    || (leg.legArrivalCountryCode in gccSaudiHashSet && "SA" == leg.legDepartureCountryCode)) {
                allLegsBetweenSaudiGcc = true
            } else {
                allLegsBetweenSaudiGcc = false
                break
            }
        }
    }

    private fun setIsAllLegsInSaudi(itenerarySelected: FlightSearchResultResponse.Itenerary?) {
        if (itenerarySelected == null) return

        // Starts true, so an empty leg list counts as domestic. The first leg that is not SA to SA
        // sets false and breaks.
        isSaudiDomestic = true
        for (leg in itenerarySelected.legs.orEmpty()) {
            if ("SA" == leg.legDepartureCountryCode
                    && "SA" == leg.legArrivalCountryCode) {
                isSaudiDomestic = true
            } else {
                isSaudiDomestic = false
                break
            }
        }
    }

    private fun setIsLegToQatar(itenerarySelected: FlightSearchResultResponse.Itenerary?) {
        if (itenerarySelected == null) return

        // A null or empty leg list gives no arrival country, so the flag is false.
        val arrivalCountryCode = itenerarySelected.legs?.firstOrNull()?.legArrivalCountryCode
        // Only the first leg's arrival is checked; later legs are ignored.
        legToQatar = "QA" == arrivalCountryCode
    }

    /**
     * Unlike resetData, this keeps the search request, the handler and the passenger details.
     */
    fun clearFilterFlow() {
        mainFilterDataService = null
        secondaryFilterDataService = null
        setFlightType(SearchFlightServiceHandler.FlightSearchType.Main)
    }

    val adultsCount: Int get() {
        return searchRequest?.passengersModel?.adultsCount ?: 0
    }

    val childrenCount: Int get() {
        return searchRequest?.passengersModel?.childrenCount ?: 0
    }

    val infantsCount: Int get() {
        // Lap and seat infants are added, for example 1 lap plus 1 seat gives 2.
        return (searchRequest?.passengersModel?.lapInfantsCount
                ?: 0) + (searchRequest?.passengersModel?.seatInfantsCount
                ?: 0)
    }

    val passengersDetails: List<PassengerDetailsRequest.PassengerDetail>? get() {
        // With no request the cache is neither read nor built.
        if (searchRequest == null) {
            return null
        }
        if (passengerDetails == null) {
            val adults = searchRequest?.passengersModel?.adultsCount ?: 0
            val child = searchRequest?.passengersModel?.childrenCount ?: 0
            val seatInfants = searchRequest?.passengersModel?.seatInfantsCount ?: 0
            val lapInfants = searchRequest?.passengersModel?.lapInfantsCount ?: 0
            // The current allLegsBetweenSaudiGcc value is passed in and fixed into the cached
            // list.
            passengerDetails = PassengerDetailsRequest.getPassengerDetailsUI(
                    adults, child, seatInfants, lapInfants, allLegsBetweenSaudiGcc
            )
        }
        return passengerDetails
    }

    val travellersCount: Int get() =
            searchRequest?.passengersModel?.total ?: 0


    /**
     * Reads the backing field rather than passengersDetails, so it returns an empty list if
     * details were never built.
     */
    fun getPassengerDetailsRequest(): List<PassengerDetailsRequest.PassengerRequest> {
        val details = mutableListOf<PassengerDetailsRequest.PassengerRequest>()
        if (CollectionsUtil.isNotEmpty(passengerDetails)) {
            passengerDetails?.forEach {
                details.add(PassengerDetailsRequest.PassengerRequest(it))
            }
        }

        return details
    }

    fun isDomesticFlight(): Boolean {
        // Collects distinct origin and destination country names from the search legs. Names that
        // are null are skipped.
        val countries = HashSet<String>()
        searchRequest?.legs?.forEach { searchResultLeg ->
            searchResultLeg?.origin?.let {
                it.countryName?.let { countryName ->
                    countries.add(
                            countryName
                    )
                }
            }
            searchResultLeg?.destination?.let {
                it.countryName?.let { countryName ->
                    countries.add(
                            countryName
                    )
                }
            }
        }
        // Exactly one distinct country counts as domestic, so a trip whose legs stay in one
        // country returns true. A request with no legs, or no named countries, returns false.
        return countries.size == 1
    }

    fun getJourneyType(): String {
        return if (isDomesticFlight()) {
            "Domestic"
        } else {
            "International"
        }
    }

    fun isFilterTotalPrice(): Boolean {
        // Always checks the main slot whatever type is active; no main filter data counts as total
        // price.
        return (mainFilterDataService == null || mainFilterDataService?.isTotalPrice == true)
    }

    fun isDirectFlight(): Boolean {
        // The comparison binds before the elvis, so this is true only when the stops list has
        // exactly one entry and that entry is "0".
        return filterDataService?.stops?.size == 1 && filterDataService?.stops?.contains(
                "0"
        ) ?: false
    }

    val cabinClass: String get() {
        return searchRequest?.cabinClass ?: ""
    }

    fun isFlightContainUmrah(iteneraries: List<FlightSearchResultResponse.Itenerary>): Boolean =
        iteneraries.any { it.isUmrahFlightIncluded }

    companion object {
        /**
         * Created on first getInstance call and never cleared here, so state persists across flows
         * until reset methods run.
         */
        private var instance: FlightRequestManager? = null
        var debugEnabled = false
        var isFlightChosen = false

        fun getInstance(): FlightRequestManager? {
            // Checks once without the lock and again inside it, so only the first caller that gets
            // past the lock creates the instance.
            if (instance == null) {
                synchronized(
                        FlightRequestManager::class.java
                ) {
                    if (instance == null) {
                        instance = FlightRequestManager()
                    }
                }
            }
            return instance
        }
    }
}
