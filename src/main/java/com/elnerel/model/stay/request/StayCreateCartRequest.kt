/*
 * A cart-creation request made of a stay id, a request id and the rooms to add. Gson serializes
 * it, and it is also a Parcelable. The parcel holds both ids, then a room count, then each
 * RoomInfoCart in its own parcel form. The Parcel constructor reads these back in that order.
 */
package com.elnerel.model.stay.request

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.model.stay.RoomInfoCart
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StayCreateCartRequest(
    @SerializedName("stayId") @Expose private var stayId: String,
    @SerializedName("requestId") @Expose private var requestId: String,
    @SerializedName("roomsInfo") @Expose private var roomsInfo: List<RoomInfoCart>
):Parcelable {
    /**
     * Both ids are asserted non-null. The list is presized to the count read, so a count of 0
     * yields an empty list and no further reads.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        // element count followed by the rooms themselves
        parcel.readInt().let { size ->
            ArrayList<RoomInfoCart>(size).apply {
                repeat(size) { add(RoomInfoCart.CREATOR.createFromParcel(parcel)) }
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stayId)
        parcel.writeString(requestId)
        // The count must come before the rooms so the reader knows how many to read. Two rooms,
        // for example, give the int 2 and then two room records.
        parcel.writeInt(roomsInfo.size)
        roomsInfo.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StayCreateCartRequest> {
        override fun createFromParcel(parcel: Parcel): StayCreateCartRequest {
            return StayCreateCartRequest(parcel)
        }

        override fun newArray(size: Int): Array<StayCreateCartRequest?> {
            return arrayOfNulls(size)
        }

    }
}
