/*
 * Hosts the room filter screen. The presenter is built from the search request, request id and
 * stay id in the launching intent. Results come back through onFiltersReady, showErrorView and
 * showTimeoutDialog. The current selections live in the presenter's static filterDataServices,
 * which this activity reads to draw each section and writes to when a value is tapped. The numbers
 * 1 to 3 serve at once as section key, data-service type and see-more request code. The session
 * timer is subscribed only while the activity is resumed.
 */
package com.elnerel.stay.details.packagelist.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.intent.FilterIntentBuilder
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityStayRoomsFilterBinding
import com.elnerel.databinding.FragmentStayRoomFilterBinding
import com.elnerel.model.stay.filter.rooms.RoomsFilterItem
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.mvp.BaseActivity
import com.elnerel.stay.details.packagelist.filter.view.StayRoomsFilterValueView
import com.elnerel.stay.details.packagelist.filter.view.StayRoomsFilterView
import com.newtravel.R

/**
 * Filters the room packages of one stay: room amenities (type 1), room facing (2) and bed types
 * (3). Apply hands the selection to the rooms manager and returns RESULT_OK.
 */
class StayRoomsFilterActivity :
    BaseActivity<StayRoomsFilterPresenter, ActivityStayRoomsFilterBinding>(),
    StayRoomsFiltersView,
    StayRoomsFilterValueView.StayFilterValueViewCallback,
    StayRoomsFilterView.StayFilterCallback,
    SessionTimeoutFragment.RefreshListener {

    /**
     * Inflated on the first onFiltersReady and then kept. Until then sectionOf returns null, so
     * setupFilterByType does nothing.
     */
    private var filtersBinding: FragmentStayRoomFilterBinding? = null

    /**
     * Hides the error view and asks for the filters again. showErrorView hands this listener to
     * the error view.
     */
    private val retryClickListener = View.OnClickListener {
        binding?.errorHandlerView?.visibility = View.GONE
        presenter?.loadFilters()
    }

    /**
     * Clears the filter data held on the presenter class rather than on the presenter instance.
     */
    override fun clean() {
        StayRoomsFilterPresenter.cleanData()
    }

    override fun getActivityTitle(): String = getString(R.string.filters)

    override fun getViewBinding(): ActivityStayRoomsFilterBinding =
        ActivityStayRoomsFilterBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(
            this,
            StayIntentUtils.toStaySearchRequest(intent),
            StayIntentUtils.toStayRoomsFilterRequestId(intent),
            StayIntentUtils.toStayRoomsFilterStayId(intent)
        )
        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)
        setTitle(R.string.filters)
        binding?.resetAll?.setOnClickListener { presenter?.resetFilter() }
        presenter?.loadFilters()
    }

    override fun onFiltersReady() {
        val content = binding?.filterContent ?: return
        // The sections are inflated once; a reset or reload only redraws them.
        if (filtersBinding == null) {
            binding?.resetAll?.visibility = View.VISIBLE
            // attachToRoot true adds the sections to filterContent immediately, and the returned
            // binding is kept for later redraws.
            filtersBinding = FragmentStayRoomFilterBinding.inflate(layoutInflater, content, true).apply {
                btnApply.setOnClickListener { onApplyFilter() }
            }
        }
        // All three sections are rebuilt from the current selection state.
        for (type in 1..3) setupFilterByType(type)
    }

    private fun sectionOf(type: Int): StayRoomsFilterView? = when (type) {
        1 -> filtersBinding?.stayFilterRoomAmenities
        2 -> filtersBinding?.stayFilterRoomFacing
        3 -> filtersBinding?.stayFilterTypeOfBeds
        else -> null
    }

    private fun setupFilterByType(type: Int) {
        // Returns quietly unless both the sections and the data service exist.
        val section = sectionOf(type) ?: return
        val dataService = StayRoomsFilterPresenter.filterDataServices ?: return
        val list = dataService.getSelectedList(type)
        // A type with no values hides its whole section.
        if (list.isEmpty()) {
            section.hide()
            return
        }
        // Old rows are cleared first, so a redraw after a reset or a see-more result does not add
        // duplicates.
        section.clearContent()
        section.show()
        val selected = dataService.getHashSetByType(type)
        for (item in list) {
            val view = StayRoomsFilterValueView(this).apply {
                // Selection is matched by item name, so two values with the same name share one
                // checked state.
                bindSelected(selected.contains(item.name))
                bindData(item, type, this@StayRoomsFilterActivity)
            }
            section.addChild(view, true)
        }
        section.setSeeMoreOption(dataService.showSeeMore(type))
        section.setCallback(this)
    }

    fun onApplyFilter() {
        presenter?.applyFilter()
        // RESULT_OK is set on every apply, whether or not the selection changed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onValueSelected(model: RoomsFilterItem, type: Int) {
        val dataService = StayRoomsFilterPresenter.filterDataServices ?: return
        // Types outside 1 to 3 are ignored.
        when (type) {
            1 -> dataService.addRoomAmenities(model)
            2 -> dataService.addRoomFacing(model)
            3 -> dataService.addTypeOfBeds(model)
        }
    }

    override fun onSeeMoreClick(type: Int) {
        // The type doubles as request code, so the result redraws just that section.
        startIntentForResult(FilterIntentBuilder.toStayRoomsSeeMoreIntent(this, type), type)
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled see-more screen leaves the section as it was, and a request code outside 1
        // to 3 finds no section.
        if (resultCode == Activity.RESULT_OK) {
            setupFilterByType(requestCode)
        }
    }

    /**
     * Paired with onResume, so the session timer is only subscribed while the screen is in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter?.unSubscribeFromSessionTimer()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribeForSessionTimer()
    }

    override fun showErrorView(errorType: Int) {
        // resetAll is made visible again only by the first onFiltersReady, while filtersBinding is
        // still null.
        binding?.errorHandlerView?.setListener(retryClickListener, errorType)
        binding?.resetAll?.visibility = View.GONE
    }

    override fun showTimeoutDialog(stayRequest: StaySearchRequest?) {
        // Both this dialog's action and onSessionTimeoutRefresh end in handleStaySessionTimeout.
        // The dialog passes the request it was given, while the refresh passes the presenter's
        // original search request.
        SessionTimeoutFragment.startSessionTimeoutDialog(this) {
            handleStaySessionTimeout(stayRequest)
        }
    }

    override fun onSessionTimeoutRefresh() = handleStaySessionTimeout(presenter?.originalSearchRequest)
}
