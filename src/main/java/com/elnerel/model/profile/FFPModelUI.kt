/*
 * Display form of an FFP entry whose string form is the airline name in the current language.
 */
package com.elnerel.model.profile

import com.elnerel.common.LocaleManager

data class FFPModelUI(
    val id: Int?,
    val airlineCode: String,
    private val airlineName: String,
    private val airlineNameAr: String,
    val flyerNumber: String
) {
    /**
     * Gives the Arabic name while LocaleManager.isArabic() is true and the default name otherwise,
     * so the result follows locale changes.
     */
    override fun toString(): String {
        return if (LocaleManager.isArabic()) airlineNameAr else airlineName
    }

}
