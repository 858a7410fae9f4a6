package com.elnerel.model.stay.confirmation

import com.elnerel.model.stay.AmenitiesData
import com.elnerel.model.stay.Location
import com.elnerel.model.stay.Media
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.StaySearchResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The booked stay: its basic data and the rooms and rates reserved.
 */
data class Info(

        @Expose
        @SerializedName("stayId")
        var stayId: String?,

        @Expose
        @SerializedName("name")
        var name: String?,

        @Expose
        @SerializedName("sbRating")
        var rating: StaySearchResult.SbRating?,

        @Expose
        @SerializedName("location")
        var location: Location?,

        @Expose
        @SerializedName("amenities")
        var amenities: AmenitiesData?,

        @Expose
        @SerializedName("media")
        var media: Media?,

        @Expose
        @SerializedName("facilities")
        var facilities: StaySearchResult.Facilities?,

        @Expose
        @SerializedName("roomsInfo")
        var roomsInfo: List<Room>?
)
