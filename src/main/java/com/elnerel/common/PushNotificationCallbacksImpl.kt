/*
 * Receives push notification lifecycle callbacks from the WebEngage SDK and acts only on clicks on
 * the notification body. A click hands the primary call-to-action to buildNavigation. That method
 * starts the intent DeepLinkManager.toSplashScreen builds from the action string, and the returned
 * boolean reports whether that path was taken. Received data is passed back unchanged, and shown,
 * dismissed and action-button events do nothing here.
 */
package com.elnerel.common

import android.content.Context
import com.elnerel.common.intent.DeepLinkManager
import com.webengage.sdk.android.actions.render.CallToAction
import com.webengage.sdk.android.actions.render.PushNotificationData
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks

class PushNotificationCallbacksImpl : PushNotificationCallbacks {
    /**
     * Returning the data as received leaves the notification content unchanged.
     */
    override fun onPushNotificationReceived(context: Context?, pushNotificationData: PushNotificationData?): PushNotificationData? {
        // invoked when a push notification data of webengage is received
        return pushNotificationData
    }

    override fun onPushNotificationShown(context: Context?, pushNotificationData: PushNotificationData?) {
        // invoked when a push notification is shown
    }

    /**
     * Returning false reports that action-button clicks are not handled here.
     */
    override fun onPushNotificationActionClicked(context: Context?, pushNotificationData: PushNotificationData?, buttonId: String?): Boolean {
        // invoked when any action button of push notification is clicked
        return false
    }

    override fun onPushNotificationClicked(context: Context?, pushNotificationData: PushNotificationData?): Boolean {
        // invoked when push notification is clicked
        return buildNavigation(context, pushNotificationData?.primeCallToAction)
    }

    override fun onPushNotificationDismissed(context: Context?, pushNotificationData: PushNotificationData?) {
        // Notification dismissed
    }

    /**
     * Navigates only for a prime action with a non-null action string; otherwise it returns false
     * and starts nothing.
     */
    private fun buildNavigation(context: Context?, cta: CallToAction?): Boolean {
        var isNavigationTaken = false
        if (cta != null && cta.isPrimeAction) {
            val ctaDeepLink = cta.action
            if (ctaDeepLink != null) {
                context?.apply {
                        startActivity(
                            DeepLinkManager.instance.toSplashScreen(this, ctaDeepLink)
                        )
                    }
                isNavigationTaken = true
            }
        }
        return isNavigationTaken
    }
}
