/*
 * Holds three integer limits read from JSON by Gson, with value equality and hashing over all
 * three.
 */
package com.elnerel.model.stay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApartmentsConfiguration {
    @SerializedName("maxMonths")
    @Expose
    var maxMonths: Int = 0
        private set

    @SerializedName("maxNights")
    @Expose
    var maxNights: Int = 0
        private set

    @SerializedName("noOfShiftedDays")
    @Expose
    var noOfShiftedDays: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApartmentsConfiguration) return false
        if (maxMonths != other.maxMonths) return false
        if (maxNights != other.maxNights) return false
        if (noOfShiftedDays != other.noOfShiftedDays) return false
        return true
    }

    /**
     * Example: 2, 30, 1 hashes to 31*(31*2+30)+1 = 31*92+1 = 2853.
     */
    override fun hashCode(): Int {
        var result = maxMonths
        result = 31 * result + maxNights
        result = 31 * result + noOfShiftedDays
        return result
    }

    override fun toString(): String {
        return "ApartmentsConfiguration(maxMonths=$maxMonths, maxNights=$maxNights," +
                " noOfShiftedDays=$noOfShiftedDays)"
    }

}
