/*
 * Holds a nullable integer value with a nullable unit string, parcelled and compared field by
 * field.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BedsInfo (
        @SerializedName("value")
        val value: Int?,
        @SerializedName("unit")
        val unit: String?

        ): Parcelable {

    /**
     * A Parcel has no null form for Int?, so a 0/1 flag comes first. Null writes only 0, while 5
     * writes 1 then 5, and the unit string follows in both cases. CREATOR reads the flag first and
     * skips the int when it is 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
        parcel.writeString(unit)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BedsInfo) return false
        if (value != other.value) return false
        if (unit != other.unit) return false
        return true
    }

    /**
     * A null value hashes like 0, so null and 0 with the same unit collide, though equals still
     * tells them apart.
     */
    override fun hashCode(): Int {
        var result = value ?: 0
        result = 31 * result + (unit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BedsInfo(value=$value, unit=$unit)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BedsInfo> = object : Parcelable.Creator<BedsInfo> {
            override fun createFromParcel(parcel: Parcel) = BedsInfo((if(parcel.readInt() == 0) null
            else parcel.readInt()),(parcel.readString()))

            override fun newArray(size: Int) = arrayOfNulls<BedsInfo?>(size)
        }
    }
}
