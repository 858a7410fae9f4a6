/*
 * Seat data for one flight segment as Gson reads it: segment id, airport codes, airline and
 * per-passenger seat info under capitalised JSON keys. The two city-name fields carry no
 * @SerializedName, so Gson matches them by field name. Their public setters let other code fill
 * them after parsing.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

class SegmentSeatInfo {
    /**
     * Each lateinit field throws UninitializedPropertyAccessException on read if Gson never set
     * it, and equals, hashCode and toString read all of them.
     */
    @SerializedName("SegmentId")
    lateinit var segmentId: String
        private set

    @SerializedName("SegmentDepartureAirportCode")
    private lateinit var segmentDepartureAirportCode: String

    @SerializedName("SegmentArrivalAirportCode")
    private lateinit var segmentArrivalAirportCode: String

    @SerializedName("SegmentAirline")
    private lateinit var segmentAirline: String

    @SerializedName("PassengersSeatInfo")
    lateinit var passengersSeatInfo: List<PassengersSeatInfo>
        private set

    var segmentDepartureCityName: String? = null
    var segmentArrivalCityName: String? = null

    /**
     * Checks the seven fields in a different order from their declarations, but over the same set
     * as hashCode, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentSeatInfo) return false

        if (passengersSeatInfo != other.passengersSeatInfo) return false
        if (segmentAirline != other.segmentAirline) return false
        if (segmentArrivalAirportCode != other.segmentArrivalAirportCode) return false
        if (segmentDepartureAirportCode != other.segmentDepartureAirportCode) return false
        if (segmentId != other.segmentId) return false
        if (segmentArrivalCityName != other.segmentArrivalCityName) return false
        if (segmentDepartureCityName != other.segmentDepartureCityName) return false

        return true
    }

    /**
     * Starts from the list's hash, which depends on each PassengersSeatInfo element's hashCode and
     * on their order.
     */
    override fun hashCode(): Int {
        var result = passengersSeatInfo.hashCode()
        result = 31 * result + segmentAirline.hashCode()
        result = 31 * result + segmentArrivalAirportCode.hashCode()
        result = 31 * result + segmentDepartureAirportCode.hashCode()
        result = 31 * result + segmentId.hashCode()
        result = 31 * result + (segmentArrivalCityName?.hashCode() ?: 0)
        result = 31 * result + (segmentDepartureCityName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SegmentSeatInfo(passengersSeatInfo=$passengersSeatInfo, segmentAirline=$segmentAirline, segmentArrivalAirportCode=$segmentArrivalAirportCode, segmentDepartureAirportCode=$segmentDepartureAirportCode, segmentId=$segmentId, segmentArrivalCityName=$segmentArrivalCityName, segmentDepartureCityName=$segmentDepartureCityName)"
    }
}
