/*
 * Gson model of a gift with a type, short and full descriptions, and a price. The setters are
 * private, so outside code cannot change the values. getPrice turns the price into display text
 * through PriceManager.
 */
package com.elnerel.model

import com.elnerel.common.PriceManager
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AlmatarGift {
    @Expose
    @SerializedName("type")
    var type: String? = null
        private set

    @Expose
    @SerializedName("shortDesc")
    var shortDescription: String? = null
        private set

    @Expose
    @SerializedName("description")
    private var fullDescription: String? = null

    @Expose
    @SerializedName("giftPrice")
    var price: Float? = null
        private set

    /**
     * A base currency or an empty string formats the raw price with the base abbreviation and
     * ignores roe. Any other currency goes through the roe-aware formatter. A null price is
     * formatted as 0.
     */
    fun getPrice(roe: Float, currency: String?): String = when {
        PriceManager.isCurrencySarBase(currency) || currency == "" -> PriceManager.formatPriceConfirmationCurrency(
            price ?: 0f, PriceManager.getBaseAbvrr()
        )

        else -> PriceManager.formatDecimalPriceWithRoe(
            price ?: 0f, currency ?: "", roe
        )
    }

    /**
     * Compares the same four fields that hashCode combines, so equal gifts produce equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlmatarGift) return false

        if (fullDescription != other.fullDescription) return false
        if (type != other.type) return false
        if (shortDescription != other.shortDescription) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fullDescription?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlmatarGift(fullDescription=$fullDescription, type=$type, shortDescription=$shortDescription, price=$price)"
    }


}
