/*
 * Carries a stay's room packages for given check-in and check-out values, parsed by Gson and moved
 * between Android components as a Parcelable. writeToParcel and the private parcel constructor
 * form a pair that must keep the same field order: three strings, the room count and each room, a
 * boolean as an int, the room limit, then the lifetime. The identifying fields stay private, so
 * outside code sees only rooms, availability, the room limit and lifetime.
 */
package com.elnerel.model.stay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StayPackageData(
    @SerializedName("stayId")
    private val stayId: String,
    @SerializedName("checkIn")
    private val checkIn: String,
    @SerializedName("checkOut")
    private val checkOut: String,
    @SerializedName("rooms")
    val rooms: List<Room>,
    @SerializedName("isRoomsPackagesAvailable")
    val isRoomsPackagesAvailable: Boolean,
    @SerializedName("maxReservedRoom")
    val maxReservedRoom: Int,
    @SerializedName("remainingLifeTime")
    val remainingLifeTime: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StayPackageData> {
        override fun createFromParcel(parcel: Parcel): StayPackageData {
            return StayPackageData(parcel)
        }

        override fun newArray(size: Int): Array<StayPackageData?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        stayId = parcel.readString()!!,
        checkIn = parcel.readString()!!,
        checkOut = parcel.readString()!!,
        rooms = List(parcel.readInt()) {
            // The list length comes from the count written first, and each element is rebuilt by
            // Room's creator reading its own fields in sequence, so the rooms must be read before
            // the later fields.
            Room.CREATOR.createFromParcel(parcel)
        },
        isRoomsPackagesAvailable = parcel.readInt() != 0,
        maxReservedRoom = parcel.readInt(),
        remainingLifeTime = parcel.readLong()
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stayId)
        parcel.writeString(checkIn)
        parcel.writeString(checkOut)
        // The count is written before the rooms so the reader knows how many Room entries to read
        // back; for two rooms the parcel holds 2 followed by both rooms' fields.
        parcel.writeInt(rooms.size)
        rooms.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isRoomsPackagesAvailable) 1 else 0)
        parcel.writeInt(maxReservedRoom)
        parcel.writeLong(remainingLifeTime)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StayPackageData) return false

        if (stayId != other.stayId) return false
        if (checkIn != other.checkIn) return false
        if (checkOut != other.checkOut) return false
        if (rooms != other.rooms) return false
        if (isRoomsPackagesAvailable != other.isRoomsPackagesAvailable) return false
        if (maxReservedRoom != other.maxReservedRoom) return false
        if (remainingLifeTime != other.remainingLifeTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stayId.hashCode()
        result = 31 * result + checkIn.hashCode()
        result = 31 * result + checkOut.hashCode()
        result = 31 * result + rooms.hashCode()
        result = 31 * result + isRoomsPackagesAvailable.hashCode()
        result = 31 * result + maxReservedRoom
        result = 31 * result + remainingLifeTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "StayPackageData(stayId=$stayId, checkIn=$checkIn, checkOut=$checkOut, rooms=$rooms, isRoomsPackagesAvailable=$isRoomsPackagesAvailable, maxReservedRoom=$maxReservedRoom, remainingLifeTime=$remainingLifeTime)"
    }
}
