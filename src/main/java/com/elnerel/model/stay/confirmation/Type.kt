/*
 * Maps JSON code and name keys into private fields, which other code sees only through equals,
 * hashCode and toString.
 */
package com.elnerel.model.stay.confirmation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Type(

    @Expose
    @SerializedName("code")
    private val code: String? = null,

    @Expose
    @SerializedName("name")
    private val name: String? = null

)
