/*
 * Describes a stay search as Gson-serialized fields that can also be passed as a Parcelable,
 * usually built by the companion's from factory out of a destination, room setup, currency and
 * dates. locationModel is marked @Transient, so Gson's default exclusion of transient fields keeps
 * it out of the JSON. The date accessors parse the stored strings back into LocalDate values.
 */
package com.elnerel.model.stay.request

import android.os.Parcelable
import androidx.annotation.Keep
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.model.stay.Rooms
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate

@Keep
@Parcelize
data
class StaySearchRequest(
    @SerializedName("checkInDate")
    @Expose
    val checkInDate: String?,
    @SerializedName("checkOutDate")
    @Expose
    val checkOutDate: String?,
    @SerializedName("currency")
    @Expose
    val currency: String?,
    @SerializedName("destination")
    @Expose
    var destination: String?,
    @SerializedName("destinationId")
    @Expose
    var destinationId: String,
    @SerializedName("destinationType")
    @Expose
    var destinationType: String?,
    @SerializedName("isGeo")
    @Expose
    var isGeo: Boolean,
    @SerializedName("lat")
    @Expose
    var lat: Double,
    @SerializedName("lng")
    @Expose
    var lng: Double,
    @SerializedName("roomConfigs")
    @Expose
    val rooms: Rooms,
    @SerializedName("stayId")
    @Expose
    var stayId: String,
    @Transient
    var locationModel: StaysDestinationModel?,
    @Expose
    @SerializedName("source")
    val source: String? = null,
    @Expose
    @SerializedName("device")
    val device: String? = null
) : Parcelable {

    /**
     * Parsed again on each read. A getter-only property has no backing field, so Gson does not
     * serialize it and Parcelize does not write it.
     */
    val checkInDateObj: LocalDate get() =
        CalendarUtils.toLocalDateyyyyDASHMMDASHdd(checkInDate)

    val checkOutDateObj: LocalDate get() =
        CalendarUtils.toLocalDateyyyyDASHMMDASHdd(checkOutDate)

    companion object {
        // Turns the search inputs into a request: CalendarUtils formats the dates to strings, and
        // source and device stay null unless they are given.
        fun from(
            location: StaysDestinationModel?,
            rooms: Rooms,
            currency: String?,
            checkInDate: LocalDate?,
            checkOutDate: LocalDate?,
            source: String? = null,
            device: String? = null
        ): StaySearchRequest {
            // A null location or null coordinate falls back to 0.0.
            val lat = location?.lat?.toDouble() ?: 0.0
            val lng = location?.lang?.toDouble() ?: 0.0

            // The arguments are positional and must follow the constructor order. destinationId
            // becomes "" without a location, and stayId is always "0". isGeo is true only when
            // both coordinates are non-zero. For example, lat 12.5 with lng 0.0 gives false.
            return StaySearchRequest(
                CalendarUtils.localDateToEEEMMMdDashed(checkInDate),
                CalendarUtils.localDateToEEEMMMdDashed(checkOutDate),
                currency,
                location?.cityName,
                location?.id ?: "",
                location?.type,
                lat != 0.0 && lng != 0.0,
                lat,
                lng,
                rooms,
                "0",
                location,
                source,
                device
            )
        }
    }
}
