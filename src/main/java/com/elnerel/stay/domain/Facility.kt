/*
 * A parcelable id-and-name pair. writeToParcel writes id and then name, and CREATOR reads them
 * back in that same order. A null string read back becomes an empty one, so both fields are never
 * null.
 */
package com.elnerel.stay.domain

import android.os.Parcel
import android.os.Parcelable

data class Facility(val id: String, val name: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Facility> {
        // Reads id then name, the order writeToParcel writes them.
        override fun createFromParcel(parcel: Parcel): Facility {
            return Facility(parcel.readString() ?: "", parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<Facility?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }
}
