/*
 * Records the details of one hotel offer with its stay, guests, rating and review.
 */
package com.elnerel.model.analytic

/**
 * Every field is var, and nightsCount is stored separately rather than derived from dateFrom and
 * dateTo.
 */
data class HotelDetailsEvent(
        var id: String?,
        var link: String?,
        var hotelName: String?,
        var image: String?,
        var price: Float,
        var description: String?,
        var location: String?,
        var starRating: Int,
        var adultCount: Int,
        var childrenCount: Int,
        var review: String?,
        var roomCount: Int,
        var dateTo: String?,
        var dateFrom: String?,
        var nightsCount: Int
)
