/*
 * Carries an airline's name and code between Android components as a Parcelable. writeToParcel
 * writes name and then code, and CREATOR reads them back in that same order.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable

class Airline(@JvmField var name: String?, @JvmField var code: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Airline> = object : Parcelable.Creator<Airline> {
            override fun createFromParcel(source: Parcel): Airline {
                // The first string read is passed as name, matching the write order in
                // writeToParcel; swapping either side would swap name and code.
                return Airline(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Airline?> {
                return arrayOfNulls(size)
            }
        }
    }
}
