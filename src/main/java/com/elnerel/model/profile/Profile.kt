/*
 * Holds a user profile that Gson fills from JSON by the serialized names and that Android can pass
 * between components as a Parcelable. writeToParcel and the nested Creator write and read the same
 * fields in the same order, with the two nullable Booleans stored as a presence flag followed by a
 * value. equals, hashCode and toString each cover all seventeen constructor fields, so two
 * profiles are equal only when every field matches. fullName, getFullPhone and getTierClass derive
 * display or lookup values from the stored fields on every call and cache nothing.
 */
package com.elnerel.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Profile(
        @Expose @SerializedName("id") val id: Int,
        @Expose @SerializedName("title") val title: String?,
        @Expose @SerializedName("first_name") val firstName: String?,
        @Expose @SerializedName("last_name") val lastName: String?,
        @Expose @SerializedName("birth_date") val birthDate: String?,
        @Expose @SerializedName("nationality") val nationality: String?,
        @Expose @SerializedName("residence_country") val residenceCountry: String?,
        @Expose @SerializedName("email") val email: String?,
        @Expose @SerializedName("phone") val phone: Phone?,
        @Expose @SerializedName("profile_image") var profileImage: String?,
        @Expose @SerializedName("address") private val address: String?,
        @Expose @SerializedName("postal_code") private val postalCode: String?,
        @Expose @SerializedName("created_at") val createdAt: String?,
        @Expose @SerializedName("updated_at") private val updatedAt: String?,
        @Expose @SerializedName("tier_code") val tierCode: String?,
        @Expose @SerializedName("hasVerifiedPhoneNumber") var hasVerifiedPhoneNumber: Boolean?,
        @Expose @SerializedName("passwordAuthorized") var passwordAuthorized: Boolean?
) : Parcelable {

    /**
     * Rebuilt on each read by joining the two name parts with one space; the string template
     * renders a null part as the text null, so first name Ann with no last name gives "Ann null".
     */
    val fullName get() = "$firstName $lastName"

    /**
     * Puts a plus sign before the phone's code and number, so code 44 and phone 7700900 give
     * +447700900; when phone is null, both parts come out as the text null.
     */
    fun getFullPhone() = "+${phone?.code}${phone?.phone}"

    /**
     * Resolves tierCode, which may be null, through TierClass.getTierByTitle each time it is
     * called.
     */
    fun getTierClass(): TierClass = TierClass.getTierByTitle(tierCode)

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares field by field and returns false at the first difference; phone is compared through
     * Phone's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is Profile) { return false }
        val profile: Profile? = other
        if (id != profile?.id) { return false }
        if (title != profile?.title) { return false }
        if (firstName != profile?.firstName) { return false }
        if (lastName != profile?.lastName) { return false }
        if (birthDate != profile?.birthDate) { return false }
        if (nationality != profile?.nationality) { return false }
        if (residenceCountry != profile?.residenceCountry) { return false }
        if (email != profile?.email) { return false }
        if (phone != profile?.phone) { return false }
        if (profileImage != profile?.profileImage) { return false }
        if (address != profile?.address) { return false }
        if (postalCode != profile?.postalCode) { return false }
        if (createdAt != profile?.createdAt) { return false }
        if (updatedAt != profile?.updatedAt) { return false }
        if (tierCode != profile?.tierCode) { return false }
        if (hasVerifiedPhoneNumber != profile?.hasVerifiedPhoneNumber) { return false }
        if (passwordAuthorized != profile?.passwordAuthorized) { return false }
        return true
    }

    /**
     * Folds the same fields as equals with multiplier 31, so equal profiles get equal hashes. A
     * null field adds 0, and the nullable Boolean hashCode extension also gives 0 for null. Int
     * overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = id * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (firstName?.hashCode() ?: 0)
        result = result * 31 + (lastName?.hashCode() ?: 0)
        result = result * 31 + (birthDate?.hashCode() ?: 0)
        result = result * 31 + (nationality?.hashCode() ?: 0)
        result = result * 31 + (residenceCountry?.hashCode() ?: 0)
        result = result * 31 + (email?.hashCode() ?: 0)
        result = result * 31 + (phone?.hashCode() ?: 0)
        result = result * 31 + (profileImage?.hashCode() ?: 0)
        result = result * 31 + (address?.hashCode() ?: 0)
        result = result * 31 + (postalCode?.hashCode() ?: 0)
        result = result * 31 + (createdAt?.hashCode() ?: 0)
        result = result * 31 + (updatedAt?.hashCode() ?: 0)
        result = result * 31 + (tierCode?.hashCode() ?: 0)
        result = result * 31 + (hasVerifiedPhoneNumber.hashCode())
        result = result * 31 + (passwordAuthorized.hashCode())
        return result
    }

    override fun toString(): String {
        return "Profile(id=" + id + ", title=" + title + ", firstName=" + firstName + ", lastName=" + lastName + ", birthDate=" + birthDate + ", nationality=" + nationality + ", residenceCountry=" + residenceCountry + ", email=" + email + ", phone=" + phone + ", profileImage=" + profileImage + ", address=" + address + ", postalCode=" + postalCode + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", tierCode=" + tierCode + ", hasVerifiedPhoneNumber=" + hasVerifiedPhoneNumber + ", passwordAuthorized=" + passwordAuthorized + ')'
    }

    /**
     * This order is the wire format, because createFromParcel reads in exactly this sequence.
     * Adding, removing or reordering a field needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(birthDate)
        dest.writeString(nationality)
        dest.writeString(residenceCountry)
        dest.writeString(email)
        dest.writeParcelable(phone, flags)
        dest.writeString(profileImage)
        dest.writeString(address)
        dest.writeString(postalCode)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(tierCode)
        // A nullable Boolean takes one or two ints: null writes 0; true writes 1 then 1; false
        // writes 1 then 0.
        if (hasVerifiedPhoneNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasVerifiedPhoneNumber == true) 1 else 0)
        }
        if (passwordAuthorized == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (passwordAuthorized == true) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // Kotlin evaluates arguments left to right, so these reads follow the write order. The
            // last two arguments read the presence flag first and read the value int only when the
            // flag is nonzero, matching the null encoding in writeToParcel.
            return Profile(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(Profile::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Android uses this to allocate typed arrays, and every slot starts out null.
         */
        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = Creator()
    }
}
