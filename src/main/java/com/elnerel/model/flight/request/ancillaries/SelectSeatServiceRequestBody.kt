/*
 * Pairs a leg id with the seat list for that leg as a Gson request body. paxSeats defaults to
 * null, which Gson's default settings leave out of the JSON. Equality and hashing cover both
 * fields, and the list compares element by element.
 */
package com.elnerel.model.flight.request.ancillaries

import com.google.gson.annotations.SerializedName

class SelectSeatServiceRequestBody(
    @SerializedName("legId") private val legId: String?,
    @SerializedName("paxSeats") private val paxSeats: List<PaxSeat>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectSeatServiceRequestBody) return false

        if (legId != other.legId) return false
        if (paxSeats != other.paxSeats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = legId?.hashCode() ?: 0
        result = 31 * result + (paxSeats?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SelectSeatServiceRequestBody(legId=$legId, paxSeats=$paxSeats)"
    }

}
