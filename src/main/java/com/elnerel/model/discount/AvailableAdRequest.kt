/*
 * Request body for the available ads on a page. req defaults to a bare Object, which Gson writes
 * as {}.
 */
package com.elnerel.model.discount

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AvailableAdRequest (
    @Expose
    @SerializedName("page")
    private val page: String,
    @Expose
    @SerializedName("req")
    private val req: Any? = Any()
) {
}
