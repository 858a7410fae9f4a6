/*
 * Request body for flight search results, carrying the class, connection and journey types, the
 * legs and the passengers. It has the same shape as FlightDetailsRequest minus the date-times, and
 * its legs are Leg entries rather than DetailsLeg.
 */
package com.elnerel.model.discount

import com.elnerel.model.flight.PassengersModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FlightSearchResultRequest (
    @Expose
    @SerializedName("classType")
    private val classType: String?,
    @Expose
    @SerializedName("connectionType")
    private val connectionType: String?,
    @Expose
    @SerializedName("journeyType")
    private val journeyType: String?,
    @Expose
    @SerializedName("legs")
    private var legs: List<Leg>?,
    @Expose
    @SerializedName("pax")
    private val pax: PassengersModel?
) {
}
