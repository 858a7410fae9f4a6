/*
 * Holds one weather reading with an optional image, check-in date and airport code, and exposes
 * the temperature as display strings without decimals. A temperature of Float.MIN_VALUE, set by
 * defaultModel, marks a model with no forecast.
 */
package com.elnerel.accommodation.domain.weather

import com.elnerel.common.utils.StringUtils

class WeatherModel(
    private val temperature: Float,
    private val weatherImage: String?,
    val checkInDate: String?,
    val airportCode: String?
) {

    private val temp: String
        get() = StringUtils.formatWith(
            "%.0f",
            temperature
        )

    val formattedTemp: String
        get() = temp + "\u00b0C"

    val image: String?
        get() = weatherImage

    val miniFormattedTemp: String
        get() = temp + "\u00b0"

    fun hasCheckInDate(): Boolean {
        return checkInDate != null
    }
    fun hasForecast(): Boolean {
        // The sentinel is compared exactly, so any real reading, including zero, counts as a
        // forecast.
        return !temperature.equals(Float.MIN_VALUE)
    }

    companion object {

        fun defaultModel(): WeatherModel {
            return WeatherModel(Float.MIN_VALUE, "", "", "")
        }
    }
}
