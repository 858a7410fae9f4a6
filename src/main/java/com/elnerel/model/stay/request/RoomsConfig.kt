/*
 * An optional bedroom count, serialized by Gson under "bedRooms" and passed between Android
 * components as a Parcelable. The parcel holds an int presence flag, and the value follows only
 * when the flag is set.
 */
package com.elnerel.model.stay.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RoomsConfig(
    @SerializedName("bedRooms") @Expose private var bedrooms: Int?) :Parcelable {
    /**
     * Reads the flag first. A nonzero flag reads the count, so [1, 3] gives 3, while [0] gives
     * null and consumes only one int.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag first, then the value when present
        val bedrooms = bedrooms
        // The local copy is needed because a mutable property cannot be smart-cast to Int.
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

    companion object CREATOR : Parcelable.Creator<RoomsConfig> {
        override fun createFromParcel(parcel: Parcel): RoomsConfig {
            return RoomsConfig(parcel)
        }

        override fun newArray(size: Int): Array<RoomsConfig?> {
            return arrayOfNulls(size)
        }

    }
}
