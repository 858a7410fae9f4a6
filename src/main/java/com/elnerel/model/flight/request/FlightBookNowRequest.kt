/*
 * Gson request body for booking, holding one nullable key field that starts as null.
 */
package com.elnerel.model.flight.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FlightBookNowRequest {
    @Expose
    @SerializedName("key")
    private var key: String? = null
}
