package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gift attached to a stay booking; only compared as part of StayBookingData.
 */
data class Gift(

        @Expose
        @SerializedName("id")
        var id: Long?,

        @Expose
        @SerializedName("name")
        var name: String?,

        @Expose
        @SerializedName("points")
        var points: Int?
)
