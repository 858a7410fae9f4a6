package com.elnerel.model.profile

import android.os.Parcelable
import com.elnerel.model.profile.response.LastBooking
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All time stats data
 *
 * @property allTimeStats all time stats
 * @property lastBookings last bookings
 */
@Parcelize
data class AllTimeStatsData(
    @SerializedName("allTimeStats")
    @Expose
    val allTimeStats: AllTimeStats?,

    @SerializedName("lastBookings")
    @Expose
    val lastBookings: List<LastBooking?>
) : Parcelable
