/*
 * Holds a nullable cancellationTime as a Long and a nullable isAllowed flag, both parsed from
 * JSON.
 */
package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BookNowPayLater(

        @Expose
        @SerializedName("cancellationTime")
        var cancellationTime: Long?,

        @Expose
        @SerializedName("isAllowed")
        var isAllowed: Boolean?

)
