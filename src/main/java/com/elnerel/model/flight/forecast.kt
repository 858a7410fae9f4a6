/*
 * Gson model of a temperature forecast with current, minimum, maximum and average values, all kept
 * as nullable strings.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.SerializedName

data class forecast(@SerializedName("currentTemp") val currentTemp: String?, @SerializedName("minTemp") val minTemp: String?,
                      @SerializedName("maxTemp") val maxTemp: String?, @SerializedName("avgTemp") val avgTemp: String?)
