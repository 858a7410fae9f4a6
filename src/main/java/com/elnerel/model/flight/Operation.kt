/*
 * Holds the carrier code, flight number and airline name that Gson reads from JSON under the
 * annotated keys. Two instances are equal exactly when all three nullable strings match, with null
 * matching only null.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

class Operation{

    @SerializedName("carrierFsCode")
    val carrierFsCode: String? = null

    @SerializedName("flightNumber")
    val flightNumber: String? = null

    @SerializedName ("airlineName")
    val airlineName: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Operation) return false

        if (carrierFsCode != other.carrierFsCode) return false
        if (flightNumber != other.flightNumber) return false
        if (airlineName != other.airlineName) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an instance with all three fields null hashes to 0, in line with
        // equals treating such instances as equal.
        var result = carrierFsCode?.hashCode() ?: 0
        result = 31 * result + (flightNumber?.hashCode() ?: 0)
        result = 31 * result + (airlineName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Operation(carrierFsCode=$carrierFsCode, flightNumber=$flightNumber, airlineName=$airlineName)"
    }

}
