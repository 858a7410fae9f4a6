/*
 * Holds a price range's min, max and steps as nullable ints, each left null when the JSON omits
 * it.
 */
package com.elnerel.model.stay.filter.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Price(
        @Expose
    @SerializedName("max")
    val max: Int? = null,

        @Expose
    @SerializedName("min")
    val min: Int? = null,

        @Expose
    @SerializedName("steps")
    val steps: Int? = null

)
