package com.elnerel.model.profile

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A booked hotel package and its rooms.
 */
@Parcelize
data class Package(
    @SerializedName("id")
    @Expose
    @JvmField
    var id: String?,

    @SerializedName("rooms")
    @Expose
    @JvmField
    var rooms: List<BookingRoom>?
) : Parcelable
