/*
 * An optional bedroom count, serialized by Gson under "bedrooms" and held by RequestDetails. Its
 * parcel form is an int presence flag, then the value only when present.
 */
package com.elnerel.model.stay.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RoomsConfigs(
    @SerializedName("bedrooms") @Expose private var bedrooms: Int?
) :Parcelable {
    /**
     * Any flag other than 0 means a count follows: [1, 2] gives 2, while [0] gives null and reads
     * nothing more.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag first, then the value when present
        val bedrooms = bedrooms
        // The shadowing local lets the nullable var smart-cast to Int here.
        if (bedrooms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bedrooms)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomsConfigs> {
        override fun createFromParcel(parcel: Parcel): RoomsConfigs {
            return RoomsConfigs(parcel)
        }

        override fun newArray(size: Int): Array<RoomsConfigs?> {
            return arrayOfNulls(size)
        }

    }
}
