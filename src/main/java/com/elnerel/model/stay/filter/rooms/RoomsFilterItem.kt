/*
 * Holds one room filter option; Gson fills name from either the name or unit key but writes it
 * back as name.
 */
package com.elnerel.model.stay.filter.rooms

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RoomsFilterItem(
    @Expose
    @SerializedName(value = "name", alternate = ["unit"])
    var name:String?,
    @Expose
    @SerializedName("count")
    val count:Int?,
    @Expose
    @SerializedName("value")
    val value:Int?
)
