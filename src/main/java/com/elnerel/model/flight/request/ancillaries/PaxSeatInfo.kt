/*
 * Models one passenger's seat choice for a seat-selection request. It is built either from a
 * seat-map cell or from an already chosen PassengersSeatInfo. Both factories copy the passenger id
 * and type code and take row and column from the seat. They also turn the zero-based passenger
 * index into a one-based string. priceDescription and passengerNum are @Transient, so Gson leaves
 * them out of the JSON, but equals and hashCode still compare all eight fields.
 */
package com.elnerel.model.flight.request.ancillaries

import com.elnerel.model.flight.PassengersSeatInfo
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.ancillaries.PriceDescription
import com.elnerel.model.flight.response.ancillaries.SeatData
import com.google.gson.annotations.SerializedName

class PaxSeatInfo(
    @SerializedName("passengerId") private val passengerId: String?,
    @SerializedName("passengerType") private val passengerType: String?,
    @SerializedName("row") val row: String?,
    @SerializedName("column") val column: String?,
    @SerializedName("seatType") val seatType: String?,
    @SerializedName("priceId") private val priceId: Int?,
    @Transient val priceDescription: PriceDescription?,
    @Transient val passengerNum: String
) {
    companion object {
        /**
         * Builds the choice from a seat-map cell; seatType is always the empty string here, and a
         * null cell leaves row, column, priceId and priceDescription null, e.g. passengerIndex 0
         * gives passengerNum "1".
         */
        fun newInstance(
            traveller: PassengerDetailsRequest.PassengerRequest,
            cell: SeatData?,
            passengerIndex: Int
        ): PaxSeatInfo {
            val typeCode = traveller.typeCode
            val seatInfo = cell?.seatInfo
            // The price is looked up by the traveller's type code, so a type with no entry gives a
            // null description and therefore a null priceId.
            val description = seatInfo?.priceDescription?.get(typeCode)

            return PaxSeatInfo(
                traveller.passengerId,
                typeCode,
                seatInfo?.row,
                seatInfo?.column,
                "",
                description?.priceId,
                description,
                (passengerIndex + 1).toString()
            )
        }

        /**
         * Builds the choice from a stored selection, taking seatType from the seat type id and
         * priceId straight from the selection rather than from the description.
         */
        fun newInstance(
            traveller: PassengerDetailsRequest.PassengerRequest,
            seatInfo: PassengersSeatInfo?,
            passengerIndex: Int
        ): PaxSeatInfo {
            val typeCode = traveller.typeCode
            val seatId = seatInfo?.seatId
            val seatType = seatInfo?.seatType
            val price = seatInfo?.price
            val total = price?.total
            // A description is made only when seatInfo, price and total are all present; the
            // amount is converted to Double and paired with the total's currency.
            val description = total?.let { PriceDescription(total.amount.toDouble(), total.currency) }

            return PaxSeatInfo(
                traveller.passengerId,
                typeCode,
                seatId?.row,
                seatId?.column,
                seatType?.id,
                seatInfo?.priceId,
                description,
                (passengerIndex + 1).toString()
            )
        }
    }

    /**
     * Yields the seat label, e.g. row "12" and column "C" give "12C"; a null part prints as
     * "null".
     */
    override fun toString() = "$row$column"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaxSeatInfo) return false

        if (passengerId != other.passengerId) return false
        if (passengerType != other.passengerType) return false
        if (row != other.row) return false
        if (column != other.column) return false
        if (seatType != other.seatType) return false
        if (priceId != other.priceId) return false
        if (priceDescription != other.priceDescription) return false
        if (passengerNum != other.passengerNum) return false

        return true
    }

    /**
     * Hashes the same eight fields equals compares, with null counted as 0, so equal objects
     * always share a hash.
     */
    override fun hashCode(): Int {
        var result = passengerId?.hashCode() ?: 0
        result = 31 * result + (passengerType?.hashCode() ?: 0)
        result = 31 * result + (row?.hashCode() ?: 0)
        result = 31 * result + (column?.hashCode() ?: 0)
        result = 31 * result + (seatType?.hashCode() ?: 0)
        result = 31 * result + (priceId?.hashCode() ?: 0)
        result = 31 * result + (priceDescription?.hashCode() ?: 0)
        result = 31 * result + passengerNum.hashCode()
        return result
    }

}
