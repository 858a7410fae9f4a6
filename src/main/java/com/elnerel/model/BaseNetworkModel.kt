/*
 * Generic response envelope with a status code, a typed payload and an optional error list.
 * Subclasses fix the payload type.
 */
package com.elnerel.model

import com.elnerel.model.accommodation.GlobalResultError
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseNetworkModel<T>(data: T? = null) {
    @Expose
    @SerializedName("status")
    var status = 0
        private set

    /**
     * Gson fills this from either a "data" or a "result" key.
     */
    @Expose
    @SerializedName(alternate = ["result"], value = "data")
    val data: T? = data

    @Expose
    @SerializedName("message")
    private var message: Void? = null

    @Expose
    @SerializedName("error")
    var errors: MutableList<GlobalResultError.Error>? = null
        private set


}
