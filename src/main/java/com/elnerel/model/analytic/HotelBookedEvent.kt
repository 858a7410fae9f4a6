/*
 * Describes one hotel booking with its price, stay dates, destination and room and guest counts.
 */
package com.elnerel.model.analytic

/**
 * Destination is the only non-null text field, and price is a Float.
 */
data class HotelBookedEvent(
        var price: Float,
        var hotelID: String?,
        var id: String?,
        var type: String?,
        var currency: String?,
        var checkInDate: String?,
        var checkOutDate: String?,
        var destination: String,
        var roomCount: Int,
        var adultCount: Int,
        var childrenCount: Int
)
