/*
 * Holds an optional numeric id, an airline name field and a flyer number, parsed by Gson from the
 * id, airline_name and flyer_number keys and carried as a Parcelable. A nullable Int has no parcel
 * form of its own, so the id is written as a presence flag followed by the value. The parcel
 * constructor mirrors that order before it reads the two strings. Equality and hashing cover all
 * three fields.
 */
package com.elnerel.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * airlineName is the only mutable field; FFPModel.map compares it with
 * AirlineStaticData.airlineCode, so its value is matched as a code.
 */
class FFPModel(@SerializedName("id")
               @Expose
               val id: Int?,
               @SerializedName("airline_name")
               @Expose
               var airlineName: String?,
               @SerializedName("flyer_number")
               @Expose
               val flyerNumber: String?) : Parcelable {

    /**
     * The flag is read first and 0 means null with no value following, so a null id takes one int
     * in the parcel and a present id takes two.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the id itself
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(airlineName)
        parcel.writeString(flyerNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FFPModel) return false

        if (id != other.id) return false
        if (airlineName != other.airlineName) return false
        if (flyerNumber != other.flyerNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id and an id of 0 both contribute 0 here, so they hash alike even though equals
        // tells them apart.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (airlineName?.hashCode() ?: 0)
        result = 31 * result + (flyerNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FFPModel(id=$id, airlineName=$airlineName, flyerNumber=$flyerNumber)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FFPModel> {
            override fun createFromParcel(parcel: Parcel) = FFPModel(parcel)

            override fun newArray(size: Int): Array<FFPModel?> = arrayOfNulls(size)
        }
    }
}
