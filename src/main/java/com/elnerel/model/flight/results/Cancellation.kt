/*
 * Describes a fare's cancellation terms: an optional penalty, a refundable flag and two free-text
 * strings. The class is mapped from JSON by Gson and flattened into an Android Parcel in a fixed
 * order that createFromParcel reads back.
 */
package com.elnerel.model.flight.results

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Cancellation(
    @SerializedName("penalty")
    @Expose
    val penalty: Penalty?,
    @SerializedName("refundable")
    @Expose
    val refundable: Boolean?,
    @SerializedName("message")
    @Expose
    val message: String?,
    @SerializedName("remark")
    @Expose
    val remark: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (penalty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            penalty.writeToParcel(dest, flags)
        }
        // A nullable Boolean takes two ints, a presence flag and then 1 for true or 0 for false.
        // So null writes 0, false writes 1 0, and true writes 1 1.
        if (refundable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (refundable) 1 else 0)
        }
        // The strings need no separate flag because writeString and readString carry null
        // themselves.
        dest.writeString(message)
        dest.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cancellation> {
        override fun createFromParcel(parcel: Parcel): Cancellation {
            return Cancellation(
                if (parcel.readInt() == 0) null else Penalty.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Cancellation?> {
            return arrayOfNulls(size)
        }
    }
}
