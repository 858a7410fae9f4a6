/*
 * Holds one hotel's descriptive fields as Gson maps them from the JSON keys named in each
 * annotation. Properties with private setters can be read but not set from outside; Gson still
 * writes them by reflection. countryCode, notes and note have no accessor at all.
 */
package com.elnerel.model.home.hotels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Hotel {

    @SerializedName("name")
    @Expose
    var name: String? = null
        private set

    @SerializedName("address")
    @Expose
    var address: String? = null
        private set

    @SerializedName("countryName")
    @Expose
    var countryName: String? = null
        private set

    @SerializedName("starRating")
    @Expose
    var starRating: String? = null
        private set

    @SerializedName("countryCode")
    @Expose
    private var countryCode: String? = null

    @SerializedName("cityName")
    @Expose
    var cityName: String? = null
        private set

    @SerializedName("notes")
    @Expose
    private var notes: String? = null

    @SerializedName("note")
    @Expose
    private var note: String? = null
}
