/*
 * Pairs an image uid with its URL, read by Gson and passed as a Parcel; both default to null, so
 * Image() is valid.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Image(@Expose
                 @SerializedName("uid")
                 @JvmField
                 var uid: String? = null,
                 @Expose
                 @SerializedName("imageUrl")
                 @JvmField
                 var imageUrl: String? = null): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes uid then imageUrl; CREATOR reads them back in the same order, so the two must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }

}
