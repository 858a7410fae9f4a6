/*
 * Holds a hotel room's cancellation terms, which Gson reads from JSON through the @SerializedName
 * keys, and lets them travel through Android Parcels. The Parcel constructor rebuilds an instance
 * by reading the values in exactly the order writeToParcel writes them. The nullable list and the
 * nullable Long are each preceded by an int marker: 0 means null and 1 means a value follows.
 */
package com.elnerel.model.accommodation.response

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.model.CancellationPolicy
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelRoomsCancellationPolicy(
    @JvmField @SerializedName("bookingRemarks") @Expose var bookingRemarks: String? = null,
    @JvmField @SerializedName("cancellationPolicies") @Expose
    val cancellationPolicies: List<CancellationPolicy>? = null,
    @JvmField @SerializedName("isRefundable") @Expose var isRefundable: Boolean = false,
    @JvmField @SerializedName("canBookNowPayLater") @Expose var canBookNowPayLater: Boolean = false,
    @JvmField @SerializedName("bookNowPayLaterCancellationTime") @Expose var bookNowPayLaterCancellationTime: Int = 0,
    @SerializedName("refundableUntil") @Expose val refundableUntil: Long? = null,
    @SerializedName("hotelTimeZone") @Expose val hotelTimeZone: String? = null,
    @SerializedName("timeZoneNote") @Expose val timeZoneNote: String? = null
) : Parcelable {
    /**
     * Reads must stay in step with writeToParcel, so adding, removing or reordering a field in one
     * needs the same change in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // a zero marker means the list was null, otherwise its size follows
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { CancellationPolicy.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookingRemarks)
        if (cancellationPolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size follows the marker 1 so the reader can build List(size); two policies write
            // 1, 2, then each policy's own fields.
            dest.writeInt(cancellationPolicies.size)
            // Each policy writes itself, and the reader rebuilds it with
            // CancellationPolicy.CREATOR in the same position.
            cancellationPolicies.forEach { policy ->
                policy.writeToParcel(dest, flags)
            }
        }
        // Booleans are stored as 1 or 0 ints, and the constructor reads them back as "!= 0".
        dest.writeInt(if (isRefundable) 1 else 0)
        dest.writeInt(if (canBookNowPayLater) 1 else 0)
        dest.writeInt(bookNowPayLaterCancellationTime)
        // This uses the same marker scheme as the list: 0 alone for null, or 1 followed by the
        // long value.
        if (refundableUntil == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(refundableUntil)
        }
        dest.writeString(hotelTimeZone)
        dest.writeString(timeZoneNote)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static CREATOR, and the named companion provides it so the framework
     * can rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<HotelRoomsCancellationPolicy> {
        override fun createFromParcel(parcel: Parcel): HotelRoomsCancellationPolicy {
            return HotelRoomsCancellationPolicy(parcel)
        }

        override fun newArray(size: Int): Array<HotelRoomsCancellationPolicy?> {
            return arrayOfNulls(size)
        }
    }
}
