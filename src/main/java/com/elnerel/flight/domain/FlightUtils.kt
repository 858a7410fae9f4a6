package com.elnerel.flight.domain

import android.content.Context
import android.content.res.Resources
import com.elnerel.common.LocaleManager
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.flight.domain.sort.SortOption
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.model.flight.TripType
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.location.LocationModel
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.newtravel.R
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Locale

/**
 * Utility class for flight-related operations and calculations.
 */
object FlightUtils {
    /**
     * Creates sort options for the departure and arrival cities of each leg of the first itinerary.
     *
     * @param items List of flight itineraries
     * @param res Resources for string localization
     * @return List of sort options for departure and arrival cities
     */
    private fun createSortOptionList(
        items: List<FlightSearchResultResponse.Itenerary>,
        res: Resources,
    ): List<SortOption> {
        val list: MutableList<SortOption> = ArrayList()
        if (CollectionsUtil.isEmpty(items)) return list
        val itenerary = items[0]
        if (itenerary == null || CollectionsUtil.isEmpty(itenerary.legs)) {
            return list
        }
        // The trip type is read from the first itinerary only and applies to every leg's labels.
        val isMultiCity = getFlightTripType(itenerary) === TripType.MULTICITY
        for (j in itenerary.legs?.indices ?: IntRange.EMPTY) {
            val leg =
                if (null != itenerary.legs) {
                    itenerary.legs!![j]
                } else {
                    null
                }
            val departureCity = itenerary.legs?.get(j)?.legDepartureCityName
            val arrivalCity =
                (if (null != itenerary.legs) itenerary.legs!![j] else null)?.legArrivalCityName
            var sortTitleDeparture =
                res.getString(
                    R.string.TAKE_OFF_FROM,
                    departureCity,
                )
            var sortTitleArrival =
                res.getString(
                    R.string.ARRIVAL_TO,
                    arrivalCity,
                )
            // Multi-city titles also carry the 1-based trip number, so leg index 0 shows as trip
            // 1.
            if (isMultiCity) {
                sortTitleDeparture =
                    res.getString(
                        R.string.TAKE_OFF_FROM_MultiCity,
                        departureCity,
                        res.getString(
                            R.string.tripCount,
                            j + 1,
                        ),
                    )
                sortTitleArrival =
                    res.getString(
                        R.string.ARRIVAL_TO_MultiCity,
                        arrivalCity,
                        res.getString(
                            R.string.tripCount,
                            j + 1,
                        ),
                    )
            }
            // Each leg adds two options, departure then arrival, both tagged with the leg index j;
            // n legs give 2n options.
            list.add(
                SortOption.newInstanceDeparture(
                    departureCity,
                    j,
                    sortTitleDeparture,
                ),
            )
            list.add(
                SortOption.newInstanceArrival(
                    arrivalCity,
                    j,
                    sortTitleArrival,
                ),
            )
        }
        return list
    }

    /**
     * Extracts unique airline names from an array of flight legs.
     *
     * @param legs Array of flight legs
     * @return Set of unique airline names
     */
    private fun getAirlinesSet(legs: Array<FlightSearchResultResponse.Leg>): Iterable<String> {
        // A HashSet drops duplicate names across legs, so the joined order is not stable.
        val airlines: MutableCollection<String> = HashSet()
        for (leg in legs) {
            val values = leg.legAirlinesNames?.toHashSet()
            if (values?.isNotEmpty() == true) {
                airlines.addAll(values)
            }
        }
        return airlines
    }

    /**
     * Checks that there are legs and resets their departure dates in sequence.
     *
     * @param legs List of flight legs to validate
     * @return True if legs are valid, false otherwise
     */
    private fun validateLegs(legs: List<FlightSocketSearchRequest.Leg?>): Boolean {
        if (CollectionsUtil.isEmpty(legs)) return false
        // The first leg has no predecessor, so it is reset against null.
        legs[0]?.resetDepartureDate(null)
        val size = legs.size
        // Runs from index 1 so each leg's date is reset relative to the leg before it. The order
        // matters: a leg sees the already reset date of its predecessor.
        for (i in 1..<size) {
            (legs[i])?.resetDepartureDate(legs[i - 1])
        }
        return true
    }

