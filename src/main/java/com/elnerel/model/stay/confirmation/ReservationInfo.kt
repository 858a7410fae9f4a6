/*
 * Holds the guest counts, dates, passengers and special requests of a stay confirmation as
 * nullable fields that Gson maps. Each field stays null until deserialization or a caller sets it.
 * equals, hashCode and toString all read the same seven fields, including the private noOfNights,
 * so two instances are equal exactly when every field matches.
 */
package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReservationInfo {
    @Expose
    @SerializedName("dates")
    var dates: Dates? = null

    @Expose
    @SerializedName("noOfAdults")
    var noOfAdults: Int? = null

    @Expose
    @SerializedName("noOfChildren")
    var noOfChildren: Int? = null

    @Expose
    @SerializedName("noOfInfants")
    var noOfInfants: Int? = null

    /**
     * Private with no accessor, so only Gson reflection sets it and only equals, hashCode and
     * toString read it.
     */
    @Expose
    @SerializedName("noOfNights")
    private var noOfNights: Int? = null

    @Expose
    @SerializedName("passengers")
    var passengers: List<Passenger>? = null

    @Expose
    @SerializedName("specialRequests")
    var specialRequests: List<String?>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationInfo) return false
        if (dates != other.dates) return false
        if (noOfAdults != other.noOfAdults) return false
        if (noOfChildren != other.noOfChildren) return false
        if (noOfInfants != other.noOfInfants) return false
        if (noOfNights != other.noOfNights) return false
        if (passengers != other.passengers) return false
        if (specialRequests != other.specialRequests) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null receiver yields 0, so an unset field adds only the 31
        // multiplication; because every field is a var, the hash changes whenever one is
        // reassigned.
        var result = dates.hashCode()
        result = 31 * result + noOfAdults.hashCode()
        result = 31 * result + noOfChildren.hashCode()
        result = 31 * result + noOfInfants.hashCode()
        result = 31 * result + noOfNights.hashCode()
        result = 31 * result + passengers.hashCode()
        result = 31 * result + specialRequests.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReservationInfo(" +
                "dates=$dates, " +
                "noOfAdults=$noOfAdults, " +
                "noOfChildren=$noOfChildren, " +
                "noOfInfants=$noOfInfants, " +
                "noOfNights=$noOfNights, " +
                "passengers=$passengers, " +
                "specialRequests=$specialRequests" +
                ")"
    }
}
