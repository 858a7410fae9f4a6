/*
 * Holds one display row of a cancellation schedule as a Parcelable value: two refund flags, a
 * formatted date range and a formatted fee. The nested Creator rebuilds an instance by reading two
 * ints and then three strings, in the same order that writeToParcel writes them. equals, hashCode
 * and toString are hand-written and cover all five fields.
 */
package com.elnerel.model.cancelllation

import android.os.Parcel
import android.os.Parcelable

class CancellationPolicy(
    val fullRefunded: Boolean = false,
    val nonRefunded: Boolean = false,
    val fromDate: String = "",
    val toDate: String = "",
    val cancellationFees: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationPolicy> = Creator()
    }

    class Creator : Parcelable.Creator<CancellationPolicy> {
        override fun createFromParcel(parcel: Parcel): CancellationPolicy {
            // Reads must stay in step with writeToParcel. Each int becomes true when it is
            // non-zero. The !! throws if a string arrives as null, but writeToParcel only ever
            // writes the non-null String properties.
            return CancellationPolicy(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CancellationPolicy?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancellationPolicy) return false

        if (fullRefunded != other.fullRefunded) return false
        if (nonRefunded != other.nonRefunded) return false
        if (fromDate != other.fromDate) return false
        if (toDate != other.toDate) return false
        if (cancellationFees != other.cancellationFees) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31 in the same order that equals compares them, so
        // instances that are equal always produce the same hash.
        var result = fullRefunded.hashCode()
        result = 31 * result + nonRefunded.hashCode()
        result = 31 * result + fromDate.hashCode()
        result = 31 * result + toDate.hashCode()
        result = 31 * result + cancellationFees.hashCode()
        return result
    }

    override fun toString(): String {
        return "CancellationPolicy(fullRefunded=$fullRefunded, nonRefunded=$nonRefunded, fromDate=$fromDate, toDate=$toDate, cancellationFees=$cancellationFees)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no boolean write here, so each flag is stored as 1 or 0 and decoded by
        // Creator.
        dest.writeInt(if (fullRefunded) 1 else 0)
        dest.writeInt(if (nonRefunded) 1 else 0)
        dest.writeString(fromDate)
        dest.writeString(toDate)
        dest.writeString(cancellationFees)
    }
}
