/*
 * Renders one leg of an itinerary as a row. bindData shows the stop count, the airline logo and
 * the total duration. For each end of the leg it also shows the time, date and airport code, plus
 * a day-difference label and a stop-arrow icon. Callers such as FlightPaymentCard create the row
 * in code, bind it and then decide through setSeparatorVisibility whether the divider under it is
 * shown.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.LocaleManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FlightLegViewBinding
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R
import org.joda.time.LocalDateTime

class FlightLegView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0
) : FrameLayout(context, attrs, defaultStyle) {

    /** View binding */
    private val binding: FlightLegViewBinding = FlightLegViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // The direction is fixed at construction from the current app language.
        layoutDirection = if (LocaleManager.isArabic()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    //Set arrival UI data
    private fun setArrivalData(arrivalTime: String?, arrivalDate: String?, arrivalAirport: String?) {
        binding.arrivalTime.text = arrivalTime
        binding.arrivalDate.text = arrivalDate
        binding.arrivalAirport.text = arrivalAirport
    }

    //Set departure UI data
    private fun setDepartureData(departureTime: String?, departureDate: String?,
                                 departureAirport: String?) {
        binding.departureTime.text = departureTime
        binding.departureDate.text = departureDate
        binding.departureAirport.text = departureAirport
    }

    //Bind data in Ui
    fun bindData(
        imageUrlBase: String?, leg: FlightSearchResultResponse.Leg?, departureDateTime: LocalDateTime?,
        arrivalDateTime: LocalDateTime?, stopViewResId: Int = R.drawable.ic_leg_arrow
    ) {

        // A null leg leaves the row as it was.
        if (leg == null)
            return

        // 1 - Stop and airline data
        //stop data
        if (!leg.stops.isNullOrEmpty()){
            // The stop count selects the plural form and is also filled into that string as the
            // format argument.
            binding.stopsIcon.setImageResource(R.drawable.ic_leg_stop)
            binding.stopsCount.text = StringUtils.formatWith(resources
                .getQuantityString(R.plurals.numberOfStops,CollectionsUtil.size(leg.stops))
                , CollectionsUtil.size(leg.stops))
        } else {
            // A direct leg clears the stop icon and count that a reused view kept from an earlier
            // leg.
            binding.stopsIcon.setImageDrawable(null)
            binding.stopsCount.text = ""
        }

        //airline logo
        if (leg.legAirlineLogos.orEmpty().toSet().size > 1)
            ImageUtils.load(binding.flightImage, R.drawable.ic_multi_airline)
        else
            ImageUtils.load(imageUrlBase + leg.legAirlineLogos?.firstOrNull(), binding.flightImage)

        // 2 - total trip time
        binding.totalTripTime.text = CalendarUtils.duration(context,leg.legElapsedTimeIncludingLayoverDuration)

        // 3 - departure data
        setDepartureData(CalendarUtils.localDateToHHMM(departureDateTime),
            CalendarUtils.localDateToEEEdDashMM(departureDateTime), leg.legDepartureAirportCode)

        // 4 - arrival data
        setArrivalData(CalendarUtils.localDateToHHMM(arrivalDateTime),
            CalendarUtils.localDateToEEEdDashMM(arrivalDateTime), leg.legArrivalAirportCode)

        //add days count difference if available
        val daysBetween = CalendarUtils.datesBetween(departureDateTime, arrivalDateTime)
        // Only a positive day difference fills the label; otherwise the label is hidden.
        if (daysBetween>0){
           binding.daysCount.text = StringUtils.formatWith(context.getString(R.string.days_diff),
                daysBetween)
        }
        else
            binding.daysCount.visibility = View.GONE

        // The arrow drawable defaults to the leg arrow, and the caller can swap it through
        // stopViewResId.
        ImageUtils.load(binding.stopIcon,stopViewResId)
    }

    //change separator visibility
    fun setSeparatorVisibility(isVisible: Boolean) {
        UiUtils.setVisible(binding.separator, isVisible)
    }
}
