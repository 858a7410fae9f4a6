/*
 * Describes the baggage allowance for one flight leg: its airlines, departure and arrival airports
 * and cities, leg id, and per-passenger baggage entries. Gson fills the fields from JSON by their
 * capitalized keys, and the class round-trips through a Parcel for passing between Android
 * components. writeToParcel and CREATOR must agree on a fixed field order. The nested passenger
 * entries are written inline after a count rather than as self-describing Parcelables.
 */
package com.elnerel.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LegBaggageInfo(@field:SerializedName("LegAirlines") val legAirlines: List<String>, @field:SerializedName("LegArrivalAirportCode") val legArrivalAirportCode: String,
                     @field:SerializedName("LegDepartureAirportCode") val legDepartureAirportCode: String, @field:SerializedName("LegId") val legId: String,
                     @field:SerializedName("PassengersBaggageInfo") val passengersBaggageInfo: List<PassengersBaggageInfo>,
                     @field:SerializedName("LegArrivalCityName") var legArrivalCityName: String?,
                     @field:SerializedName("LegDepartureCityName") var legDepartureCityName: String?) : Parcelable {

    /**
     * The list fields compare element by element in order, so the same airlines listed in a
     * different order make two legs unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegBaggageInfo) return false

        if (legAirlines != other.legAirlines) return false
        if (legArrivalAirportCode != other.legArrivalAirportCode) return false
        if (legDepartureAirportCode != other.legDepartureAirportCode) return false
        if (legId != other.legId) return false
        if (passengersBaggageInfo != other.passengersBaggageInfo) return false
        if (legArrivalCityName != other.legArrivalCityName) return false
        if (legDepartureCityName != other.legDepartureCityName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = legAirlines.hashCode()
        result = 31 * result + legArrivalAirportCode.hashCode()
        result = 31 * result + legDepartureAirportCode.hashCode()
        result = 31 * result + legId.hashCode()
        result = 31 * result + passengersBaggageInfo.hashCode()
        result = 31 * result + (legArrivalCityName?.hashCode() ?: 0)
        result = 31 * result + (legDepartureCityName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LegBaggageInfo(legAirlines=$legAirlines, legArrivalAirportCode=$legArrivalAirportCode, legDepartureAirportCode=$legDepartureAirportCode, legId=$legId, passengersBaggageInfo=$passengersBaggageInfo, legArrivalCityName=$legArrivalCityName, legDepartureCityName=$legDepartureCityName)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(legAirlines)
        parcel.writeString(legArrivalAirportCode)
        parcel.writeString(legDepartureAirportCode)
        parcel.writeString(legId)
        parcel.writeInt(passengersBaggageInfo.size)
        // Each entry writes its own fields directly with no class marker, so CREATOR must decode
        // them through PassengersBaggageInfo.CREATOR rather than readParcelable.
        passengersBaggageInfo.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(legArrivalCityName)
        parcel.writeString(legDepartureCityName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LegBaggageInfo> {
            override fun createFromParcel(parcel: Parcel): LegBaggageInfo {
                // Arguments are evaluated left to right, which matches the write order; the !!
                // reads throw NullPointerException if the parcel holds null in a non-null slot.
                return LegBaggageInfo(
                        parcel.createStringArrayList()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        ArrayList<PassengersBaggageInfo>().apply {
                            // The range bound reads the count once, before the loop starts; a
                            // count of 2 decodes exactly two entries and leaves the position at
                            // the arrival city name.
                            for (i in 0 until parcel.readInt()) {
                                add(PassengersBaggageInfo.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<LegBaggageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
