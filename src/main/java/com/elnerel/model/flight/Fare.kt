/*
 * Holds a fare amount and currency code that Gson fills from the Amount and CurrencyCode keys.
 */
package com.elnerel.model.flight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Fare(

        @Expose
        @SerializedName("Amount")
        private var amount: Int = 0,

        @Expose
        @SerializedName("CurrencyCode")
        private var currencyCode: String? = null

)
