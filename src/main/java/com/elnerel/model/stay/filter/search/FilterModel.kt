/*
 * Wraps the search Filters together with a remainingSeconds value, which is 0 when the JSON omits
 * it.
 */
package com.elnerel.model.stay.filter.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FilterModel (
    @Expose
    @SerializedName("filters")
    val filters: Filters,

    @Expose
    @SerializedName("remainingSeconds")
    val remainingSeconds: Long = 0


)
