/*
 * Holds one titled group of available gifts that Gson parses from JSON, and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR must write and read the fields in
 * the same order.
 */
package com.elnerel.model.payment.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Gift(
    @SerializedName("list") @Expose val gifts: List<AvailableGift>?,
    @SerializedName("title") @Expose private val title: String?
) : Parcelable {

    // Gift list is written as a presence flag, then its size and items
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the flag 0. A list of two gifts writes 1, then 2, then each
        // gift's own fields. This keeps null and empty lists distinct.
        if (gifts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gifts.size)
            for (gift in gifts) {
                gift.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            val list: ArrayList<AvailableGift>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(AvailableGift.CREATOR.createFromParcel(parcel))
                }
            }
            // The title is read last because writeToParcel writes it after the list. Reading it
            // earlier would take its value from the wrong place in the parcel.
            return Gift(list, parcel.readString())
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }
}
