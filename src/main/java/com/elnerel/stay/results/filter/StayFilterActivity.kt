/*
 * Hosts the stay filter screen. On creation it builds a StayFilterPresenter from the search
 * request and search id in the intent and starts loading filters. The presenter answers through
 * onFiltersReady, after the initial load and after a reset, or through showErrorView.
 * StayFilterFragment is found by the tag "filters" both when it is added and when filters are
 * applied. The session timer runs only between onResume and onPause.
 */
package com.elnerel.stay.results.filter

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityStayFilterBinding
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

/**
 * Activity responsible for displaying the filter UI for stays.
 * It uses [StayFilterPresenter] to handle the business logic and [StayFilterFragment] to display the filter options.
 */
class StayFilterActivity :
    BaseActivity<StayFilterPresenter, ActivityStayFilterBinding>(),
    StayFiltersView, SessionTimeoutFragment.RefreshListener {

    /**
     * Readable from outside but assigned only here, in onFiltersReady.
     */
    var filterFragment: StayFilterFragment? = null
        private set

    /**
     * Listener for retry clicks on the error view.
     * Reloads the filters when the user clicks the retry button.
     */
    private var retryClickListener = View.OnClickListener {
        // Hides the error view before reloading. loadFilters shows it again with type 1 when
        // offline or type 2 when the request fails.
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.loadFilters()
    }

    override fun clean() {
        // Nulls the companion filterDataServices, which StayFilterSeeMoreActivity also reads.
        StayFilterPresenter.cleanData()
    }

    override fun getActivityTitle(): String = getString(R.string.filters)

    override fun getViewBinding(): ActivityStayFilterBinding =
        ActivityStayFilterBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Creating the presenter replaces the shared filterDataServices with a new service seeded
        // from the request manager's cache, so this must happen before loadFilters and before any
        // fragment reads that field.
        this.presenter = Injection.presenter(
            this,
            StayIntentUtils.toStaySearchRequest(intent),
            StayIntentUtils.toSearchUuid(intent)
        )
        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)
        setTitle(R.string.filters)
        presenter?.loadFilters()
        binding?.tvResetAll?.setOnClickListener {
            presenter?.resetFilter()
        }
    }

    /**
     * Applies the selected filters.
     * Saves filters from the fragment, triggers the presenter to apply them, and finishes the activity with a RESULT_OK code.
     */
    fun onApplyFilter() {
        val fragment =
            supportFragmentManager.findFragmentByTag("filters") as StayFilterFragment?
        if (fragment?.isVisible == true) {
            fragment.saveFilters()
            presenter?.applyFilter()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onFiltersReady() {
        // The first ready call finds no fragment and adds one. Later calls, such as after
        // resetFilter, find it by tag and only re-run initViews.
        filterFragment =
            supportFragmentManager.findFragmentByTag("filters") as StayFilterFragment?

        if (filterFragment == null) {
            // The reset action is made visible only when the fragment is first added, and
            // showErrorView hides it again.
            binding?.tvResetAll?.visibility = View.VISIBLE
            filterFragment =
                StayFilterFragment.getInstance(StayFilterPresenter.filterDataServices)
            filterFragment?.also {
                // onFiltersReady arrives asynchronously from the filter request, possibly after
                // state is saved. A plain commit would throw IllegalStateException in that case.
                supportFragmentManager.beginTransaction()
                    .add(R.id.filterContent, it, "filters")
                    .commitAllowingStateLoss()
            }
        } else {
            filterFragment?.initViews()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the subscription in onResume, so timer callbacks stop while the screen is in
        // the background.
        presenter?.unSubscribeFromSessionTimer()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribeForSessionTimer()
    }

    override fun showErrorView(errorType: Int) {
        // errorType is 1 for no network and 2 for a failed filter request, as passed by the
        // presenter.
        binding?.errorHandlerView?.setListener(retryClickListener, errorType)
        binding?.tvResetAll?.visibility = View.GONE
    }

    override fun showTimeoutDialog(searchRequest: StaySearchRequest?) {
        // The dialog's callback handles the timeout with the request captured when the dialog was
        // shown.
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleStaySessionTimeout(searchRequest)
        }
    }

    /**
     * Uses the presenter's original search request, which is null if no presenter is set.
     */
    override fun onSessionTimeoutRefresh() = handleStaySessionTimeout(presenter?.originalSearchRequest)

    companion object
}
