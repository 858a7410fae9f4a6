/*
 * Holds a latitude and longitude pair, written to a Parcel as two doubles and read back in the
 * same order by CREATOR.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Gps (
        @SerializedName("lat")
        val lat: Double,
        @SerializedName("lng")
        val lng: Double): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents() = 0

    /**
     * compareTo gives a total order on doubles, so NaN equals NaN and 0.0 differs from -0.0. This
     * matches Double.hashCode, which keeps equal objects at equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Gps) return false
        if (lat.compareTo(other.lat) != 0) return false
        if (lng.compareTo(other.lng) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = lat.hashCode()
        result = 31 * result + lng.hashCode()
        return result
    }

    override fun toString(): String {
        return "Gps(lat=$lat, lng=$lng)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gps> = object : Parcelable.Creator<Gps> {
            // lat must be read before lng, because swapping the constructor arguments would
            // silently exchange them.
            override fun createFromParcel(parcel: Parcel) = Gps(
                    parcel.readDouble(), parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<Gps?>(size)
        }
    }

}
