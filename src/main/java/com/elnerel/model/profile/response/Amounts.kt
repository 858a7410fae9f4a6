/*
 * Holds a set of price amounts parsed by Gson, each a nullable Float; paidAmount and totalTax are
 * private, so code outside this class cannot read them.
 */
package com.elnerel.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Amounts(

    @SerializedName("paidAmount")
    @Expose
    private val paidAmount: Float? = null,

    @SerializedName("totalDiscount")
    @Expose
    val totalDiscount: Float? = null,

    @SerializedName("totalPrice")
    @Expose
    val totalPrice: Float? = null,

    @SerializedName("totalPriceBeforeDiscount")
    @Expose
    val totalPriceBeforeDiscount: Float? = null,

    @SerializedName("totalTax")
    @Expose
    private val totalTax: Float? = null
)
