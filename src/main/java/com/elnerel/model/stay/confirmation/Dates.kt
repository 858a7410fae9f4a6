package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Check-in and check-out as unix-time text; the mapper parses them to Long.
 */
data class Dates(

        @Expose
        @SerializedName("checkIn")
        var checkIn: String?,

        @Expose
        @SerializedName("checkOut")
        var checkOut: String?
)
