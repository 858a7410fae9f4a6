/*
 * Describes a room layout with an optional bed list and bed count, parsed from JSON and written to
 * a Parcel where each nullable non-string field is preceded by a 0/1 presence flag.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomMap(
    @SerializedName("layoutName")
    val layoutName: String,
    @SerializedName("layoutCode")
    private val layoutCode: String?,
    @SerializedName("bedsInfo")
    val bedsInfo: List<BedsInfo>?,
    @SerializedName("bedCount")
    val bedCount: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val array = ArrayList<BedsInfo>(size)
                for (i in 0 until size) {
                    array.add(BedsInfo.CREATOR.createFromParcel(parcel))
                }
                array
            } else {
                null
            },
            if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(layoutName)
        parcel.writeString(layoutCode)
        if (bedsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bedsInfo.size)
            for (i in bedsInfo) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (bedCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bedCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomMap> {
        override fun createFromParcel(parcel: Parcel): RoomMap {
            return RoomMap(parcel)
        }

        override fun newArray(size: Int): Array<RoomMap?> {
            return arrayOfNulls(size)
        }
    }
}
