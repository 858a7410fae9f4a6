/*
 * Maps an arrival airport object whose JSON keys are capitalized (LocationCode, Country, City,
 * TerminalID) onto four private string fields. With no accessors, the fields are reachable only
 * through Gson, equals, hashCode and toString. Two airports are equal when all four strings match,
 * nulls included.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ArrivalAirport {
    /**
     * SerializedName is needed because the capitalized JSON keys would not match the Kotlin field
     * names under Gson's default naming.
     */
    @Expose
    @SerializedName("LocationCode")
    private var locationCode: String? = null
    @Expose
    @SerializedName("Country")
    private var country: String? = null
    @Expose
    @SerializedName("City")
    private var city: String? = null
    @Expose
    @SerializedName("TerminalID")
    private var terminalID: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ArrivalAirport) {
            return false
        }

        if (this.locationCode != other.locationCode) {
            return false
        }
        if (this.country != other.country) {
            return false
        }
        if (this.city != other.city) {
            return false
        }
        if (this.terminalID != other.terminalID) {
            return false
        }

        return true
    }

    /**
     * Hashes in the same order as equals. For example, with only locationCode set, the result is
     * its hash times 29791 (31 cubed).
     */
    override fun hashCode(): Int {
        var result = locationCode?.hashCode() ?: 0
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (terminalID?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "ArrivalAirport(locationCode=$locationCode, country=$country, city=$city, terminalID=$terminalID)"
    }

}
