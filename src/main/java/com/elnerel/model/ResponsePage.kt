/*
 * Maps one page of results from JSON via Gson, together with logo urls and a total count.
 */
package com.elnerel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * list is filled from either a list key or a data key.
 */
class ResponsePage<T>(
    @SerializedName(value = "alliancesLogosURL") @Expose private val alliancesLogosURL: String?,
    @SerializedName(value = "list", alternate = ["data"]) @Expose val list: List<T>?,
    @SerializedName(value = "logosURL") @Expose val logosURL: String?,
    @SerializedName(value = "totalCount") @Expose val totalCount: Int
)
