/*
 * Describes a baggage allowance as a count, a weight and a unit string, all private and filled by
 * Gson from the count, weight and unit keys.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Baggage {
    /**
     * count and weight start at 0, so a response that omits them reads as zero rather than null.
     */
    @Expose
    @SerializedName("count")
    private var count: Int = 0
    @Expose
    @SerializedName("weight")
    private var weight: Int = 0
    @Expose
    @SerializedName("unit")
    private var unit: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Baggage) {
            return false
        }

        if (this.count != other.count) {
            return false
        }
        if (this.weight != other.weight) {
            return false
        }
        if (this.unit != other.unit) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The Int fields enter the hash directly. For example, count 1, weight 20 and unit null
        // give 31 * 1 + 20 = 51, then 51 * 31 = 1581.
        var result = count
        result = 31 * result + weight
        result = 31 * result + (unit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Baggage(count=$count, weight=$weight, unit=$unit)"
    }

}
