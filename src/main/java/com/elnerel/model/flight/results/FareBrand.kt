/*
 * Carries a fare brand's code and name from JSON and moves them through an Android Parcel as two
 * strings.
 */
package com.elnerel.model.flight.results

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FareBrand(
    @SerializedName("code")
    @Expose
    val code: String?,
    @SerializedName("name")
    @Expose
    val name: String?
) : Parcelable {
    /**
     * Reads code then name, the same order writeToParcel writes them. readString returns null for
     * a null written by writeString, so these fields need no presence flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(code)
            writeString(name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FareBrand> {
        override fun createFromParcel(parcel: Parcel): FareBrand {
            return FareBrand(parcel)
        }

        override fun newArray(size: Int): Array<FareBrand?> {
            return arrayOfNulls(size)
        }
    }
}
