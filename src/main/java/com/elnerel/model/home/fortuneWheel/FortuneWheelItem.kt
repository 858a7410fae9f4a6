/*
 * Describes one blade of the fortune wheel, parsed from JSON and passed between Android components
 * as a Parcelable. writeToParcel and Creator.createFromParcel must handle the four strings in the
 * same order. equals and hashCode compare all four fields, so items match by value in lists and
 * sets.
 */
package com.elnerel.model.home.fortuneWheel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FortuneWheelItem (
    @SerializedName("_id")
    val id: String,

    @SerializedName("backgroundColor")
    val backgroundColor: String,

    @SerializedName("itemIcon")
    val itemIcon: String,

    @SerializedName("bladeName")
    val bladeName: String
) : Parcelable {

    /**
     * The write order is id, backgroundColor, itemIcon, bladeName, and createFromParcel reads by
     * position, so reordering either side swaps field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(backgroundColor)
        parcel.writeString(itemIcon)
        parcel.writeString(bladeName)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FortuneWheelItem) return false

        if (id != other.id) return false
        if (backgroundColor != other.backgroundColor) return false
        if (itemIcon != other.itemIcon) return false
        if (bladeName != other.bladeName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + itemIcon.hashCode()
        result = 31 * result + bladeName.hashCode()

        return result
    }

    override fun toString(): String =
        "FortuneWheelItem(id=$id, backgroundColor=$backgroundColor, itemIcon=$itemIcon, bladeName=$bladeName)"

    class Creator : Parcelable.Creator<FortuneWheelItem> {
        /**
         * The constructor takes non-null strings, so each read is asserted with !!, and a null
         * string in the parcel throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = FortuneWheelItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<FortuneWheelItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FortuneWheelItem> = Creator()
    }
}
