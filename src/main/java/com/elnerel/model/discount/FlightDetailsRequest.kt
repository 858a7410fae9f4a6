/*
 * Request body for flight details. It carries the class, connection and journey types, the
 * departure and return date-times, the list of DetailsLeg entries and the passengers as a
 * PassengersModel. All fields are nullable private vals, fixed at construction.
 */
package com.elnerel.model.discount

import com.elnerel.model.flight.PassengersModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FlightDetailsRequest(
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
    @SerializedName("departureDateTime")
    private val departureDateTime: String?,
    @Expose
    @SerializedName("returnDateTime")
    private val returnDateTime: String?,
    @Expose
    @SerializedName("legs")
    private val legs: List<DetailsLeg>?,
    @Expose
    @SerializedName("pax")
    private val pax: PassengersModel?
) {
}
