/*
 * Binds each itinerary row of the result list into a FlightCard, passing the adapter-wide
 * airportLogoBaseUrl and totalPrice flag to every card; a null item returns early and leaves the
 * recycled row as last bound.
 */
package com.elnerel.flight.result.adapter

import com.elnerel.flight.views.FlightCard
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class FlightItenraryGroupAdapter : BaseQuickAdapter<Itenerary, BaseViewHolder>(
    R.layout.flight_layout_result_item) {
    var airportLogoBaseUrl: String? = null
    var totalPrice = true
    override fun convert(holder: BaseViewHolder, itemInfo: Itenerary?) {
        if (itemInfo == null) return

        val flightCard = holder.getView<FlightCard>(R.id.flightResultCard)
        flightCard.bindDataWithoutSAR(airportLogoBaseUrl, itemInfo, totalPrice)
    }

}
