/*
 * Holds the logo base URLs from a results payload's resources block; either may be null.
 */
package com.elnerel.model.flight.results

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FlightResultsResource(
    @Expose
    @SerializedName("allicancesLogosURL")
    val allicancesLogosURL: String?,

    @Expose
    @SerializedName("logosURL")
    val logosURL: String?
)
