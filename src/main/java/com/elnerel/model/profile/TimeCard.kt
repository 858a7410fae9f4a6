/*
 * Holds one title and value pair decoded by Gson from the JSON keys title and value, compared by
 * content and passed between Android components as a Parcelable.
 */
package com.elnerel.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TimeCard(
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("value")
    val value: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeCard) return false

        if (title != other.title) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        // Combines both nullable fields with the 31 multiplier, a null field counting as 0, so
        // cards equal under equals get the same hash.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimeCard(title=$title, value=$value)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel: title first, then value.
        dest.writeString(this.title)
        dest.writeString(this.value)
    }

    companion object CREATOR : Parcelable.Creator<TimeCard> {
        override fun createFromParcel(parcel: Parcel): TimeCard {
            return TimeCard(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TimeCard?> {
            return arrayOfNulls(size)
        }
    }
}
