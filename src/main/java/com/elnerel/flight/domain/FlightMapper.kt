/*
 * Turns a flight search results payload (parsed from JSON by Gson) into the app's response model.
 * The entry point is buildFlightModel. It looks up one itinerary by key and copies its fare
 * fields, then passes the itinerary's leg ids to buildLegs, which in turn resolves segment ids and
 * stops. The results Data holds maps keyed by id plus a staticData section. The builders look ids
 * up in those maps, and small helpers turn airport, airline, cabin and country codes into display
 * names, using empty strings when a lookup finds nothing.
 */
package com.elnerel.flight.domain

import com.elnerel.common.utils.StringUtils
import com.elnerel.model.currency.Currency
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.model.flight.results.FlightResultsItinerary
import com.elnerel.model.flight.results.FlightResultsLeg
import com.elnerel.model.flight.results.FlightResultsResponse
import com.elnerel.model.flight.results.FlightResultsSegment
import com.elnerel.model.flight.results.FlightResultsStaticData
import com.google.gson.Gson

/**
 * The constructor is private, so the only instance is the one created in the companion object,
 * which calls the private builders.
 */
class FlightMapper private constructor() {

    /**
     * Resolves each leg id, in input order, against data.legs. An id with no entry, or a null legs
     * map, is skipped without error, so the result can be shorter than the input: ids [A, B] with
     * only A present yield one leg.
     */
    private fun buildLegs(
        legsIds: List<String>,
        data: FlightResultsResponse.Data
    ): List<FlightSearchResultResponse.Leg> {
        val legs = mutableListOf<FlightSearchResultResponse.Leg>()
        for (legId in legsIds) {
            val leg = data.legs?.get(legId)
            leg?.let {
                val item = FlightSearchResultResponse.Leg().apply {
                    legGroupId = leg.legID
                    // Resolves the city through the airports map. This gives an empty string when
                    // the airport entry or its city is missing.
                    legArrivalCityName = getAirportCityName(leg.legArrivalAirportCode, data)
                    legArrivalDateTime = leg.legArrivalDateTime
                    legDepartureCityName = getAirportCityName(leg.legDepartureAirportCode, data)
                    legDepartureDateTime = leg.legDepartureDateTime
                    // The country code comes from the airport entry in staticData, not from the
                    // leg itself.
                    legDepartureCountryCode = getCountryCode(leg.legDepartureAirportCode, data)
                    legArrivalCountryCode = getCountryCode(leg.legArrivalAirportCode, data)
                    segments = buildSegments(leg.segments ?: emptyList(), data)
                    stops = buildStops(leg.stops ?: emptyList(), data)
                    legAirlineLogos = leg.legAirlineLogos
                    legAirlinesNames = leg.legAirlinesNames
                    legElapsedTimeIncludingLayoverDuration = leg.legElapsedTimeIncludingLayoverDurationInMinutes
                    legDepartureAirportCode = leg.legDepartureAirportCode
                    legArrivalAirportCode = leg.legArrivalAirportCode
                    legTotalLayoverDurationInMinutes = leg.legTotalLayoverDurationInMinutes
                    legDepartureAirportName = getAirportName(leg.legDepartureAirportCode, data)
                    legArrivalAirportName = getAirportName(leg.legArrivalAirportCode, data)
                    // This reads the legDepartureCountryCode set above inside this same apply
                    // block. Both country-name assignments must therefore stay after the
                    // country-code assignments.
                    legDepartureCountryName =
                        getCountryName(legDepartureCountryCode, data)
                    legArrivalCountryName = getCountryName(legArrivalCountryCode, data)
                    isUmrah = leg.isUmrah
                }
                legs.add(item)
            }
        }
        return legs
    }

    /**
     * prepare segments model
     */
    private fun buildSegments(
        segments: List<String>,
        data: FlightResultsResponse.Data
    ): List<FlightSearchResultResponse.Segment> {
        // Skips unknown segment ids in the same way buildLegs skips unknown legs, so order is kept
        // but gaps are dropped.
        val segmentsList = mutableListOf<FlightSearchResultResponse.Segment>()
        for (segmentId in segments) {
            val segment = data.segments?.get(segmentId)
            segment?.let {
                val item = FlightSearchResultResponse.Segment().apply {
                    segmentOperatingAirline =
                        FlightSearchResultResponse.SegmentOperatingAirline().apply {
                            airlineCode = segment.segmentOperatingAirline
                            airlineName = getAirlineName(segment.segmentOperatingAirline, data)
                            allianceCode = segment.segmentOperatingAirlineAllianceCode
                            flightNumber = segment.segmentFlightNumber
                        }
                    // The marketing carrier reuses the SegmentOperatingAirline type and takes the
                    // same segmentFlightNumber as the operating carrier; only the airline code and
                    // alliance differ.
                    segmentMarketingAirline =
                        FlightSearchResultResponse.SegmentOperatingAirline().apply {
                            airlineCode = segment.segmentMarketingAirline
                            airlineName = getAirlineName(segment.segmentMarketingAirline, data)
                            allianceCode = segment.segmentMarketingAirlineAllianceCode
                            flightNumber = segment.segmentFlightNumber
                        }
                    segmentCabin = FlightSearchResultResponse.SegmentCabin().apply {
                        code = segment.segmentCabin
                        // The name is looked up only when a cabin code exists, because
                        // getCabinName needs a non-null code. A null cabin therefore gives a null
                        // name, not an empty string.
                        name = segment.segmentCabin?.let { getCabinName(it, data) }
                    }
                    segmentSeatsRemaining = segment.segmentSeatsRemaining
                }
                segmentsList.add(item)
            }
        }
        return segmentsList
    }

