/*
 * Holds one past hotel search as parsed by Gson: optional hotel data, an optional nested Location,
 * a private id and a HotelSearchRequest. buildLocation sets a selectedLocation from the hotel data
 * when present, otherwise from the location. getLocationName picks a display name with the
 * opposite preference, trying the location first. Location and the outer class each compare and
 * hash every one of their fields.
 */
package com.elnerel.model.profile

import com.elnerel.accommodation.details.SEARCHTYPE
import com.elnerel.model.accommodation.HotelBasicData
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.location.LocationModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HotelSearchHistory {

    @Expose
    @SerializedName("hotelBasicData")
    @JvmField
    var hotelBasicData: HotelBasicData? = null

    @Expose
    @SerializedName("location")
    @JvmField
    var location: Location? = null

    @Expose
    @SerializedName("id")
    private var id: Int = 0

    @Expose
    @SerializedName("search_request")
    @JvmField
    var searchRequest: HotelSearchRequest? = null

    class Location {
        @Expose
        @SerializedName("name")
        val name: String? = null

        @Expose
        @SerializedName("cityName")
        @JvmField
        var cityName: String? = null

        @Expose
        @SerializedName("countryName")
        @JvmField
        var countryName: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Location) return false

            if (cityName != other.cityName) return false
            if (countryName != other.countryName) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cityName?.hashCode() ?: 0
            result = 31 * result + (countryName?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Location(cityName=$cityName, countryName=$countryName, name=$name)"
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelSearchHistory) return false

        if (location != other.location) return false
        if (id != other.id) return false
        if (searchRequest != other.searchRequest) return false
        if (hotelBasicData != other.hotelBasicData) return false

        return true
    }

    /**
     * Mixes the same four fields that equals compares, with null fields counting as 0, so equal
     * histories hash alike.
     */
    override fun hashCode(): Int {
        var result = location?.hashCode() ?: 0
        result = 31 * result + id
        result = 31 * result + (searchRequest?.hashCode() ?: 0)
        result = 31 * result + (hotelBasicData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HotelSearchHistory(location=$location, id=$id, searchRequest=$searchRequest, hotelBasicData=$hotelBasicData)"
    }

    /**
     * Nothing happens when searchRequest is null. The hotel block ends in an assignment, so run
     * returns Unit rather than null, and the location branch runs only when hotelBasicData is
     * null. If both are null, selectedLocation keeps its old value.
     */
    fun buildLocation() {
        searchRequest?.run {

            hotelBasicData?.run {
                // Inside the nested run, cityName and countryName come from the nearest receiver
                // that declares them, and the type is always SEARCHTYPE.HOTEL.type.
                selectedLocation =
                    LocationModel.newHotelLocation(searchRequest?.id, cityName,
                        countryName,
                        SEARCHTYPE.HOTEL.type)
            } ?: location?.run {
                // Here selectedLocation can only be the search request's, since neither Location
                // nor this class declares one. The type comes from the request's own flag, and
                // searchRequest?.id is the request's id, not this history's id.
                selectedLocation = LocationModel.newHotelLocation(searchRequest?.id,
                        cityName,
                        countryName,
                        searchRequest?.flag)
            }
        }
    }



    /**
     * Tries name, then cityName, then countryName. The hotel data's name is used only when
     * location is null or all three are null. Example: a location with a null name and cityName
     * Dubai gives Dubai even if hotelBasicData is set.
     */
    fun getLocationName() = location?.run {
        name ?: cityName ?: countryName
    } ?: hotelBasicData?.name
}
