/*
 * Groups the baggage allowance, amenities and voluntary charges that come with a fare brand,
 * mapped from JSON by Gson and made Parcelable. Each member is itself Parcelable and is written
 * after a presence flag. A null member therefore costs one int and is rebuilt as null on reading.
 */
package com.elnerel.model.flight.results

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BrandInclusives(
    @SerializedName("baggageAllowance")
    @Expose
    val baggageAllowance: BaggageAllowance?,
    @SerializedName("flightAmenties")
    @Expose
    val flightAmenties: FlightAmenties?,
    @SerializedName("voluntaryCharges")
    @Expose
    val voluntaryCharges: VoluntaryCharges?
) : Parcelable {

    /**
     * The order is baggage, amenities, then charges. Each nested writeToParcel must write exactly
     * what its CREATOR reads, or every following flag is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (baggageAllowance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            baggageAllowance.writeToParcel(dest, flags)
        }
        if (flightAmenties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            flightAmenties.writeToParcel(dest, flags)
        }
        if (voluntaryCharges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            voluntaryCharges.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandInclusives> {
        override fun createFromParcel(parcel: Parcel): BrandInclusives {
            // The flag read comes first, and a nested creator runs only when the flag is nonzero,
            // which mirrors the write branches above.
            return BrandInclusives(
                if (parcel.readInt() == 0) null else BaggageAllowance.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FlightAmenties.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VoluntaryCharges.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BrandInclusives?> {
            return arrayOfNulls(size)
        }
    }
}
