/*
 * One room's adult count, child count and kids' ages, named in snake_case for Gson and passed
 * between Android components as a Parcelable. The Parcel layout is the number of ages, each age,
 * then adults, then children.
 */
package com.elnerel.model.accommodation.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WishListRoom(@SerializedName("kids_ages") @JvmField var kidsAges: ArrayList<Int?>,
                   @SerializedName("adults_count") @JvmField var adultsCount: Int,
                   @SerializedName("children_count") @JvmField var childrenCount: Int
) : Parcelable {

    /**
     * Starts with an empty ages list of capacity 3, so childrenCount and kidsAges.size can differ.
     */
    constructor(adultsCount: Int, childrensCount: Int) : this(ArrayList(3), adultsCount, childrensCount)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val kidsAges = kidsAges
        dest.writeInt(kidsAges.size)
        for (child in kidsAges) {
            // A null entry in kidsAges throws NullPointerException at the !!.
            dest.writeInt(child!!)
        }
        dest.writeInt(this.adultsCount)
        dest.writeInt(this.childrenCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WishListRoom> = object : Parcelable.Creator<WishListRoom> {
            override fun createFromParcel(source: Parcel): WishListRoom {
                val size = source.readInt()
                val kidsAges = ArrayList<Int?>(size)
                for (i in 0 until size) {
                    kidsAges.add(source.readInt())
                }
                // Kotlin evaluates arguments left to right, so the first readInt is adults and the
                // second is children, matching the write order.
                return WishListRoom(kidsAges, source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<WishListRoom?> = arrayOfNulls(size)
        }
    }
}
