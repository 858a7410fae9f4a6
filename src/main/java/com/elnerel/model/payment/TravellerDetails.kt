/*
 * Carries one traveller's contact and identity details between Android screens as a Parcelable,
 * and derives display names and a phone string from them. Instances come from the empty
 * constructor, from a Passenger plus special requests, or from a Parcel through CREATOR. Parcel
 * values are read back by position, so writeToParcel and the private Parcel constructor must keep
 * the same field order.
 */
package com.elnerel.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.Passenger

class TravellerDetails(
    @JvmField var mainGuestName: String? = null,
    @JvmField var specialRequest: List<String>? = null,
    @JvmField var title: String?,
    @JvmField var firstName: String?,
    @JvmField var lastName: String?,
    @JvmField var email: String?,
    @JvmField var phonePrefix: String,
    @JvmField var phoneNumber: String? = null,
    @JvmField var nationality: String? = null,
    @JvmField var birthDate: String? = null,
    @JvmField var otherTitleIndex: Int = 0,
    @JvmField var otherTitle: String? = null,
    @JvmField var otherFirstName: String? = null,
    @JvmField var otherLastName: String? = null,
    @JvmField var otherEmail: String? = null
) : Parcelable {

    /**
     * Blank form: the title, name, email, prefix, nationality and birth date fields start as empty
     * strings, while mainGuestName, phoneNumber, specialRequest and the other* fields stay null.
     */
    constructor() : this(
        null,
        title = "",
        firstName = "",
        lastName = "",
        email = "",
        phonePrefix = "",
        nationality = "",
        birthDate = ""
    )

    /**
     * Copies the title, names, email and phone number from the passenger, each null when passenger
     * is null; nationality and birthDate stay null and phonePrefix is empty.
     */
    constructor(passenger: Passenger?, specialRequest: List<String>?) : this(
        specialRequest = specialRequest,
        title = passenger?.title,
        firstName = passenger?.firstName,
        lastName = passenger?.lastName,
        email = passenger?.email,
        phonePrefix = "",
        phoneNumber = passenger?.phoneNumber
    )

    /**
     * Reads values in exactly the order writeToParcel writes them; phonePrefix is non-null when
     * written, which the !! depends on.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    private fun getFullName(): String {
        return  StringUtils.concatenate(" ", firstName, lastName)
    }

    val fullPhone: String
        get() {
            return phonePrefix + phoneNumber
        }

    val guestDetailsFormat: String
        get() {
            // Adds the first name, then a space and the last name, and skips any empty part:
            // ("Sara", null) gives "Sara" and ("", "Ali") gives " Ali".
            var nameDetailsFormat = ""
            if (!StringUtils.isEmpty(firstName))
                nameDetailsFormat += firstName!!

            if (!StringUtils.isEmpty(lastName))
                nameDetailsFormat += " " + lastName

            return nameDetailsFormat
        }

    /**
     * Uses a non-empty mainGuestName first; otherwise it falls back to the first and last name
     * joined by getFullName.
     */
    val guestName: String?
        get() = if (!StringUtils.isEmpty(mainGuestName)) mainGuestName else getFullName()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainGuestName)
        // Written as a string list so that createStringArrayList can rebuild it on the read side.
        parcel.writeStringList(specialRequest)
        parcel.writeString(title)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phonePrefix)
        parcel.writeString(phoneNumber)
        parcel.writeString(nationality)
        parcel.writeString(birthDate)
        parcel.writeInt(otherTitleIndex)
        parcel.writeString(otherTitle)
        parcel.writeString(otherFirstName)
        parcel.writeString(otherLastName)
        parcel.writeString(otherEmail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TravellerDetails> {
        override fun createFromParcel(parcel: Parcel): TravellerDetails {
            return TravellerDetails(parcel)
        }

        override fun newArray(size: Int): Array<TravellerDetails?> {
            return arrayOfNulls(size)
        }
    }
}
