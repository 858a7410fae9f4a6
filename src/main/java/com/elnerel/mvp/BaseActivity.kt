package com.elnerel.mvp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.elnerel.cache.PrefsManager
import com.elnerel.common.DiscountLocalTimeOutTimer
import com.elnerel.common.LocaleManager
import com.elnerel.common.ProgressLoader
import com.elnerel.common.discount_popup.DiscountTimerView
import com.elnerel.common.discount_popup.ShowAvailableAd
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.NetworkUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.home.HomeActivity
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.profile.authorization.addPhone.missingPhone.AddMissingPhoneActivity
import com.newtravel.R
import java.util.concurrent.TimeUnit

/**
 * Base of every screen: inflates the binding, then calls onActivityCreated; owns the presenter,
 * the progress loader, the result launchers, the action bar, session-timeout exits and the
 * discount ad views.
 */
abstract class BaseActivity<P : BasePresenter<*>?, B : ViewBinding?> : AppCompatActivity(), BaseView,
    IntentResultListener {

    var presenter: P? = null

    var binding: B? = null
        private set

    private var progressLoader: ProgressLoader? = null
    private var intentRequestCode = 0

    // Registered at construction, as a launcher must be registered before the activity is created.
    private val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onIntentResult(intentRequestCode, it.resultCode, it.data)
        }

    protected abstract fun getViewBinding(): B?

    protected abstract fun getActivityTitle(): String?

    abstract fun onActivityCreated(savedInstanceState: Bundle?)

    open fun clean() {}

    /** Called when the user claims a discount ad shown by showDiscountView. */
    open fun onClaimOffer(adId: String) {}

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(PrefsManager.getInt(DARK_MODE, AppCompatDelegate.MODE_NIGHT_NO))
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        binding?.root?.let { setContentView(it) }
        onActivityCreated(savedInstanceState)
    }

    override fun onDestroy() {
        clean()
        presenter?.detach()
        presenter = null
        progressLoader?.dismiss()
        progressLoader = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // onBackPressed, not the dispatcher, so screens that override it are asked too.
            @Suppress("DEPRECATION")
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Makes the toolbar the action bar titled getActivityTitle(), with an optional up icon. */
    open fun setUpActionBar(toolbar: Toolbar?, @DrawableRes icon: Int? = null) {
        toolbar ?: return
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.title = getActivityTitle() ?: ""
            it.setDisplayHomeAsUpEnabled(true)
            icon?.let { res -> it.setHomeAsUpIndicator(res) }
        }
    }

    /** Only the latest request code is kept, as in BaseFragment. */
    fun startIntentForResult(intent: Intent?, requestCode: Int) {
        intentRequestCode = requestCode
        intent?.let { intentLauncher.launch(it) }
    }

    fun setDarkMode(enabled: Boolean) {
        val mode = if (enabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        PrefsManager.setInt(DARK_MODE, mode)
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /** Clears the task and starts again from the home screen. */
    fun openHomeAndFinishAll() {
        startActivity(HomeActivity.getIntent(this)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    // After a session timeout the results screen is rebuilt for the same search, dropping the
    // screens above it; without a search the app goes back to home.
    fun handleHotelSessionTimeout(searchRequest: HotelSearchRequest?) =
        backToResults(searchRequest?.let { HotelIntentUtils.toHotelSearch(this, it) })

    fun handleStaySessionTimeout(searchRequest: StaySearchRequest?) =
        backToResults(searchRequest?.let { StayIntentUtils.toStaySearch(this, it) })

    fun handleFlightSessionTimeout(searchRequest: FlightSocketSearchRequest?) =
        backToResults(searchRequest?.let { FlightIntentUtils.toFlightSearchRequest(this, it, false) })

    private fun backToResults(resultsIntent: Intent?) {
        if (resultsIntent == null) {
            openHomeAndFinishAll()
            return
        }
        startActivity(resultsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    /**
     * An activated ad starts the stored countdown in timerView; a new ad is drawn at the top of
     * container until it is claimed or dismissed.
     */
    fun showDiscountView(availableAd: AvailableAd, timerView: ComposeView?, container: ViewGroup?) {
        if (availableAd.hasActivatedAd()) {
            adTimerMessage = availableAd.template?.timerMessage
            val seconds = availableAd.remainingTimeSec ?: 0L
            if (seconds > 0) DiscountLocalTimeOutTimer(TimeUnit.SECONDS.toMillis(seconds)).start()
            handleExistingTimerView(timerView)
            return
        }
        container ?: return
        container.findViewWithTag<View>(AD_VIEW_TAG)?.let { container.removeView(it) }
        val adView = ComposeView(this).apply { tag = AD_VIEW_TAG }
        val remove = { container.removeView(adView) }
        adView.setContent {
            ShowAvailableAd(availableAd, supportFragmentManager,
                onAddClick = { adId -> remove(); onClaimOffer(adId) },
                onDismiss = { remove() })
        }
        container.addView(adView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Shows the running countdown of a claimed ad, or hides the view when none is left. */
    fun handleExistingTimerView(timerView: ComposeView?) {
        timerView ?: return
        val remaining = DiscountLocalTimeOutTimer.remainingTimeSeconds()
        if (remaining <= 0) {
            timerView.visibility = View.GONE
            return
        }
        timerView.visibility = View.VISIBLE
        timerView.setContent {
            DiscountTimerView(remaining, adTimerMessage) {
                timerView.visibility = View.GONE
                PrefsManager.resetTimer()
            }
        }
    }

    /** Stops the countdown while the screen is paused; handleExistingTimerView restarts it. */
    fun pauseActivatedAdTimerView(timerView: ComposeView?) {
        timerView?.disposeComposition()
    }

    override fun addMissingPhone(passwordAuthorized: Boolean, email: String?) {
        startIntentForResult(AddMissingPhoneActivity.getIntent(this, passwordAuthorized, email),
            resources.getInteger(R.integer.ADD_PROFILE_MISSING_DATA))
    }

    override fun copyMsg(msg: String): Boolean = UiUtils.copyToClipBoard(msg, "coupon", this)

    open fun hideKeyboard() {
        UiUtils.hideKeyboard(this, currentFocus ?: window?.decorView)
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtils.isDeviceOnline()

    override fun showProgress() {
        if (isFinishing) return
        if (progressLoader == null) progressLoader = ProgressLoader(this)
        progressLoader?.takeUnless { it.isShowing }?.show()
    }

    override fun hideProgress() {
        progressLoader?.takeIf { it.isShowing }?.dismiss()
    }

    override fun showFailMessage(@StringRes msg: Int) {
        if (msg > 0) showFailMessage(getString(msg))
    }

    override fun showFailMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    override fun showMessage(@StringRes msg: Int) {
        if (msg > 0) showMessage(getString(msg))
    }

    override fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DARK_MODE = "DARK_MODE"
        private const val AD_VIEW_TAG = "discount_ad"

        /** Text of the claimed ad's countdown, shared by every screen that shows it. */
        private var adTimerMessage: String? = null
    }
}
