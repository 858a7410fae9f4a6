/*
 * Baggage option for a passenger, mapped to JSON through Gson names and passed between Android
 * components as a Parcelable. The visible description is chosen from the two language variants at
 * read time. The layout written by writeToParcel must be read back in exactly the same field order
 * by the Parcel constructor.
 */
package com.elnerel.model.flight.request.ancillaries

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.LocaleManager
import com.google.gson.annotations.SerializedName

data class PaxBaggage(
        @SerializedName("code") val code: String? = null,
        @SerializedName("desp") private val descriptionEn: String? = null,
        @SerializedName("ar_desp") private val descriptionAr: String? = null,
        @SerializedName("passengerId") private var passengerId: String? = null,
        @SerializedName("passengerType") var passengerType: String? = null,
        @SerializedName("pieces") val pieces: Int? = null,
        @SerializedName("price") val price: String? = null,
        @SerializedName("unit") val unit: String? = null,
        @SerializedName("weight") val weight: Int? = null
) : Parcelable {
    /**
     * Returns the Arabic text when LocaleManager reports Arabic and the English text otherwise;
     * either one may be null.
     */
    val description: String?
        get() = if (LocaleManager.isArabic()) descriptionAr else descriptionEn

    // Nullable ints are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * Field order here must mirror the Parcel constructor. For example, pieces = 2 writes 1 then
     * 2, while a null pieces writes only 0, which the reader turns back into null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(descriptionEn)
        parcel.writeString(descriptionAr)
        parcel.writeString(passengerId)
        parcel.writeString(passengerType)
        pieces?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(price)
        parcel.writeString(unit)
        weight?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    /**
     * Zero because none of the parcelled fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaxBaggage> {
        override fun createFromParcel(parcel: Parcel): PaxBaggage {
            return PaxBaggage(parcel)
        }

        override fun newArray(size: Int): Array<PaxBaggage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("RestrictedApi", "unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PaxBaggage> = Creator()
    }
}
