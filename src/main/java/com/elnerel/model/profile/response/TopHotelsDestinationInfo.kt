/*
 * Pairs a key id with a value, both nullable and defaulting to null; @JvmOverloads lets Java
 * callers omit either one.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopHotelsDestinationInfo @JvmOverloads constructor(
    @Expose
    @SerializedName("keyId")
    val keyId: String? = null,
    @Expose
    @SerializedName("value")
    val value: String? = null
)
