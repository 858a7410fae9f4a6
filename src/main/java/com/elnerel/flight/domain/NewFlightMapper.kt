/*
 * Turns V4 flight search data into the legacy search result model. toNewFlightData parses JSON
 * text into the V4 response. buildFlightModel then takes one leg plus the response's Data and
 * copies fare, seat and flag values straight across. It also resolves airline, airport, city,
 * country and cabin codes through the static-data tables, using the private lookup helpers. Each
 * helper walks a null-safe chain through data.staticData and passes "" to StringUtils.getIfEmpty
 * as the fallback, so absent data, tables or entries become "".
 */
package com.elnerel.flight.domain

import com.elnerel.common.utils.StringUtils
import com.elnerel.model.currency.Currency
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.response.newSearch.FlightSearchResultsV4Response
import com.elnerel.model.flight.response.newSearch.StaticData
import com.google.gson.Gson
import java.util.Collections

object NewFlightMapper {

    /**
     * A single Gson instance is held by the object and reused for every parse.
     */
    private val gson = Gson()

    private fun getAirlineName(code: String?, data: FlightSearchResultsV4Response.Data?): String =
        StringUtils.getIfEmpty(data?.staticData?.airlines?.get(code)?.name, "")

    private fun getAirportCityName(code: String?, data: FlightSearchResultsV4Response.Data?): String =
        StringUtils.getIfEmpty(data?.staticData?.airports?.get(code)?.city?.name, "")

    private fun getAirportName(code: String?, data: FlightSearchResultsV4Response.Data?): String =
        StringUtils.getIfEmpty(data?.staticData?.airports?.get(code)?.name, "")

    private fun getCabinName(code: String?, data: FlightSearchResultsV4Response.Data?): String =
        StringUtils.getIfEmpty(data?.staticData?.cabins?.get(code)?.name, "")

    /**
     * The country code is read from the airport table, so this helper takes an airport code,
     * unlike getCountryName, which takes a country code.
     */
    private fun getCountryCode(code: String?, data: FlightSearchResultsV4Response.Data?): String =
        StringUtils.getIfEmpty(
            data?.staticData?.airports?.get(code)?.countryCode,
            ""
        )

    /**
     * Takes a country code, so callers must first turn an airport code into a country code, as the
     * arrival and departure country names do.
     */
    private fun getCountryName(code: String?, data: FlightSearchResultsV4Response.Data?): String =
        StringUtils.getIfEmpty(data?.staticData?.countries?.get(code)?.name, "")

