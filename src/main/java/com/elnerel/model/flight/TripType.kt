/*
 * Enumerates the three trip kinds of a flight search, each tied to a label string resource and a
 * FlightSearchPageType. Each constant reads its destination and return date from a
 * FlightSearchRequest's segment list in its own way. getTripType maps a page type back to a
 * constant, so page type and trip type convert in both directions.
 */
package com.elnerel.model.flight

import com.elnerel.model.flight.request.FlightSearchRequest
import com.elnerel.model.flight.request.FlightSearchSegmentRequest
import com.elnerel.model.location.LocationModel
import com.newtravel.R
import org.joda.time.LocalDate

enum class TripType(
    val stringResourceId: Int,
    private val pageType: FlightSearchPageType
) {
    ONEWAY(R.string.FLIGHT_SEARCH_TAB_LABEL_ONE_WAY, FlightSearchPageType.ONEWAY) {
        override fun getDestination(flightSearchRequest: FlightSearchRequest): LocationModel? {
            // A one-way trip takes the first segment's destination; segments is asserted non-null,
            // which FlightSearchRequest's constructor already guarantees.
            return flightSearchRequest.segments!![0].destination
        }

        override fun getReturnDate(flightSearchRequest: FlightSearchRequest): LocalDate? {
            // A one-way trip has no return leg, so the return date is always null.
            return null
        }
    },
    ROUNDTRIP(
        R.string.FLIGHT_SEARCH_TAB_LABEL_ROUND_TRIP,
        FlightSearchPageType.ROUNDTRIP
    ) {
        override fun getDestination(flightSearchRequest: FlightSearchRequest): LocationModel? {
            return flightSearchRequest.segments?.get(0)?.destination
        }

        override fun getReturnDate(flightSearchRequest: FlightSearchRequest): LocalDate? {
            // The return date is the second segment's departure date, so a round trip is expected
            // to carry at least two segments.
            return flightSearchRequest.segments?.get(1)?.departureDate
        }
    },
    MULTICITY(
        R.string.FLIGHT_SEARCH_TAB_LABEL_MULTICITY,
        FlightSearchPageType.MULTICITY
    ) {
        private fun getLastSegment(flightSearchRequest: FlightSearchRequest): FlightSearchSegmentRequest {
            // The last index is size - 1, e.g. 2 for three segments; the constructor's non-empty
            // rule keeps it from going negative.
            return flightSearchRequest.segments!![flightSearchRequest.segments.size - 1]
        }

        override fun getDestination(flightSearchRequest: FlightSearchRequest): LocationModel? {
            return getLastSegment(flightSearchRequest).destination
        }

        override fun getReturnDate(flightSearchRequest: FlightSearchRequest): LocalDate? {
            // For a multicity trip, the last leg's departure date is reported as the return date.
            return getLastSegment(flightSearchRequest).departureDate
        }
    };

    abstract fun getDestination(flightSearchRequest: FlightSearchRequest): LocationModel?

    abstract fun getReturnDate(flightSearchRequest: FlightSearchRequest): LocalDate?

    fun toPageType(): FlightSearchPageType {
        return pageType
    }

    companion object {
        @JvmStatic
        fun getTripType(flightSearchPageType: FlightSearchPageType): TripType {
            // Compares against each constant's own page type; any page type other than the one-way
            // and round-trip ones falls through to MULTICITY.
            return when (flightSearchPageType) {
                ONEWAY.toPageType() -> ONEWAY
                ROUNDTRIP.toPageType() -> ROUNDTRIP
                else -> MULTICITY
            }
        }
    }
}
