/*
 * Carries a price breakdown of total, price and tax, read from JSON by Gson and passed through a
 * Parcel as three floats.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PricePackage(
    @SerializedName("total")
    val total: Float,
    @SerializedName("price")
    val price: Float,
    @SerializedName("tax")
    private val tax: Float
) : Parcelable {
    /**
     * Floats come back in the order total, price, tax; changing the write order in writeToParcel
     * without changing this one would swap the values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(total)
        parcel.writeFloat(price)
        parcel.writeFloat(tax)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PricePackage> {
        override fun createFromParcel(parcel: Parcel): PricePackage {
            return PricePackage(parcel)
        }

        override fun newArray(size: Int): Array<PricePackage?> {
            return arrayOfNulls(size)
        }
    }
}
