/*
 * Recycler adapter for flight search history: each row's FlightHistoryView draws the stored search
 * request, while a null item returns early and leaves the recycled row as previously bound.
 */
package com.elnerel.search.views.searchHistoryAdapter

import com.elnerel.model.profile.FlightHistory
import com.elnerel.search.views.FlightHistoryView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class FlightSearchAdapter : BaseQuickAdapter<FlightHistory?, BaseViewHolder>(R.layout.layout_flight_search_history_item) {

    public override fun convert(helper: BaseViewHolder, item: FlightHistory?) {
        if (item == null) return

        val viewFlightHistoryView = helper.getView<FlightHistoryView>(R.id.flightHistoryView)
        viewFlightHistoryView.bindData(item.searchRequest)

    }
}
