/*
 * Holds one past flight search, an id and a FlightSocketSearchRequest, parsed by Gson from the id
 * and search_request keys. buildFlight changes that request in place: it converts the cabin class
 * through CabinClass.getCabinName and passes each non-null leg to
 * FlightUtils.validateOriginAndDestination. Equality and hashing use the id and the request.
 */
package com.elnerel.model.profile

import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.search.passenger.CabinClass
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FlightHistory {

    @Expose
    @SerializedName("id")
    private var id: Int = 0

    @Expose
    @SerializedName("search_request")
    val searchRequest: FlightSocketSearchRequest? = null

    /**
     * Does nothing when searchRequest is null, and skips a null legs list as well as null legs
     * inside it.
     */
    fun buildFlight() {
        searchRequest?.let {
            it.cabinClass = CabinClass.getCabinName(it.cabinClass)

            it.legs?.forEach { legModel ->
                legModel?.let {
                    FlightUtils.validateOriginAndDestination(legModel)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightHistory) return false

        if (id != other.id) return false
        if (searchRequest != other.searchRequest) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the Int id itself, so with a null request id 5 gives 31 * 5 = 155.
        var result = id
        result = 31 * result + (searchRequest?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FlightHistory(id=$id, searchRequest=$searchRequest)"
    }


}