    /**
     * Validates multi-city flight legs for completeness and sequence.
     *
     * @param legBuilders List of multi-city flight leg builders
     * @return Error message resource ID if invalid, 0 if valid
     */
    private fun validateMultiCity(legBuilders: List<FlightSocketSearchRequest.Leg>): Int {
        val legsNumber = legBuilders.size
        for (i in 0..<legsNumber) {
            val legBuilder: FlightSocketSearchRequest.Leg? = legBuilders[i]
            // Same origin and destination is checked before emptiness, so it is reported even for
            // a leg that is otherwise empty.
            if (legBuilder != null && legBuilder.hasSameOriginDestination()) {
                return R.string.FLIGHT_VALIDATION_SAME_LOCATIONS
            } else if (legBuilder != null && !legBuilder.isEmpty()) {
                if (legBuilder.origin == null) return R.string.FLIGHT_VALIDATION_MISSING_ORIGIN_AIRPORT
                if (legBuilder.destination == null) {
                    return R.string.FLIGHT_VALIDATION_MISSING_DESTINATION_AIRPORT
                }
            }
        }
        // Date order is only checked once every leg passes the location checks, so a location
        // error wins over a date error.
        return validateMultiCityDates(legBuilders)
    }

    /**
     * Checks that no multi-city leg departs before the leg preceding it.
     *
     * @param legBuilders List of multi-city flight leg builders
     * @return Error message resource ID if invalid, 0 if valid
     */
    private fun validateMultiCityDates(legBuilders: List<FlightSocketSearchRequest.Leg>): Int {
        if (CollectionsUtil.isEmpty(legBuilders)) {
            return 0
        }
        val size = legBuilders.size
        // If the first leg has no date, no leg is checked and the result is 0.
        var prevLegBuilderDate: LocalDate? = (legBuilders[0])?.getDepartureDate()
        // The loop compares every leg with the last dated leg before it, so a leg earlier than
        // its predecessor fails. The first iteration compares the first leg with itself and can
        // never fail.
        for (i in 0..<size) {
            if (null != prevLegBuilderDate) {
                val legBuilder: FlightSocketSearchRequest.Leg? = legBuilders[i]
                // Joda treats a null argument to isAfter as "now", so a leg without a date is
                // compared against the current date.
                if (prevLegBuilderDate.isAfter(legBuilder?.getDepartureDate())) {
                    return R.string.FLIGHT_VALIDATION_MULTICITY_DEPARTURE_DATE_WRONG_SEQUENCE
                }
                prevLegBuilderDate = legBuilder?.getDepartureDate() ?: prevLegBuilderDate
            }
        }
        return 0
    }

    /**
     * Gets the color resource for a booking status.
     *
     * @param booking Flight booking information
     * @return Color resource ID for the booking status
     */
    fun getBookingStatusColor(booking: UpcomingFlightsResponse.FlightBooking): Int =
        if (booking.isPartiallyPaid) {
            R.color.colorThird
        } else if (booking.isCanceled || booking.isRefunded) {
            R.color.colorError
        } else {
            if (booking.isConfirmed) {
                R.color.colorProminent
            } else {
                R.color.accentColor
            }
        }

    /**
     * Gets a comma-separated string of airline names for the given flight legs.
     *
     * @param legs Vararg of flight legs
     * @return Comma-separated string of airline names
     */
    fun getCommaSeparatedAirlinesNames(vararg legs: FlightSearchResultResponse.Leg?): String =
        if (CollectionsUtil.isEmpty(legs)) {
            ""
        } else {
            // Null legs are dropped before collecting names; an array with only nulls gives an
            // empty string.
            StringUtils.join(", ", getAirlinesSet(legs.filterNotNull().toTypedArray()))
        }

    /**
     * Gets the confirmation message for a flight booking.
     *
     * @param context Application context
     * @param cart Flight cart details
     * @return Formatted confirmation message or null if not applicable
     */
    fun getConfirmationMessage(
        context: Context?,
        cart: FlightCartDetails?,
    ): String? =
        if (context != null && cart != null) {
            if (cart.isConfirmedBooking()) {
                context.getString(
                    R.string.confirmation_email_message,
                    cart.mainPassengerEmail,
                )
            } else {
                null
            }
        } else {
            null
        }

