/*
 * Carries a segment id and whether seats can be chosen on that segment, as read from JSON by Gson.
 * It is Parcelable, and the constructor reads fields in the same order that writeToParcel writes
 * them.
 */
package com.elnerel.model.flight.response.ancillaries

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SegAvailability(
    @SerializedName("segId") val segId: String,
    @SerializedName("isSeatAvailable")
    val isSeatAvailable: Boolean

) : Parcelable {
    /**
     * The `!!` needs a non-null id in the parcel, and any nonzero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    /**
     * The fields are written as id then flag, with true stored as 1, so the constructor above must
     * read in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(segId)
        parcel.writeInt(if (isSeatAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SegAvailability> {
        override fun createFromParcel(parcel: Parcel): SegAvailability {
            return SegAvailability(parcel)
        }

        override fun newArray(size: Int): Array<SegAvailability?> {
            return arrayOfNulls(size)
        }
    }
}
