/*
 * Gson model of one hotel rating entry. Only `value` is public; it maps the JSON key "val", which
 * is a Kotlin keyword. `HotelResponse` uses the first entry's value as its star rating.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotelRate(
        @SerializedName("typ")
        @Expose
        private val typ: String?,
        @SerializedName("ven")
        @Expose
        private val ven: String?,
        @SerializedName("val")
        @Expose
        @JvmField
        var value: String?,
        @SerializedName("img")
        @Expose
        private val img: String?,
        @SerializedName("cou")
        @Expose
        private val cou: String?
)