    /**
     * Unlike legs and segments, every stop is mapped one-to-one with nothing skipped; only the
     * airport name is looked up in staticData.
     */
    private fun buildStops(
        s: List<FlightResultsLeg.Stop>,
        data: FlightResultsResponse.Data
    ): List<FlightSearchResultResponse.Stop> {
        val stops = mutableListOf<FlightSearchResultResponse.Stop>()
        for (stop in s) {
            val item = FlightSearchResultResponse.Stop().apply {
                layoverDuration = stop.layoverDuration
                stopAirport = stop.stopAirport
                stopAirportName = getAirportName(stop.stopAirport, data)
            }
            stops.add(item)
        }
        return stops
    }

    /**
     * A null data, staticData, airlines map or airline entry falls through the safe-call chain to
     * the trailing empty string. A found entry passes its name through StringUtils.getIfEmpty with
     * an empty-string fallback.
     */
    private fun getAirlineName(
        code: String?,
        data: FlightResultsResponse.Data?,
    ): String {
        return data?.staticData?.airlines?.get(code)?.run {
            StringUtils.getIfEmpty(name, "")
        } ?: ""
    }

    private fun getAirportCityName(
        code: String?,
        data: FlightResultsResponse.Data?
    ): String {
        // Returns early from inside let, so the final return below runs only when the airport
        // itself is not found.
        data?.staticData?.airports?.get(code)?.let { airport ->
            return airport.city?.run {
                StringUtils.getIfEmpty(name, "")
            } ?: ""
        }
        return ""
    }

    private fun getAirportName(
        code: String?,
        data: FlightResultsResponse.Data?
    ): String {
        // Same lookup chain as getAirlineName, but reads the airports map.
        return data?.staticData?.airports?.get(code)?.run {
            StringUtils.getIfEmpty(name, "")

        } ?: ""
    }

    private fun getCabinName(
        code: String,
        data: FlightResultsResponse.Data?
    ): String{
        // The code is non-null here. Only the data chain and the map lookup can miss.
        return data?.staticData?.cabins?.get(code)?.run {
            StringUtils.getIfEmpty(name, "")
        }?: ""
    }

    private fun getCountryCode(
        code: String?,
        data: FlightResultsResponse.Data?
    ): String{
        // The result feeds getCountryName, which uses it as a key into the countries map. If the
        // airport is missing, the empty string becomes that key.
        return data?.staticData?.airports?.get(code)?.run {
            StringUtils.getIfEmpty(countryCode, "")
        }?:""
    }

    private fun getCountryName(
        code: String?,
        data: FlightResultsResponse.Data?
    ): String {
        return data?.staticData?.countries?.get(code)?.run{
            StringUtils.getIfEmpty(name, "")
        } ?: ""
    }

    companion object {

        /**
         * One Gson instance is shared by all calls to toNewFlightData.
         */
        private val gson = Gson()
        private val instance = FlightMapper()

        @JvmStatic
        fun buildFlightModel(
            key: String?,
            data: FlightResultsResponse.Data
        ): FlightSearchResultResponse.Itenerary? {
            // Returns null when the key is null or has no itinerary, including when the
            // itineraries map itself is null.
            data.itineraries?.get(key)?.let { itinerary ->
                var item: FlightSearchResultResponse.Itenerary? =
                    FlightSearchResultResponse.Itenerary().apply {
                        iteneraryTotalFareAmount = itinerary.iteneraryTotalFareAmount
                        perPersonTotalFareAmount = itinerary.perPersonTotalFareAmount
                        iteneraryNonRefundableIndicator =
                            itinerary.iteneraryNonRefundableIndicator
                        finished = itinerary.finished
                        iteneraryID = itinerary.iteneraryID
                        // The currency is not copied from the itinerary. It always comes from
                        // Currency.getCurrencyDefault(), and isSpecialOffer below is always false.
                        iteneraryTotalFareCurrency = Currency.getCurrencyDefault().code
                        couponCode = itinerary.couponCode
                        isSpecialOffer = false
                        tierPoints = itinerary.tierPoints
                        totalFareAmountAfterAllCustDiscounts =
                            itinerary.totalFareAmountAfterAllCustDiscounts
                        iteneraryTripType = itinerary.iteneraryTripType
                        iteneraryTotalTaxesAmount = itinerary.iteneraryTotalTaxesAmount
                        bookNowPayLaterCancellationTime =
                            itinerary.bookNowPayLaterCancellationTime
                        isUmrahFlightIncluded = itinerary.isUmrahFlightIncluded
                        brandedFaresAvailable = itinerary.brandedFaresAvailable
                        fareBrand = itinerary.fareBrand
                        brandInclusives = itinerary.brandInclusives
                        crossSupplierBookingApplicable =
                            itinerary.crossSupplierBookingApplicable
                        onewayCombinable = itinerary.onewayCombinable
                        itineraryDirectionalty = itinerary.itineraryDirectionalty
                        isDomestic = itinerary.isDomestic
                        // A null leg-id list becomes an empty list, so the itinerary gets no legs
                        // rather than failing.
                        val legs = instance.buildLegs(itinerary.legs ?: emptyList(), data)
                        this.legs =
                            legs
                        recommendedBrandedFare = itinerary.recommendedBrandedFare
                    }
                return item;
            }
            return null
        }

        @JvmStatic
        fun toNewFlightData(data: String?): FlightResultsResponse? {
            // Gson returns null for null input and throws JsonSyntaxException on malformed JSON.
            // Callers must handle both before passing the parsed data into buildFlightModel.
            return gson.fromJson(data, FlightResultsResponse::class.java)
        }
    }
}
