/*
 * Sends analytics events to Mixpanel. Each trackEvent call gets the Mixpanel instance and, when a
 * local profile exists, identifies the user and sets profile properties from it. It then records
 * the event with its attribute map.
 */
package com.elnerel.common.analytics

import com.elnerel.common.LocaleManager
import com.elnerel.common.MtaarApp
import com.elnerel.common.PriceManager
import com.elnerel.profile.authorization.UserManager
import com.mixpanel.android.mpmetrics.MixpanelAPI

abstract class MixPanelAnalytics {
    companion object{
        private fun authorizeMixPanel(mixpanel: MixpanelAPI) {
            if (UserManager.instance != null && UserManager.instance?.localProfile != null) {
                UserManager.instance?.localProfile?.apply {
                    mixpanel.identify(email)
                    val user = mixpanel.people
                    // The backslash stops Kotlin string templating, so each key starts with a
                    // literal '$', the prefix of Mixpanel's reserved profile properties.
                    user.set("\$email", email)
                    user.set("\$first_name", firstName)
                    user.set("\$last_name", lastName)
                    // The phone is the prefix and number joined as plain strings.
                    user.set("\$phone", phonePrefix+phoneNumber)
                    user.set("\$country", nationality)
                    user.set("\$language", LocaleManager.language)
                    if (PriceManager.getDefaultCurrency() != null) {
                        user.set("\$currency",
                            PriceManager.getDefaultCurrency()?.nameLocalized)
                    }
                }
            }
        }

        fun trackEvent(eventName: String, attributes: Map<String, Any?>) {
            val mixpanel = MixpanelAPI.getInstance(MtaarApp.app, "YOUR_MIXPANEL_TOKEN", true)
            // Identifying first ties the event to the profile's email; without a profile the event
            // is still tracked.
            authorizeMixPanel(mixpanel)
            mixpanel.trackMap(eventName, attributes)
        }

    }
}
