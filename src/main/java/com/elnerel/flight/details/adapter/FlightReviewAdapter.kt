/*
 * Binds each leg of one itinerary into a FlightLegView row. Weather and good-to-know data arrive
 * later through the setters, and each setter rebinds every row. When a row reports that it
 * expanded, the list smooth-scrolls so that row snaps to the top.
 */
package com.elnerel.flight.details.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.common.utils.Logger
import com.elnerel.flight.details.views.FlightLegView
import com.elnerel.model.flight.FlightTrackerItem
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class FlightReviewAdapter(
    private val itinerary: FlightSearchResultResponse.Itenerary,
    data: List<FlightSearchResultResponse.Leg>?,
    private val baseImageUrl: String,
    private val isConfirmationPage: Boolean
) :
    BaseQuickAdapter<FlightSearchResultResponse.Leg, BaseViewHolder>(
        R.layout.flight_layout_review_adapter_item,
        data
    ) {
    /**
     * Null until setWeatherModels is called; the whole list is passed to every leg.
     */
    private var weatherModels: List<WeatherModel>? = null
    /**
     * Indexed by leg position; while null, no item is passed for any leg.
     */
    private var goodToKnowModels: List<FlightTrackerItem>? = null
    private var smoothScroller: RecyclerView.SmoothScroller? = null
    /**
     * True until the first bind that finishes without error, then false for every later bind,
     * including rebinds after the setters.
     */
    var isFirstBind = true

    fun setGoodToNewsModel(goodToKnowModel: List<FlightTrackerItem>?) {
        goodToKnowModels = goodToKnowModel
        notifyDataSetChanged()
    }

    fun setWeatherModels(weatherModels: List<WeatherModel>?) {
        this.weatherModels = weatherModels
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: FlightSearchResultResponse.Leg?) {
        if (item == null) {
            return
        }
        // Every bind replaces the field with a new snap-to-start scroller, so each expansion
        // listener uses the one made by the latest bind.
        val context: Context = recyclerView.context
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        // The leg's position comes from indexOf, which finds the first leg equal to item.
        try {
            helper.getView<FlightLegView>(R.id.flightReviewLeg)
                .bindData(
                    itinerary,
                    baseImageUrl,
                    item,
                    weatherModels,
                    isFirstBind,
                    data.indexOf(item),
                    goodToKnowModels?.get(data.indexOf(item)),
                    isConfirmationPage,
                    object : ExpansionListener {
                        override fun onExpand() {
                            // layoutPosition is read when the row expands, not at bind time.
                            smoothScroller?.setTargetPosition(helper.layoutPosition)
                            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                        }
                    }
                )
            isFirstBind = false
        } catch (e: Throwable) {
            Logger.logE(e)
        }
    }

    interface ExpansionListener {
        fun onExpand()
    }
}
