/*
 * Gson model for flight punctuality figures: an observation count plus on-time, late and
 * average-delay values kept as strings. Setters are private, so other code can read the values but
 * not change them. equals, hashCode and toString each cover all four.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

class Ratings {
    /**
     * Null, not 0, when the JSON omits the key.
     */
    @SerializedName("observations")
    var observations: Int? = null
        private set

    @SerializedName("ontime")
    var ontime: String? = null
        private set

    @SerializedName("late")
    var late: String? = null
        private set

    @SerializedName("avgDelay")
    var avgDelay: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ratings) return false

        if (observations != other.observations) return false
        if (ontime != other.ontime) return false
        if (late != other.late) return false
        if (avgDelay != other.avgDelay) return false

        return true
    }

    /**
     * Example: observations 5 with all strings null gives 5, then 155, 4805 and 148955.
     */
    override fun hashCode(): Int {
        var result = observations?.hashCode() ?: 0
        result = 31 * result + (ontime?.hashCode() ?: 0)
        result = 31 * result + (late?.hashCode() ?: 0)
        result = 31 * result + (avgDelay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Ratings(observations=$observations, ontime=$ontime, late=$late, avgDelay=$avgDelay)"
    }
}
