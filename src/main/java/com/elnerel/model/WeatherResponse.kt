/*
 * Maps one city's weather for a date from JSON via Gson.
 */
package com.elnerel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WeatherResponse(
    @SerializedName(value = "city") @Expose private val city: String?,
    @SerializedName(value = "avgTempCelsius") @Expose val tempC: Float,
    @SerializedName(value = "logo") @Expose val weatherImage: String?,
    @SerializedName(value = "date") @Expose val date: String?
) {
    /**
     * Declared outside the constructor, so it stays null unless Gson finds a query key.
     */
    @SerializedName(value = "query")
    @Expose
    private var airPortName: String? = null

    companion object {
        /**
         * Builds a value with every string null and a temperature of 0f.
         */
        fun empty(): WeatherResponse {
            return WeatherResponse(null, 0f, null, null)
        }
    }
}
