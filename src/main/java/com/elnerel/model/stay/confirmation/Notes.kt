/*
 * Holds the booking's price note, read from the JSON key priceNote.
 */
package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Notes(

        @Expose
        @SerializedName("priceNote")
        var priceNote: String?
)
