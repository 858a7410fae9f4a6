/*
 * Says whether auto check-in is available, at what price and with which warnings, and moves
 * between Android components as a Parcelable. writeToParcel and the parcel constructor must use
 * the same field order: the availability int, a price-presence flag, the optional price, then the
 * warning list.
 */
package com.elnerel.model.flight.response.ancillaries

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AutoCheckInServiceAvailabilityData(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("price")
    val price: ServicePrice?,
    @SerializedName("warning")
    val warning: List<String>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        // a leading int flag marks whether a price follows
        if (parcel.readInt() == 0) null else ServicePrice.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (available) 1 else 0)
        // A null price writes only the 0 flag, so the reader skips ServicePrice parsing. A price
        // writes 1 and then its own fields.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        // A null warning list is written in a form that createStringArrayList reads back as null.
        parcel.writeStringList(warning)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoCheckInServiceAvailabilityData> {
        override fun createFromParcel(parcel: Parcel): AutoCheckInServiceAvailabilityData {
            return AutoCheckInServiceAvailabilityData(parcel)
        }

        override fun newArray(size: Int): Array<AutoCheckInServiceAvailabilityData?> {
            return arrayOfNulls(size)
        }
    }
}
