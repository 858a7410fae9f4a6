/*
 * Holds a named integer room setting from JSON and writes it to a Parcel as a nullable string
 * followed by an int.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomConfig(
    @SerializedName("configName")
    private val configName: String?,
    @SerializedName("value")
    private val value: Int
) : Parcelable {
    /**
     * The name is read without !!, so a null configName survives the round trip as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(configName)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomConfig> {
        override fun createFromParcel(parcel: Parcel): RoomConfig {
            return RoomConfig(parcel)
        }

        override fun newArray(size: Int): Array<RoomConfig?> {
            return arrayOfNulls(size)
        }
    }
}
