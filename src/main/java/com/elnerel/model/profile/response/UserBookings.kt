/*
 * Carries a booking total as a nullable string that Gson fills and that can be passed between
 * Android components as a Parcelable.
 */
package com.elnerel.model.profile.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserBookings constructor(
    @SerializedName("total")
    @Expose
    private val total: String?
): Parcelable {

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserBookings> {
        override fun createFromParcel(parcel: Parcel): UserBookings {
            return UserBookings(parcel)
        }

        override fun newArray(size: Int): Array<UserBookings?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads exactly the one string that writeToParcel writes, so any new field must be written and
     * read in the same order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(total)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }
}
