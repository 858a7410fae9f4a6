/*
 * Describes a place near a hotel by name, distance in meters and icon, read by Gson and passed as
 * a Parcel. The nullable distance is written after the name with an int flag ahead of it, and
 * CREATOR reads the fields back in that same order.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NearbyPlace(
        @SerializedName("name")
        val name: String?,

        @SerializedName("distanceFromHotelInMeters")
        val distanceFromHotelInMeters: Int?,

        @SerializedName("icon")
        val icon: String?) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A presence flag precedes the distance so that null survives the round trip
        if (distanceFromHotelInMeters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(distanceFromHotelInMeters)
        }
        dest.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<NearbyPlace> {
        override fun createFromParcel(parcel: Parcel): NearbyPlace {
            // A flag of 0 gives null and reads no distance; any other flag is followed by the
            // distance, e.g. a written 1 then 250 yields 250.
            return NearbyPlace(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NearbyPlace?> {
            return arrayOfNulls(size)
        }
    }
}
