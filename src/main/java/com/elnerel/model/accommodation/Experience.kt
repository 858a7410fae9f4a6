/*
 * Holds a named experience with an icon string, both nullable, read by Gson through its
 * @SerializedName keys and passed between Android components as a Parcelable.
 */
package com.elnerel.model.accommodation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Experience(@SerializedName("name") val name: String?,
                 @SerializedName("icon") val icon: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Experience> = object : Parcelable.Creator<Experience> {
            override fun createFromParcel(parcel: Parcel): Experience {
                // Reads name before icon, the order writeToParcel writes them, so the two must
                // change together.
                return Experience(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Experience?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Experience) return false
        if (name != o.name) return false
        if (icon != o.icon) return false
        return true
    }

    override fun hashCode(): Int {
        // A null name or icon hashes to 0, so Experience(null, null) hashes to 0 and equals any
        // other Experience with both values null.
        var result = name.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "Experience(name=$name, icon=$icon)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
    }
}
