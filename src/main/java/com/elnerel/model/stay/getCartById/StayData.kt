/*
 * Holds the stay's basic details as Gson parses them from the cart's "stayBasicData" object, so
 * StayCartMapper can read the name, rating, media, amenities and facilities. equals, hashCode and
 * toString cover all six fields, the private type included.
 */
package com.elnerel.model.stay.getCartById

import com.elnerel.model.stay.AmenitiesData
import com.elnerel.model.stay.Media
import com.elnerel.model.stay.StayBasicObj
import com.elnerel.model.stay.StaySearchResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StayData {
    /**
     * Private and not read by the mapper; it only affects equals, hashCode and toString.
     */
    @Expose
    @SerializedName("type")
    private val type: StayBasicObj? = null

    /**
     * Parsed from the "sbRating" key; the mapper uses its name as the apartment rating.
     */
    @Expose
    @SerializedName("sbRating")
    val rating: StaySearchResult.SbRating? = null

    @Expose
    @SerializedName("name")
    val name: String? = null

    @Expose
    @SerializedName("facilities")
    val facilities: StaySearchResult.Facilities? = null

    @Expose
    @SerializedName("amenities")
    val amenities: AmenitiesData? = null

    @Expose
    @SerializedName("media")
    val media: Media? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StayData) return false

        if (type != other.type) return false
        if (rating != other.rating) return false
        if (name != other.name) return false
        if (facilities != other.facilities) return false
        if (amenities != other.amenities) return false
        if (media != other.media) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        // Called without ?. because Kotlin's nullable hashCode() extension returns 0 for null,
        // matching the ?: 0 form of the other lines.
        result = 31 * result + facilities.hashCode()
        result = 31 * result + amenities.hashCode()
        result = 31 * result + (media?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StayData(type=$type, rating=$rating, name=$name, facilities=$facilities, " +
            "amenities=$amenities, media=$media)"
    }
}
