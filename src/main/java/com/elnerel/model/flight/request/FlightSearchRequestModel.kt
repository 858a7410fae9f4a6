/*
 * Gson body of a flight search, built from a FlightSocketSearchRequest. The companion build copies
 * the request's top-level settings and turns each non-null socket leg into a Leg through
 * Leg.build, which reformats the departure time as text. Only fields marked with Expose are
 * written when Gson is configured to honor that annotation.
 */
package com.elnerel.model.flight.request

import com.elnerel.model.flight.PassengersModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FlightSearchRequestModel {
    @Expose
    @SerializedName("responseVersion")
    private var responseVersion = "r4"

    @Expose
    @SerializedName("apiVersion")
    var apiVersion: String? = null
        private set

    @Expose
    @SerializedName("currency")
    var currency: String? = null

    @Expose
    @SerializedName("directFlights")
    var directFlights: Boolean? = null

    @Expose
    @SerializedName("onewayCombinable")
    var onewayCombinable: Boolean? = null

    @Expose
    @SerializedName("connectionType")
    var connection: String? = null

    @Expose
    @SerializedName("classType")
    var cabinClass: String? = null

    @Expose
    @SerializedName("pax")
    var passengersModel: PassengersModel? = null

    @Expose
    @SerializedName("legs")
    var legs: MutableList<Leg>? = null

    /**
     * One search leg, holding its departure time, its origin and destination codes and their
     * location types, all as strings.
     */
    class Leg {
        @SerializedName("departDateTime")
        @Expose
        var departureDate: String? = null

        @SerializedName("originCode")
        @Expose
        var originCode: String? = null

        @SerializedName("destinationCode")
        @Expose
        var destinationCode: String? = null

        @SerializedName("originLocationType")
        @Expose
        var originLocationType: String? = null

        @SerializedName("destinationLocationType")
        @Expose
        var destinationLocationType: String? = null

        companion object {
            fun build(leg: FlightSocketSearchRequest.Leg): Leg {
                val leg1 = Leg()
                // Divides departureDateTime by 1000 and stores the result as text; for an integral
                // value, 12345678 becomes "12345".
                leg1.departureDate = (leg.departureDateTime / 1000).toString()
                leg1.destinationCode = leg.destinationCode
                leg1.originCode = leg.originCode
                leg1.originLocationType = leg.originLocationType
                leg1.destinationLocationType = leg.destinationLocationType
                return leg1
            }
        }
    }

    companion object {
        fun build(request: FlightSocketSearchRequest): FlightSearchRequestModel {
            val request1 = FlightSearchRequestModel()
            request1.currency = request.currency
            // directFlights is always sent as false, whatever the socket request holds.
            request1.directFlights = false
            request1.cabinClass = request.cabinClass
            request1.connection = request.connection
            request1.onewayCombinable = request.onewayCombinable
            request1.passengersModel = request.passengersModel
            // Starts from an empty list, so legs is never null after build, even when request.legs
            // is null.
            request1.legs = ArrayList()
            request.legs?.forEach { l ->
                l?.let {
                    request1.legs?.add(Leg.build(it))
                }
            }
            return request1
        }
    }
}
