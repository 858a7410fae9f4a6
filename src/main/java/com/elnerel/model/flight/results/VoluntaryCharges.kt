/*
 * Groups the cancellation and change charges, which Gson fills from JSON, and passes them between
 * Android components as a Parcelable. Each part is written as a presence flag followed by its own
 * fields.
 */
package com.elnerel.model.flight.results

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VoluntaryCharges(
        @SerializedName("cancellation")
        @Expose
        val cancellation: Cancellation?,
        @SerializedName("change")
        @Expose
        val change: Change?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.cancellation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its fields inline into the same parcel, so the reader must
            // consume exactly those fields before it reads the change flag.
            this.cancellation.writeToParcel(dest, flags)
        }
        if (this.change == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.change.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VoluntaryCharges> = Creator()
    }

    class Creator : Parcelable.Creator<VoluntaryCharges> {
        /**
         * When only change is set, the parcel holds 0, then 1 followed by the Change fields, so
         * cancellation is restored as null and change is rebuilt.
         */
        override fun createFromParcel(source: Parcel): VoluntaryCharges {
            return VoluntaryCharges(
                    if (source.readInt() == 0) null else Cancellation.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else Change.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<VoluntaryCharges?> {
            return arrayOfNulls(size)
        }
    }

}
