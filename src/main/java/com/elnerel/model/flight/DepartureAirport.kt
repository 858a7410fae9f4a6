/*
 * Maps a departure airport object with capitalized JSON keys onto four private strings: location
 * code, terminal, country and city. Gson fills them by reflection, and nothing outside reads them
 * except through equals, hashCode and toString. The fields mirror ArrivalAirport's, but terminal
 * is declared second, which also puts it second in the hash.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DepartureAirport {
    @Expose
    @SerializedName("LocationCode")
    private var locationCode: String? = null
    @Expose
    @SerializedName("TerminalID")
    private var terminalID: String? = null
    @Expose
    @SerializedName("Country")
    private var country: String? = null
    @Expose
    @SerializedName("City")
    private var city: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is DepartureAirport) {
            return false
        }

        if (this.locationCode != other.locationCode) {
            return false
        }
        if (this.terminalID != other.terminalID) {
            return false
        }
        if (this.country != other.country) {
            return false
        }
        if (this.city != other.city) {
            return false
        }

        return true
    }

    /**
     * With only terminalID set, the hash is its hashCode times 961, since two more 31 steps follow
     * it.
     */
    override fun hashCode(): Int {
        var result = locationCode?.hashCode() ?: 0
        result = 31 * result + (terminalID?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "DepartureAirport(locationCode=$locationCode, terminalID=$terminalID, country=$country, city=$city)"
    }

}
