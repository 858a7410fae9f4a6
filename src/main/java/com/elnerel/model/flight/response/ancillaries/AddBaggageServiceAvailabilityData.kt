/*
 * Holds whether extra baggage can be added for one leg. Gson fills it from JSON, and it moves
 * between Android components as a Parcelable.
 */
package com.elnerel.model.flight.response.ancillaries

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddBaggageServiceAvailabilityData(
        @SerializedName("legId")
        val legId: String?,
        @SerializedName("isBaggageAvailable")
        val isBaggageAvailable : Boolean
): Parcelable {
    companion object CREATOR : Parcelable.Creator<AddBaggageServiceAvailabilityData> {
        override fun createFromParcel(parcel: Parcel): AddBaggageServiceAvailabilityData {
            return AddBaggageServiceAvailabilityData(parcel)
        }

        override fun newArray(size: Int): Array<AddBaggageServiceAvailabilityData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads legId and then the int flag, in the same order writeToParcel writes them. Changing the
     * order on only one side would misread the parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
    parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(legId)
        // The boolean is written as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (isBaggageAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
