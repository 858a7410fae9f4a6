/*
 * Bundles one hotel's details, its reviews, a main image, a session id and `pt` into a single
 * holder. Its `equals`, `hashCode` and `toString` are written by hand over all five properties, in
 * the way a data class would generate them. Three of the properties are `var`, so changing one
 * alters the hash of an instance that already sits in a hash-based collection.
 */
package com.elnerel.model.accommodation

class HotelDetailsWrapper(
        var hotelDetails: HotelDetails?,
        var hotelReviews: HotelReviews?,
        val hotelMainImage: String?,
        var sessionId: String?,
        val pt: String?
) {

    /**
     * `HotelDetails` does not override `equals`, so two wrappers match on details only when they
     * hold the same instance or both hold null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HotelDetailsWrapper) return false

        if (hotelDetails != other.hotelDetails) return false
        if (hotelReviews != other.hotelReviews) return false
        if (hotelMainImage != other.hotelMainImage) return false
        if (sessionId != other.sessionId) return false
        if (pt != other.pt) return false

        return true
    }

    /**
     * Null properties count as 0 in the 31-multiplier chain. Any property added to `equals` must
     * also be added here so that equal wrappers keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = hotelDetails?.hashCode() ?: 0
        result = 31 * result + (hotelReviews?.hashCode() ?: 0)
        result = 31 * result + (hotelMainImage?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (pt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HotelDetailsWrapper(" +
                "hotelDetails=${hotelDetails}, " +
                "hotelReviews=${hotelReviews}, " +
                "hotelMainImage=${hotelMainImage}, " +
                "sessionId=${sessionId}, " +
                "pt=${pt}" +
                ")"
    }
}
