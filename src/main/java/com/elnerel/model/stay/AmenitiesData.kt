/*
 * Holds three optional lists of Amenity objects, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must agree on one
 * layout. For each list, in the order popular, stay, room, there is an int flag, then, when the
 * flag is 1, the size and each Amenity's own fields. Equality and hashing compare the lists
 * element by element.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AmenitiesData (
        // Popular amenities in a stay
        @SerializedName("popularAmenities")
        val popularAmenities: List<Amenity>?,
        @SerializedName("stayAmenities")
        val stayAmenities: List<Amenity>?,
        @SerializedName("roomAmenities")
        val roomAmenities: List<Amenity>?): Parcelable {

    /**
     * A null list writes only the flag 0, while an empty list writes 1 then size 0, so it is read
     * back as an empty list, not as null. Example: popular with two items, stay null and room
     * empty gives 1, 2, item, item, 0, 1, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (popularAmenities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popularAmenities.size)
            popularAmenities.forEach { it.writeToParcel(parcel, flags) }
        }

        if (stayAmenities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stayAmenities.size)
            stayAmenities.forEach { it.writeToParcel(parcel, flags) }
        }

        if (roomAmenities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roomAmenities.size)
            roomAmenities.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmenitiesData) return false
        if (popularAmenities != other.popularAmenities) return false
        if (stayAmenities != other.stayAmenities) return false
        if (roomAmenities != other.roomAmenities) return false
        return true
    }

    /**
     * Uses the multiplier 31 with 0 for a null list, so a null list and an empty list hash
     * differently, since an empty List hashes to 1.
     */
    override fun hashCode(): Int {
        var result = popularAmenities?.hashCode() ?: 0
        result = 31 * result + (stayAmenities?.hashCode() ?: 0)
        result = 31 * result + (roomAmenities?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AmenitiesData(popularAmenities=$popularAmenities, stayAmenities=$stayAmenities," +
                " roomAmenities=$roomAmenities)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmenitiesData> = object : Parcelable.Creator<AmenitiesData> {
            // Kotlin evaluates arguments left to right, so the three flag reads happen in the
            // order writeToParcel wrote them, and reordering the constructor parameters would mix
            // the lists up. Each element is read with Amenity.CREATOR, which must consume exactly
            // what Amenity.writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) =
                    AmenitiesData( if(parcel.readInt() == 0) null else {
                        ArrayList<Amenity>().apply { repeat(parcel.readInt()) {add(Amenity.CREATOR.createFromParcel(parcel))} }
                    }, if(parcel.readInt() == 0) null else {
                ArrayList<Amenity>().apply { repeat(parcel.readInt()) { add(Amenity.CREATOR.createFromParcel(parcel)) } }
            },if(parcel.readInt() == 0) null else {
                ArrayList<Amenity>().apply { repeat(parcel.readInt()) { add(Amenity.CREATOR.createFromParcel(parcel)) } }
            })
            override fun newArray(size: Int) = arrayOfNulls<AmenitiesData?>(size)
        }
    }

}
