/*
 * Carries one booked flight itinerary with its price, route, airlines and passenger counts.
 */
package com.elnerel.model.analytic

/**
 * Ten fields are var and can change after creation, while iteneraryID, the three passenger counts,
 * journeyType and returnDate stay fixed.
 */
data class FlightBookingEvent(
        var id: String?,
        val iteneraryID: String,
        var price: Float,
        var currency: String?,
        var departureDate: String?,
        var arrivalDate: String?,
        var originAirport: String?,
        var destinationAirport: String?,
        var airlineCodes: String?,
        var cabinClass: String?,
        var bookingType: String?,
        val adultsCount: Int,
        val childrenCount: Int,
        val infantsCount: Int,
        val journeyType: String,
        val returnDate: String?
)
