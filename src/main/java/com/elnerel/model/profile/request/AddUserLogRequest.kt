/*
 * Gson request body that pairs a product string with two UserLog values, written under the
 * product, from and to JSON keys.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddUserLogRequest (
        @SerializedName("product")
        @Expose
        private val product: String?,

        @SerializedName("from")
        @Expose
        private val from: UserLog?,

        @SerializedName("to")
        @Expose
        private val to: UserLog?
)
