/*
 * Wraps a network reply whose data is a list of Gift groups, and flattens their gifts into one
 * list. writeToParcel stores a single int. createFromParcel reads that int, discards it and
 * returns a new PaymentGift.
 */
package com.elnerel.model.payment.response

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.model.BaseNetworkModel

class PaymentGift : BaseNetworkModel<List<Gift>>(), Parcelable {
    val allAvailableGifts: List<AvailableGift>? get() {
        val gifts = mutableListOf<AvailableGift>()
        data?.forEach { gift ->
            gift.gifts?.let {
                gifts.addAll(it)
            }
        }
        // Groups with a null list are skipped, so groups holding 2 and 0 gifts yield a list of 2.
        // If no gift is found, including when data is null, the result is null rather than an
        // empty list.
        return if (gifts.isEmpty()) null else gifts
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentGift> {
        override fun createFromParcel(parcel: Parcel): PaymentGift {
            parcel.readInt()
            return PaymentGift()
        }

        override fun newArray(size: Int): Array<PaymentGift?> {
            return arrayOfNulls(size)
        }
    }
}
