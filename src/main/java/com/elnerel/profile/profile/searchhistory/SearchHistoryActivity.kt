/*
 * Shows the user's saved flight and hotel searches on two tabs, lets them rerun a saved search and
 * lets them clear one list after confirming. On creation it wires the tab and clear buttons, shows
 * the hotel tab and asks the presenter for the history. The presenter answers through
 * onHotelSearchHistoryAvailable, which binds both lists at once and picks the starting tab from
 * the app flavor. The historyType held by the hotelSearchHistory view is the shared state: tab
 * switches set it, and clearing reads it, so only the list on screen is deleted. After deletion,
 * onSearchHistoryCleared refreshes that list and the empty state.
 */
package com.elnerel.profile.profile.searchhistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivitySearchHistoryBinding
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.main.view.SearchTabsOptions
import com.elnerel.model.profile.FlightHistory
import com.elnerel.model.profile.HotelSearchHistory
import com.elnerel.model.profile.SearchHistory
import com.elnerel.mvp.BaseActivity
import com.elnerel.search.views.SearchHistoryView.HistoryType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class SearchHistoryActivity : BaseActivity<SearchHistoryPresenter, ActivitySearchHistoryBinding>(),
    SearchHistoryView {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, SearchHistoryActivity::class.java)
        }
    }

    override fun getViewBinding(): ActivitySearchHistoryBinding = ActivitySearchHistoryBinding.inflate(layoutInflater)

    /**
     * The presenter is assigned before getSearchHistory is called, since that call goes through
     * it. The hotel tab is selected first so the screen has a tab and empty state before the
     * asynchronous result arrives.
     */
    override fun onActivityCreated(savedBundle: Bundle?) {
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar)
        binding?.hotelSearchHistory?.setHeaderVisible(false)
        binding?.mainSearchOptions?.setIconVisibility(false)
        binding?.clearButton?.setOnClickListener { onClear() }
        binding?.mainSearchOptions?.getHotelBtn()?.setOnClickListener { onHotelTabSelected() }
        binding?.mainSearchOptions?.getFlightBtn()?.setOnClickListener { onFlightTabSelected() }

        onHotelTabSelected()
        presenter?.getSearchHistory()
    }

    /**
     * The getter builds a new listener on each read. The tapped entry is taken from the adapter's
     * data by position. Entries that are not FlightHistory, or whose request fails
     * FlightUtils.validateSearch, are ignored with no message. When offline, only a toast is
     * shown.
     */
    private val onFlightItemClickListener: BaseQuickAdapter.OnItemClickListener
        get() = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter?.data?.get(position)
            val flightHistory = if (item is FlightHistory) item else null
            if (flightHistory != null && FlightUtils.validateSearch(flightHistory.searchRequest)) {
                if (isNetworkAvailable()) {
                    startIntentForResult(
                        FlightIntentUtils.toFlightSearchRequest(this, flightHistory.searchRequest),
                        resources.getInteger(R.integer.REQUEST_FLIGHT_SEARCH_RESULTS)
                    )
                } else showMessage(R.string.no_internet_connection)
            }
        }

    /**
     * Works like the flight listener. The difference is that the request is given the history
     * entry as its selected location before the search intent is built from it.
     */
    private val onHotelItemClickListener: BaseQuickAdapter.OnItemClickListener
        get() = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter?.data?.get(position)
            val hotelHistory = if (item is HotelSearchHistory) item else null
            if (hotelHistory != null && HotelsUtils.validateSearch(hotelHistory.searchRequest)) {
                if (isNetworkAvailable()) {
                    hotelHistory.searchRequest?.setSelectedLocation(hotelHistory)
                    startIntentForResult(
                        HotelIntentUtils.toHotelSearch(this, hotelHistory.searchRequest),
                        resources.getInteger(R.integer.REQUEST_HOTEL_SEARCH_RESULTS)
                    )
                } else showMessage(R.string.no_internet_connection)
            }
        }

    /**
     * The positive button dismisses the dialog and then clears the type currently shown by
     * hotelSearchHistory, so only the visible tab's list is deleted.
     */
    private fun onClear() {
        val customLayoutDialog = CustomLayoutDialog(
            this,
            true
        )
        customLayoutDialog.withSubTitle(getString(R.string.clear_search_history_confirmation))
            .withPositiveButton(getString(R.string.yes)) {
                customLayoutDialog.dismiss()
                presenter?.clearHistory(binding?.hotelSearchHistory?.historyType)
            }
            .withNegativeButton(
                getString(R.string.cancel)
            ) { customLayoutDialog.dismiss() }
            .build()
            .show()
    }

    private fun onFlightTabSelected() {
        binding?.mainSearchOptions?.setOption(SearchTabsOptions.TabOption.FLIGHT)
        binding?.hotelSearchHistory?.setView(HistoryType.FLIGHT_HISTORY)
        binding?.hotelSearchHistory?.let {
            setEmptyView(it.hasHistory(HistoryType.FLIGHT_HISTORY))
        }
    }

    private fun onHotelTabSelected() {
        binding?.mainSearchOptions?.setOption(SearchTabsOptions.TabOption.HOTEL)
        binding?.hotelSearchHistory?.setView(HistoryType.HOTEL_HISTORY)
        binding?.hotelSearchHistory?.let {
            setEmptyView(it.hasHistory(HistoryType.HOTEL_HISTORY))
        }
    }

    /**
     * For example, hasData = true shows the clear button and hides the no-history text; false does
     * the reverse.
     */
    private fun setEmptyView(hasData: Boolean) {
        UiUtils.setVisible(binding?.noHistoryText, !hasData)
        UiUtils.setVisible(binding?.clearButton, hasData)
    }

    /**
     * Both lists are bound together, and null lists become empty lists. The flight and hotel tabs
     * therefore switch over data that is already loaded, with no further request.
     */
    override fun onHotelSearchHistoryAvailable(searchHistory: SearchHistory?) {
        binding?.let {
            it.hotelSearchHistory?.bindData(
                searchHistory?.flights ?: listOf(),
                searchHistory?.hotels ?: listOf(),
                onFlightItemClickListener,
                onHotelItemClickListener
            )
        }

        // Flavors other than these two keep whatever tab is already selected.
        when (AppFlavors.currentAppFlavor()) {
            AppFlavors.AppFlavor.ALMATAR -> onHotelTabSelected()
            AppFlavors.AppFlavor.CHUTTI -> onFlightTabSelected()
        }
        // The tab switcher is shown only for ALMATAR, so other flavors stay on the tab chosen
        // above.
        binding?.mainSearchOptions?.visibility = if (AppFlavors.currentAppFlavor() === AppFlavors.AppFlavor.ALMATAR) View.VISIBLE else View.GONE
    }

    /**
     * After the activity's views are gone, the callback does nothing. A null type clears the view
     * but skips the empty-state update.
     */
    override fun onSearchHistoryCleared(historyType: HistoryType?) {
        if (binding == null) return

        binding?.hotelSearchHistory?.clearHistory(historyType)
        historyType?.let {
            binding?.hotelSearchHistory?.let { history ->  setEmptyView(history.hasHistory(it)) }
        }
    }

    override fun getActivityTitle(): String = getString(R.string.search_history)
}
