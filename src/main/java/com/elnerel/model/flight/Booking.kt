/*
 * Holds the booking identifiers returned from Gson parsing: elnerelBookingId, supplierBookingId
 * and a status. The two ids are public Java fields that any caller may reassign, while status can
 * only be read from outside. Equality and hashing use all three.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Booking {
    @Expose
    @SerializedName("elnerelBookingId")
    @JvmField
    var elnerelBookingId: String? = null
    @Expose
    @SerializedName("supplierBookingId")
    @JvmField
    var supplierBookingId: String? = null
    @Expose
    @SerializedName("status")
    var status: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Booking) {
            return false
        }

        if (this.elnerelBookingId != other.elnerelBookingId) {
            return false
        }
        if (this.supplierBookingId != other.supplierBookingId) {
            return false
        }
        // status is part of equality, so the same booking before and after a status change
        // compares unequal.
        if (this.status != other.status) {
            return false
        }

        return true
    }

    /**
     * Mixes the fields in the same order as equals, using 0 for null; with all three null the hash
     * is 0.
     */
    override fun hashCode(): Int {
        var result = elnerelBookingId?.hashCode() ?: 0
        result = 31 * result + (supplierBookingId?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Booking(elnerelBookingId=$elnerelBookingId, supplierBookingId=$supplierBookingId, status=$status)"
    }

}
