package com.elnerel.model.profile

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All time stats response
 *
 * @property totalFlights total flights count
 * @property totalHotels total hotels count
 * @property totalBookings total bookings count
 * @property totalSaved total amount saved
 * @property favoriteSeason favorite season
 * @property almatarRecommends recommendation text
 *
 */
@Parcelize
data class AllTimeStats(
    @SerializedName("totalFlights")
    @Expose
    val totalFlights: Int?,

    @SerializedName("totalHotels")
    @Expose
    val totalHotels: Int?,

    @SerializedName("totalBookings")
    @Expose
    val totalBookings: Int?,

    @SerializedName("totalSaved")
    @Expose
    val totalSaved: Float?,

    @SerializedName("favoriteSeason")
    @Expose
    val favoriteSeason: String?,

    @SerializedName("almatarRecommends")
    @Expose
    val almatarRecommends: String?,
) : Parcelable
