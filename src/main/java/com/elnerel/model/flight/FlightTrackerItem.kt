/*
 * Holds one flight-tracking record as Gson fills it from JSON, each field matched by its
 * @SerializedName key. Five fields stay private with no accessor. The carrier code, flight number,
 * arrival, operator and ratings have public getters with private setters, so outside code can read
 * them but not assign them. Equality, hashing and the string form all cover the same ten fields,
 * so two records built from identical JSON compare equal.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

class FlightTrackerItem {
    /**
     * Readable only inside this class, where it feeds equals, hashCode and toString.
     */
    @SerializedName("flightId")
    private var flightId: Int? = null

    @SerializedName("isActive")
    private var isActive: Boolean? = null

    @SerializedName("status")
    private var status: String? = null

    @SerializedName("isArrived")
    private var isArrived: Boolean? = null

    @SerializedName("isTrackable")
    private var isTrackable: Boolean? = null

    /**
     * The private setter blocks writes from outside the class, while Gson assigns the backing
     * field directly.
     */
    @SerializedName("carrierFsCode")
    var carrierFsCode: String? = null
        private set

    @SerializedName("flightNumber")
    var flightNumber: String? = null
        private set

    @SerializedName("arrival")
    var arrival: Arrival? = null
        private set

    @SerializedName("operatedBy")
    var operatedBy: Operation? = null
        private set

    @SerializedName("ratings")
    var ratings: Ratings? = null
        private set

    /**
     * The arrival, operator and ratings objects compare through their own equals, so this result
     * depends on how those types define equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightTrackerItem) return false

        if (flightId != other.flightId) return false
        if (isActive != other.isActive) return false
        if (status != other.status) return false
        if (isArrived != other.isArrived) return false
        if (isTrackable != other.isTrackable) return false
        if (carrierFsCode != other.carrierFsCode) return false
        if (flightNumber != other.flightNumber) return false
        if (arrival != other.arrival) return false
        if (operatedBy != other.operatedBy) return false
        if (ratings != other.ratings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = flightId?.hashCode() ?: 0
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (isArrived?.hashCode() ?: 0)
        result = 31 * result + (isTrackable?.hashCode() ?: 0)
        result = 31 * result + (carrierFsCode?.hashCode() ?: 0)
        result = 31 * result + (flightNumber?.hashCode() ?: 0)
        result = 31 * result + (arrival?.hashCode() ?: 0)
        result = 31 * result + (operatedBy?.hashCode() ?: 0)
        result = 31 * result + (ratings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FlightTrackerItem(flightId=$flightId, isActive=$isActive, status=$status, isArrived=$isArrived, isTrackable=$isTrackable, carrierFsCode=$carrierFsCode, flightNumber=$flightNumber, arrival=$arrival, operatedBy=$operatedBy, ratings=$ratings)"
    }
}
