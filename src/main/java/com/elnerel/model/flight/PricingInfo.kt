/*
 * Gson model for one fare's pricing: fare, tax and total-fare objects, a remaining-seat count and
 * a cabin name. Every field is private and the class has no accessors, so outside code can only
 * compare, hash or print it.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PricingInfo {
    @SerializedName("fare")
    @Expose
    private var fare: Fare? = null

    @SerializedName("tax")
    @Expose
    private var tax: Tax? = null

    @SerializedName("totalFare")
    @Expose
    private var totalFare: TotalFare? = null

    /**
     * Stays 0 when the JSON lacks the key, because Gson uses the no-argument constructor, which
     * runs this initializer.
     */
    @SerializedName("seatsRemaining")
    @Expose
    private var seatsRemaining = 0

    @SerializedName("cabin")
    @Expose
    private var cabin: String? = null

    /**
     * Nested Fare, Tax and TotalFare values compare through their own equals, so two instances
     * match only if those do too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PricingInfo) return false

        if (fare != other.fare) return false
        if (tax != other.tax) return false
        if (totalFare != other.totalFare) return false
        if (seatsRemaining != other.seatsRemaining) return false
        if (cabin != other.cabin) return false

        return true
    }

    /**
     * Folds the same five fields as equals with multiplier 31, using 0 for null; with everything
     * null and seatsRemaining 2 the steps give 0, 0, 0, 2, then 31*2+0 = 62.
     */
    override fun hashCode(): Int {
        var result = fare?.hashCode() ?: 0
        result = 31 * result + (tax?.hashCode() ?: 0)
        result = 31 * result + (totalFare?.hashCode() ?: 0)
        result = 31 * result + seatsRemaining
        result = 31 * result + (cabin?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PricingInfo(fare=$fare, tax=$tax, totalFare=$totalFare, seatsRemaining=$seatsRemaining, cabin=$cabin)"
    }
}
