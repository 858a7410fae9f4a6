/*
 * Holds a date string and a country code, each mapped by Gson to the JSON key of the same name and
 * null by default.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserLog(
    @Expose
    @SerializedName("date")
    private var date: String? = null,
    @Expose
    @SerializedName("countryCode")
    private var countryCode: String? = null
)
