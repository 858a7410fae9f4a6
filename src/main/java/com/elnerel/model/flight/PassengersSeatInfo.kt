/*
 * Describes the seat chosen for one passenger: its id, type, price and price id, read from JSON by
 * Gson. It also has an unannotated passengerName that any caller can set. The lateinit fields have
 * private setters and nothing here assigns them, so they get values only through reflection-based
 * deserialisation. equals, hashCode and toString read every one of them and throw
 * UninitializedPropertyAccessException while any is still unset.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

class PassengersSeatInfo() {

    @SerializedName("passengerId")
    lateinit var passengerId: String
        private set

    var passengerName: String? = null

    @SerializedName("price")
    lateinit var price: Price
        private set

    @SerializedName("seatId")
    lateinit var seatId: SeatId
        private set

    @SerializedName("seatType")
    lateinit var seatType: SeatType
        private set

    @SerializedName("priceId")
    var priceId: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengersSeatInfo) return false

        if (passengerId != other.passengerId) return false
        if (price != other.price) return false
        if (seatId != other.seatId) return false
        if (seatType != other.seatType) return false
        if (priceId != other.priceId) return false
        if (passengerName != other.passengerName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengerId.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + seatId.hashCode()
        result = 31 * result + seatType.hashCode()
        result = 31 * result + priceId
        result = 31 * result + (passengerName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PassengersSeatInfo(passengerId=$passengerId, price=$price, seatId=$seatId, seatType=$seatType, priceId=$priceId, passengerName=$passengerName)"
    }

}
