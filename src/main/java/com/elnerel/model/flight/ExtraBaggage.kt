/*
 * Describes one extra-baggage option from JSON, with English and Arabic descriptions, and passes
 * it between components as a Parcelable. The nested Creator rebuilds it by reading fields in the
 * same order writeToParcel writes them.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.LocaleManager
import com.google.gson.annotations.SerializedName

data class ExtraBaggage(
    @SerializedName("code")
    val code: String,
    @SerializedName("pieces")
    val pieces: Int,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("desp")
    val descriptionEn: String,
    @SerializedName("ar_desp")
    val descriptionAr: String
) : Parcelable {

    /**
     * Checks LocaleManager on every access, so it follows a language change without re-parsing.
     */
    val description: String
        get() = if (LocaleManager.instance.isArabic()) descriptionAr else descriptionEn

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeInt(pieces)
        dest.writeString(unit)
        dest.writeInt(weight)
        dest.writeString(descriptionEn)
        dest.writeString(descriptionAr)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ExtraBaggage> {
        override fun createFromParcel(parcel: Parcel): ExtraBaggage {
            return ExtraBaggage(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<ExtraBaggage?> {
            return arrayOfNulls(i)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraBaggage> = Creator()
    }

}
