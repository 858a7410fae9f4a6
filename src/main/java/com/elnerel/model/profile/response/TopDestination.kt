/*
 * Holds one top destination read by Gson, and can be written to a Parcel and rebuilt from one. The
 * count string drives a pluralized Compose subtitle.
 */
package com.elnerel.model.profile.response

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newtravel.R

/**
 * id is read from "airportCode", or from "locationId" when that key is sent instead.
 */
data class TopDestination(
    @Expose
    @SerializedName(value = "airportCode", alternate = ["locationId"])
    val id: String?,
    @Expose
    @SerializedName("count")
    val count: String?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("enCityName")
    val enCityName: String?,
    @Expose
    @SerializedName("countryCode")
    val countryCode: String?,
    @Expose
    @SerializedName("product")
    private val product: String?,
) : Parcelable {

    /**
     * A missing or non-numeric count becomes 0. For example, "12" gives 12, while "12a" or null
     * gives 0.
     */
    private fun intCount(): Int {
        return count?.toIntOrNull() ?: 0
    }

    /**
     * Must be called from composition. The same count both picks the plural form (stays or times)
     * and is passed to StringUtils.formatWith with that string.
     */
    @Composable
    fun subTitle(isStay: Boolean): String {
        return StringUtils.formatWith(
            pluralStringResource(
                if (isStay) R.plurals.stays
                else R.plurals.times,
                intCount()
            ), intCount()
        )
    }

    /**
     * Writes fields in constructor order. createFromParcel reads them back by position, so
     * reordering either side swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(count)
        dest.writeString(name)
        dest.writeString(enCityName)
        dest.writeString(countryCode)
        dest.writeString(product)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopDestination> {
        override fun createFromParcel(parcel: Parcel): TopDestination {
            return TopDestination(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TopDestination?> {
            return arrayOfNulls(size)
        }
    }
}
