/*
 * Gson-mapped min and max values as nullable Longs. Either one is null when its key is absent from
 * the JSON.
 */
package com.elnerel.model.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Limits(
    @SerializedName("min")
    @Expose
    val min: Long?,
    @SerializedName("max")
    @Expose
    val max: Long?
)
