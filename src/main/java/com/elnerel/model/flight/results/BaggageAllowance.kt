/*
 * Holds the cabin, checked and under-seat baggage allowances. Gson maps them from JSON, and the
 * class is Parcelable so it can pass between Android components. writeToParcel and
 * createFromParcel must agree on order. Each nullable field is written as a 0 or 1 presence flag,
 * followed by the allowance's own parcel data when the flag is 1. The creator reads the three
 * flags back in that same order.
 */
package com.elnerel.model.flight.results

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.model.flight.response.FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BaggageAllowance(
    @SerializedName("cabinBaggage")
    @Expose
    val cabinBaggage: LegPxTypeBaggageInfoAllowance?,
    @SerializedName("checkedBaggage")
    @Expose
    val checkedBaggage: LegPxTypeBaggageInfoAllowance?,
    @SerializedName("underSeatBaggage")
    @Expose
    val underSeatBaggage: LegPxTypeBaggageInfoAllowance?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, with only checkedBaggage set, the parcel holds 0, then 1 and the checked
        // allowance data, then 0. Reordering these blocks would shift every later read.
        if (cabinBaggage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cabinBaggage.writeToParcel(dest, flags)
        }
        if (checkedBaggage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            checkedBaggage.writeToParcel(dest, flags)
        }
        if (underSeatBaggage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            underSeatBaggage.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaggageAllowance> {
        override fun createFromParcel(parcel: Parcel): BaggageAllowance {
            // Kotlin evaluates arguments left to right, so the three readInt calls consume the
            // flags in constructor order, matching the write side.
            return BaggageAllowance(
                if (parcel.readInt() == 0) null else LegPxTypeBaggageInfoAllowance.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LegPxTypeBaggageInfoAllowance.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LegPxTypeBaggageInfoAllowance.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BaggageAllowance?> {
            return arrayOfNulls(size)
        }
    }
}
