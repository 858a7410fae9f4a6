/*
 * Carries a service availability result parsed by Gson and lets it pass between Android components
 * as a Parcelable. writeToParcel writes the available flag as an int (1 or 0), then the
 * ServicePrice inline, then the warning list. The Parcel constructor reads them back in that same
 * order, so changing one side means changing the other to match.
 */
package com.elnerel.model.flight.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ServiceAvailabilityData(
    @SerializedName("available") private val available: Boolean,
    @SerializedName("price") private val price: ServicePrice,
    @SerializedName("warning") private val warning: List<String>
) : Parcelable {

    /**
     * Reads in write order: the int flag becomes true for any non-zero value, and the price is
     * rebuilt through ServicePrice's creator from the same parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        ServicePrice.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (available) 1 else 0)
        // The price is written inline with no presence marker, which is why the constructor reads
        // it straight back through ServicePrice.CREATOR.
        price.writeToParcel(parcel, flags)
        parcel.writeStringList(warning)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceAvailabilityData) return false

        if (available != other.available) return false
        if (price != other.price) return false
        if (warning != other.warning) return false

        return true
    }

    override fun hashCode(): Int {
        var result = available.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + warning.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServiceAvailabilityData(available=$available, price=$price, warning=$warning)"
    }

    /**
     * Android locates a Parcelable's creator through the static field named CREATOR, which a
     * companion object with that name provides.
     */
    companion object CREATOR : Parcelable.Creator<ServiceAvailabilityData> {
        override fun createFromParcel(parcel: Parcel): ServiceAvailabilityData {
            return ServiceAvailabilityData(parcel)
        }

        override fun newArray(size: Int): Array<ServiceAvailabilityData?> {
            return arrayOfNulls(size)
        }
    }
}
