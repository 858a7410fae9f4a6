/*
 * Reservation contact form that Gson serializes and that Android can pass between components as a
 * Parcelable. writeToParcel writes the five strings in field order, and the parcel constructor
 * reads them back in that same order.
 */
package com.elnerel.model.more.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReservationContactUsRequest(

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("phone")
    var phone: String? = null,

    @Expose
    @SerializedName("email")
    var email: String? = null,


    @Expose
    @SerializedName("booking_number")
    var bookingNumber: String? = null,


    @Expose
    @SerializedName("notes")
    var notes: String? = null

) :Parcelable{

    /**
     * Reads must stay in the order writeToParcel writes; swapping two reads would silently
     * exchange their values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(bookingNumber)
        parcel.writeString(notes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android's Parcelable machinery can find it; newArray
     * returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ReservationContactUsRequest> {
        override fun createFromParcel(parcel: Parcel): ReservationContactUsRequest {
            return ReservationContactUsRequest(parcel)
        }

        override fun newArray(size: Int): Array<ReservationContactUsRequest?> {
            return arrayOfNulls(size)
        }
    }

}
