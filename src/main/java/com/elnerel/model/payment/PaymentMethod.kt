/*
 * Describes one payment option read by Gson and resolves its minimum and maximum amounts for the
 * app's default currency. Each limit getter follows the same three-step fallback: first the
 * currency_limits entry for PriceManager's default currency code, then the "SAR" entry, then the
 * flat min_limit or max_limit amount. The String variants take the same branches and append the
 * currency code of the branch used. isActive() derives availability from the resolved limits,
 * while isActiveInstallment() reads the separate isActive JSON flag, so the two answers can
 * differ.
 */
package com.elnerel.model.payment

import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentMethod {
    /**
     * Only read by equals, hashCode and toString.
     */
    @SerializedName("deactivatedDateRange")
    @Expose
    private var deactivatedDateRange: DateRange? = null

    //Properties
    @SerializedName("description")
    @Expose
    private lateinit var description: String

    /**
     * Backs only isActiveInstallment(), where null counts as false. It does not feed the
     * isActive() function.
     */
    @SerializedName("isActive")
    @Expose
    private var isActive: Boolean? = null

    @SerializedName("max_limit")
    @Expose
    var maxLimit: Limit? = null
        private set

    @SerializedName("min_limit")
    @Expose
    var minLimit: Limit? = null
        private set

    @SerializedName("name")
    @Expose
    lateinit var name: String
        private set

    /**
     * Keyed by currency code. Each value supplies the min and max used by the getters below.
     */
    @SerializedName("currency_limits")
    @Expose
    private var currency_limits: Map<String, Limits>? = null

    /**
     * @return Max limit in the default currency if supported, else in SAR, else the fallback max limit
     */
    val maxValue: Long?
        get() = if (isSupportedCurrency(PriceManager.getDefaultCurrencyCode()))
            /**
             * The default code is looked up twice, once by isSupportedCurrency and once here, so a
             * supported key whose entry has a null max still yields null rather than falling
             * through.
             */
            currency_limits?.get(
                PriceManager.getDefaultCurrencyCode(),
            )?.max
        else {
            // Example: with USD and SAR entries and a default code of EUR, the first check fails
            // and this branch returns the SAR entry's max.
            if (isSupportedCurrency("SAR"))
                currency_limits?.get("SAR")?.max
            else
                maxLimit?.amount
        }

    /**
     * @return Max limit followed by its currency code
     */
    val maxValueString: String
        get() = if (isSupportedCurrency(PriceManager.getDefaultCurrencyCode()))
            /**
             * "%s %s" joins value and code with one space. For example, 5000 and "USD" give "5000
             * USD".
             */
            StringUtils.formatWith(
                "%s %s",
                currency_limits?.get(
                    PriceManager.getDefaultCurrencyCode(),
                )?.max,
                PriceManager
                    .getDefaultCurrencyCode(),
            )
        else {
            if (isSupportedCurrency("SAR"))
                StringUtils.formatWith(
                    "%s %s",
                    currency_limits?.get("SAR")?.max,
                    "SAR",
                )
            else
                StringUtils.formatWith(
                    "%s %s",
                    maxLimit?.amount,
                    "SAR",
                )
        }

    /**
     * @return Min limit in the default currency if supported, else in SAR, else the fallback min limit
     */
    val minValue: Long?
        get() = if (isSupportedCurrency(PriceManager.getDefaultCurrencyCode()))
            currency_limits?.get(
                PriceManager.getDefaultCurrencyCode(),
            )?.min
        else {
            if (isSupportedCurrency("SAR"))
                currency_limits?.get("SAR")?.min
            else
                minLimit?.amount
        }

    /**
     * @return Min limit followed by its currency code
     */
    val minValueString: String
        get() = if (isSupportedCurrency(PriceManager.getDefaultCurrencyCode()))
            StringUtils.formatWith(
                "%s %s",
                currency_limits?.get(
                    PriceManager.getDefaultCurrencyCode(),
                )?.min,
                PriceManager
                    .getDefaultCurrencyCode(),
            )
        else {
            if (isSupportedCurrency("SAR"))
                StringUtils.formatWith(
                    "%s %s",
                    currency_limits?.get("SAR")?.min,
                    "SAR",
                )
            else
                StringUtils.formatWith(
                    "%s %s",
                    minLimit?.amount,
                    "SAR",
                )
        }

    /**
     * Null limits count as 0, and the larger of the two must be positive. For example, min null
     * and max 5000 gives true, while both null gives false.
     */
    fun isActive(): Boolean {
        val min = minValue ?: 0L
        val max = maxValue ?: 0L
        return Math.max(min, max) > 0L
    }

    fun isActiveInstallment(): Boolean {
        return isActive ?: false
    }

    /**
     * A null map gives false. Keys are matched with equals, so the match is case-sensitive and
     * "sar" does not match "SAR".
     */
    fun isSupportedCurrency(currency: String?): Boolean {
        return currency_limits?.keys?.toTypedArray()?.contains(currency) ?: false
    }

    /**
     * Compares all seven declared fields, including the private ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethod) return false

        if (description != other.description) return false
        if (maxLimit != other.maxLimit) return false
        if (minLimit != other.minLimit) return false
        if (name != other.name) return false
        if (currency_limits != other.currency_limits) return false
        if (isActive != other.isActive) return false
        if (deactivatedDateRange != other.deactivatedDateRange) return false

        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + (maxLimit?.hashCode() ?: 0)
        result = 31 * result + (minLimit?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (currency_limits?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (deactivatedDateRange?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentMethod(description=$description, maxLimit=$maxLimit, minLimit=$minLimit, name=$name, currency_limits=$currency_limits, isActive=$isActive, deactivatedDateRange=$deactivatedDateRange)"
    }
}
