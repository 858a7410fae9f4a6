/*
 * Shows a flight search's outbound and return routes in a header. It reads only the request's
 * first leg: that leg's origin and destination fill the departure row, and the same two codes,
 * swapped, fill the return row. The request's departure and arrival dates are shown in brackets.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.databinding.ViewFlightSelectedLegSearchHeaderBinding
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.newtravel.R
import org.joda.time.LocalDate

class FlightSelectLegSearchHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int=0
) :FrameLayout(context,attributeSet,defStyleAttr){

    private val binding = ViewFlightSelectedLegSearchHeaderBinding.inflate(LayoutInflater.from(context),this,true)

    fun bindData(searchRequest: FlightSocketSearchRequest?){
        // If the request or its legs are null, nothing is written and the view's visibility stays
        // as it was.
        searchRequest?.legs?.let{
            this.visibility = View.VISIBLE
            // The legs list must hold at least one entry, since first() throws on an empty list.
            val leg = it.first()

            binding.tvDepartureFromAirportCode.text = leg?.originCode
            binding.tvDepartureToAirportCode.text = leg?.destinationCode
            binding.tvDepartureDate.text = context.getString(R.string.date_inside_brackets, CalendarUtils.localDateToMMMd(LocalDate(searchRequest.departureDate)))

            // The return row reuses the outbound leg with its codes swapped, so a leg from A to B
            // shows B to A here.
            binding.tvArrivalFromAirportCode.text = leg?.destinationCode
            binding.tvArrivalToAirportCode.text = leg?.originCode
            binding.tvArrivalDate.text = context.getString(R.string.date_inside_brackets, CalendarUtils.localDateToMMMd(LocalDate(searchRequest.arrivalDate)))
        }
    }
}