    // Maps a leg of the V4 search response onto the legacy itinerary model holding that single leg.
    fun buildFlightModel(
        newLeg: FlightSearchResultsV4Response.Leg,
        data: FlightSearchResultsV4Response.Data?
    ): FlightSearchResultResponse.Itenerary = FlightSearchResultResponse.Itenerary().apply {
        iteneraryTotalFareAmount = newLeg.fareDetails.totalFare
        perPersonTotalFareAmount = newLeg.fareDetails.perPassengerTotalPrice
        totalFareAmountAfterAllCustDiscounts = newLeg.fareDetails.totalFareAfterAllCustDiscounts

        iteneraryID = newLeg.legId
        // The currency code comes from Currency.getCurrencyDefault(), not from the leg, so every
        // mapped itinerary carries that default code.
        iteneraryTotalFareCurrency = Currency.getCurrencyDefault().code

        brandedFaresAvailable = newLeg.brandedFaresAvailable

        availableSeats = newLeg.seatCount
        // The legacy non-refundable indicator takes the negation of isRefundable, so code reading it
        // receives the non-refundable flag.
        iteneraryNonRefundableIndicator = !newLeg.isRefundable
        tierPoints = newLeg.tierPoints

        isUmrahFlightIncluded = newLeg.isUmrahFlightIncluded
        providerType = newLeg.providerType

        // The legacy itinerary always wraps exactly one leg, and Collections.singletonList is
        // immutable, so adding to legs later throws UnsupportedOperationException.
        legs = Collections.singletonList(FlightSearchResultResponse.Leg().apply {
            // The group id reuses legId, the same value as iteneraryID.
            legGroupId = newLeg.legId

            legArrivalCityName = getAirportCityName(newLeg.arrival.airportCode, data)
            legArrivalDateTime = newLeg.arrival.dateTime

            legDepartureCityName = getAirportCityName(newLeg.departure.airportCode, data)
            legDepartureDateTime = newLeg.departure.dateTime

            legDepartureCountryCode = getCountryCode(newLeg.departure.airportCode, data)
            legArrivalCountryCode = getCountryCode(newLeg.arrival.airportCode, data)

            // Each flight detail adds exactly one entry to logos, names and segments, so the three
            // lists stay index-aligned with flightDetails. For example, three details on the same
            // airline give three identical logos and three identical names. The lookups here use
            // ?: "" directly rather than getIfEmpty.
            var name: String
            val logos = mutableListOf<String>()
            val names = mutableListOf<String>()
            val segments = mutableListOf<FlightSearchResultResponse.Segment>()
            newLeg.flightDetails.forEach { segment: FlightSearchResultsV4Response.FlightDetail ->
                name = data?.staticData?.airlines?.get(segment.airlineCode)?.logo ?: ""
                logos.add(name)

                name = data?.staticData?.airlines?.get(segment.airlineCode)?.name ?: ""
                names.add(name)

                // Operating and marketing airline are built from the same airlineCode and flight
                // number, so the two are identical. Seats remaining come from the leg-level
                // seatCount.
                segments.add(
                    FlightSearchResultResponse.Segment(
                        segmentOperatingAirline = FlightSearchResultResponse.SegmentOperatingAirline(
                            segment.airlineCode,
                            airlineName = getAirlineName(segment.airlineCode, data),
                            flightNumber = segment.flightNumber.toString()
                        ),
                        segmentMarketingAirline = FlightSearchResultResponse.SegmentOperatingAirline(
                            segment.airlineCode,
                            airlineName = getAirlineName(segment.airlineCode, data),
                            flightNumber = segment.flightNumber.toString()
                        ),
                        segmentSeatsRemaining = newLeg.seatCount,
                        segmentAirlineRemark = segment.remark,
                        segmentCabin = newLeg.cabinCodes.firstOrNull()
                            ?.let { cabinCode: String ->
                                FlightSearchResultResponse.SegmentCabin(
                                    cabinCode,
                                    getCabinName(cabinCode, data)
                                )
                            }
                    )
                )
            }

            legAirlineLogos = logos
            legAirlinesNames = names
            this.segments = segments

            legElapsedTimeIncludingLayoverDuration = newLeg.totalDurationInMinutes
            legDepartureAirportCode = newLeg.departure.airportCode
            legArrivalAirportCode = newLeg.arrival.airportCode
            legTotalLayoverDurationInMinutes = newLeg.totalLayoverDurationInMinutes

            legDepartureAirportName = getAirportName(newLeg.departure.airportCode, data)
            legArrivalAirportName = getAirportName(newLeg.arrival.airportCode, data)

            // Two-step lookup: the departure airport gives a country code, which then indexes the
            // countries table; a missing airport or country yields "".
            legDepartureCountryName = getCountryName(
                data?.staticData?.airports?.get(newLeg.departure.airportCode)?.countryCode,
                data
            )
            legArrivalCountryName = getCountryName(
                data?.staticData?.airports?.get(newLeg.arrival.airportCode)?.countryCode,
                data
            )

            isUmrah = newLeg.isUmrahFlightIncluded
            legSeatsRemaining = newLeg.seatCount
            isDomestic = newLeg.isDomestic

            // One Stop is built per stop airport code, in the leg's order, with its name from the
            // airport table, or "" when the code is unknown.
            val stops = mutableListOf<FlightSearchResultResponse.Stop>()
            newLeg.stops.forEach {
                stops.add(
                    FlightSearchResultResponse.Stop().apply {
                        stopAirport = it
                        stopAirportName = getAirportName(it, data)
                    }
                )
            }

            this.stops = stops
        })
    }

    /**
     * Gson returns null for null input and throws JsonSyntaxException on malformed JSON, so
     * callers must handle both a null result and the exception.
     */
    fun toNewFlightData(data: String?): FlightSearchResultsV4Response? =
        gson.fromJson(data, FlightSearchResultsV4Response::class.java)

}
