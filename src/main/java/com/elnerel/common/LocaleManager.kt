/*
 * Applies the app language from LocalUtils to a Context by building a configuration copy with that
 * locale and layout direction. It also derives topic names from the stored language preference.
 */
package com.elnerel.common

import android.content.Context
import android.content.res.Configuration
import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.LocalUtils
import com.elnerel.common.utils.StringUtils
import java.util.Locale

object LocaleManager {
    val instance get() = this

    /**
     * Nothing is stored here; it only returns the context built by updateResources.
     */
    private fun persistLanguage(c: Context, language: String?): Context {

        return updateResources(c, language)
    }


    private fun setNewLocale(c: Context, language: String?): Context {
        return persistLanguage(c, language)
    }

    val language: String
        get() {
            return LocalUtils.getLocal()
        }

    fun isArabic(): Boolean {
        // Reads the stored preference, not the LocalUtils value that setLocale uses; only the
        // exact value "ar" counts.
        val selectedLanguage = PrefsManager.languagePreference
        return if (!StringUtils.isEmpty(selectedLanguage))
            selectedLanguage == "ar"
        else
            false
    }

    private fun updateResources(context: Context, language: String?): Context {
        // A null language becomes the text "null" through toString.
        val locale = Locale(language.toString())
        // This also changes the JVM default locale, which affects formatting across the whole
        // process.
        Locale.setDefault(locale)

        val res = context.resources
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)

        // The passed context is left unchanged, so callers must use the returned one.
        return context.createConfigurationContext(config)
    }

    val currentTopic: String
        get() {
            // Gives "Android-ar" when the preference is "ar" and "Android-en" otherwise, including
            // when it is empty; getPreviousTopic returns the opposite name.
            val listings = "Android-" + if (isArabic()) "ar" else "en"


            return listings

        }

    fun getPreviousTopic(): String { val listings =
        "Android-" + if (isArabic()) "en" else "ar"

        return listings
    }

    @JvmStatic
    fun setLocale(c: Context): Context {
        return setNewLocale(c, language)
    }
}
