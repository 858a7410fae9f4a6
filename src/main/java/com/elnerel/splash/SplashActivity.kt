/*
 * Splash screen that starts the presenter's startup work, then opens the home screen and closes
 * itself once the presenter reports that exchange rates are handled. onActivityCreated resets the
 * saved flight search type to round trip, sets the device id, starts the token and currency chain,
 * clears the fortune wheel flag and tracks opens from notifications. onExchangeLoaded is the only
 * exit path.
 */
package com.elnerel.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.elnerel.cache.SearchStorage
import com.elnerel.common.intent.DeepLinkManager
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivitySplashBinding
import com.elnerel.model.flight.FlightSearchPageType
import com.elnerel.mvp.BaseActivity

/**
 * Initial Splash Screen
 */
class SplashActivity : BaseActivity<SplashPresenter, ActivitySplashBinding>(), SplashView {

    override fun getActivityTitle(): String = ""

    override fun onActivityCreated(bundle: Bundle?) {
        presenter = Injection.presenter(this)

        // Reset selected search page type to round trip
        SearchStorage
            .saveSearchPageSelectedType(this, FlightSearchPageType.ROUNDTRIP)

        presenter?.setUuid();
        presenter?.refreshData();
        presenter?.resetFortuneWheelOpened();

        if (DeepLinkManager.isNotificationIntent(intent)) {
            presenter?.trackNotification()
        }
    }

    override fun onExchangeLoaded() {
        // The launch intent is passed to DeepLinkManager, which builds the home intent from it.
        startActivity(
            DeepLinkManager.toHomeActivity(this, intent)
        )
        finish()
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    companion object {
        fun getSplashActivityIntent(activity: Activity): Intent {
            val intent = Intent(activity, SplashActivity::class.java)
            // CLEAR_TOP removes any activities above an existing SplashActivity in the task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
