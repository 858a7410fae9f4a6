/*
 * Bundles a hotel's name, image, rate, reviews and id; every property has a default, so it can be
 * built with no arguments.
 */
package com.elnerel.model.accommodation

data class HotelRoomsModel(private var hotelName: String? = null,
                           private var hotelImage: String? = null,
                           private var rate: Int = 0,
                           private var hotelReviews: HotelReviews? = null,
                           private var hotelId: Int = 0
)
