/*
 * Holds a previous tier's code, name and booking count, filled by Gson from JSON and carried in a
 * Parcel as a Parcelable.
 */
package com.elnerel.model.profile.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PreviousTier(
    @Expose
    @SerializedName("code")
    val code: String?,

    @Expose
    @SerializedName("name")
    val name: String?,

    @Expose
    @SerializedName("totalBookings")
    val totalBookings: Int?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PreviousTier> {
        override fun createFromParcel(parcel: Parcel): PreviousTier {
            // Reads in the order writeToParcel writes: two strings, then a flag. A flag of 0 gives
            // null; any other flag is followed by the count, so a parcel holding 1 then 5 yields
            // 5.
            return PreviousTier(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PreviousTier?> {
            // Backs Parcelable array creation, and every slot starts null.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        // A presence flag precedes the value; a null count is written as the flag 0 alone
        if (totalBookings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalBookings)
        }
    }
}
