/*
 * Carries a fortune wheel from JSON: its id, a list of FortuneWheelItem blades, a type, and hours
 * and minutes values. The class is Parcelable. writeToParcel writes the fields in a fixed
 * sequence, and Creator.createFromParcel reads them back in that same sequence, handing each item
 * to FortuneWheelItem.CREATOR. Nullable list and integer fields are preceded by a presence flag,
 * so null survives the round trip.
 */
package com.elnerel.model.home.fortuneWheel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FortuneWheelResponseData(
    @SerializedName("_id")
    val fortuneWheelId: String?,

    @SerializedName("items")
    val items: List<FortuneWheelItem>?,

    @SerializedName("type")
    private val type: String?,

    @SerializedName("hours")
    val hours: Int?,

    @SerializedName("minutes")
    val minutes: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fortuneWheelId)
        // Nullable values are prefixed with a 0/1 presence flag
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the items so the reader knows how many to read; for
            // example, two items write 1, 2, then four strings for each item.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // type is private but is still written here, so it must be read back at the matching point
        // to keep the later fields aligned.
        parcel.writeString(type)
        if (hours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hours)
        }
        if (minutes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minutes)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FortuneWheelResponseData) return false

        if (fortuneWheelId != other.fortuneWheelId) return false
        if (items != other.items) return false
        if (type != other.type) return false
        if (hours != other.hours) return false
        if (minutes != other.minutes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fortuneWheelId?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (hours?.hashCode() ?: 0)
        result = 31 * result + (minutes?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String =
        "FortuneWheelResponseData(fortuneWheelId=$fortuneWheelId, items=$items, type=$type, hours=$hours, minutes=$minutes)"

    class Creator : Parcelable.Creator<FortuneWheelResponseData> {
        override fun createFromParcel(parcel: Parcel): FortuneWheelResponseData {
            val fortuneWheelId = parcel.readString()
            val items: ArrayList<FortuneWheelItem>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val size = parcel.readInt()
                items = ArrayList(size)
                for (i in 0 until size) {
                    items.add(FortuneWheelItem.CREATOR.createFromParcel(parcel))
                }
            }
            val type = parcel.readString()
            // The flag is read first, and the value is read only when the flag is nonzero, which
            // matches the order in which writeToParcel emitted them.
            val hours = if (parcel.readInt() == 0) null else parcel.readInt()
            val minutes = if (parcel.readInt() == 0) null else parcel.readInt()
            return FortuneWheelResponseData(fortuneWheelId, items, type, hours, minutes)
        }

        override fun newArray(size: Int): Array<FortuneWheelResponseData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FortuneWheelResponseData> = Creator()
    }
}
