/*
 * Gson model of an exchange-rate payload: one base currency plus a list of others. Each is a
 * nested Currency with a code, rate, date, rounding digits and names in English and Arabic. Code,
 * rate and date are public JVM fields. The other fields stay private and are read through getters
 * or the two localized properties. Those properties pick a value from the PrefsManager language
 * preference, so "ar" gives the Arabic text, "en" gives the English text and any other value gives
 * the code.
 */
package com.elnerel.model.currency

import com.elnerel.cache.PrefsManager
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CurrencyExchange {
    @SerializedName("base")
    @Expose
    @JvmField
    var base: CurrencyExchange.Currency? = null

    @SerializedName("others")
    @Expose
    @JvmField
    var others: List<CurrencyExchange.Currency>? = null

    /**
     * This nested type is separate from the package-level Currency class, so outside code refers
     * to it as CurrencyExchange.Currency.
     */
    class Currency {
        @SerializedName("abbrv_ar")
        @Expose
        private var abbrvAr: String? = null

        @SerializedName("abbrv")
        @Expose
        private var abbrva: String? = null

        @SerializedName("digits")
        @Expose
        private var digits: Int = 0

        @SerializedName("name")
        @Expose
        private var enName: String? = null

        @SerializedName("name_dual_ar")
        @Expose
        private var nameDualAr: String? = null

        @SerializedName("name_plural")
        @Expose
        private var namePlural: String? = null

        @SerializedName("name_plural_ar")
        @Expose
        private var namePluralAr: String? = null

        @SerializedName("round")
        @Expose
        private var round: Int = 0

        @SerializedName("name_ar")
        @Expose
        private var arName: String? = null

        @SerializedName("code")
        @Expose
        @JvmField
        var code: String? = null

        @SerializedName("rate")
        @Expose
        @JvmField
        var rate: Float = 0f

        @SerializedName("date")
        @Expose
        @JvmField
        var date: Long = 0

        @SerializedName("currencyLogoUrl")
        @Expose
        private var currencyLogoUrl: String? = null
        /**
         * Equality compares only the code. List calls such as contains or indexOf therefore find
         * an entry by code whatever its rate or date, and two entries with null codes count as
         * equal.
         */
        override fun equals(obj: Any?): Boolean {
            return obj != null && code == (obj as Currency).code
        }

        /**
         * Example: with the preference set to "ar" this returns abbrvAr, and with "fr" it returns
         * code.
         */
        val abbrv: String?
            get() {
                val languagePreference = PrefsManager.getLanguagePreference()
                return if (languagePreference == "ar") {
                    abbrvAr
                } else if (languagePreference == "en") {
                    abbrva
                } else {
                    code
                }
            }

        fun getAbbrvAr(): String? {
            return abbrvAr
        }

        fun getAbbrva(): String? {
            return abbrva
        }

        fun getCurrencyLogoUrl(): String? {
            return currencyLogoUrl
        }

        val nameLocalized: String?
            get() {
                val languagePreference = PrefsManager.getLanguagePreference()
                return if (languagePreference == "ar") {
                    arName
                } else if (languagePreference == "en") {
                    enName
                } else {
                    code
                }
            }
    }
}
