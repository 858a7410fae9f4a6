/*
 * Describes one flight leg as origin and destination codes with their location types and a
 * departure date-time string, serialized by Gson under the listed JSON names. Equality and hashing
 * use all five nullable fields, so two legs match only when every field matches, nulls included.
 */
package com.elnerel.model.discount

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The fields are private and set only in the constructor, so a Leg cannot change after creation
 * and its hash stays stable in sets or maps.
 */
class Leg(
        @SerializedName("departDateTime") @Expose private val departDateTime: String?,
        @SerializedName("destinationLocationType") @Expose private val destinationLocationType: String?,
        @SerializedName("originCode") @Expose private val originCode: String?,
        @SerializedName("originLocationType") @Expose private val originLocationType: String?,
        @SerializedName("destinationCode") @Expose private val destinationCode: String?) {

    /**
     * Folds the fields with the 31 multiplier in declaration order, taking 0 for null. For
     * example, if only originCode is non-null, two more 31 steps follow it, giving
     * originCode.hashCode() * 961.
     */
    override fun hashCode(): Int {
        var result = departDateTime?.hashCode() ?: 0
        result = 31 * result + (destinationLocationType?.hashCode() ?: 0)
        result = 31 * result + (originCode?.hashCode() ?: 0)
        result = 31 * result + (originLocationType?.hashCode() ?: 0)
        result = 31 * result + (destinationCode?.hashCode() ?: 0)

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Leg) {
            return false
        }

        // Kotlin's != on String? calls equals and treats two nulls as equal, so a field missing on
        // both sides does not fail the check.
        if (this.departDateTime != other.departDateTime) {
            return false
        }
        if (this.destinationLocationType != other.destinationLocationType) {
            return false
        }
        if (this.originCode != other.originCode) {
            return false
        }
        if (this.originLocationType != other.originLocationType) {
            return false
        }
        if (this.destinationCode != other.destinationCode) {
            return false
        }

        return true
    }

    override fun toString(): String {
        return "Leg(departDateTime=$departDateTime, destinationLocationType=$destinationLocationType, originCode=$originCode, originLocationType=$originLocationType, destinationCode=$destinationCode)"
    }

}
