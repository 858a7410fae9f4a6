/*
 * Gson-mapped holder for one untyped tierPoint value, read and written under that name.
 */
package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Tiers(
    @SerializedName("tierPoint")
    @Expose
    private var tierPoint: Any? = null
)
