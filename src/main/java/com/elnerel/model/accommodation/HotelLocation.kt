/*
 * Gson model of a hotel location; `add` and `coo` are public fields through `@JvmField`, and
 * `HotelResponse` reads `coo` as a longitude/latitude pair.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelLocation(
        @SerializedName("add")
        @Expose
        @JvmField
        var add: String? = null,
        @SerializedName("cn")
        @Expose
        private val cn: String? = null,
        @SerializedName("coo")
        @Expose
        @JvmField
        var coo: List<Float>? = null
)
