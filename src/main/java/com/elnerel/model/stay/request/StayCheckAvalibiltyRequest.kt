/*
 * An availability-check request for a stay, made of dates, currency, stay and request ids, pax
 * count and bedroom configuration. Gson serializes it, and it is also a Parcelable. writeToParcel
 * writes five strings and then lets UsersCount and RoomsConfig append their own data to the same
 * parcel. createFromParcel reads back in exactly that order, so the two must change together.
 */
package com.elnerel.model.stay.request

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.model.stay.UsersCount
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StayCheckAvalibiltyRequest(

        @SerializedName("checkIn") @Expose private var checkInDate: String?,
        @SerializedName("checkOut") @Expose private var checkOutDate: String?,
        @SerializedName("currency") @Expose private var currency: String?,

        @SerializedName("stayId") @Expose private var stayId: String,
        @SerializedName("requestId") @Expose private var requestId: String,

        @SerializedName("paxCount") @Expose private var usersCount: UsersCount,
        @SerializedName("roomsConfig") @Expose private var roomsConfig: RoomsConfig
) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(checkInDate)
                parcel.writeString(checkOutDate)
                parcel.writeString(currency)
                parcel.writeString(stayId)
                parcel.writeString(requestId)
                // The nested objects are written inline with no null flag or type marker. The
                // reader must therefore know their classes, and both fields must be non-null.
                usersCount.writeToParcel(parcel, flags)
                roomsConfig.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<StayCheckAvalibiltyRequest> {
                override fun createFromParcel(parcel: Parcel): StayCheckAvalibiltyRequest {
                        // Kotlin evaluates arguments left to right, so the reads follow the write
                        // order. stayId and requestId use !!, which throws if a null string was
                        // read.
                        return StayCheckAvalibiltyRequest(parcel.readString(), parcel.readString(), parcel.readString()
                                , parcel.readString()!!, parcel.readString()!!, UsersCount.CREATOR.createFromParcel(parcel)
                                , RoomsConfig.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<StayCheckAvalibiltyRequest?> {
                        return arrayOfNulls(size)
                }

        }
}
