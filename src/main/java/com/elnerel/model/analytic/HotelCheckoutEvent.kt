/*
 * Captures a hotel checkout with its stay dates, room, hotel rating, guests and price.
 */
package com.elnerel.model.analytic

/**
 * ChildCount and destination are read-only, and every other field is var.
 */
data class HotelCheckoutEvent(
        var currency: String?,
        var price: Float,
        var id: String?,
        var dateFrom: String?,
        var dateTo: String?,
        var roomsCount: Int,
        var hotelName: String?,
        var hotelRate: Float,
        var roomClass: String?,
        var adultsCount: Int,
        val childCount: Int,
        val destination: String
)
