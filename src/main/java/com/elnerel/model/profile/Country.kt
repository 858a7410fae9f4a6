/*
 * Holds one country as a code, an icon and a name, filled by Gson from the code, icon and name
 * JSON keys, and passes it between Android components as a Parcelable. The parcel constructor
 * reads the three strings in the same order writeToParcel writes them. Equality and hashing
 * compare all three fields, with two nulls counting as equal.
 */
package com.elnerel.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Country(
        @SerializedName("code")
        @Expose
        val countryCode: String?,
        @SerializedName("icon")
        @Expose
        val icon: String?,
        @SerializedName("name")
        @Expose
        val name: String?) : Parcelable {
    /**
     * Reads code, then icon, then name; changing the order here or in writeToParcel alone would
     * swap fields on the receiving side.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(icon)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Country) return false

        if (countryCode != other.countryCode) return false
        if (icon != other.icon) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Combines the fields with multiplier 31 and counts a null field as 0, so a country with all
     * three fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = countryCode?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Country(countryCode=$countryCode, icon=$icon, name=$name)"
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the name Android's Parcelable
         * machinery looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel) = Country(parcel)

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }
}
