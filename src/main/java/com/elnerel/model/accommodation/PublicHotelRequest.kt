/*
 * Gson request body with fd and td as nullable Longs; the setters are private, so outside code can
 * only read them.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PublicHotelRequest {
    @Expose
    @SerializedName("fd")
    var fd: Long? = null
        private set

    @Expose
    @SerializedName("td")
    var td: Long? = null
        private set
}
