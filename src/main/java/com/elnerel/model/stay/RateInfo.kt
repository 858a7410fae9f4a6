/*
 * Pairs a count of reserved rooms with a rate code, parsed by Gson and sent through a Parcel as an
 * int followed by a string.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RateInfo(
    @SerializedName("noOfReservedRoom")
    var noOfReservedRoom: Int,
    @SerializedName("rateCode")
    private val rateCode: String
) : Parcelable {
    /**
     * The !! throws on a null string at this position; parcels written by writeToParcel hold the
     * non-null rateCode there.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(noOfReservedRoom)
        parcel.writeString(rateCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RateInfo> {
        override fun createFromParcel(parcel: Parcel): RateInfo {
            return RateInfo(parcel)
        }

        override fun newArray(size: Int): Array<RateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
