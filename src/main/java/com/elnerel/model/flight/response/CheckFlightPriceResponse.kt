/*
 * Wraps a price-check result in BaseNetworkModel typed with its nested Data. Data's setters are
 * private, so only Gson, which writes fields through reflection, fills them. A key missing from
 * the JSON leaves its default: false, 0 or null.
 */
package com.elnerel.model.flight.response

import com.elnerel.model.BaseNetworkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckFlightPriceResponse : BaseNetworkModel<CheckFlightPriceResponse.Data>() {

    class Data {
        @Expose
        @SerializedName("itineraryAvailable")
        var itineraryAvailable = false
            private set

        @Expose
        @SerializedName("priceChanged")
        var priceChanged = false
            private set

        @Expose
        @SerializedName("price")
        var price = 0f
            private set

        @Expose
        @SerializedName("currency")
        var currency: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (itineraryAvailable != other.itineraryAvailable) return false
            if (priceChanged != other.priceChanged) return false
            // compareTo is used instead of == so NaN equals NaN and 0.0 differs from -0.0, which
            // keeps equals consistent with Float.hashCode below.
            if (price.compareTo(other.price) != 0) return false
            if (currency != other.currency) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itineraryAvailable.hashCode()
            result = 31 * result + priceChanged.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + (currency?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(itineraryAvailable=$itineraryAvailable, priceChanged=$priceChanged, price=$price, currency=$currency)"
        }

    }
}
