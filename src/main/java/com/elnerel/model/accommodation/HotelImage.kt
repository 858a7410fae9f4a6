/*
 * Describes one hotel image, with its type, URL, height, width and description, parsed from JSON.
 * It is made `Parcelable` by hand so it can travel through a `Parcel`. `writeToParcel` and
 * `CREATOR` must handle the five properties in the same order. Nullable integers are written as a
 * 0/1 presence flag, followed by the value only when the flag is 1.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelImage(
        @SerializedName("ty")
        @Expose
        private val ty: String?,
        @SerializedName("url")
        @Expose
        private val url: String?,
        @SerializedName("hei")
        @Expose
        private val hei: Int?,
        @SerializedName("wid")
        @Expose
        private val wid: Int?,
        @SerializedName("des")
        @Expose
        private val des: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with `hei` null and `wid` 300, the stream after the two strings is 0, then 1, 300,
     * then `des`.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ty)
        dest.writeString(url)
        if (hei == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(hei)
        }
        if (wid == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(wid)
        }
        dest.writeString(des)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelImage> = object : Parcelable.Creator<HotelImage> {
            // Kotlin evaluates arguments left to right, so each flag is read before its value.
            // When a flag is 0, the value read is skipped entirely, which matches the writer.
            override fun createFromParcel(source: Parcel): HotelImage {
                return HotelImage(
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<HotelImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
