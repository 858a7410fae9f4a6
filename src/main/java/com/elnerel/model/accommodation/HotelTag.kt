/*
 * Name and icon pair read by Gson and passed as a Parcel; @JvmField lets Java code read the fields
 * directly.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelTag(@Expose
                    @SerializedName("name")
                    @JvmField
                    var name: String?,
                    @Expose
                    @SerializedName("icon")
                    @JvmField
                    var icon: String?): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(icon)
    }

    /**
     * The companion is itself named CREATOR, so Kotlin exposes it as the static CREATOR field that
     * Parcelable needs; it reads name then icon, the order writeToParcel writes them.
     */
    companion object CREATOR : Parcelable.Creator<HotelTag> {
        override fun createFromParcel(parcel: Parcel): HotelTag {
            return HotelTag(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HotelTag?> {
            return arrayOfNulls(size)
        }
    }

}
