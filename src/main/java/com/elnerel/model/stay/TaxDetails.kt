/*
 * Holds two float figures, tax and vat, read from JSON keys of the same names, and lets them
 * travel in an Android Parcel.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TaxDetails(
        @Expose @SerializedName("tax") val tax: Float,
        @Expose @SerializedName("vat") val vat: Float) : Parcelable {

    /**
     * Reads tax then vat, the same order writeToParcel writes them; changing one order without the
     * other swaps the values silently.
     */
    constructor(source: Parcel) : this(
            source.readFloat(),
            source.readFloat()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(tax)
        writeFloat(vat)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TaxDetails> = object : Parcelable.Creator<TaxDetails> {
            override fun createFromParcel(source: Parcel): TaxDetails = TaxDetails(source)
            override fun newArray(size: Int): Array<TaxDetails?> = arrayOfNulls(size)
        }
    }
}
