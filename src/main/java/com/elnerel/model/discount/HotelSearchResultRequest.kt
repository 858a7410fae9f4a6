/*
 * Carries a hotel search as a Gson request body: check-in and check-out strings, destination type
 * and destination, city, country, and per-room guest counts. Every field has @Expose and a JSON
 * name, so it is serialized even when Gson is set to skip unexposed fields. The fields are private
 * vals set only through the constructor, and equals, hashCode and toString all cover the same
 * seven fields.
 */
package com.elnerel.model.discount

import com.elnerel.model.accommodation.RoomGuestCount
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All seven properties are nullable, so a missing value is kept as null rather than rejected. The
 * rooms list is stored by reference, so mutating it after the request is used as a map key changes
 * its hash.
 */
class HotelSearchResultRequest(
        @SerializedName("checkin") @Expose private val checkin: String?,
        @SerializedName("checkout") @Expose private val checkout: String?,
        @SerializedName("destinationType") @Expose private val destinationType: String?,
        @SerializedName("destination") @Expose private val destination: String?,
        @SerializedName("city") @Expose private val city: String?,
        @SerializedName("country") @Expose private val country: String?,
        @SerializedName("rooms") @Expose private val rooms: ArrayList<RoomGuestCount>?) {

    /**
     * Value equality over all seven fields, so two requests built from the same search compare
     * equal; rooms compares by list contents, which depends on RoomGuestCount's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelSearchResultRequest) return false

        if (checkin != other.checkin) return false
        if (checkout != other.checkout) return false
        if (destinationType != other.destinationType) return false
        if (destination != other.destination) return false
        if (city != other.city) return false
        if (country != other.country) return false
        if (rooms != other.rooms) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, using the multiply-by-31 step and 0 for null,
     * so requests that compare equal also hash equally; with every field null the result stays 0.
     */
    override fun hashCode(): Int {
        var result = checkin?.hashCode() ?: 0
        result = 31 * result + (checkout?.hashCode() ?: 0)
        result = 31 * result + (destinationType?.hashCode() ?: 0)
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (rooms?.hashCode() ?: 0)
        return result
    }

    /**
     * rooms prints through the list's own toString, which in turn calls each RoomGuestCount's
     * toString.
     */
    override fun toString(): String {
        return "HotelSearchResultRequest(checkin=$checkin, checkout=$checkout, destinationType=$destinationType, destination=$destination, city=$city, country=$country, rooms=$rooms)"
    }


}
