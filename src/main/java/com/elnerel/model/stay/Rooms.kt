/*
 * Counts guests by age group plus bedrooms for a stay, with methods that step each counter by one
 * and a Parcel form of four ints.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Rooms(
    @Expose
    @SerializedName(value = "adult")
    var adult   : Int,
                                                                                    @Expose
    @SerializedName(value = "children")
                                            var children: Int,
                                                                                    @Expose
    @SerializedName(value = "infant")
                                            var infant  : Int,
                                                                                    @Expose
    @SerializedName(value = "bedRooms")
    var bedRooms: Int
) : Parcelable {
    /**
     * Recomputed on every read, so it follows the step methods; bedRooms is left out, e.g. 2
     * adults, 1 child, 0 infants and 1 bedroom give 3.
     */
    val total: Int
        get() = adult + children + infant

    /**
     * Each step method changes one counter in place by one and checks no limit, so any range has
     * to be kept by the caller.
     */
    fun incrementAdult() {
        adult++
    }

    fun decrementAdult() {
        adult--
    }

    fun incrementChildren() {
        children++
    }

    fun decrementChildren() {
        children--
    }

    fun incrementInfant() {
        infant++
    }

    fun decrementInfant() {
        infant--
    }

    fun incrementBedRooms() {
        bedRooms++
    }

    fun decrementBedRooms() {
        bedRooms--
    }

    /**
     * Reads adult, children, infant, bedRooms in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adult)
        parcel.writeInt(children)
        parcel.writeInt(infant)
        parcel.writeInt(bedRooms)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rooms> {
        override fun createFromParcel(parcel: Parcel): Rooms {
            return Rooms(parcel)
        }

        override fun newArray(size: Int): Array<Rooms?> {
            return arrayOfNulls(size)
        }

        fun getDefault() = createDefault()

        /**
         * Builds a new instance each call, 2 adults and 1 bedroom, so callers can mutate it
         * freely.
         */
        fun createDefault() = Rooms(2, 0, 0, 1)
    }
}
