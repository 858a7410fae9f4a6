/*
 * One flight leg sent in a details request. It holds departure and arrival date-times, the
 * country, airport and city at each end, and the codes of the airlines flying the leg. Every field
 * is nullable, and each property name matches its capitalised JSON key exactly. All fields are
 * private vals, so a leg is set only through the constructor and read back only by Gson or by the
 * data-class equals, hashCode and toString.
 */
package com.elnerel.model.discount

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DetailsLeg(
    @Expose
    @SerializedName("LegDepartureDateTime")
    private val LegDepartureDateTime: String?,
    @Expose
    @SerializedName("LegArrivalDateTime")
    private val LegArrivalDateTime: String?,
    @Expose
    @SerializedName("LegDepartureCountryCode")
    private val LegDepartureCountryCode: String?,
    @Expose
    @SerializedName("LegDepartureAirportCode")
    private val LegDepartureAirportCode: String?,
    @Expose
    @SerializedName("LegDepartureCityName")
    private val LegDepartureCityName: String?,
    @Expose
    @SerializedName("LegArrivalCountryCode")
    private val LegArrivalCountryCode: String?,
    @Expose
    @SerializedName("LegArrivalAirportCode")
    private val LegArrivalAirportCode: String?,
    @Expose
    @SerializedName("LegArrivalCityName")
    private val LegArrivalCityName: String?,
    @Expose
    @SerializedName("LegAirlinesCodes")
    private val LegAirlinesCodes: List<String>?
) {
}
