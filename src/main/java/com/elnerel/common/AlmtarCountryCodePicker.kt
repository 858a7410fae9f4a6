/*
 * Country code picker that sets its language and text alignment from the layout direction and
 * supplies its own dialog title. The init block registers the instance as its own dialog text
 * provider, so the three overrides below feed the selection dialog. Only the title is replaced,
 * from a string resource, while the no-result and search-hint texts pass the library defaults
 * through unchanged.
 */
package com.elnerel.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.elnerel.common.utils.UiUtils
import com.hbb20.CountryCodePicker
import com.newtravel.R

class AlmtarCountryCodePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CountryCodePicker(context, attrs, defStyleAttr), CountryCodePicker.CustomDialogTextProvider {

    init {
        setCustomDialogTextProvider(this)
        // Any direction other than RTL, including an undefined one, gets English and left
        // alignment.
        if (resources.configuration.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
            changeDefaultLanguage(Language.ENGLISH)
            setCurrentTextGravity(TextGravity.LEFT)
        } else {
            changeDefaultLanguage(Language.ARABIC)
            setCurrentTextGravity(TextGravity.RIGHT)
        }

        setTypeFace(UiUtils.getTypeFace(context))
    }


    override fun getCCPDialogTitle(language: Language, defaultTitle: String): String {
        return context.resources.getString(R.string.select_country_region);
    }

    override fun getCCPDialogNoResultACK(language: Language, defaultNoResultACK: String): String {
        return defaultNoResultACK
    }

    override fun getCCPDialogSearchHintText(language: Language, defaultSearchHintText: String): String {
        return defaultSearchHintText
    }
}
