/*
 * Represents one traveller's profile record, with Gson mapping each property to a snake_case JSON
 * key through its serialized name. It backs TravellerInfoInterface by forwarding its own fields to
 * the interface's properties. It is Parcelable so instances can travel between Android components.
 * Derived properties build display values from the raw strings through StringUtils and
 * CalendarUtils. Parceling runs through the companion's write extension and create, which must
 * read and write fields in the same order; selected is never written, so a copy rebuilt from a
 * parcel always has selected false.
 */
package com.elnerel.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.profile.domain.TravellerInfoInterface
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

/**
 * As a data class, equals, hashCode and copy use every constructor parameter, including the
 * private selected flag, so two travellers that differ only in selection are not equal.
 */
data class Traveller(
    @Expose @SerializedName("id") val id: Int = 0,
    @Expose @SerializedName("relation_id") val relationId: Int = 0,
    @Expose @SerializedName("profile_id") val profileId: Int = 0,
    @Expose @SerializedName("title") override val title: String? = null,
    @Expose @SerializedName("first_name") override val firstName: String? = null,
    @Expose @SerializedName("last_name") override val lastName: String? = null,
    @Expose @SerializedName("phone") val phone: Phone? = null,
    @Expose @SerializedName("birth_date") override val birthDate: String? = null,
    @Expose @SerializedName("residence_country") val residenceCountry: String? = null,
    @Expose @SerializedName("email") override val email: String? = null,
    @Expose @SerializedName("address") val address: String? = null,
    @Expose @SerializedName("postal_code") val postalCode: String? = null,
    @Expose @SerializedName("passport_no") val passportNo: String? = null,
    @Expose
    @SerializedName("passport_nationality")
    val passportNationality: String? = null,
    @Expose
    @SerializedName("passport_issuing_country")
    val passportIssuingCountry: String? = null,
    @Expose
    @SerializedName("passport_issuing_date")
    val passportIssuingDate: String? = null,
    @Expose
    @SerializedName("passport_expiration_date")
    val passportExpirationDate: String? = null,
    @Expose @SerializedName("social_no") val socialNo: String? = null,
    @Expose
    @SerializedName("social_no_nationality")
    val socialNoNationality: String? = null,
    @Expose
    @SerializedName("social_no_issuing_country")
    val socialNoIssuingCountry: String? = null,
    @Expose
    @SerializedName("social_no_expiration_date")
    val socialNoExpirationDate: String? = null,

    @Expose @SerializedName("created_at") val createdAt: String? = null,
    @Expose @SerializedName("updated_at") val updatedAt: String? = null,

    private val selected: Boolean = false,
) : TravellerInfoInterface, Parcelable {

    // The residence country is what the interface exposes as nationality
    override val nationality: String?
        get() = residenceCountry

    // Joins first and last name with a single space through StringUtils.concatenate.
    val fullName: String?
        get() = StringUtils.concatenate(" ", firstName, lastName)

    // A null birthDate is passed as an empty string, and nothing here catches errors, so any
    // exception the parser throws on an empty or malformed date reaches the caller.
    fun getBirthDateFormate(): LocalDate =
        CalendarUtils.parseToLocaleDateyyyyMMdd(birthDate ?: "")

    // Any exception from formatting becomes null, so callers must handle null for a missing or
    // malformed birth date.
    fun getBirthDateStringFormate(): String? {
        return try {
            CalendarUtils.localDateFormateToddMMMMyyyy(birthDate ?: "")
        } catch (e: Exception) {
            null
        }
    }

    // True when StringUtils.isEqualLowerCase matches the title to "Mr"; every other title is
    // treated as not male by this check.
    val isMaleTitle: Boolean
        get() = StringUtils.isEqualLowerCase(title, "Mr")

    // Returns -1 when no phone is set, so callers should check hasPhone before trusting the code.
    override val phoneCode: Int get() = phone?.code ?: -1

    override val phoneNumber: String? get() = phone?.phone

    override fun hasPhone(): Boolean = phone != null


    // Derived from the raw passportIssuingDate through StringUtils.getAfterSpace; the raw field
    // itself is left unchanged.
    val passportIssueDate: String?
        get() = StringUtils.getAfterSpace(passportIssuingDate)


    val passportExpireDate: String?
        get() = StringUtils.getAfterSpace(passportExpirationDate)

    fun hasPassportNum(): Boolean = StringUtils.isNotEmpty(passportNo)

    // Checks passportNationality, not residenceCountry, even though residenceCountry is what the
    // nationality property returns.
    fun hasNationality(): Boolean = StringUtils.isNotEmpty(passportNationality)

    fun hasPassportIssuingCountry(): Boolean = StringUtils.isNotEmpty(passportIssuingCountry)

    fun hasPassportIssuingDate(): Boolean = StringUtils.isNotEmpty(passportIssuingDate)

    fun hasPassportExpire(): Boolean = StringUtils.isNotEmpty(passportExpirationDate)

    fun hasNationalId(): Boolean = StringUtils.isNotEmpty(socialNo)


    companion object {

        // @JvmField exposes CREATOR as a static field, which is how Android's Parcelable machinery
        // finds it when it rebuilds a Traveller.
        @JvmField
        val CREATOR: Parcelable.Creator<Traveller> = object : Parcelable.Creator<Traveller> {
            override fun createFromParcel(parcel: Parcel): Traveller = create(parcel)

            override fun newArray(size: Int): Array<Traveller?> = arrayOfNulls(size)
        }


        // The write order must match the read order in create exactly, or later fields are read
        // into the wrong properties; phone is written as a nested parcelable between birthDate and
        // residenceCountry.
        fun Traveller.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(relationId)
            parcel.writeInt(profileId)

            parcel.writeString(title)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(birthDate)
            parcel.writeParcelable(phone, flags)
            parcel.writeString(residenceCountry)
            parcel.writeString(email)
            parcel.writeString(address)
            parcel.writeString(postalCode)
            parcel.writeString(passportNo)
            parcel.writeString(passportNationality)
            parcel.writeString(passportIssuingCountry)
            parcel.writeString(passportIssuingDate)
            parcel.writeString(passportExpirationDate)
            parcel.writeString(socialNo)
            parcel.writeString(socialNoNationality)
            parcel.writeString(socialNoIssuingCountry)
            parcel.writeString(socialNoExpirationDate)


            parcel.writeString(createdAt)
            parcel.writeString(updatedAt)
        }


        // Reads fields in the same order that write uses, and loads phone with Phone's class
        // loader so the nested parcelable can be resolved; selected falls back to its default of
        // false.
        fun create(parcel: Parcel): Traveller = parcel.run {
            return Traveller(
                id = readInt(),
                relationId = readInt(),
                profileId = readInt(),
                title = readString(),
                firstName = readString(),
                lastName = readString(),
                birthDate = readString(),
                phone = readParcelable(Phone::class.java.classLoader),
                residenceCountry = readString(),
                email = readString(),
                address = readString(),
                postalCode = readString(),
                passportNo = readString(),
                passportNationality = readString(),
                passportIssuingCountry = readString(),
                passportIssuingDate = readString(),
                passportExpirationDate = readString(),
                socialNo = readString(),
                socialNoNationality = readString(),
                socialNoIssuingCountry = readString(),
                socialNoExpirationDate = readString(),

                createdAt = readString(),
                updatedAt = readString(),
            )
        }

    }

    // Returns 0 because the parcel carries only primitives, strings and a nested parcelable, with
    // no file descriptors.
    override fun describeContents(): Int = 0

    // Delegates to the companion's write extension, which is in scope inside the class body and
    // uses this instance as its receiver.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(dest, flags)
    }
}
