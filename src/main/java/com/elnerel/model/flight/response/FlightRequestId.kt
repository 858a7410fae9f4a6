/*
 * Holds a request id, the provider names read from the "providers" key and an API version. The
 * private setters leave Gson's reflection as the only writer, and each value stays null when its
 * key is absent.
 */
package com.elnerel.model.flight.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FlightRequestId {
    @Expose
    @SerializedName("requestId")
    var requestId: String? = null
        private set

    @Expose
    @SerializedName("providers")
    var provider: ArrayList<String>? = null
        private set

    @Expose
    @SerializedName("apiVersion")
    var apiVersion: String? = null
        private set
}
