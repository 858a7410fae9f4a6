/*
 * Holds an area measurement as a unit string and a value string, both optional, parsed by Gson and
 * sent through a Parcel as two nullable strings.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StayArea(
    @SerializedName("unit")
    private val unit: String?,
    @SerializedName("value")
    private val value: String?
) : Parcelable {
    /**
     * Reads unit then value, the order writeToParcel writes them; null in either field comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StayArea> {
        override fun createFromParcel(parcel: Parcel): StayArea {
            return StayArea(parcel)
        }

        override fun newArray(size: Int): Array<StayArea?> {
            return arrayOfNulls(size)
        }
    }
}
