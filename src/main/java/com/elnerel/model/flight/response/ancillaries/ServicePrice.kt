/*
 * A price with an optional currency and total, read by Gson and passed through parcels. The
 * nullable float has no direct parcel form, so an int presence flag is written first, and the
 * float follows only when the flag is 1.
 */
package com.elnerel.model.flight.response.ancillaries

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServicePrice(
    @SerializedName("currency") val currency: String?,
    @SerializedName("totalPrice") val totalPrice: Float?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0){
            null
        }else{
            parcel.readFloat()
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        // For example, a total of 12.5 writes 1 and then 12.5, while null writes only 0.
        if (totalPrice != null){
            parcel.writeInt(1)
            parcel.writeFloat(totalPrice)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicePrice> {
        override fun createFromParcel(parcel: Parcel): ServicePrice {
            return ServicePrice(parcel)
        }

        override fun newArray(size: Int): Array<ServicePrice?> {
            return arrayOfNulls(size)
        }
    }
}
