/*
 * Firebase messaging service that turns incoming push payloads into system notifications and
 * forwards new registration tokens to WebEngage. onMessageReceived first checks that notifications
 * are enabled. It then takes the text and deep link either from data keys or from the notification
 * block and passes them to displayMessage, which builds a notification opening a splash-screen
 * pending intent. The companion reads PrefsManager flags to choose which token action string the
 * app should perform.
 */
package com.elnerel.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.elnerel.cache.PrefsManager
import com.elnerel.common.intent.DeepLinkManager
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.StringUtils
import com.elnerel.profile.authorization.UserManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.newtravel.R
import com.webengage.sdk.android.WebEngage

class FirebaseMessagingServiceLocale : FirebaseMessagingService() {

    fun displayMessage(messageBody: String?, messageTitle: String?, link: String?) {
        // Messages with an empty body are dropped silently, and a missing title falls back to the
        // app name.
        if (!StringUtils.isEmpty(messageBody)) {
            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_notification))
                .setContentTitle(if (StringUtils.isEmpty(messageTitle)) getString(R.string.app_name) else messageTitle)
                .setStyle(NotificationCompat.BigTextStyle())
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(DeepLinkManager.getSplashScreenPendingIntent(this, link))
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel with an id that already exists does not add a duplicate, so
                // running this for every message is harmless.
                val channel = NotificationChannel(
                    channelId, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
            // Ids only fall in 10..20, so a reused id whose notification is still shown replaces
            // that notification.
            notificationManager.notify(getRandomID() /* ID of notification */, notificationBuilder.build())

        }
    }

    /*
    * This method returns a random number between the starting and ending number (10 to 20).
    * */
    fun getRandomID(): Int {
        val start = 10
        val end = 20
        // Math.random() is in [0,1). Multiplying by 11 gives [0,11), adding 10 gives [10,21), and
        // toInt truncates this to 10 through 20 inclusive.
        return (Math.random() * (end - start + 1) + start).toInt()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.d("FirebaseMessagingServiceLocaleFrom: " + remoteMessage.from)
        //Is notification enabled or not, from Android N on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The nullable cast lets a missing manager fall through to normal handling instead of
            // stopping the message.
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            //Return in case user disable the notification
            if (notificationManager != null && !notificationManager.areNotificationsEnabled()) {
                return
            }
        }
        val data = remoteMessage.data
        if (!data.isEmpty()) {
            // _od takes precedence over link, and the two payload shapes read their body text from
            // different keys, subtitle versus body.
            if (data.containsKey("_od")) {


                //Notification data
                displayMessage(
                    data["subtitle"],
                    data["title"],
                    data["_od"]
                )
            } else if (data.containsKey("link")) {
                displayMessage(
                    data["body"],
                    data["title"], data["link"]
                )
            }
            // The WebEngage handoff is independent of the branches above, so a WebEngage message
            // carrying _od or link is both displayed here and passed to the SDK.
            if (data.containsKey("source")) {
                if ("webengage" == data["source"]) {
                    WebEngage.get().receive(data)
                }
            }
            Logger.d("FirebaseMessagingServiceLocaleMessage data payload: $data")
        }
        val notification = remoteMessage.notification
        // A message with both a displayed data payload and a notification block can produce two
        // notifications.
        if (notification != null) {
            Logger.d("FirebaseMessagingServiceLocaleMessage Notification Body: " + notification.body)
            displayMessage(
                notification.body,
                notification.title, null
            )
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        // The previous token is remembered only when one was stored and it differs from the new
        // one. This method does not write the new token into PrefsManager. A non-null fcmOldToken
        // later makes the companion report UPDATE.
        if (PrefsManager.fcmToken != s && (PrefsManager.fcmToken != null)) {
            PrefsManager.fcmOldToken = PrefsManager.fcmToken
        }

        WebEngage.get().setRegistrationID(s)

        Logger.d("FirebaseMessagingServiceLocaleNEW_TOKEN received")
    }


    companion object {
        /**
         * The checks are ordered. The logout flag wins over everything. An already-saved token
         * yields LOGIN, UPDATE or an empty string, and an unsaved one yields SAVE. For example,
         * with a saved token, uuIdFcm set, the user logged out and no old token, this returns
         * UPDATE only when isFCMNeedUpdate is true.
         */
        fun getNotificationSavedProcessApi(): String {
            if (PrefsManager.isFCMNeedLogout) {
                return "LOGUT"
            } else if (PrefsManager.isFCMAlreadySaved) {
                return if (PrefsManager.uuIdFcm != null && UserManager.getInstance()?.isLoggedIn == true) {
                    "LOGIN"
                } else if (PrefsManager.fcmOldToken != null) {
                    "UPDATE"
                } else if (PrefsManager.isFCMNeedUpdate) {
                    "UPDATE"
                } else {
                    ""
                }
            } else {
                return "SAVE"
            }
        }
    }
}
