/*
 * Gson-mapped pair of an image string and a message, both declared non-null in Kotlin even though
 * Gson does not enforce that.
 */
package com.elnerel.model.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreditCardContent(
    @SerializedName("image")
    @Expose
    val image: String,
    @SerializedName("message")
    @Expose
    val message: String
)
