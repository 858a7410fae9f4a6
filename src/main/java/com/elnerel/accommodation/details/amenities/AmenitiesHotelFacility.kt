package com.elnerel.accommodation.details.amenities

import com.elnerel.model.accommodation.Facility

/**
 * The amenities screen shows the same parcelled facility list the hotel details screen sends.
 */
typealias AmenitiesHotelFacility = Facility
