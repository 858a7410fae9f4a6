/*
 * Gson maps this to a JSON object with a single fortuneWheelId key.
 */
package com.elnerel.model.home.fortuneWheel

import com.google.gson.annotations.SerializedName

data class SpinFortuneWheelRequest (
    @SerializedName("fortuneWheelId")
    private val fortuneWheelId: String
)
