/*
 * Counts adults, children and infants from JSON keys ADT, CHD and INF and passes them through a
 * Parcel as three ints.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UsersCount(
        @Expose @SerializedName("ADT") var adult: Int,
        @Expose @SerializedName("CHD") var child: Int,
        @Expose @SerializedName("INF") var infant: Int
) : Parcelable {

    /**
     * Reads adult, child and infant in the order writeToParcel writes them, so the two sequences
     * must stay aligned.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(adult)
        writeInt(child)
        writeInt(infant)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UsersCount> = object : Parcelable.Creator<UsersCount> {
            override fun createFromParcel(source: Parcel): UsersCount = UsersCount(source)
            override fun newArray(size: Int): Array<UsersCount?> = arrayOfNulls(size)
        }
    }
}
