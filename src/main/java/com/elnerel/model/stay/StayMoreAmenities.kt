package com.elnerel.model.stay

/**
 * The amenities screen reads the same parcelled Amenity list the details screen sends.
 */
typealias StayMoreAmenities = Amenity
