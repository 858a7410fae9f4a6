/*
 * Holds a banner and its url as Gson-mapped fields, either of which may be null.
 */
package com.elnerel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GiftBanner(
    @SerializedName(value = "banner")
    @Expose
    val banner: String?,
    @SerializedName(value = "url")
    @Expose
    val url: String?
)
