/*
 * Groups four price breakdowns that Gson reads from the keys base, markUp, tax and total. It makes
 * the group Parcelable by handing each part to PriceBreakdown's own parcel code.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("base")
    private val base: PriceBreakdown,
    @SerializedName("markUp")
    private val markUp: PriceBreakdown,
    @SerializedName("tax")
    private val tax: PriceBreakdown,
    @SerializedName("total")
    val total: PriceBreakdown,
) : Parcelable {

    /**
     * Writes the parts in the fixed order base, markUp, tax, total. createFromParcel reads them
     * back by position, so both orders must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        base.writeToParcel(parcel, flags)
        markUp.writeToParcel(parcel, flags)
        tax.writeToParcel(parcel, flags)
        total.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        /**
         * Each call consumes one float and one string from the parcel, in the order writeToParcel
         * wrote them.
         */
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(
                PriceBreakdown.CREATOR.createFromParcel(parcel),
                PriceBreakdown.CREATOR.createFromParcel(parcel),
                PriceBreakdown.CREATOR.createFromParcel(parcel),
                PriceBreakdown.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
