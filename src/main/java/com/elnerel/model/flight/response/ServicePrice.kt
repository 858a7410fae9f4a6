/*
 * Holds a currency and an optional total price, readable from JSON by Gson and movable through a
 * Parcel. The nullable Float is parcelled as a presence int followed by the value only when
 * present. For example, 12.5 writes 1 and then 12.5, while null writes just 0. The constructor
 * reads the same layout back.
 */
package com.elnerel.model.flight.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ServicePrice(
    @SerializedName("currency") private val currency: String?,
    @SerializedName("totalPrice") private val totalPrice: Float?
) : Parcelable {

    /**
     * The currency string comes first, then the presence int decides whether a float follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        // The marker lets the reader tell null apart from a real 0.0 price.
        if (totalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(totalPrice)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServicePrice) return false

        if (currency != other.currency) return false
        // Boxed Float values are compared with equals, so two null prices count as equal.
        if (totalPrice != other.totalPrice) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currency?.hashCode() ?: 0
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ServicePrice(currency=$currency, totalPrice=$totalPrice)"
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
