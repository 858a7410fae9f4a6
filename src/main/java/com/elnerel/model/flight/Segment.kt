/*
 * Gson model for one flight leg: departure and arrival times as text, flight number, elapsed time,
 * departure and arrival airports, two airlines, equipment and duration. Every field is private, so
 * the class offers only value equality, a matching hash and a text form, each over all ten fields.
 * Nested airport objects compare, hash and print through their own methods.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Segment {
    /**
     * Kept as raw text; nothing here parses or checks the date-time format.
     */
    @SerializedName("departureDateTime")
    @Expose
    private var departureDateTime: String? = null

    @SerializedName("arrivalDateTime")
    @Expose
    private var arrivalDateTime: String? = null

    @SerializedName("flightNumber")
    @Expose
    private var flightNumber: String? = null

    /**
     * Stays 0 if the JSON has no elapsedTime key, because Gson builds through the no-argument
     * constructor and this initializer runs; duration behaves the same way.
     */
    @SerializedName("elapsedTime")
    @Expose
    private var elapsedTime = 0

    @SerializedName("departureAirport")
    @Expose
    private var departureAirport: DepartureAirport? = null

    @SerializedName("arrivalAirport")
    @Expose
    private var arrivalAirport: ArrivalAirport? = null

    @SerializedName("operatingAirline")
    @Expose
    private var operatingAirline: String? = null

    @SerializedName("equipment")
    @Expose
    private var equipment: String? = null

    @SerializedName("marketingAirline")
    @Expose
    private var marketingAirline: String? = null

    @SerializedName("duration")
    @Expose
    private var duration = 0

    /**
     * Checks fields in declaration order and returns at the first mismatch; a null field matches
     * only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Segment) return false

        if (departureDateTime != other.departureDateTime) return false
        if (arrivalDateTime != other.arrivalDateTime) return false
        if (flightNumber != other.flightNumber) return false
        if (elapsedTime != other.elapsedTime) return false
        if (departureAirport != other.departureAirport) return false
        if (arrivalAirport != other.arrivalAirport) return false
        if (operatingAirline != other.operatingAirline) return false
        if (equipment != other.equipment) return false
        if (marketingAirline != other.marketingAirline) return false
        if (duration != other.duration) return false

        return true
    }

    /**
     * Folds the same ten fields as equals with multiplier 31 and 0 for null. Int overflow wraps
     * around, as Kotlin integer arithmetic does.
     */
    override fun hashCode(): Int {
        var result = departureDateTime?.hashCode() ?: 0
        result = 31 * result + (arrivalDateTime?.hashCode() ?: 0)
        result = 31 * result + (flightNumber?.hashCode() ?: 0)
        result = 31 * result + elapsedTime
        result = 31 * result + (departureAirport?.hashCode() ?: 0)
        result = 31 * result + (arrivalAirport?.hashCode() ?: 0)
        result = 31 * result + (operatingAirline?.hashCode() ?: 0)
        result = 31 * result + (equipment?.hashCode() ?: 0)
        result = 31 * result + (marketingAirline?.hashCode() ?: 0)
        result = 31 * result + duration
        return result
    }

    /**
     * Nested airports appear through their own toString output.
     */
    override fun toString(): String {
        return "Segment(departureDateTime=$departureDateTime, arrivalDateTime=$arrivalDateTime, flightNumber=$flightNumber, elapsedTime=$elapsedTime, departureAirport=$departureAirport, arrivalAirport=$arrivalAirport, operatingAirline=$operatingAirline, equipment=$equipment, marketingAirline=$marketingAirline, duration=$duration)"
    }
}
