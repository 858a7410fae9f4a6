/*
 * Carries a traveller's name, title, email and optional birth date, phone and nationality, and
 * moves them through an Android Parcel as eight strings in declaration order. writeToParcel and
 * createFromParcel must keep that order in step, or every later field is read into the wrong slot.
 * The first four values are non-null, and reading them back uses !!, so a parcel holding null in
 * one of those slots throws. fullName is derived on demand from the first and last name.
 */
package com.elnerel.stay.domain

import android.os.Parcel
import android.os.Parcelable

import com.elnerel.common.utils.StringUtils

data class Passenger(
    val email: String,
    val firstName: String,
    val lastName: String,
    val title: String,
    val dateOfBirth: String?,
    val phoneCountryCode: String?,
    val phoneNumber: String?,
    val nationality: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Passenger> {
        override fun createFromParcel(parcel: Parcel): Passenger {
            return Passenger(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Passenger?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(title)
        parcel.writeString(dateOfBirth)
        parcel.writeString(phoneCountryCode)
        parcel.writeString(phoneNumber)
        parcel.writeString(nationality)
    }

    /**
     * This is computed on each access and not stored, so it is not written to the parcel; the two
     * names are joined with a single space by StringUtils.concatenate.
     */
    val fullName: String? get() {
        return StringUtils.concatenate(" ", firstName, lastName)
    }
}
