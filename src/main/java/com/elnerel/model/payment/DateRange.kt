/*
 * Gson-mapped from/to pair of nullable strings. Both are private, so only the data-class methods
 * expose them.
 */
package com.elnerel.model.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DateRange(
    @SerializedName("from")
    @Expose
    private val from: String?,
    @SerializedName("to")
    @Expose
    private val to: String?
)
