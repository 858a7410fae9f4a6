/*
 * Gson model for one room in a cart: class, type, basis, and adult and child counts, all private
 * with no accessors.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HotelRoomCart {
    @SerializedName("roomClass")
    private var roomClass: String? = null

    @SerializedName("roomType")
    private var roomType: String? = null

    @Expose
    @SerializedName("roomBasis")
    private var roomBasis: String? = null

    @SerializedName("adults")
    private var adults: Int = 0

    @SerializedName("children")
    private var children: Int = 0
}
