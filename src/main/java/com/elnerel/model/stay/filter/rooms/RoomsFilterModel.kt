/*
 * Groups room filter options into amenities, facing and bed type lists of RoomsFilterItem, plus a
 * remainingLifeTime value; any key missing from the JSON leaves its property null.
 */
package com.elnerel.model.stay.filter.rooms

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RoomsFilterModel (

    @Expose
    @SerializedName("roomAmenities")
    val roomAmenities: List<RoomsFilterItem>? = null,

    @Expose
    @SerializedName("roomFacing")
    val roomFacing: List<RoomsFilterItem>? = null,

    @Expose
    @SerializedName("typeOfBeds")
    val typeOfBeds: List<RoomsFilterItem>? = null,

    @Expose
    @SerializedName("remainingLifeTime")
    val remainingLifeTime: Long? = null

)
