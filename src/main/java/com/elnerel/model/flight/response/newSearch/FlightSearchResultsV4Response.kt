/*
 * Models a flight search response as read by Gson: an envelope with status, provider type and
 * optional resources wraps a Data payload holding onward and return Leg lists, static data and
 * optional filters. Each Leg nests its Destination endpoints, FareDetails, FlightDetail segments
 * and CombinationDetail links to other legs by legId. Gson fills fields by reflection, so a key
 * absent from the JSON can leave a property declared non-null holding null at runtime.
 */
package com.elnerel.model.flight.response.newSearch

import com.elnerel.model.accommodation.response.LoyaltyPoints
import com.elnerel.model.flight.response.FlightFilter
import com.elnerel.model.flight.results.FlightResultsResource
import com.google.gson.annotations.SerializedName

/**
 * Private properties such as brand, clientId and responseVersion have no getter outside this
 * class, yet as data class constructor properties they still take part in equals, hashCode,
 * toString and copy.
 */
data class FlightSearchResultsV4Response(
    @SerializedName("brand")
    private val brand: String,
    @SerializedName("clientId")
    private val clientId: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("reqLang")
    private val reqLang: String,
    @SerializedName("requestId")
    private val requestId: String,
    @SerializedName("responseVersion")
    private val responseVersion: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("providerType")
    val providerType: String?,
    @SerializedName("resources")
    val resources: FlightResultsResource?
) {
    /**
     * Legs relate to each other only through legId strings, so resolving a CombinationDetail means
     * looking its id up in these lists; currency applies to every fare below but is private and
     * not readable from outside.
     */
    data class Data(
        @SerializedName("currency")
        private val currency: String,
        @SerializedName("onwardLegs")
        val onwardLegs: List<Leg>,
        @SerializedName("requestId")
        val requestId: String,
        @SerializedName("returnLegs")
        val returnLegs: List<Leg>,
        @SerializedName("staticData")
        val staticData: StaticData,
        @SerializedName("filters")
        val filters: SelectLegFilters?
    )

    /**
     * Refers to another leg by legId; priceDifference carries no currency of its own, that sits
     * privately on Data.
     */
    data class CombinationDetail(
        @SerializedName("legId")
        val legId: String,
        @SerializedName("priceDifference")
        val priceDifference: Float
    )

    /**
     * Gson maps each key by its SerializedName, so combinbationDetails must match the JSON
     * spelling letter for letter; durations are whole minutes, so 135 means 2 h 15 min.
     */
    data class Leg(
        @SerializedName("arrival")
        val arrival: Destination,
        @SerializedName("brandedFaresAvailable")
        val brandedFaresAvailable: Boolean,
        @SerializedName("cabinCodes")
        val cabinCodes: List<String>,
        @SerializedName("combinbationDetails")
        val combinbationDetails: List<CombinationDetail>,
        @SerializedName("departure")
        val departure: Destination,
        @SerializedName("fareDetails")
        val fareDetails: FareDetails,
        @SerializedName("flightDetails")
        val flightDetails: List<FlightDetail>,
        @SerializedName("isDomestic")
        val isDomestic: Boolean,
        @SerializedName("isRefundable")
        val isRefundable: Boolean,
        @SerializedName("legId")
        val legId: String,
        @SerializedName("providerType")
        val providerType: String,
        @SerializedName("stops")
        val stops: List<String>,
        @SerializedName("seatCount")
        val seatCount: Int,
        @SerializedName("isUmrahFlightIncluded")
        val isUmrahFlightIncluded: Boolean,
        @SerializedName("tierPoints")
        val tierPoints: LoyaltyPoints?,
        @SerializedName("totalDurationInMinutes")
        val totalDurationInMinutes: Int,
        @SerializedName("totalLayoverDurationInMinutes")
        val totalLayoverDurationInMinutes: Int,
    )

    /**
     * dateTime stays a raw string and is not parsed or zoned here.
     */
    data class Destination(
        @SerializedName("airportCode")
        val airportCode: String,
        @SerializedName("dateTime")
        val dateTime: String
    )

    /**
     * remark is the only nullable field here, so readers must handle its absence.
     */
    data class FlightDetail(
        @SerializedName("airlineCode")
        val airlineCode: String,
        @SerializedName("flightNumber")
        val flightNumber: Int,
        @SerializedName("remark")
        val remark: String?
    )

    /**
     * onewayFare and the before-ceiling total are private, so outside code sees only the
     * per-passenger price, total fare and discounted total.
     */
    data class FareDetails(
        @SerializedName("onewayFare")
        private val onewayFare: Float,
        @SerializedName("perPassengerTotalPrice")
        val perPassengerTotalPrice: Float,
        @SerializedName("totalFare")
        val totalFare: Float,
        @SerializedName("totalFareAfterAllCustDiscounts")
        val totalFareAfterAllCustDiscounts: Float,
        @SerializedName("totalFareAfterAllCustDiscountsBeforeCeiling")
        private val totalFareAfterAllCustDiscountsBeforeCeiling: Float
    )

    // Filter sets keyed in the JSON by the leg list they apply to
    data class SelectLegFilters(
        @SerializedName("onwardLegs")
        val onwardFilters: FlightFilter,
        @SerializedName("returnLegs")
        private val returnFilters: FlightFilter?
    )
}
