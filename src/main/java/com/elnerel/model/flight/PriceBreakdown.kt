/*
 * Amount and currency pair that Gson fills from JSON and that travels through a Parcel as a float
 * followed by a string.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceBreakdown(
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("currency")
    val currency: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(amount)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceBreakdown> {
        override fun createFromParcel(parcel: Parcel): PriceBreakdown {
            // Reads in write order. The !! throws NullPointerException if the parcel held a null
            // string at this position.
            return PriceBreakdown(parcel.readFloat(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PriceBreakdown?> {
            return arrayOfNulls(size)
        }
    }
}
