/*
 * Groups the meals and seats amenities with a list of other amenity strings, filled from JSON and
 * carried through an Android Parcel. Each nested FlightAmenity is written inline after a presence
 * flag and read back through its Parcel constructor, so both sides must keep the same order.
 */
package com.elnerel.model.flight.results

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FlightAmenties(
    @SerializedName("meals")
    @Expose
    val meals: FlightAmenity?,
    @SerializedName("seats")
    @Expose
    val seats: FlightAmenity?,
    @SerializedName("others")
    @Expose
    val others: List<String?>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeUnless { it == 0 }?.let { FlightAmenity(parcel) },
        parcel.readInt().takeUnless { it == 0 }?.let { FlightAmenity(parcel) },
        parcel.createStringArrayList()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            meals?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?:  writeInt(0)
            seats?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            // writeStringList stores the list length, or a null marker, before the items.
            // createStringArrayList in the constructor uses that to rebuild the list or return
            // null.
            writeStringList(others)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightAmenties> {
        override fun createFromParcel(parcel: Parcel): FlightAmenties {
            return FlightAmenties(parcel)
        }

        override fun newArray(size: Int): Array<FlightAmenties?> {
            return arrayOfNulls(size)
        }
    }
}
