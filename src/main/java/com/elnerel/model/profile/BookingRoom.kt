package com.elnerel.model.profile

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Booking room
 *
 * @property id id
 * @property basis basis
 * @property _class class
 * @property type type
 * @property adultsNum adults number
 * @property childrenNum children number
 * @property passengerDetails passenger details
 */
@Parcelize
data class BookingRoom(
    @SerializedName("id")
    @Expose
    @JvmField
    var id: String?,

    @SerializedName("basis")
    @Expose
    @JvmField
    var basis: String?,

    @SerializedName("class")
    @Expose
    @JvmField
    var _class: String?,

    @SerializedName("type")
    @Expose
    @JvmField
    var type: String?,

    @SerializedName("adultsNum")
    @Expose
    @JvmField
    var adultsNum: Int,

    @SerializedName("childrenNum")
    @Expose
    @JvmField
    var childrenNum: Int,

    @SerializedName("passengers")
    @Expose
    @JvmField
    var passengerDetails: PassengerDetails?
) : Parcelable
