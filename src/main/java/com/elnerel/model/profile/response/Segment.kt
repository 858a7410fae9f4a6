/*
 * Holds one flight segment as Gson reads it from JSON, with most fields bound to PascalCase keys.
 * Ticket keeps a list of these.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.SerializedName

data class Segment(
    @SerializedName("BagAllowanceAmount")
    private var bagAllowanceAmount: String,
    @SerializedName("BagAllowanceCode")
    private var bagAllowanceCode: String,
    @SerializedName("BookingStatus")
    private var bookingStatus: String,
    @SerializedName("ClassOfService")
    private var classOfService: String,
    @SerializedName("Description")
    private var description: String?,
    @SerializedName("EndLocation")
    private var endLocation: String,
    @SerializedName("FareBasis")
    private var fareBasis: String,
    @SerializedName("MarketingFlightNumber")
    private var marketingFlightNumber: String,
    @SerializedName("MarketingProvider")
    private var marketingProvider: String,
    @SerializedName("OperatingProvider")
    private var operatingProvider: String,
    @SerializedName("Quantity")
    private var quantity: String?,
    @SerializedName("StartDateTime")
    private var startDateTime: String,
    @SerializedName("StartLocation")
    private var startLocation: String,
    private var currentStatus: String,
    private var optionalService: List<Any>
)
