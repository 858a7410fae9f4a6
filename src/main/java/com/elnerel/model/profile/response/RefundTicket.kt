/*
 * Holds one ticket's refund figures (airline charge, penalty, refund and supplier refund) with its
 * currency, document number, holder name and an optional receipt, and carries them through a
 * Parcel. Fields are written and read in constructor order, so both sides must change together.
 */
package com.elnerel.model.profile.response

import android.os.Parcel
import android.os.Parcelable

data class RefundTicket(
    private val airlineCancellationCharge: Float,
    val currency: String,
    private val documentNumber: String,
    val fullName: String,
    private val penaltyAmount: Float,
    private val refundAmount: Float,
    private val refundReceipt: String?,
    private val supplierRefundAmount: Float
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RefundTicket> {
        override fun createFromParcel(parcel: Parcel): RefundTicket {
            // Only refundReceipt may be null. The other three strings are non-null properties, so
            // writeToParcel never writes null for them and the !! reads match what was written.
            return RefundTicket(
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<RefundTicket?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(airlineCancellationCharge)
        parcel.writeString(currency)
        parcel.writeString(documentNumber)
        parcel.writeString(fullName)
        parcel.writeFloat(penaltyAmount)
        parcel.writeFloat(refundAmount)
        parcel.writeString(refundReceipt)
        parcel.writeFloat(supplierRefundAmount)
    }
}
