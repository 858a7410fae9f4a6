/*
 * Holds the image and video link lists of a stay, filled by Gson from either key spelling and
 * carried between Android components as a Parcelable of two string lists.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

 data class Media(

    @SerializedName(value = "imageLinks", alternate = ["images"])@Expose                                val images           : List<String>?,
    @SerializedName(value = "videoLinks", alternate = ["videos"])@Expose                                val videos           : List<String>? ) : Parcelable {
    /**
     * Reads the two lists in the same order writeToParcel writes them, images first, so a list
     * written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(images)
        parcel.writeStringList(videos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        /**
         * Only allocates null slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }


}
