/*
 * Result of confirming an offer: a type string and a value string, both nullable. Only value can
 * be read outside the class.
 */
package com.elnerel.model.discount

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmResponse(

    @Expose
    @SerializedName("type")
    private val type: String? = null,

    @Expose
    @SerializedName("value")
    val value: String? = null
)
