/*
 * Records which identity documents a passenger form shows and requires, and passes that between
 * Android components as a Parcelable. The companion factories return preset combinations for
 * Infant, Child and Adult with or without GCC. writeToParcel and the Parcel constructor must keep
 * the same four-byte order.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable

class DocumentValidation(
    var showNationalID: Boolean =false,
    var showPassport: Boolean =false,
    var requirePassport: Boolean = false,
    var requiredAtLeastOneDoc: Boolean  =false
) : Parcelable {
    /**
     * Reads the four flags in the order writeToParcel writes them. Any nonzero byte counts as
     * true, so reordering either side silently swaps flags.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean takes one byte: 1 for true, 0 for false.
        parcel.writeByte(if (showNationalID) 1 else 0)
        parcel.writeByte(if (showPassport) 1 else 0)
        parcel.writeByte(if (requirePassport) 1 else 0)
        parcel.writeByte(if (requiredAtLeastOneDoc) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the static Creator field it looks up, and the
     * preset factories share this object.
     */
    companion object CREATOR : Parcelable.Creator<DocumentValidation> {

        /**
         * All three NoGCC presets hide the national ID and show and require the passport. Each
         * call builds a new instance, so changing its var fields affects no other caller.
         */
        fun InfantNoGCC(): DocumentValidation {
            return DocumentValidation(
                showNationalID = false,
                showPassport = true,
                requirePassport = true,
                requiredAtLeastOneDoc = false
            )
        }

        /**
         * All three WithGCC presets show both documents and set requiredAtLeastOneDoc instead of
         * requirePassport.
         */
        fun InfantWithGCC(): DocumentValidation {
            return DocumentValidation(
                showNationalID = true,
                showPassport = true,
                requirePassport = false,
                requiredAtLeastOneDoc = true
            )
        }

        fun ChildNoGCC(): DocumentValidation {
            return DocumentValidation(
                showNationalID = false,
                showPassport = true,
                requirePassport = true,
                requiredAtLeastOneDoc = false
            )
        }

        fun ChildWithGCC(): DocumentValidation {
            return DocumentValidation(
                showNationalID = true,
                showPassport = true,
                requirePassport = false,
                requiredAtLeastOneDoc = true
            )
        }
        fun AdultNoGCC():DocumentValidation
        {
            return DocumentValidation(
                showNationalID = false,
                showPassport = true,
                requirePassport = true,
                requiredAtLeastOneDoc = false
            )
        }
        fun AdultWithGCC():DocumentValidation
        {
            return DocumentValidation(
                showNationalID = true,
                showPassport = true,
                requirePassport = false,
                requiredAtLeastOneDoc = true
            )
        }

        override fun createFromParcel(parcel: Parcel): DocumentValidation {
            return DocumentValidation(parcel)
        }

        override fun newArray(size: Int): Array<DocumentValidation?> {
            return arrayOfNulls(size)
        }
    }

}
