/*
 * Models the arrival end of a flight as parsed by Gson: UTC and local date strings, terminal, UTC
 * offset, city and a forecast object. Outside code can read only utcOffsetHours, city and
 * forecast; the two dates and the terminal are private and feed only equals, hashCode and
 * toString. No field carries @Expose, so a Gson instance set to handle only exposed fields would
 * skip all of them.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

class Arrival {
    @SerializedName("dateUtc")
    private var dateUtc: String? = null
    @SerializedName("dateLocal")
    private var dateLocal: String? = null
    @SerializedName("terminal")
    private var terminal: String? = null
    @SerializedName("utcOffsetHours")
    var utcOffsetHours: String? = null
        private set
    @SerializedName("city")
    var city: String? = null
        private set
    @SerializedName("forecast")
    var forecast: forecast? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Arrival) {
            return false
        }

        if (this.dateUtc != other.dateUtc) {
            return false
        }
        if (this.dateLocal != other.dateLocal) {
            return false
        }
        if (this.terminal != other.terminal) {
            return false
        }
        if (this.utcOffsetHours != other.utcOffsetHours) {
            return false
        }
        if (this.city != other.city) {
            return false
        }
        return if (this.forecast != other.forecast) {
            false
        } else true

    }

    /**
     * Uses the same field order as equals, with 0 for null, so arrivals that compare equal also
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = dateUtc?.hashCode() ?: 0
        result = 31 * result + (dateLocal?.hashCode() ?: 0)
        result = 31 * result + (terminal?.hashCode() ?: 0)
        result = 31 * result + (utcOffsetHours?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (forecast?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Arrival(dateUtc=$dateUtc, dateLocal=$dateLocal, terminal=$terminal, utcOffsetHours=$utcOffsetHours, city=$city, forecast=$forecast)"
    }


}
