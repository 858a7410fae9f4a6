/*
 * Carries a country code and a number as two nullable strings, which Gson reads from and writes to
 * JSON and which Android can pass between components as a Parcelable. Both properties are public
 * mutable fields, and equals and hashCode depend on both, so changing either one changes how the
 * object is found in hash-based collections.
 */
package com.elnerel.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterPhone(
        @JvmField @Expose @SerializedName("countryCode") var countryCode: String?,
        @JvmField @Expose @SerializedName("number") var number: String?
) : Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other is RegisterPhone) {
            val phone: RegisterPhone? = other
            if (countryCode != phone?.countryCode) { return false }
            if (number != phone?.number) { return false }
            return true
        }
        return false
    }

    /**
     * For example, a null countryCode with a null number gives 0, and a null countryCode alone
     * leaves just the number's hash.
     */
    override fun hashCode(): Int {
        var result = countryCode?.hashCode() ?: 0
        result = result * 31 + (number?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RegisterPhone(countryCode=" + countryCode + ", number=" + number + ')'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(number)
    }

    class Creator : Parcelable.Creator<RegisterPhone> {
        /**
         * Reads countryCode and then number, the same order in which writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): RegisterPhone {
            return RegisterPhone(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RegisterPhone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterPhone> = Creator()
    }
}
