/*
 * Shows one result row per itinerary group, binding the group's first itinerary into a FlightCard
 * and summarising the other itineraries as a clickable "+ N" badge. The caller sets trip type with
 * setIsRoundTrip and the leg being picked with setTypeReturnLeg; both values, plus the onward
 * leg's total price, are passed to every card on its next bind.
 */
package com.elnerel.flight.result.adapter

import com.elnerel.flight.views.FlightCard
import com.elnerel.model.flight.IteneraryGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class FlightSearchResultsAdapter : BaseQuickAdapter<IteneraryGroup, BaseViewHolder>(
    R.layout.flight_layout_result_item) {
    var airportLogoBaseUrl: String? = null
    var totalPrice = true
    var returnLeg: Boolean = false
    private var isRoundTrip: Boolean = false
    var onwardLegTotalPrice: Float = 0F

    fun setIsRoundTrip(isRoundTrip: Boolean) {
        this.isRoundTrip = isRoundTrip
    }

    /**
     * Only stores the values and scrolls to the top when the leg type changes; rows pick up the
     * new values only once the caller rebinds them.
     */
    fun setTypeReturnLeg(returnLeg: Boolean, onwardLegTotalPrice: Float) {
        if (this.returnLeg != returnLeg)
            recyclerView.scrollToPosition(0)

        this.returnLeg = returnLeg
        this.onwardLegTotalPrice = onwardLegTotalPrice
    }

    override fun convert(holder: BaseViewHolder, itemInfo: IteneraryGroup?) {
        if (itemInfo == null) return

        holder.getView<FlightCard>(R.id.flightResultCard)
            .bindDataWithoutSAR(airportLogoBaseUrl,
                itemInfo.firstItenerary,
                totalPrice,
                returnLeg,
            onwardLegTotalPrice,
            isRoundTrip)
        // A group of one hides the badge; for example a count of 4 shows "+ 3" followed by the
        // others label, and only then is the badge registered for child clicks.
        if (itemInfo.itenerariesCount == 1) {
            holder.setGone(R.id.PriceGroupingLayout, false)
        } else {
            holder.setGone(R.id.PriceGroupingLayout, true)
            holder.setText(R.id.tvPriceGrouping,
                "+ " + (itemInfo.itenerariesCount - 1) + " " + mContext.getString(R.string.others_group))
            holder.addOnClickListener(R.id.PriceGroupingLayout)
        }
    }
}
