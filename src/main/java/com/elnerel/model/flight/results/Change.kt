/*
 * Holds a fare's change terms as parsed from JSON by Gson and flattens them into an Android Parcel
 * so they can move between components. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.elnerel.model.flight.results

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Change(
    @SerializedName("changeable")
    @Expose
    val changeable: Boolean?,
    @SerializedName("penalty")
    @Expose
    val penalty: Penalty?,
    @SerializedName("message")
    @Expose
    val message: String?,
    @SerializedName("remark")
    @Expose
    val remark: String?
) : Parcelable {
    /**
     * Each nullable non-string field is preceded by a flag int. A 0 means null and nothing
     * follows; otherwise the value comes next, so a false changeable arrives as 1, 0 and a null
     * one as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeUnless { it == 0 }?.let { Penalty.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            changeable?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?:writeInt(0)
            penalty?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?:writeInt(0)
            writeString(message)
            writeString(remark)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Change> {
        override fun createFromParcel(parcel: Parcel): Change {
            return Change(parcel)
        }

        override fun newArray(size: Int): Array<Change?> {
            return arrayOfNulls(size)
        }
    }
}
