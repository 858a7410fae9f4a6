/*
 * Describes one amenity's availability together with a message and a remark, filled from JSON and
 * written to an Android Parcel in the order available, message, remark.
 */
package com.elnerel.model.flight.results

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FlightAmenity(
    @SerializedName("available")
    @Expose
    val available: Boolean?,
    @SerializedName("message")
    @Expose
    val message: String?,
    @SerializedName("remark")
    @Expose
    val remark: String?
) : Parcelable {
    /**
     * The nullable available flag takes one int when null (0) and two otherwise: 1, then 1 for
     * true or 0 for false. True is recovered from the second int being non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            available?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(message)
            writeString(remark)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightAmenity> {
        override fun createFromParcel(parcel: Parcel): FlightAmenity {
            return FlightAmenity(parcel)
        }

        override fun newArray(size: Int): Array<FlightAmenity?> {
            return arrayOfNulls(size)
        }
    }
}
