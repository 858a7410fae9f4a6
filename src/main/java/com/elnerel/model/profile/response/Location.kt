/*
 * Holds an airport, city and country from JSON and builds a one-line location label for display;
 * it also travels in a Parcel.
 */
package com.elnerel.model.profile.response

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.Composable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Location(
    @Expose
    @SerializedName("airport")
    val airport: String?,
    @Expose
    @SerializedName("city")
    private val city: String?,
    @Expose
    @SerializedName("country")
    private val country: String?
) : Parcelable {
    // Starts with a right-to-left mark; missing parts become empty text
    @Composable
    fun formattedLocation(): String {
        // For city " Rome " and no country this yields the mark followed by "Rome, ", since the
        // comma is always added.
        return "\u200F" + (city?.trim() ?: "") + ", " + (country?.trim() ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match the positional constructor call in createFromParcel: airport, city,
     * country.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(airport)
        dest.writeString(city)
        dest.writeString(country)
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

}
