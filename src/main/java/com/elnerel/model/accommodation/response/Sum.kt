/*
 * Carries one hotel's pair of names and its low-rate figures from a search summary, with Gson
 * filling the values from short JSON keys while the setters stay private. Its price getters turn
 * the stored rates into display strings, and equals and hashCode both cover the same five fields.
 */
package com.elnerel.model.accommodation.response

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.math.ceil

class Sum {
    @Expose
    @SerializedName("hn")
    var hotelName: String? = null
        private set

    @Expose
    @SerializedName("hn2")
    var relativeHotelName: String? = null
        private set

    @Expose
    @SerializedName("lrbd")
    private var lowRateBeforeDiscount = 0f

    @Expose
    @SerializedName("lr")
    var lowRate = 0f
        private set

    @Expose
    @SerializedName("dp")
    private var discountPercentage = 0f

    /**
     * Rounds up to whole units, so a drop from 80.4 to 80.1 counts as no discount.
     */
    private fun hasNewPrice(): Boolean {
        return ceil(lowRateBeforeDiscount) > ceil(lowRate)
    }

    /**
     * toInt drops the fraction, so 12.7 shows as "12%"; the "%%" in the format prints the literal
     * percent sign.
     */
    val formattedDiscountPercentage: String get() {
        return String.format(StringUtils.ENGLISH_LOCALE, "%d%%", discountPercentage.toInt())
    }

    /**
     * Returns null unless hasNewPrice holds, a currency is given and the pre-discount rate is not
     * zero.
     */
    fun getFormattedHighPrice(currency: String?): String? {
        return if (hasNewPrice() && currency != null && lowRateBeforeDiscount != 0f) {
            PriceManager.formatPrice(lowRateBeforeDiscount, currency)
        } else {
            null
        }
    }

    /**
     * A zero rate is treated as missing and gives null, as does a null currency.
     */
    fun getFormattedLowPrice(currency: String?): String? {
        return if (currency != null && lowRate != 0f) {
            PriceManager.formatPrice(lowRate, currency)
        } else {
            null
        }
    }

    /**
     * Folds in the same fields that equals compares, multiplying by 31 at each step so field order
     * changes the result; a null name counts as 0.
     */
    override fun hashCode(): Int {
        var result = hotelName?.hashCode() ?: 0
        result = 31 * result + (relativeHotelName?.hashCode() ?: 0)
        result = 31 * result + lowRateBeforeDiscount.hashCode()
        result = 31 * result + lowRate.hashCode()
        result = 31 * result + discountPercentage.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sum) return false
        if (hotelName != other.hotelName) return false
        if (relativeHotelName != other.relativeHotelName) return false
        if (lowRateBeforeDiscount.compareTo(other.lowRateBeforeDiscount) != 0) return false
        if (lowRate.compareTo(other.lowRate) != 0) return false
        if (discountPercentage.compareTo(other.discountPercentage) != 0) return false
        return true
    }

    override fun toString(): String {
        return "Sum(hotelName=$hotelName, " +
                "relativeHotelName=$relativeHotelName, " +
                "lowRateBeforeDiscount=$lowRateBeforeDiscount, " +
                "lowRate=$lowRate, " +
                "discountPercentage=$discountPercentage)"
    }
}
