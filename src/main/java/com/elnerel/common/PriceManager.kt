/*
 * Holds the currency table built from a CurrencyExchange and turns prices into display strings in
 * the user's chosen default currency. prepareExchange must run first: it pins the base currency's
 * rate to 1, fills the code-keyed map and resolves the default currency from preferences. Until
 * then every conversion is skipped and labels fall back to "SAR". The companion functions are the
 * public entry points, and most delegate to the application-wide PriceManager instance. Its
 * private helpers multiply by the default currency's rate unless the passed code already equals
 * the default code, then either round up to whole units or keep two decimals.
 */
package com.elnerel.common

import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.currency.CurrencyExchange
import java.util.Locale
import kotlin.math.ceil

class PriceManager {
    /**
     * Keyed by currency code. Insertion order puts the base first, then the others in list order;
     * a later entry with an existing code replaces the value but keeps the earlier position.
     */
    val currencies: LinkedHashMap<String, CurrencyExchange.Currency> = LinkedHashMap()
    var defaultCurrency: CurrencyExchange.Currency? = null
    var baseCurrency: CurrencyExchange.Currency? = null

    fun isCurrenciesListEmpty(): Boolean = currencies.isEmpty()

    /**
     * Skips a null currency or one without a non-empty code, so the map keys are only codes that
     * passed that check.
     */
    private fun addBaseCurrency(baseCurrency: CurrencyExchange.Currency?) {
        baseCurrency ?: return
        if (StringUtils.isNotEmpty(baseCurrency.code)) {
            currencies[baseCurrency.code!!] = baseCurrency
        }
    }

    private fun addOtherCurrencies(currencyExchange: CurrencyExchange?) {
        if (currencyExchange == null || CollectionsUtil.isEmpty(currencyExchange.others)) return
        currencyExchange.others?.forEach { currency ->
            addBaseCurrency(currency)
        }
    }

    /**
     * Does nothing when the exchange or its base is null. The base rate is forced to 1.0 before
     * storing, so a price already in base units is unchanged by conversion, e.g. 50 × 1.0 = 50.
     */
    fun prepareExchange(currencyExchange: CurrencyExchange?) {
        currencyExchange ?: return
        currencyExchange.base?.let { base ->
            base.rate = 1.0f
            val baseCode = base.code ?: StringUtils.EMPTY_STRING
            PrefsManager.setBaseCurrency(baseCode) //where base currency = 1 for conversion
            baseCurrency = base
            addBaseCurrency(currencyExchange.base)
            addOtherCurrencies(currencyExchange)
            val defaultCode = PrefsManager.getDefaultCurrency()
            // An empty stored default means none was chosen yet, so the base code is persisted and
            // the base becomes the default. Otherwise the stored code is looked up, and a code
            // missing from the map leaves defaultCurrency null, so conversions are skipped and
            // labels fall back to "SAR".
            if (StringUtils.isEmpty(defaultCode)) {
                PrefsManager.setDefaultCurrency(baseCode)
                defaultCurrency = baseCurrency
            } else if (hasCurrencyList()) {
                defaultCurrency = currencies[defaultCode]
            }
        }
    }

    private fun hasCurrencyList(): Boolean {
        return currencies.isNotEmpty()
    }

    /**
     * Converts, then picks the format by whether the result is whole. With a default rate of 0.5,
     * 20 becomes 10.0 and shows as "10 <abbrv>", while 25 becomes 12.5 and shows as "12.50
     * <abbrv>".
     */
    private fun getDecimalPriceFormat(totalPrice: Float, currencyIsoCode: String): String {
        val price = getDecimalPriceAccordingToRate(totalPrice, currencyIsoCode)
        return if ((price - price.toInt()) == 0.0f) {
            StringUtils.formatWith("%s %s", getCeilPrice(price), abvrr)
        } else {
            StringUtils.formatWith("%s %s", getTwoDecimalPrice(price), abvrr)
        }
    }

    /**
     * Same whole-or-two-decimals choice as getDecimalPriceFormat, but with no currency label
     * appended.
     */
    private fun getDecimalPriceOnlyFormat(totalPrice: Float, currencyIsoCode: String): String {
        val price = getDecimalPriceAccordingToRate(totalPrice, currencyIsoCode)
        return if ((price - price.toInt()) == 0.0f) {
            StringUtils.formatWith("%s", getCeilPrice(price))
        } else {
            StringUtils.formatWith("%s", getTwoDecimalPrice(price))
        }
    }

