/*
 * Pairs a passenger id with an extra-baggage entry and its price, read from JSON by Gson and
 * passed between Android components as a Parcelable. The parcel constructor and writeToParcel must
 * handle the three fields in the same order: baggage, then id, then price. Each nested object
 * reads and writes its own fields in place within that sequence. equals and hashCode cover all
 * three fields.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PassengersBaggageInfo(
    @SerializedName("extraBaggage")
    val extraBaggage: ExtraBaggage,
    @SerializedName("passengerId")
    val passengerId: String,
    @SerializedName("price")
    val price: Price
) : Parcelable {
    /**
     * readString()!! throws if the parcel holds a null string at this position. writeToParcel
     * writes the non-null passengerId there.
     */
    constructor(parcel: Parcel) : this(
        ExtraBaggage.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        Price.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        extraBaggage.writeToParcel(parcel,flags)
        parcel.writeString(passengerId)
        price.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengersBaggageInfo) return false

        if (extraBaggage != other.extraBaggage) return false
        if (passengerId != other.passengerId) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        var result = extraBaggage.hashCode()
        result = 31 * result + passengerId.hashCode()
        result = 31 * result + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassengersBaggageInfo(extraBaggage=$extraBaggage, passengerId=$passengerId, price=$price)"
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PassengersBaggageInfo> {
        override fun createFromParcel(parcel: Parcel): PassengersBaggageInfo {
            return PassengersBaggageInfo(parcel)
        }

        override fun newArray(size: Int): Array<PassengersBaggageInfo?> {
            return arrayOfNulls(size)
        }
    }

}
