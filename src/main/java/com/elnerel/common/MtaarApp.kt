/*
 * Sets up the Android application process. Preferences and locale are initialized while the base
 * context is attached, then onCreate starts Firebase, Joda time, Twitter, the network repository,
 * the default currency, RxJava error logging, WebEngage with push-token handling, Adjust and a
 * payment options manager. Shared singletons live in the companion object, which other code reads
 * directly; the repository and payment options manager stay null until onCreate runs. The order in
 * onCreate matters because later steps read what earlier ones set, as the payment options manager
 * reads the repository.
 */
package com.elnerel.common

import android.content.Context
import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.startup.AppInitializer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid
import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.AppSchedulerProvider
import com.elnerel.common.utils.LocalUtils
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.currency.Currency
import com.elnerel.network.repository.Repository
import com.elnerel.profile.authorization.UserManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.newtravel.R
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import com.webengage.sdk.android.WebEngage
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks
import com.webengage.sdk.android.WebEngageConfig
import io.reactivex.plugins.RxJavaPlugins
import net.danlew.android.joda.JodaTimeInitializer

class MtaarApp : MultiDexApplication() {
    /**
     * Runs at construction, before attachBaseContext and onCreate, so app is usable from the
     * earliest callbacks.
     */
    init {
        instance = this
    }

    private fun initAdjust() {
        AdjustOaid.readOaid(this)
        val appToken = "ADJUST_APP_TOKEN"
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, appToken, environment).apply {
            setLogLevel(LogLevel.VERBOSE)
        }
        Adjust.onCreate(config)
    }

    private fun initTamaraManager() {
        // Reads the repository created earlier in onCreate; if the repository or its
        // baseApiRepository is null, paymentOptionsManager stays null.
        paymentOptionsManager = repository?.baseApiRepository?.let { PaymentOptionsManager(it, schedulerProvider) }
    }

    private fun initWebEngage() {
        val webEngageConfig = WebEngageConfig.Builder()
            .setWebEngageKey("WEBENGAGE_LICENSE_CODE")
            .setDebugMode(false)
            .setPushSmallIcon(R.mipmap.ic_launcher)
            .setPushLargeIcon(R.mipmap.ic_launcher)
            .build()
        registerActivityLifecycleCallbacks(
            WebEngageActivityLifeCycleCallbacks(
                this,
                webEngageConfig
            )
        )
        WebEngage.registerPushNotificationCallback(PushNotificationCallbacksImpl())
        val firebaseMessagingInstance = FirebaseMessaging.getInstance()
        val task = firebaseMessagingInstance.token
        // The token arrives asynchronously, after onCreate may have returned. When the stored
        // token differs and was not null, it is kept as the old one: stored A and new B give
        // fcmOldToken A and fcmToken B. A first token with nothing stored leaves fcmOldToken
        // unchanged.
        task.addOnSuccessListener { s ->
            Logger.d("firstfcm")
            if (PrefsManager.fcmToken != s) {
                if (PrefsManager.fcmToken != null) PrefsManager.fcmOldToken = PrefsManager.fcmToken
            }
            PrefsManager.fcmToken = s
            val userManager = UserManager.instance
            // Only a user who is not logged in gets setUUIdFcm; logged-in users skip it.
            if (userManager != null && !userManager!!.isLoggedIn) {
                PrefsManager.setUUIdFcm()
            }
            WebEngage.get().setRegistrationID(s)

        }
    }

    private fun intLogger() {
    }

    private fun setupRxErrors() {
        // Routes RxJava errors that have no subscriber to receive them to the logger instead of
        // the default handler.
        RxJavaPlugins.setErrorHandler { throwable: Throwable -> Logger.logE(throwable) }
    }

    override fun attachBaseContext(base: Context) {
        // Preferences are initialized from the raw base context before the locale wrapper is
        // built, because this callback runs before onCreate.
        PrefsManager.init(base)
        super.attachBaseContext(LocaleManager.setLocale(base))
    }


    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        AppInitializer.getInstance(this).initializeComponent(JodaTimeInitializer::class.java)
        val config = TwitterConfig.Builder(this)
            .logger(DefaultLogger(Log.DEBUG))
            .twitterAuthConfig(
                TwitterAuthConfig(
                    resources.getString(R.string.CONSUMER_KEY),
                    resources.getString(R.string.CONSUMER_SECRET)
                )
            )
            .debug(false)
            .build()
        Twitter.initialize(config)
        PrefsManager.addNetworkLocal(LocalUtils.getLocal())
        PrefsManager.init(this)
        PrefsManager.addNetworkLocal(LocalUtils.getLocal())
        // Created before initTamaraManager, which depends on it.
        repository = Repository("https://app.example/", applicationContext)
        Currency.setDefaultCurrency(PrefsManager.defaultCurrenciesData)
        setupRxErrors()
        intLogger()
        initWebEngage()
        initAdjust()
        initTamaraManager()
    }

    override fun onTerminate() {
        super.onTerminate()
        paymentOptionsManager?.clean()
    }

    companion object {
        var repository: Repository? = null
        var priceManager: PriceManager = PriceManager()
        var paymentOptionsManager: PaymentOptionsManager? = null
        var instance: MtaarApp? = null
            private set
        /**
         * Throws UninitializedPropertyAccessException while instance is null, whereas reading
         * instance directly returns null.
         */
        val app: MtaarApp get() = instance ?: throw UninitializedPropertyAccessException("app")
        /**
         * A var so it can be swapped; initTamaraManager passes whatever value it holds when
         * onCreate runs.
         */
        var schedulerProvider: SchedulerProvider = AppSchedulerProvider()
    }
}
