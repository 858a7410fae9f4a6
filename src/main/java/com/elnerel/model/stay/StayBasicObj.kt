/*
 * Holds a code and name pair that Gson parses and that is passed between Android components as a
 * Parcelable; both values may be null.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StayBasicObj(

    @Expose
    @SerializedName("code")
    val code: String?,
    @Expose
    @SerializedName("name")
    val name: String?

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StayBasicObj> {
        override fun createFromParcel(parcel: Parcel): StayBasicObj {
            return StayBasicObj(parcel)
        }

        override fun newArray(size: Int): Array<StayBasicObj?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them, code then name; changing
     * one order without the other swaps the values.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

}
