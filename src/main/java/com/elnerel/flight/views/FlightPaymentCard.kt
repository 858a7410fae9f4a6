/*
 * Lists every leg of a booking inside a payment card. showLegs clears the container, then creates
 * and binds one FlightLegView per leg. It parses each leg's departure and arrival strings into
 * date-times for that row. Rows are added in list order, and only the last row hides its
 * separator.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.databinding.LayoutFlightPaymentCardBinding
import com.elnerel.model.flight.response.FlightSearchResultResponse

class FlightPaymentCard @JvmOverloads constructor(context: Context , attributeSet: AttributeSet? = null, defAttrStyle: Int = 0) : FrameLayout(context,attributeSet,defAttrStyle){

    var binding: LayoutFlightPaymentCardBinding

    init {
        binding = LayoutFlightPaymentCardBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    fun showLegs(legs: List<FlightSearchResultResponse.Leg>?, logosURL: String?) {

        // Clearing first makes repeated calls replace the rows instead of appending to them.
        binding.flightsContainer.removeAllViews()

        // A null list counts as zero legs, so the card ends up empty.
        val legsNum: Int = legs?.size?:0
        for (i in 0 until legsNum){
            val legView = legs?.get(i)

            // Each row is built in code with only a context, so it uses no layout attributes.
            val flightLegView = FlightLegView(context)
            flightLegView.bindData(logosURL,legView,
                CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(legView?.legDepartureDateTime),
                CalendarUtils.parseToDateyyyMMddHHmmssWithoutZ(legView?.legArrivalDateTime))

            //hide separator view for last leg item or if flight has just one leg
            if (legsNum==1 || i == legsNum-1)
                flightLegView.setSeparatorVisibility(false)

            //add the LegView to whole card
            binding.flightsContainer.addView(flightLegView)
        }
    }
}
