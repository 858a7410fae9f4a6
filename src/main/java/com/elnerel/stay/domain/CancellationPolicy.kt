/*
 * Holds a cancellation policy's id, title and description and moves them through an Android Parcel
 * as three strings, written and read in the same order: id, title, description.
 */
package com.elnerel.stay.domain

import android.os.Parcel
import android.os.Parcelable

data class CancellationPolicy(val cancellationId :String? = "",val title :String? = "" ,val description :String? = "") : Parcelable {
    companion object CREATOR : Parcelable.Creator<CancellationPolicy> {
        /**
         * A null written for any field is read back as null, because the constructor takes
         * nullable strings; the empty-string defaults apply only when an argument is left out.
         */
        override fun createFromParcel(parcel: Parcel): CancellationPolicy {
            return CancellationPolicy(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CancellationPolicy?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cancellationId)
        parcel.writeString(title)
        parcel.writeString(description)
    }
}
