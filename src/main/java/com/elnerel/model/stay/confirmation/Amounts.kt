/*
 * Keeps five nullable amounts (paid, discount, price, price before discount and tax) and parcels
 * them so that a null survives the trip. Each field is written as an int presence flag, followed
 * by the float only when that flag is 1.
 */
package com.elnerel.model.stay.confirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Amounts(

        @Expose
        @SerializedName("paidAmount")
        val paidAmount: Float?,

        @Expose
        @SerializedName("totalDiscount")
        val totalDiscount: Float?,

        @Expose
        @SerializedName("totalPrice")
        val totalPrice: Float?,

        @Expose
        @SerializedName("totalPriceBeforeDiscount")
        val totalPriceBeforeDiscount: Float?,

        @Expose
        @SerializedName("totalTax")
        val totalTax: Float?
) : Parcelable {
    /**
     * Each readInt is a presence flag: 0 yields null and reads no float, and any other value reads
     * the next float. For a null paidAmount and a totalDiscount of 5f, the parcel holds 0, 1, 5.0,
     * and this reads back null and then 5f. The five fields must keep writeToParcel's order.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat(),
            if (source.readInt() == 0) null else source.readFloat()
    )

    override fun describeContents() = 0

    /**
     * Writing the flag before the value lets the reader tell a null apart from 0f.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (paidAmount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeFloat(paidAmount)
        }

        if (totalDiscount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeFloat(totalDiscount)
        }

        if (totalPrice == null)
            writeInt(0)
        else {
            writeInt(1)
            writeFloat(totalPrice)
        }

        if (totalPriceBeforeDiscount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeFloat(totalPriceBeforeDiscount)
        }

        if (totalTax == null)
            writeInt(0)
        else {
            writeInt(1)
            writeFloat(totalTax)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Amounts> = object : Parcelable.Creator<Amounts> {
            override fun createFromParcel(source: Parcel): Amounts = Amounts(source)
            override fun newArray(size: Int): Array<Amounts?> = arrayOfNulls(size)
        }
    }
}
