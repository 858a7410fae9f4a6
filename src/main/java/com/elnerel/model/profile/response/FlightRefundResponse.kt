/*
 * Makes a flight refund's tickets and totals Parcelable. The Parcel constructor reads fields in
 * the same order that writeToParcel writes them: the ticket count, each ticket, and then four
 * totals, each behind a presence flag.
 */
package com.elnerel.model.profile.response

import android.os.Parcel
import android.os.Parcelable

data class FlightRefundResponse(
    val tickets: List<RefundTicket>,
    val totalAirlineCancellationCharge: Float?,
    private val totalOtherDeductions: Float?,
    private val totalPenaltyAmount: Float?,
    val totalRefundAmount: Float?
) : Parcelable {
    /**
     * Arguments are evaluated left to right, which keeps the reads in write order.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<RefundTicket>().apply {
            // Rebuilds as many tickets as the count written first, using RefundTicket's CREATOR.
            repeat(parcel.readInt()) {add(RefundTicket.CREATOR.createFromParcel(parcel))}
        },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tickets.size)
        for (ticket in tickets) ticket.writeToParcel(parcel, flags)
        // A null total writes a lone 0, while 12.5 writes 1 and then 12.5, which matches the
        // constructor's flag check.
        if (totalAirlineCancellationCharge == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeFloat(totalAirlineCancellationCharge)}
        if (totalOtherDeductions == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeFloat(totalOtherDeductions)}
        if (totalPenaltyAmount == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeFloat(totalPenaltyAmount)}
        if (totalRefundAmount == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeFloat(totalRefundAmount)}
    }

    override fun describeContents(): Int = 0

    /**
     * createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FlightRefundResponse> {
        override fun createFromParcel(parcel: Parcel): FlightRefundResponse = FlightRefundResponse(parcel)
        override fun newArray(size: Int): Array<FlightRefundResponse?> = arrayOfNulls(size)
    }
}
