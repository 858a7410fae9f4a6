/*
 * Describes one configuration entry by name, code and count, parsed by Gson and carried as a
 * Parcelable, with equality over all three values.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StayConfig (
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("count")
    val count: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StayConfig> {
        override fun createFromParcel(parcel: Parcel): StayConfig {
            return StayConfig(parcel)
        }

        override fun newArray(size: Int): Array<StayConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads name, code and count in writeToParcel's order; because of the !!, a null string in the
     * parcel throws instead of building an object with a null name or code.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeInt(count)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StayConfig) return false

        if (name != other.name) return false
        if (code != other.code) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines name, code and count with the 31 multiplier, using the same fields that equals
        // checks.
        var result = name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "StayConfig(name=$name, code=$code, count=$count)"
    }
}
