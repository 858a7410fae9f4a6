/*
 * Shows a scrollable list of recent flight or hotel searches, one kind at a time, inside a single
 * RecyclerView. bindData builds fresh adapters and fills them, but nothing appears until setView
 * attaches the adapter for the requested type and makes the view visible. setView keeps the view
 * hidden when that adapter has no rows. clearHistory and hasHistory act on the stored adapters,
 * and historyType reports which one is attached.
 */
package com.elnerel.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.widget.NestedScrollView

import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutHotelSearchHistoryBinding
import com.elnerel.model.profile.FlightHistory
import com.elnerel.model.profile.HotelSearchHistory
import com.elnerel.search.views.searchHistoryAdapter.FlightSearchAdapter
import com.elnerel.search.views.searchHistoryAdapter.HotelSearchAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class SearchHistoryView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, set, defStyleAttr) {

    private val binding = LayoutHotelSearchHistoryBinding.inflate(LayoutInflater.from(context),this,true)
    private var hotelAdapter: HotelSearchAdapter? = null
    private var flightAdapter: FlightSearchAdapter? = null

    /**
     * The view starts hidden and is shown only by setView, so binding data alone never reveals it.
     */
    init {
        isFillViewport = true
        binding.history.setHasFixedSize(true)
        visibility = View.GONE
    }

    /**
     * Each call replaces both adapters, dropping earlier data and listeners, and attaches neither
     * to the list. A null or empty list leaves the new adapter with whatever data it starts with.
     * Call setView afterwards to display one.
     */
    fun bindData(
        flightData: List<FlightHistory>? = null,
        hotelData: List<HotelSearchHistory>? = null,
        flightCallBack: BaseQuickAdapter.OnItemClickListener? = null,
        hotelCallBack: BaseQuickAdapter.OnItemClickListener? = null
    ) {
        flightAdapter = FlightSearchAdapter()
        hotelAdapter = HotelSearchAdapter()

        if (CollectionsUtil.isNotEmpty(flightData))
            flightAdapter?.setNewData(flightData)
        if (CollectionsUtil.isNotEmpty(hotelData))
            hotelAdapter?.setNewData(hotelData)

        flightCallBack?.let {
            flightAdapter?.onItemClickListener = it
        }

        hotelCallBack?.let {
            hotelAdapter?.onItemClickListener = it
        }
    }

    /**
     * Empties the stored adapter of the given type; null or STAY_HISTORY changes nothing, and
     * visibility is not updated here.
     */
    fun clearHistory(historyType: HistoryType?) {
        when (historyType) {
            HistoryType.HOTEL_HISTORY -> hotelAdapter?.let {
                if (hotelAdapter != null) it.setNewData(null)
            }
            HistoryType.FLIGHT_HISTORY -> flightAdapter?.let {
                if (flightAdapter != null) it.setNewData(null)
            }
            else -> {}
        }
    }

    /**
     * Found by comparing the list's current adapter with the two stored adapters. It therefore
     * returns null after bindData until setView attaches one of the new adapters, since a
     * previously attached adapter matches neither.
     */
    val historyType: HistoryType?
        get() = when {
            binding.history.adapter == hotelAdapter -> HistoryType.HOTEL_HISTORY
            binding.history.adapter == flightAdapter -> HistoryType.FLIGHT_HISTORY
            else -> null
        }

    /**
     * STAY_HISTORY always yields false, which makes setView hide the view for it.
     */
    fun hasHistory(view: HistoryType): Boolean {
        return when (view) {
            HistoryType.HOTEL_HISTORY ->
                CollectionsUtil.isNotEmpty(hotelAdapter?.data)
            HistoryType.FLIGHT_HISTORY ->
                CollectionsUtil.isNotEmpty(flightAdapter?.data)
            else -> {
                return false
            }
        }

    }

    fun setHeaderVisible(isVisible: Boolean) {
        UiUtils.setVisible(binding.header, isVisible)
    }

    /**
     * Example: after bindData with two hotel rows, setView(HOTEL_HISTORY) attaches the hotel
     * adapter and shows the view. A later setView(FLIGHT_HISTORY) with no flight rows hides it and
     * leaves the hotel adapter attached.
     */
    fun setView(view: HistoryType) {
        if (!hasHistory(view)) {
            visibility = View.GONE
        } else {
            when (view) {
                HistoryType.HOTEL_HISTORY -> {
                    hotelAdapter.let {
                        if (hotelAdapter != null) {
                            binding.history.adapter = hotelAdapter
                            visibility = View.VISIBLE
                        } else visibility = View.GONE
                    }

                }
                HistoryType.FLIGHT_HISTORY -> {
                    flightAdapter.let {
                        if (flightAdapter != null) {
                            binding.history.adapter = flightAdapter
                            visibility = View.VISIBLE
                        } else visibility = View.GONE
                    }
                }

                else -> visibility = View.GONE
            }
        }
    }


    enum class HistoryType {
        FLIGHT_HISTORY, HOTEL_HISTORY, STAY_HISTORY
    }
}
