/*
 * Holds a day segment and an hour, both nullable strings, and can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order for a
 * parcel to round-trip.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CheckInOutRule(@SerializedName("daySegment") val daySegment: String?,
                     @SerializedName("hour") val hour: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInOutRule> = object : Parcelable.Creator<CheckInOutRule> {
            override fun createFromParcel(parcel: Parcel): CheckInOutRule {
                // Reads back in the order writeToParcel writes, daySegment first and then hour;
                // changing one side alone would swap the two values.
                return CheckInOutRule(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<CheckInOutRule?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CheckInOutRule) return false
        if (daySegment != o.daySegment) return false
        if (hour != o.hour) return false
        return true
    }

    override fun hashCode(): Int {
        // A null string hashes to 0, so a rule with both fields null hashes to 31 * 0 + 0 = 0.
        var result = daySegment.hashCode()
        result = 31 * result + hour.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckInOutRule(daySegment=$daySegment, hour=$hour)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(daySegment)
        parcel.writeString(hour)
    }
}
