/*
 * Two public string fields, bound to JSON keys ac and cc, each defaulting to "0".
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RoomGuestCount {
    @Expose
    @SerializedName("ac")
    @JvmField
    var ac = "0"

    @Expose
    @SerializedName("cc")
    @JvmField
    var cc = "0"
}
