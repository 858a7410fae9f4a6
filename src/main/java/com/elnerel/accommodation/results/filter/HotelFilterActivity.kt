/*
 * Hosts the hotel filter screen. It builds a presenter from the search request and uuid in the
 * launching intent, then asks it to load filters. When the presenter reports that filters are
 * ready, the screen either adds a HotelFilterFragment tagged "filters" into filterContent or
 * re-initialises the one already attached. Applying filters returns RESULT_OK and finishes. The
 * session timer follows onResume and onPause, and errors hide the reset control and offer a retry.
 */
package com.elnerel.accommodation.results.filter

import android.os.Bundle
import android.view.View
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityHotelFilterBinding
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class HotelFilterActivity : BaseActivity<HotelFilterPresenter, ActivityHotelFilterBinding>(), HotelFiltersView, SessionTimeoutFragment.RefreshListener {

    private var filterFragment: HotelFilterFragment? = null

    fun onApplyFilter() {
        // The tag lookup means nothing happens until onFiltersReady has attached the fragment and
        // it is visible.
        val hotelFilterFragment = supportFragmentManager.findFragmentByTag("filters") as HotelFilterFragment?
        if (hotelFilterFragment != null && hotelFilterFragment.isVisible) {
            presenter?.applyFilter()
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun resetAllFilter() {
        presenter?.resetFilter()
    }

    override fun clean() {
        // Clears data held statically on HotelFilterPresenter, not on this instance.
        HotelFilterPresenter.cleanData()
    }

    override fun getActivityTitle() = getString(R.string.filters)

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        presenter = Injection.presenter(
            this, HotelIntentUtils.toSearchRequest(intent),
            HotelIntentUtils.toSearchUuid(intent)
        )

        setUpActionBar(binding?.toolbar, R.drawable.hotel_close_ic)
        binding?.resetAllText?.setOnClickListener { resetAllFilter() }
        binding?.titleText?.visibility = View.VISIBLE

        presenter?.loadFilters()

        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun showAvailableAd(ad: AvailableAd?) {}

    override fun onFiltersReady() {

        // Reusing a fragment that is already attached under the tag avoids adding a second copy on
        // later callbacks.
        filterFragment = supportFragmentManager.findFragmentByTag("filters") as HotelFilterFragment?


        if (filterFragment == null) {

            // The reset control is shown only when the fragment is first created here.
            binding?.resetAllText?.visibility = View.VISIBLE
            filterFragment = HotelFilterFragment.getInstance(HotelFilterPresenter.getFilterDataServices())

            if (filterFragment != null) {
                // commitAllowingStateLoss lets the add proceed even if this callback arrives after
                // state was saved, though the transaction may then be lost on restore.
                supportFragmentManager.beginTransaction()
                    .add(R.id.filterContent, filterFragment!!, "filters")
                    .commitAllowingStateLoss()
            }
        } else {
            filterFragment?.initViews()
        }
    }

    override fun getViewBinding(): ActivityHotelFilterBinding {
        return ActivityHotelFilterBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        // Timeouts are reported only while the screen is resumed.
        presenter?.unSubscribeFromSessionTimer()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribeForSessionTimer()
    }

    override fun showErrorView(errorType: Int) {
        binding?.errorHandlerView?.setListener(retryListener, errorType)
        binding?.resetAllText?.visibility = View.GONE
    }

    private val retryListener = View.OnClickListener {
        // Retrying repeats the load, which ends in onFiltersReady again.
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.loadFilters()
    }

    override fun showTimeoutDialog(searchRequest: HotelSearchRequest?) {
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleHotelSessionTimeout(searchRequest)
        }
    }

    /**
     * Takes the request stored on the presenter, whereas showTimeoutDialog receives one as an
     * argument.
     */
    override fun onSessionTimeoutRefresh() = handleHotelSessionTimeout(presenter?.timeoutSearchRequest)

    companion object
}
