/*
 * Holds one search filter option; Gson fills code from the code or title key and name from name or
 * description, but writes only code and name.
 */
package com.elnerel.model.stay.filter.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FilterItem(
        @Expose
    @SerializedName(value = "code", alternate = ["title"])
    val code: String? = null,

        @Expose
    @SerializedName("count")
    val count: Int? = null,

        @Expose
    @SerializedName(value = "name", alternate = ["description"])
    val name: String? = null
)
