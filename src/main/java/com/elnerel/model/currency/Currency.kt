/*
 * Models a currency as a code plus English and Arabic names, and keeps one shared default currency
 * in the companion object that starts as SAR. getName reads the language preference from
 * PrefsManager to label that default. It returns the Arabic name for "ar" and the English name for
 * "en". Any other value falls back to the code.
 */
package com.elnerel.model.currency

import com.elnerel.cache.PrefsManager
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Currency(code: String, enName: String, arName: String) {
    @SerializedName("code")
    @Expose
    var code: String
        /**
         * The setters are private, so code, enName and arName change only in the init block below,
         * which copies the constructor arguments.
         */
        private set

    @SerializedName("name")
    @Expose
    var enName: String
        private set

    @SerializedName("ArName")
    @Expose
    var arName: String
        private set

    override fun toString(): String {
        return "Currency{" +
                "code='" + code + '\'' +
                ", name='" + enName + '\'' +

                '}'
    }

    companion object {
        private val SAR = Currency("SAR", "SAR", "\u0631\u064a\u0627\u0644")
        fun getSAR(): Currency {
            return SAR
        }

        private var currencyDefault = SAR
        fun getCurrencyDefault(): Currency = currencyDefault
        fun getName(): String {
            val languagePreference = PrefsManager.getLanguagePreference()
            return if (languagePreference == "ar") {
                currencyDefault.arName
            } else if (languagePreference == "en") {
                currencyDefault.enName
            } else {
                currencyDefault.code
            }
        }

        fun setDefaultCurrency(currencyCode: String?) {
            currencyDefault = SAR //Hard code SAR as default currency
        }
    }

    init {
        this.code = code
        this.enName = enName
        this.arName = arName
    }
}
