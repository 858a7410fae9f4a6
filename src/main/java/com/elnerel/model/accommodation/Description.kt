/*
 * Holds one numbered line of descriptive text with a title and a paragraph, readable from JSON
 * through Gson and passed between Android components as a Parcelable. The fields are @JvmField, so
 * Java code reads and writes them directly.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Description(
        @JvmField
        @Expose
        @SerializedName("line")
        var line: Int,

        @JvmField
        @Expose
        @SerializedName("title")
        var title: String?,

        @JvmField
        @Expose
        @SerializedName("paragraph")
        var paragraph: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Description> = object : Parcelable.Creator<Description> {
            override fun createFromParcel(parcel: Parcel): Description {
                // The order must match writeToParcel: the int line first, then title, then
                // paragraph. Reading a string where the int was written would misalign every later
                // value.
                return Description(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Description?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(line)
        dest.writeString(title)
        dest.writeString(paragraph)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Description) return false
        if (line != other.line) return false
        if (title != other.title) return false
        if (paragraph != other.paragraph) return false
        return true
    }

    override fun hashCode(): Int {
        var result = line.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + paragraph.hashCode()
        return result
    }

    override fun toString(): String {
        return "Description(line=$line, title=$title, paragraph=$paragraph)"
    }
}
