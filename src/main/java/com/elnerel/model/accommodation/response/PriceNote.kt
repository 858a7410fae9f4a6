/*
 * Holds a price note from JSON: note is readable but set only by deserialization, and hasNote
 * stays private.
 */
package com.elnerel.model.accommodation.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PriceNote {

    @SerializedName("hasNote")
    @Expose
    private var hasNote: Boolean = false

    @SerializedName("note")
    @Expose
    var note: String? = null
        private set

}