    /**
     * Always rounds up to a whole unit after conversion, e.g. a converted 12.1 gives "13 <abbrv>".
     */
    private fun getPriceFormat(totalPrice: Float, currencyIsoCode: String): String {
        return StringUtils.formatWith("%s %s", getPriceAccordingToRate(totalPrice, currencyIsoCode), abvrr)
    }

    private fun getPriceOnlyFormat(totalPrice: Float, currencyIsoCode: String): String {
        return StringUtils.formatWith("%s", getPriceAccordingToRate(totalPrice, currencyIsoCode))
    }

    /**
     * Both ends are converted. Equality is tested on the converted floats before rounding up, and
     * each end is shown as a whole unit, e.g. 100 and 150 at rate 1 give "100 - 150 <abbrv>".
     */
    private fun getPriceRange(minPrice: Float, maxPrice: Float, currencyIsoCode: String): String {
        val minReceivePrice = getDecimalPriceAccordingToRate(
                minPrice, currencyIsoCode)
        val maxReceivePrice = getDecimalPriceAccordingToRate(
                maxPrice, currencyIsoCode)

        return if (minReceivePrice == maxReceivePrice) {
            StringUtils.formatWith("%s %s", getCeilPrice(minReceivePrice),
                    abvrr)
        } else {
            StringUtils.formatWith("%s - %s %s", getCeilPrice(minReceivePrice), getCeilPrice(maxReceivePrice), abvrr)
        }
    }

    /**
     * No conversion happens when currencyCode equals the default code, which is "SAR" while no
     * default is set, or when there is no default currency. Any other code, including an empty
     * one, is multiplied by the default rate, e.g. 200 at rate 0.25 gives 50.
     */
    private fun getDecimalPriceAccordingToRate(price: Float,
                                       currencyCode: String): Float {
        var actualPrice = price
        if (!isSameDefault(currencyCode)) {
            defaultCurrency?.let {
                actualPrice *= it.rate
            }
        }

        return actualPrice
    }

    /**
     * Same rate rule as getDecimalPriceAccordingToRate, but returns the value rounded up and
     * formatted as a whole number.
     */
    private fun getPriceAccordingToRate(price: Float,
                                currencyCode: String): String {
        var actualPrice = price
        if (!isSameDefault(currencyCode)) {
            defaultCurrency?.let {
                actualPrice *= it.rate
            }
        }

        return getCeilPrice(actualPrice)
    }

    /**
     * Falls back to the default code when no base currency has been prepared.
     */
    private val currencyBaseCode: String?
        get() { return if (baseCurrency == null) defaultCode else baseCurrency?.code }

    /**
     * Label placed after converted prices: the default currency's abbreviation, else its code,
     * else "SAR".
     */
    private val abvrr: String
        get() { return defaultCurrency?.abbrv ?: defaultCode }

    /**
     * Looks up the base (or fallback) code in the map and returns that entry's abbreviation. An
     * empty map, a missing entry or a missing abbreviation gives defaultCode instead.
     */
    private val baseAbvrr: String
        get() {
            val currency = currencyBaseCode
            if (isCurrenciesListEmpty() || currency == null) return defaultCode
            currencies[currency]?.abbrv?.let {
                return it
            }

            return defaultCode
        }

    /**
     * A fresh list copy in map order, base first, so callers cannot change the map through it.
     */
    private val currenciesList: List<CurrencyExchange.Currency>
        get() = ArrayList(currencies.values)

    private val defaultCode: String
        get() { return defaultCurrency?.code ?: DEFAULT_CURRENCY }

    private val code: String
        get() { return defaultCurrency?.code ?: defaultCode }

    /**
     * Uses the caller-supplied roe instead of the stored rate and always shows two decimals, e.g.
     * 10 with roe 3.75 gives "37.50 <code>". Without the code, the result keeps a trailing space.
     */
    private fun getDecimalOLdPriceFormat(totalPrice: Float, currencyIsoCode: String, roe: Float, withCurrency: Boolean): String {
        return if (withCurrency)
            StringUtils.formatWith("%s %s", getTwoDecimalPrice(totalPrice * roe), currencyIsoCode)
        else
            StringUtils.formatWith("%s ", getTwoDecimalPrice(totalPrice * roe))
    }

