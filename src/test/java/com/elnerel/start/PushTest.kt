/*
 * Delivers FCM data messages to FirebaseMessagingServiceLocale and checks the notifications it
 * posts. It then follows a notification's content intent, and a WebEngage push click, through
 * SplashActivity and HomeActivity to the offer screen. receive builds a new service for each
 * message. notifications reads everything posted so far from the shadow NotificationManager, so
 * counts build up within a test. throughSplash builds the splash from an intent, waits for it to
 * start home, builds home and returns the intent that home started next.
 */
package com.elnerel.start

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.elnerel.common.FirebaseMessagingServiceLocale
import com.elnerel.common.PushNotificationCallbacksImpl
import com.elnerel.home.HomeActivity
import com.elnerel.home.offer.OfferDetailsActivity
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.splash.SplashActivity
import com.elnerel.startNext
import com.elnerel.waitUntil
import com.google.firebase.messaging.RemoteMessage
import com.newtravel.R
import com.webengage.sdk.android.actions.render.CallToAction
import com.webengage.sdk.android.actions.render.PushNotificationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A push becomes a notification, tapping it opens its link through the splash, a WebEngage push click. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * As a getter, it reads the current list on every use instead of a snapshot.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun backend() = Backend.start()

    @After
    fun close() = closeScreens()

    private fun receive(vararg data: Pair<String, String>) {
        // Each message gets a freshly created service, so no state carries over between messages.
        val service = Robolectric.buildService(FirebaseMessagingServiceLocale::class.java).create().get()
        // The message has a data map only, with no notification payload, so the service alone
        // decides what is shown.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    /** Starts the splash with [intent] as the system would and returns what the home screen opened next. */
    private fun throughSplash(intent: Intent): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(startNext(splash, HomeActivity::class.java)).nextStartedActivity
    }

    @Test
    fun linkPayloadPostsNotification() {
        receive("link" to "https://travel.example/en/offers/FLY50", "title" to "Fly for less", "body" to "SAR 50 off flights")
        // single fails if the message posted no notification or more than one.
        val n = notifications.single()
        assertEquals("Fly for less", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("SAR 50 off flights", n.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(app.getString(R.string.default_notification_channel_id), n.channelId)
    }

    @Test
    fun odPayloadUsesSubtitleAndEmptyBodyShowsNothing() {
        // A push with a title and link but no body posts no notification.
        receive("link" to "https://travel.example/en/offers/FLY50", "title" to "No text")
        assertTrue(notifications.isEmpty())
        // When "_od" is present, the title comes from app_name and the text from subtitle, while
        // link and body are ignored.
        receive("_od" to "https://travel.example/en/offers/HOTEL20", "subtitle" to "20% off hotels", "link" to "x", "body" to "ignored")
        val n = notifications.single()
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("20% off hotels", n.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun tappingNotificationOpensItsLink() {
        receive("link" to "https://travel.example/en/offers/FLY50", "body" to "SAR 50 off flights")
        // The content intent is captured before the second push, so the check below shows the
        // later push leaves it unchanged.
        val first = notifications.single().contentIntent
        // A later push must not change the link of the earlier notification.
        receive("link" to "https://travel.example/en/offers/HOTEL20", "body" to "20% off hotels")
        // savedIntent is the intent the PendingIntent was built from, which a tap would start.
        val tap = shadowOf(first).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        val opened = throughSplash(tap)
        assertEquals(OfferDetailsActivity::class.java.name, opened.component?.className)
        assertEquals("FLY50", OfferDetailsIntentBuilder.toOfferDetails(opened))
    }

    @Test
    fun webEngageClickOpensPrimeActionThroughSplash() {
        val callbacks = PushNotificationCallbacksImpl()
        // With the call-to-action flag false, the callback reports false and starts nothing.
        assertFalse(callbacks.onPushNotificationClicked(app, PushNotificationData(CallToAction("https://travel.example/en/offers/STAY15", false), null)))
        assertNull(shadowOf(app).peekNextStartedActivity())

        // With the flag true, the callback reports true and starts the splash with the link.
        assertTrue(callbacks.onPushNotificationClicked(app, PushNotificationData(CallToAction("https://travel.example/en/offers/STAY15", true), null)))
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
        // That splash intent leads, through home, to the offer STAY15.
        assertEquals("STAY15", OfferDetailsIntentBuilder.toOfferDetails(throughSplash(splash)))
    }
}