    /**
     * Gets the confirmation title for a flight booking.
     *
     * @param context Application context
     * @param cart Flight cart details
     * @return Confirmation title or null if booking is not confirmed
     */
    fun getConfirmationTitle(
        context: Context?,
        cart: FlightCartDetails?,
    ): String? =
        if (context != null &&
            (
                (cart != null && cart.isConfirmedBooking()) ||
                    (cart != null && cart.isPendingBooking()) ||
                    (cart != null && !cart.isCancelledBooking())
            )
        ) {
            context.getString(R.string.booking_is_confirmed)
        } else {
            null
        }

    /**
     * Gets the FFP numbers matching the operating airlines of each leg's segments,
     * with the airline name set in the current language.
     *
     * @param legs Flight legs
     * @param ffpNumbers Traveller's FFP numbers
     * @return Per leg, the distinct matching FFP numbers, or null if the leg has no segments
     */
    fun getFfpForTraveller(
        legs: List<FlightSearchResultResponse.Leg>,
        ffpNumbers: List<PassengerDetailsRequest.FfpNumber>?,
    ) = legs
        .map {
            // For each segment this picks the first FFP number whose airline code matches the
            // operating airline. Segments without a match are dropped.
            it.segments?.mapNotNull { segment ->
                ffpNumbers?.find { ffpNumber ->
                    ffpNumber.airlineCode == segment?.segmentOperatingAirline?.airlineCode
                }?.apply {
                    // In Arabic, an empty Arabic name falls back to the Latin name. A missing name
                    // is rendered as the text "null" by the string template.
                    val airlineName =
                        if (LocaleManager.isArabic() && segment?.segmentOperatingAirline?.airlineNameAr != null) {
                            "${segment?.segmentOperatingAirline?.airlineNameAr?.ifEmpty {
                                segment?.segmentOperatingAirline?.airlineName
                            }}"
                        } else {
                            "${segment?.segmentOperatingAirline?.airlineName}"
                        }
                    // This writes into the caller's FFP objects, so the last matching segment
                    // decides the stored name.
                    this.airlineName = airlineName
                }
            }?.toSet()?.toList().orEmpty()
        }

    /**
     * Determines the flight trip type from an itinerary.
     *
     * @param itinerary Flight itinerary
     * @return Flight trip type
     */
    fun getFlightTripType(itinerary: FlightSearchResultResponse.Itenerary?): TripType =
        TripType.getTripType(FlightSearchPageType.getByKey(itinerary?.iteneraryTripType.orEmpty()))

    /**
     * Gets formatted price from a flight itinerary.
     *
     * @param itinerary Flight itinerary
     * @return Formatted price string or null if itinerary is null
     */
    fun getFormattedPrice(itinerary: FlightSearchResultResponse.Itenerary?): String? =
        if (itinerary == null) {
            null
        } else {
            PriceManager.formatPrice(itinerary.iteneraryTotalFareAmount, itinerary.iteneraryTotalFareCurrency.orEmpty())
        }

    /**
     * Gets formatted price without currency from a flight itinerary.
     *
     * @param itinerary Flight itinerary
     * @return Formatted price string without currency, or null if itinerary is null
     */
    fun getFormattedPriceWithoutCurrency(itinerary: FlightSearchResultResponse.Itenerary?): String? =
        if (itinerary == null) {
            null
        } else {
            PriceManager.formatPriceWithoutCurrency(itinerary.iteneraryTotalFareAmount, itinerary.iteneraryTotalFareCurrency.orEmpty())
        }

    /**
     * Gets the national ID expiration date.
     *
     * @param date Date string in format "yyyy-MM-dd HH:mm:ss"
     * @return Formatted expiration date string
     */
    fun getNationalIdExpireDate(date: String?): String =
        getValidNationalIdExpireDate(
            if (StringUtils.isEmpty(date)) {
                null
            } else {
                // An empty or null date falls back to today in getValidNationalIdExpireDate.
                CalendarUtils.parseToDateyyyMMddHHmmssNoZone(date)
            },
        )

    /**
     * Extracts operating airlines from a flight itinerary based on provider constraints.
     *
     * @param itinerary Flight itinerary model
     * @param ffpAvailableProvider Set of lowercase provider names for which FFP is available
     * @return List of operating airlines, unique by airline name
     */
    fun getOperatingAirline(
        itinerary: FlightSearchResultResponse.Itenerary?,
        ffpAvailableProvider: Set<String>?,
    ): List<FlightSearchResultResponse.SegmentOperatingAirline> {
        val segmentOperatingAirlines = ArrayList<FlightSearchResultResponse.SegmentOperatingAirline>()
        for (leg in itinerary?.legs.orEmpty().toList()) {
            // The leg's supplier name takes precedence over the itinerary provider type. It is
            // lowercased with Locale.ROOT so the match does not depend on the device locale. A
            // null provider set means no airlines are returned.
            if (ffpAvailableProvider?.contains((leg?.supplierName ?: itinerary?.providerType)?.lowercase(Locale.ROOT)) == true) {
                for (segment in leg?.segments.orEmpty().toList()) {
                    segment?.segmentOperatingAirline?.let {
                        segmentOperatingAirlines.add(it)
                    }
                }
            }
        }
        val seen = hashSetOf<String?>()
        // seen.add returns false for a name it already holds, so only the first airline with each
        // name is kept.
        return segmentOperatingAirlines.filter { seen.add(it.airlineName) }
    }

    /**
     * Creates a formatted string describing passenger types for a flight reservation.
     *
     * @param context Application context
     * @param originalSearchRequest Original search request containing passenger information
     * @return Formatted string describing passenger types and counts
     */
    fun getReservationTravellersString(
        context: Context?,
        originalSearchRequest: FlightSocketSearchRequest?,
    ): String? {
        // A request without a passengers model yields null, not an empty string.
        if (originalSearchRequest == null || originalSearchRequest.passengersModel == null) return null
        val formattedPassengerTypes = StringBuilder()

        if ((originalSearchRequest.passengersModel?.adultsCount ?: 0) > 0) {
            formattedPassengerTypes.append(
                StringUtils.formatWith(
                    context?.resources?.getQuantityString(R.plurals.numberOfAdults, originalSearchRequest.passengersModel?.adultsCount ?: 0),
                    originalSearchRequest.passengersModel?.adultsCount,
                ),
            )
        }
        if ((originalSearchRequest.passengersModel?.childrenCount ?: 0) > 0) {
            // The ", " separator is added unconditionally, so zero adults with children or infants
            // gives a string that starts with ", ".
            formattedPassengerTypes.append(
                ", ${StringUtils.formatWith(
                    context?.resources?.getQuantityString(R.plurals.numberOfChilds, originalSearchRequest.passengersModel?.childrenCount ?: 0),
                    originalSearchRequest.passengersModel?.childrenCount,
                )}",
            )
        }
        if ((originalSearchRequest.passengersModel?.lapInfantsCount ?: 0) > 0) {
            formattedPassengerTypes.append(
                ", ${StringUtils.formatWith(
                    context?.resources?.getQuantityString(R.plurals.numberOfInfants, originalSearchRequest.passengersModel?.lapInfantsCount ?: 0),
                    originalSearchRequest.passengersModel?.lapInfantsCount,
                )}",
            )
        }
        return formattedPassengerTypes.toString()
    }

    /**
     * Creates the national ID expiration date, starting from the given date or today.
     *
     * @param baseDate Start date
     */
    fun getValidNationalIdExpireDate(baseDate: LocalDate?): String {
        val date = baseDate ?: LocalDate.now()
        val calendar = Calendar.getInstance()
        // Joda monthOfYear is 1-based while Calendar months are 0-based, so +11 lands eleven Joda
        // months ahead; Calendar is lenient and rolls overflowing month and day values into the
        // next month or year. Example: 2024-01-31 sets month 12 and day 32, which rolls over to
        // 2025-02-01, i.e. one year plus one day later.
        calendar.set(date.year, date.monthOfYear + 11, date.dayOfMonth + 1)
        // The result keeps Calendar's current time of day and default time zone; only the date
        // part is rendered, in ISO yyyy-MM-dd form.
        return LocalDate(calendar.time.time).toString()
    }

    /**
     * Determines if a flight cart represents a cross-seller round trip.
     *
     * @param cart Flight cart details
     * @return True if it's a cross-seller round trip, false otherwise
     */
    fun isCrossSellerRoundTrip(cart: FlightCartDetails?): Boolean {
        if (getFlightTripType(cart?.itinerary) === TripType.ROUNDTRIP) {
            return if (cart == null) {
                true
            } else {
                // A round trip without legs counts as cross-seller. The same holds when the cart
                // itself is null; note that a null cart gives a null itinerary, whose trip type is
                // then decided by the lookup on an empty key.
                val legs = cart.itinerary?.legs ?: return true
                legs.map {
                    // Legs whose supplier name plus PNR are identical collapse to one entry. Any
                    // second distinct value, meaning two suppliers or two bookings, makes the trip
                    // cross-seller.
                    it.supplierName + it.supplierPNR
                }.toSet().size != 1
            }
        }
        return false
    }

    /**
     * checks whether the given segment is a stopover
     *
     * @param leg leg whose stops are checked
     * @param segment segment to be checked
     * @param isDeparture Boolean if true the segment's departure airport is checked else its arrival airport
     * @return True if the checked airport of the segment is one of the leg's stop airports
     */
    fun isStopSegment(
        leg: FlightSearchResultResponse.Leg?,
        segment: FlightSearchResultResponse.Segment?,
        isDeparture: Boolean,
    ) = leg?.stops?.any {
        it?.stopAirport == if (isDeparture) segment?.segmentDepartureAirportCode else segment?.segmentArrivalAirportCode
    } == true

    /**
     * Gets the segment name based on current locale.
     *
     * @param segment Flight segment
     * @return Segment name in current language
     */
    fun segmentName(segment: FlightSearchResultResponse.Segment?) =
        if (LocaleManager.isArabic()) {
            // An empty Arabic name falls back to the Latin name, and a missing one yields an empty
            // string.
            segment?.segmentMarketingAirline?.airlineNameAr.orEmpty().ifEmpty {
                segment?.segmentMarketingAirline?.airlineName.orEmpty()
            }
        } else {
            segment?.segmentMarketingAirline?.airlineName.orEmpty()
        }

    /**
     * Determines the trip string resource ID from a trip type string.
     *
     * @param type Trip type string or null
     * @return String resource ID for the trip type
     */
    fun getTripStringRes(type: String?): Int =
        if (StringUtils.isEmpty(type)) {
            // An empty or null type gives the EMPTY string resource rather than a trip-type
            // lookup.
            R.string.EMPTY
        } else {
            TripType.getTripType(FlightSearchPageType.getByKey(type.orEmpty())).stringResourceId
        }

    /**
     * Formats baggage allowance information as display text.
     *
     * @param context Application context
     * @param baggageInfo Baggage allowance information
     * @param baggageType Type of baggage (regular or extra)
     * @return Formatted baggage information string
     */
    fun getTvAirlineLuggage(
        context: Context?,
        baggageInfo: FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance?,
        baggageType: FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType,
    ): String {
        val result = StringBuilder()
        if (context != null && baggageInfo != null) {
            val kg = context.getString(R.string.kg)
            // Pieces are shown only when positive. A trailing space is appended before any " / "
            // separator.
            if (baggageInfo.pieces > 0) {
                result.append(
                    StringUtils.formatWith(
                        context.resources.getQuantityString(R.plurals.numberOfPieces, baggageInfo.pieces),
                        baggageInfo.pieces,
                    ),
                ).append(" ")
            }
            // The weight needs a positive value and a real unit. "N/A" counts as no unit. "kg" in
            // any case is replaced by the localized kg label.
            if (baggageInfo.weight > 0 && StringUtils.isNotEmpty(baggageInfo.unit) && baggageInfo.unit != "N/A") {
                if (result.isNotEmpty()) {
                    result.append(" / ")
                }
                result.append(
                    StringUtils.formatWith(
                        context.resources.getString(R.string.trip_luggage),
                        baggageInfo.weight,
                        if (baggageInfo.unit?.lowercase(Locale.ROOT) == "kg") kg else baggageInfo.unit,
                    ),
                )
            }
            // If nothing was written, the baggage type's empty title is shown. A null context or
            // null baggage info returns an empty string instead.
            if (StringUtils.isEmpty(result.toString())) {
                result.append(context.resources.getString(baggageType.emptyTitleResourceId))
            }
        }
        return result.toString()
    }

    /**
     * Formats extra baggage information as display text.
     *
     * @param context Application context
     * @param baggageInfo Baggage allowance information
     * @param baggageType Type of baggage (regular or extra)
     * @return Formatted extra baggage information string
     */
    fun getTvExtraBaggage(
        context: Context?,
        baggageInfo: FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance?,
        baggageType: FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType,
    ): String {
        val result = StringBuilder()
        if (context != null && baggageInfo != null) {
            val kg = context.getString(R.string.kg)
            // The raw piece count is used here instead of a plural string; this reads as "2 x
            // 23kg".
            if (baggageInfo.pieces > 0) result.append(baggageInfo.pieces).append(" ")
            if (baggageInfo.weight > 0 && StringUtils.isNotEmpty(baggageInfo.unit) && baggageInfo.unit != "N/A") {
                result
                    .append("x ")
                    .append(if (LocaleManager.isArabic()) "\u200f" else "")
                    .append(
                        StringUtils.formatWith(
                            context.resources.getString(R.string.trip_luggage),
                            baggageInfo.weight,
                            if (baggageInfo.unit?.lowercase(Locale.ROOT) == "kg") kg else baggageInfo.unit,
                        ),
                    )
            }
            if (StringUtils.isEmpty(result.toString())) {
                result.append(context.resources.getString(baggageType.emptyTitleResourceId))
            }
        }
        return result.toString()
    }

    /**
     * Creates sort options for a list of flight itineraries.
     *
     * @param res Resources for string localization
     * @param itineraryList List of flight itineraries
     * @return List of sort options including price and duration sorting
     */
    fun getSortOptionsList(
        res: Resources,
        itineraryList: List<FlightSearchResultResponse.Itenerary>?,
    ): List<SortOption> {
        val sortOptionList = ArrayList<SortOption>()
        // The price and duration options always come first, at index 0, ahead of any per-leg city
        // options.
        sortOptionList.add(
            SortOption.newInstance(
                "CHEAPEST",
                0,
                res.getString(R.string.FLIGHT_SORT_CHEAPEST),
                null,
            ),
        )
        sortOptionList.add(
            SortOption.newInstance(
                "DURATION_ASC",
                0,
                res.getString(R.string.FLIGHT_DURATION_ASC),
                null,
            ),
        )
        // A null list adds no city options; an empty list or a first itinerary without legs also
        // adds none.
        if (itineraryList != null) sortOptionList.addAll(createSortOptionList(itineraryList, res))
        return sortOptionList
    }

    /**
     * Sets the available seats count for an itinerary.
     *
     * @param itinerary Flight itinerary to update
     */
    fun setSeatsAvailable(itinerary: FlightSearchResultResponse.Itenerary?) {
        if (itinerary == null || CollectionsUtil.isEmpty(itinerary.legs)) return
        for (leg: FlightSearchResultResponse.Leg in itinerary.legs ?: listOf()) {
            // A leg without segments stops the whole scan, so later legs are not considered.
            if (CollectionsUtil.isEmpty(leg.segments)) return
            for (segment in leg.segments ?: listOf()) {
                // 0 means "not yet set", so the first segment seeds the value. After that the
                // minimum across segments is kept. A segment with 0 seats re-seeds from the next
                // segment.
                if (itinerary.availableSeats == 0) {
                    itinerary.availableSeats = segment?.segmentSeatsRemaining ?: 0
                } else if ((segment?.segmentSeatsRemaining ?: 0) < itinerary.availableSeats) {
                    itinerary.availableSeats = segment?.segmentSeatsRemaining ?: 0
                }
            }
        }
    }

    /**
     * Validates and sets origin/destination locations for a flight leg.
     *
     * @param leg Flight leg to validate
     */
    fun validateOriginAndDestination(leg: FlightSocketSearchRequest.Leg) {
        // A location is rebuilt only when missing. The name goes into the city slot or the airport
        // slot depending on the location type; for other types both slots stay null.
        if (leg.origin == null) {
            leg.setLegOrigin(
                LocationModel(
                    leg.originCode,
                    null,
                    if (StringUtils.isEquel(LocationModel.LocationType.getTypeName(leg.originLocationType), LocationModel.LocationType.CITY.typeName)) {
                        leg.originName
                    } else {
                        null
                    },
                    if (StringUtils.isEquel(
                            LocationModel.LocationType.getTypeName(leg.originLocationType),
                            LocationModel.LocationType.AIRPORT.typeName,
                        )
                    ) {
                        leg.originName
                    } else {
                        null
                    },
                    LocationModel.LocationType.getTypeName(leg.originLocationType),
                ))
        }
        if (leg.destination == null) {
            leg.setLegDestination(
                LocationModel(
                    leg.destinationCode,
                    null,
                    if (StringUtils.isEquel(
                            LocationModel.LocationType.getTypeName(leg.destinationLocationType),
                            LocationModel.LocationType.CITY.typeName,
                        )
                    ) {
                        leg.destinationName
                    } else {
                        null
                    },
                    if (StringUtils.isEquel(
                            LocationModel.LocationType.getTypeName(leg.destinationLocationType),
                            LocationModel.LocationType.AIRPORT.typeName,
                        )
                    ) {
                        leg.destinationName
                    } else {
                        null
                    },
                    LocationModel.LocationType.getTypeName(leg.destinationLocationType),
                ))
        }
    }

    /**
     * Validates a flight search request.
     *
     * @param request Flight search request to validate
     * @return True if search request is valid, false otherwise
     */
    fun validateSearch(request: FlightSocketSearchRequest?): Boolean {
        if (request == null) return false
        return if (!CollectionsUtil.isEmpty(request.legs)) {
            // validateLegs also resets leg dates as a side effect, so this validation changes the
            // request.
            validateLegs(request.legs ?: listOf())
        } else {
            false
        }
    }

    /**
     * Validates flight search parameters for completeness and correctness.
     *
     * @param pageType Type of flight search page
     * @param origin Origin location model
     * @param destination Destination location model
     * @param departureDate Departure date
     * @param returnDate Return date
     * @param legBuilders List of additional flight legs
     * @return Error message resource ID if invalid, 0 if valid
     */
    fun validateSearch(
        pageType: FlightSearchPageType,
        origin: LocationModel?,
        destination: LocationModel?,
        departureDate: LocalDate?,
        returnDate: LocalDate?,
        legBuilders: List<FlightSocketSearchRequest.Leg>,
    ): Int {
        // Multi-city skips the single-trip checks; its legs carry their own origins, destinations
        // and dates.
        if (pageType === FlightSearchPageType.MULTICITY) {
            return validateMultiCity(legBuilders)
        } else if (origin == null) {
            return R.string.FLIGHT_VALIDATION_MISSING_ORIGIN_AIRPORT
        } else if (destination == null) {
            return R.string.FLIGHT_VALIDATION_MISSING_DESTINATION_AIRPORT
        } else if (origin.id == destination.id) {
            return R.string.FLIGHT_VALIDATION_SAME_LOCATIONS
        } else if (departureDate == null) {
            return R.string.FLIGHT_VALIDATION_DEPARTURE_DATE_NOT_SET
        } else if (departureDate.isBefore(LocalDate.now())) {
            return R.string.FLIGHT_VALIDATION_DEPARTURE_DATE_IN_PAST
        }
        if (pageType === FlightSearchPageType.ROUNDTRIP) {
            if (returnDate == null) {
                // A missing return date reports the departure-not-set message.
                return R.string.FLIGHT_VALIDATION_DEPARTURE_DATE_NOT_SET
            } else if (returnDate.isBefore(departureDate)) {
                return R.string.FLIGHT_VALIDATION_RETURN_BEFORE_DEPARTURE
            } else if (returnDate.isBefore(LocalDate.now())) {
                return R.string.FLIGHT_VALIDATION_RETURN_DATE_IN_PAST
            }
        }
        return 0
    }
}
