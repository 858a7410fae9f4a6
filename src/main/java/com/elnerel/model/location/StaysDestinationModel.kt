/*
 * Holds a stay destination that Gson reads from JSON and that Android passes between components as
 * a Parcelable. Every field carries @Expose, so none is dropped when Gson is set to skip fields
 * without that annotation. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them: four strings, two flagged floats, then type.
 */
package com.elnerel.model.location

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StaysDestinationModel(
    @Expose
    @SerializedName("cityName")
    val cityName: String?,
    @Expose
    @SerializedName("country")
    val country: String?,
    @Expose
    @SerializedName("countryCode")
    val countryCode: String?,
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("lang")
    val lang: Float?,
    @Expose
    @SerializedName("lat")
    val lat: Float?,
    @Expose
    @SerializedName("type")
    val type: String?
): Parcelable {
    // Each nullable float is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString()
    ) {
    }

    /**
     * The write order must match the Parcel constructor exactly, because a Parcel has no field
     * names and reads by position alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityName)
        parcel.writeString(country)
        parcel.writeString(countryCode)
        parcel.writeString(id)
        val lang = this.lang
        // For example, a lang of 31.5 writes 1 and then 31.5, so the reader takes two values,
        // while a null lang writes only 0.
        if (lang == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(lang)
        }
        val lat = this.lat
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(lat)
        }
        // The type field goes last, which matches the constructor's final readString.
        parcel.writeString(type)
    }

    /**
     * Returning 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StaysDestinationModel> {
            override fun createFromParcel(parcel: Parcel): StaysDestinationModel {
                return StaysDestinationModel(parcel)
            }

            // The array starts filled with nulls, and the caller fills in the entries.
            override fun newArray(size: Int): Array<StaysDestinationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
