/*
 * Holds the inputs of one flight search as a single value object.
 */
package com.elnerel.model.analytic

/**
 * Dates are plain strings, and nothing here checks their format or order.
 */
data class FlightBasicSearchData (
    var departureDate: String?,
    var arrivalDate: String?,
    var originAirport: String?,
    var destinationAirport: String?,
    val adultsCount: Int,
    val childrenCount: Int,
    val infantsCount: Int,
    val journeyType: String,
    val returnDate: String?
)
