/*
 * Reads and flips the stored UI language and maps it to a Compose text direction.
 */
package com.elnerel.common.utils

import androidx.compose.ui.text.style.TextDirection
import com.elnerel.cache.PrefsManager
import com.elnerel.mvp.BaseFragment

object LocalUtils {
    fun getTextDirection(): TextDirection {
        // Only "en" and "ar" are handled; any other stored value throws.
        return when (PrefsManager.getLanguagePreference()) {
            "en" -> TextDirection.Ltr
            "ar" -> TextDirection.Rtl
            else -> throw Exception("Invalid language")
        }
    }

    fun getLocal(): String {
        return PrefsManager.getLanguagePreference()
    }

    fun revertLanguage(fragment: BaseFragment<*, *>?) {
        // A null or detached fragment leaves the preference unchanged.
        if (fragment == null) return
        if (fragment.activity == null) return
        // "en" becomes "ar" and anything else becomes "en"; the FCM flag is then set and the app
        // restarted.
        PrefsManager.setLanguagePreference(if (PrefsManager.getLanguagePreference() == "en") "ar" else "en")
        PrefsManager.setFCMNeedUpdate(true)
        fragment.restartApplication()
    }
}
