/*
 * Mutable profile-edit payload that Gson serializes by the snake_case keys on its fields and that
 * Android can pass between components as a Parcelable. The constructor and the setters fill ten
 * nullable string fields. writeToParcel writes the fields in a fixed order, and CREATOR reads them
 * back by position through the same constructor, so the two orders must stay in step. setPhone is
 * the only setter that changes its input, prefixing a plus sign and the code.
 */
package com.elnerel.model.profile.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditProfileInfoRequest : Parcelable {
    @SerializedName("title")
    @Expose
    @JvmField
    var title: String? = null

    @SerializedName("first_name")
    @Expose
    @JvmField
    var firstName: String? = null

    @SerializedName("last_name")
    @Expose
    @JvmField
    var lastName: String? = null

    @SerializedName("phone")
    @Expose
    @JvmField
    var phone: String? = null

    @SerializedName("birth_date")
    @Expose
    @JvmField
    var birthDate: String? = null

    @SerializedName("nationality")
    @Expose
    @JvmField
    var nationality: String? = null

    @SerializedName("residence_country")
    @Expose
    @JvmField
    var residenceCountry: String? = null

    @SerializedName("email")
    @Expose
    @JvmField
    var email: String? = null

    @SerializedName("postal_code")
    @Expose
    @JvmField
    var postalCode: String? = null

    @SerializedName("address")
    @Expose
    @JvmField
    var address: String? = null

    /**
     * Every parameter defaults to null, so callers can pass only the leading fields.
     * createFromParcel relies on this parameter order matching the order in writeToParcel.
     */
    constructor(title: String? = null, firstName: String? = null, lastName: String? = null, phone: String? = null, birthDate: String? = null, nationality: String? = null, residenceCountry: String? = null, email: String? = null, postalCode: String? = null, address: String? = null) {
        this.title = title
        this.firstName = firstName
        this.lastName = lastName
        this.phone = phone
        this.birthDate = birthDate
        this.nationality = nationality
        this.residenceCountry = residenceCountry
        this.email = email
        this.postalCode = postalCode
        this.address = address
    }

    fun setBirthDate(birthDate: String?) {
        this.birthDate = birthDate
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setFirstName(firstName: String?) {
        this.firstName = firstName
    }

    fun setLastName(lastName: String?) {
        this.lastName = lastName
    }

    fun setNationality(nationality: String?) {
        this.nationality = nationality
    }

    /**
     * Joins the parts without a separator: code "966" and phone "501234567" give "+966501234567".
     * A null phone gives the literal text "null" after the code, because Kotlin string templates
     * print null that way.
     */
    fun setPhone(code: String, phone: String?) {
        this.phone = "+$code$phone"
    }

    fun setResidenceCountry(residenceCountry: String?) {
        this.residenceCountry = residenceCountry
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * The write order here is the read order in createFromParcel. Inserting or moving a field in
     * only one of the two places shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phone)
        parcel.writeString(birthDate)
        parcel.writeString(nationality)
        parcel.writeString(residenceCountry)
        parcel.writeString(email)
        parcel.writeString(postalCode)
        parcel.writeString(address)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditProfileInfoRequest> {
        override fun createFromParcel(parcel: Parcel): EditProfileInfoRequest {
            return EditProfileInfoRequest(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<EditProfileInfoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
