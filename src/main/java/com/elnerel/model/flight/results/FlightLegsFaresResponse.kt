/*
 * Top-level reply holding a request id, a currency, and the fare options for the onward and return
 * legs; each list stays null when its JSON key is absent.
 */
package com.elnerel.model.flight.results

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FlightLegsFaresResponse {
    @SerializedName("requestId")
    @Expose
    var requestId: String? =  null
        private set
    @SerializedName("onwardLegs")
    @Expose
    var onwardLegs: List<FlightLegFare>? = null
        private set
    @SerializedName("returnLegs")
    @Expose
    var returnLegs: List<FlightLegFare>? = null
        private set
    @SerializedName("currency")
    @Expose
    var currency: String? =  null
        private set
}
