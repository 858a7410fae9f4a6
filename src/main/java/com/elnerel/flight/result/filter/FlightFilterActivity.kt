/*
 * Shows the flight filter screen: it creates its presenter, gives it the logo URLs and the filter
 * carried by the launching intent, and asks it to load. The presenter answers through
 * onFiltersReady, which adds one filter fragment under the tag "filters". Apply and Reset All look
 * that fragment up by tag and act only while it is visible.
 */
package com.elnerel.flight.result.filter

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityFlightFilterBinding
import com.elnerel.flight.domain.FlightFilterDataService
import com.elnerel.model.AvailableAd
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class FlightFilterActivity :
    BaseActivity<FlightFilterPresenter, ActivityFlightFilterBinding>(),
    FlightFiltersView {

    private var filterFragment: FlightFilterFragment? = null

    override fun getActivityTitle(): String {
        return getString(R.string.filters)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this)

        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)

        // The URLs must be set before loadFilters, because loadFilters passes them straight on to
        // onFiltersReady.
        presenter?.alliancesLogosURL = FlightIntentUtils.toAlliancesLogosURL(intent)
        presenter?.logosURL = FlightIntentUtils.toLogosURL(intent)
        presenter?.loadFilters(FlightIntentUtils.toFlightFilter(intent))

        binding?.tvApply?.setOnClickListener { onApplyFilter() }
        binding?.tvResetAll?.setOnClickListener { onResetFilter() }
    }

    fun onApplyFilter() {
        val flightFilterFragment =
            supportFragmentManager.findFragmentByTag("filters") as FlightFilterFragment?
        flightFilterFragment?.let {
            if (it.isVisible) {
                presenter?.applyFilter()
                // RESULT_OK is set only after the presenter has stored the filter, and then the
                // screen closes.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onFiltersReady(
        flightFilterDataService: FlightFilterDataService,
        alliancesLogosURL: String?,
        logosURL: String?
    ) {
        // Looking up the tag first keeps a second fragment from being added when filters load
        // again, for example after the activity is recreated with its fragments restored.
        filterFragment =
            supportFragmentManager.findFragmentByTag("filters") as FlightFilterFragment?

        if (filterFragment == null) {
            // Apply is made visible only when the fragment is first added here.
            binding?.tvApply?.visibility = View.VISIBLE
            filterFragment = FlightFilterFragment.getInstance(
                flightFilterDataService,
                alliancesLogosURL,
                logosURL
            )
            filterFragment?.let {
                // commitAllowingStateLoss lets the add go through even if the activity state was
                // already saved, at the cost that the transaction may be lost on restore.
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.filterContent,
                        it,
                        "filters"
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    private val listener: View.OnClickListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.loadFilters(
            FlightIntentUtils.toFlightFilter(intent)
        )
    }

    override fun showAvailableAd(availableAd: AvailableAd?) {
    }

    override fun getViewBinding(): ActivityFlightFilterBinding {
        return ActivityFlightFilterBinding.inflate(layoutInflater)
    }

    private fun onResetFilter() {
        val flightFilterFragment =
            supportFragmentManager.findFragmentByTag("filters") as FlightFilterFragment?
        flightFilterFragment?.let {
            if (it.isVisible) {
                flightFilterFragment.resetFilters()
            }
        }
    }

    companion object
}
