/*
 * Models the most recent booking as read from JSON by Gson and passed between Android components
 * as a Parcelable. Display helpers turn the nested Info and Location into text: a departure or
 * check-in date, a location line and a numeric star rating. Parcel writing and reading must keep
 * the same field order, with a 0/1 marker before each nullable nested object.
 */
package com.elnerel.model.profile.response

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.Composable

import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Logger
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LastBooking(
    @Expose
    @SerializedName("durationInDays")
    val duration: Int,
    @Expose
    @SerializedName("image")
    val image: String?,
    @Expose
    @SerializedName("info")
    val info: Info?,
    @Expose
    @SerializedName("location")
    val location: Location?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("product")
    val product: String?
) : Parcelable {
    /**
     * Prefers departureDate, using month and year only when fromShare is true (null counts as
     * false); otherwise it falls back to checkIn with day, month and year. With neither date it
     * returns empty text, and any exception from formatting is logged and also yields empty text.
     */
    fun getDepartureDateFormated(fromShare: Boolean? = false): String {
        return try {
            var date = ""
            if (info?.departureDate != null) {
                date = if (fromShare == true) CalendarUtils.instance.localDateFormateToddMMMMyyyy(
                    date = info.departureDate,
                    format = "MMMM yyyy"
                )
                else CalendarUtils.instance.localDateFormateToddMMMMyyyy(
                    date = info.departureDate,
                    format = "dd MMMM yyyy"
                )
            } else if (info?.checkIn != null)
                date = CalendarUtils.instance.localDateFormateToddMMMMyyyy(
                    date = info.checkIn,
                    format = "dd MMMM yyyy"
                )

            date
        } catch (e: Exception) {
            Logger.logE(e)
            ""
        }
    }


    /**
     * Composable because formattedLocation is; the list holds the location line (null when
     * location is null), the day count as text, and the full date.
     */
    @Composable
    fun infoStrings(): List<String?> {
        return listOf(
            location?.formattedLocation(),
            duration.toString(),
            getDepartureDateFormated()
        )
    }

    /**
     * Parses the rating text, so "4.5" gives 4.5 and a missing or non-numeric rating gives null.
     */
    fun ratingValue(): Float? {
        return info?.starRating?.toFloatOrNull()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(duration)
        dest.writeString(image)
        // A marker int precedes each nullable nested object so createFromParcel knows whether its
        // fields follow.
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        dest.writeString(product)
    }

    companion object CREATOR : Parcelable.Creator<LastBooking> {
        override fun createFromParcel(parcel: Parcel): LastBooking {
            val duration = parcel.readInt()
            val image = parcel.readString()
            var info: Info? = null
            if (parcel.readInt() != 0) {
                info = Info.CREATOR.createFromParcel(parcel)
            }
            var location: Location? = null
            if (parcel.readInt() != 0) {
                location = Location.CREATOR.createFromParcel(parcel)
            }
            val name = parcel.readString()
            var product = parcel.readString()
            return LastBooking(duration, image, info, location, name, product)
        }

        override fun newArray(size: Int): Array<LastBooking?> {
            return arrayOfNulls(size)
        }
    }

}
