/*
 * Binds each grouped round-trip result, a LegsGroup, to a FlightLegsCard, and shows an extra
 * grouping row for groups that hold many legs. The adapter keeps one current selection: a group
 * and its departure and arrival legs. Each bind clears the item's own selected legs and copies the
 * adapter's legs back in only when the item matches the selected group. Clicks on the grouping row
 * are registered as child clicks, and card events go to the callback given to the constructor.
 */
package com.elnerel.flight.result.adapter

import com.elnerel.flight.views.FlightLegsCard
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class FlightSearchResultsRoundAdapter constructor(val callBack: FlightLegsCard.CallBack) :
    BaseQuickAdapter<LegsGroup, BaseViewHolder>(R.layout.flight_layout_grouping_legs_result_item) {

    /**
     * Selected group and legs, set from outside; convert reads them on every bind, so call
     * notifyDataSetChanged or a similar method after changing them.
     */
    var selectedLegsGroup: LegsGroup? = null
    var selectedDepartureLeg: FlightSearchResultResponse.Leg? = null
    var selectedArrivalLeg: FlightSearchResultResponse.Leg? = null
    var airportLogoBaseUrl: String? = null
    var totalPrice: Boolean = true

    override fun convert(helper: BaseViewHolder, item: LegsGroup) {
        val card = helper.getView<FlightLegsCard>(R.id.flightResultCard)
        // setGone(id, false) hides the grouping row when both lists have at most three legs; for
        // example, 3 departure and 4 arrival legs show the row.
        if (item.departureLegsList.size <= 3 && item.arrivalLegsList.size <= 3){
            helper.setGone(R.id.PriceGroupingLayout,false)
        }else{
            helper.setGone(R.id.PriceGroupingLayout,true)
            helper.setText(R.id.tvPriceGrouping,"+  " +mContext.getString(R.string.others_group))
            helper.addOnClickListener(R.id.PriceGroupingLayout)
        }

        // The selection is cleared first so a reused holder or an earlier bind cannot leave stale
        // legs on a group that is no longer selected.
        item.selectedArrivalLeg=null
        item.selectedDepartureLeg=null
        selectedLegsGroup?.let { it ->
            if (LegsGroup.isSameGroup(it, item)) {
                item.selectedArrivalLeg=selectedArrivalLeg
                item.selectedDepartureLeg=selectedDepartureLeg
            }
        }
        // The true flag and the callback go to the card with the logo base URL.
        card.bindData(airportLogoBaseUrl, item,true, callBack)
    }
}
