/*
 * Describes one amenity as four nullable strings, read from JSON by Gson and carried through a
 * Parcel. writeToParcel writes name, code, key and icon in that order, and CREATOR reads them back
 * by position in the constructor's parameter order, so both sides must change together.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Amenity (
        // Amenity name
        @SerializedName("name")
        val name: String?,
        // Amenity code
        @SerializedName("code")
        val code: String?,
        // Amenity key
        @SerializedName("categoryName")
        private val key: String?,
        // Icon
        @SerializedName("icon")
        val icon: String?): Parcelable {

    /**
     * No null flags are written, since writeString already encodes a null string. AmenitiesData
     * relies on this method writing exactly four strings per amenity.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(key)
        parcel.writeString(icon)
    }

    override fun describeContents() = 0

    /**
     * Includes the private key, so two amenities with the same name and code but different
     * categoryName values in the JSON are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Amenity) return false
        if (name != other.name) return false
        if (code != other.code) return false
        if (key != other.key) return false
        if (icon != other.icon) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Amenity(name=$name, code=$code, key=$key, icon=$icon)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Amenity> = object : Parcelable.Creator<Amenity> {
            // Each readString call is an argument, and the calls run left to right, matching the
            // write order name, code, key, icon.
            override fun createFromParcel(parcel: Parcel) = Amenity(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<Amenity?>(size)
        }
    }
}