    /**
     * Renamed on the JVM because the public defaultCurrency property already generates a
     * setDefaultCurrency setter with the same signature. A null currency leaves state unchanged;
     * otherwise the choice is also persisted by its code.
     */
    @JvmName("applyDefaultCurrency")
    private fun setDefaultCurrency(currency: CurrencyExchange.Currency?) {
        if (currency == null) return
        defaultCurrency = currency
        PrefsManager.setDefaultCurrency(currency.code ?: StringUtils.EMPTY_STRING)
    }

    // Converts by the default currency's rate unless its abbreviation is already SAR
    private fun getPriceAccordingToRate(price: Float): Float {
        var actualPrice = price
        // With no default currency, the price passes through unchanged.
        if (defaultCurrency != null && !StringUtils.isEquel(defaultCurrency?.getAbbrva(), DEFAULT_CURRENCY)) {
            actualPrice *= defaultCurrency?.rate ?: 0.0f
        }
        return actualPrice
    }

    companion object {
        val instance get() = this
        private const val DEFAULT_CURRENCY = "SAR"

        /**
         * These entry points read the app-wide PriceManager, so they reflect whatever
         * prepareExchange and setDefault last set.
         */
        fun formatPriceWithoutCurrency(totalPrice: Float,
                                       currencyCode: String): String {
            return MtaarApp.priceManager.getPriceOnlyFormat(totalPrice, currencyCode)
        }

        fun formatDecimalPriceWithoutCurrency(totalPrice: Float, currencyCode: String): String {
            return MtaarApp.priceManager.getDecimalPriceOnlyFormat(totalPrice, currencyCode)
        }

        fun formatPrice(totalPrice: Float, currencyCode: String): String {
            return MtaarApp.priceManager.getPriceFormat(totalPrice, currencyCode)
        }

        fun formatDecimalPriceWithRoe(totalPrice: Float, currencyCode: String, roe: Float, withCurrency: Boolean = true): String {
            return MtaarApp.priceManager.getDecimalOLdPriceFormat(totalPrice, currencyCode, roe, withCurrency)
        }

        fun formatDecimalPrice(totalPrice: Float, currencyCode: String): String {
            return MtaarApp.priceManager.getDecimalPriceFormat(totalPrice, currencyCode)
        }

        fun formatPriceRange(minPrice: Float, maxPrice: Float, currencyCode: String): String {
            return MtaarApp.priceManager.getPriceRange(minPrice, maxPrice, currencyCode)
        }

        fun getBaseAbvrr(): String {
            return MtaarApp.priceManager.baseAbvrr
        }

        /**
         * The amount is shown without conversion, rounded up and labelled with the base
         * abbreviation.
         */
        fun getBasePriceString(totalPrice: Float): String {
            return StringUtils.formatWith("%s %s", getCeilPrice(totalPrice), getBaseAbvrr())
        }

        fun getBasePriceStringWithoutCurrency(totalPrice: Float): String {
            return StringUtils.formatWith("%s", getCeilPrice(totalPrice))
        }

        /**
         * There are three cases. When default and base match (or either is unset), or the currency
         * is empty, the base string is shown unconverted. When the currency is the default code,
         * the result is price × roe with two decimals. Otherwise the price is first rounded up,
         * e.g. 9.2 to 10, then converted by the default rate.
         */
        fun getDiscountAmount(price: Float, currency: String, roe: Float): String {
            return if (isDefaultSameBase() || currency == StringUtils.EMPTY_STRING) {
                getBasePriceString(price)
            } else {
                if (isSameDefault(currency)) {
                    formatDecimalPriceWithRoe(price, currency, roe)
                } else {
                    formatDecimalPrice(Math.ceil(price.toDouble()).toFloat(), currency)
                }
            }
        }

        fun getDefaultPrice(totalPrice: Float): Float {
            return MtaarApp.priceManager.getPriceAccordingToRate(totalPrice)
        }

        fun formatPriceWithBase(totalPrice: Float): String {
            return StringUtils.formatWith("%s %s", getCeilPrice(totalPrice), getBaseAbvrr())
        }

        fun getDefaultCurrencyAbvrr(): String {
            return MtaarApp.priceManager.abvrr
        }

        fun getDefaultCurrencyCode(): String {
            return MtaarApp.priceManager.code
        }

        fun getDefaultCurrency(): CurrencyExchange.Currency? {
            return MtaarApp.priceManager.defaultCurrency
        }

        fun getCurrenciesList(): List<CurrencyExchange.Currency> {
            return MtaarApp.priceManager.currenciesList
        }

        /**
         * Rounds up before formatting and groups thousands with commas, so 1234.2 gives "1,235".
         * Locale.ENGLISH keeps Western digits and separators whatever the device locale.
         */
        fun getCeilPrice(price: Float): String {
            return String.format(Locale.ENGLISH, "%,.0f", ceil(price))
        }

        /**
         * Rounds half-up to two places with comma grouping, e.g. 1234.567 gives "1,234.57".
         */
        fun getTwoDecimalPrice(price: Float): String {
            return String.format(Locale.ENGLISH, "%,.2f", price)
        }

        /**
         * Only "SAR" is rounded up to a whole unit; for other codes the float is handed to
         * formatWith as is.
         */
        fun formatPriceConfirmationCurrency(totalPrice: Float, currencyIsoCode: String): String {
            return if (isCurrencySarBase(currencyIsoCode)) {
                StringUtils.formatWith("%s %s",
                        getCeilPrice(totalPrice), currencyIsoCode)
            } else {
                StringUtils.formatWith("%s %s",
                        totalPrice, currencyIsoCode)
            }
        }

        /**
         * "SAR" shows whole units and any other code shows two decimals, e.g. 12.5 with "EUR"
         * gives "12.50 EUR".
         */
        fun formatPriceCurrency(totalPrice: Float, currencyIsoCode: String): String {
            return if (isCurrencySarBase(currencyIsoCode)) {
                StringUtils.formatWith("%s %s",
                        getCeilPrice(totalPrice), currencyIsoCode)
            } else {
                StringUtils.formatWith("%s %s",
                        getTwoDecimalPrice(totalPrice), currencyIsoCode)
            }
        }

        /**
         * When default matches base, the price is rounded up and labelled with the abbreviation
         * found for "SAR". Otherwise the raw price is labelled with the lookup for the given
         * currency string.
         */
        fun formatPriceWithMccBase(price: Float, currency: String): String {
            return if (isDefaultSameBase())
                StringUtils.formatWith("%s %s", getCeilPrice(price), getAbvrr(DEFAULT_CURRENCY) )
            else StringUtils.formatWith("%s %s", price, getAbvrr(currency))

        }

        /**
         * Counts as the same whenever either currency is still unset, so getDiscountAmount and
         * formatPriceWithMccBase use base formatting before prepareExchange has run.
         */
        fun isDefaultSameBase(): Boolean {
            return MtaarApp.priceManager.defaultCurrency == null
                    || MtaarApp.priceManager.baseCurrency == null
                    || StringUtils.isEquel(MtaarApp.priceManager.baseCurrency?.code, MtaarApp.priceManager.defaultCurrency?.code)
        }

        /**
         * An empty or null code never matches. While no default is set, the comparison is against
         * "SAR".
         */
        fun isSameDefault(code: String?): Boolean {
            return StringUtils.isNotEmpty(code) && StringUtils.isEquel(MtaarApp.priceManager.defaultCode, code)
        }

        fun isCurrencySarBase(code: String?): Boolean{
            return StringUtils.isNotEmpty(code) && StringUtils.isEquel(DEFAULT_CURRENCY, code)
        }

        /**
         * Matches on abbreviation, not code, and keeps scanning, so the last matching entry wins.
         * Returns the Arabic abbreviation in an Arabic locale. An empty input, no match, or a
         * match lacking that abbreviation returns the input unchanged.
         */
        fun getAbvrr(currString: String): String {
            if (StringUtils.isEmpty(currString)) return currString
            var currency: CurrencyExchange.Currency? = null
            for (item in getCurrenciesList()) {
                if (StringUtils.isEquel(item.getAbbrva(), currString)) {
                    currency = item
                }
            }
            return if (LocaleManager.instance.isArabic()) {
                currency?.getAbbrvAr() ?: currString
            } else currency?.getAbbrva() ?: currString
        }

        fun isCurrencyListEmpty(): Boolean{
            return MtaarApp.priceManager.isCurrenciesListEmpty()
        }

        /**
         * Ignored for an empty code or before any currencies are loaded. A code not in the map
         * yields null, which setDefaultCurrency also ignores.
         */
        fun setDefault(code: String?) {
            if (StringUtils.isNotEmpty(code) && MtaarApp.priceManager.hasCurrencyList()) {
                val currency = MtaarApp.priceManager.currencies[code]
                MtaarApp.priceManager.setDefaultCurrency(currency)
            }
        }
    }
}
