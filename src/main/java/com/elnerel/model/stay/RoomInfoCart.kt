/*
 * Groups a room id with its list of rate entries and flattens both into a Parcel, writing each
 * RateInfo inline through its own writeToParcel.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomInfoCart(
    @SerializedName("roomId")
    var roomId: String,
    @SerializedName("rateInfo")
    val rateInfo: List<RateInfo>
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            kotlin.run {
                // The count written first by writeToParcel sizes the list and bounds the loop; a
                // count of 0 yields an empty list, never null.
                val size = parcel.readInt()
                val array = ArrayList<RateInfo>(size)
                for (i in 0 until size) {
                    // Each entry is rebuilt by RateInfo's parcel constructor, which reads the int
                    // and string that the matching writeToParcel call produced.
                    array.add(RateInfo.CREATOR.createFromParcel(parcel))
                }
                array
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
        // Size followed by each entry, without per-item null markers
        parcel.writeInt(rateInfo.size)
        for (info in rateInfo) {
            info.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomInfoCart> {
        override fun createFromParcel(parcel: Parcel): RoomInfoCart {
            return RoomInfoCart(parcel)
        }

        override fun newArray(size: Int): Array<RoomInfoCart?> {
            return arrayOfNulls(size)
        }
    }
}
