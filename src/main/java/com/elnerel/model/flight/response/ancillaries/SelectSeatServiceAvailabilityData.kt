/*
 * Gives seat availability per segment for one leg. For the parcel, the leg id goes first, then an
 * int marker: 0 for a null list, or 1 followed by the size and each item. Items are written by
 * SegAvailability.writeToParcel and read back by its CREATOR. The writer and reader must keep the
 * same order, or every later field is misread.
 */
package com.elnerel.model.flight.response.ancillaries

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelectSeatServiceAvailabilityData(
    @SerializedName("legId") val legId: String,
    @SerializedName("segAvailability")  val segAvailability: List<SegAvailability>?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // a 0 marker means the list was null; otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            // With the marker at 1, the size comes next; for example, a size of 2 reads two
            // SegAvailability records.
            val size = parcel.readInt()
            val list = ArrayList<SegAvailability>(size)
            for (i in 0 until size) {
                list.add(SegAvailability.CREATOR.createFromParcel(parcel))
            }
            list
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(legId)
        if (segAvailability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 then 0, so it reads back as an empty list and not as null.
            parcel.writeInt(segAvailability.size)
            for (availability in segAvailability) {
                availability.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectSeatServiceAvailabilityData> {
        override fun createFromParcel(parcel: Parcel): SelectSeatServiceAvailabilityData {
            return SelectSeatServiceAvailabilityData(parcel)
        }

        override fun newArray(size: Int): Array<SelectSeatServiceAvailabilityData?> {
            return arrayOfNulls(size)
        }
    }
}
