/*
 * Holds a penalty amount and currency that Gson reads from JSON, and passes them between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order.
 */
package com.elnerel.model.flight.results

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Penalty(
        @SerializedName("amount")
        @Expose
        val amount: Float?,
        @SerializedName("currency")
        @Expose
        val currency: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag int comes first because writeFloat cannot take null: 0 marks a missing amount,
        // and 1 means a float follows.
        if (this.amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(this.amount)
        }
        dest.writeString(this.currency)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Penalty> = Creator()
    }

    class Creator : Parcelable.Creator<Penalty> {
        /**
         * Arguments are evaluated left to right, so the flag and amount are read before currency,
         * matching the write order.
         */
        override fun createFromParcel(source: Parcel): Penalty {
            return Penalty(
                    if (source.readInt() == 0) null else source.readFloat(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<Penalty?> {
            return arrayOfNulls(size)
        }
    }

}
