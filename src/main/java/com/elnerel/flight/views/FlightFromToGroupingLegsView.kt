/*
 * Renders one flight leg as a selectable card. bindData fills in the stops, the airline strip, the
 * total duration, the departure and arrival clock times and a day-difference badge, using a leg
 * and its two parsed date-times. It then reapplies the stored selection state. cardSelected
 * records its flag in a field, so a later bindData keeps the same highlight. The layout direction
 * follows the app language and is set when the view is constructed.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.elnerel.common.LocaleManager
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.FlightLayoutFromToGroupingLegBinding
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.newtravel.R
import org.joda.time.LocalDateTime

class FlightFromToGroupingLegsView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ) :
        FrameLayout(context,attrs,defStyleAttr) {

    /**
     * Holds the last value passed to cardSelected, which bindData reads so that rebinding does not
     * reset the highlight.
     */
    private var selected:Boolean = false

    private val binding: FlightLayoutFromToGroupingLegBinding = FlightLayoutFromToGroupingLegBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        // The direction is chosen only here, at construction, from the current language.
        layoutDirection = if (LocaleManager.isArabic()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    /**
     * Writes a comma before each stop name except the first, and a line break after the comma
     * ahead of the fourth stop. With stops A, B, C, D and E the text reads "A,B,C," then "D,E" on
     * the next line.
     */
    private fun handleStopNameSep(index: Int) {
        if (index > 0) {
            binding.stopAirportsText.append(",")
            //break line
            if ((index == 3))
                binding.stopAirportsText.append("\n")
        }
    }

    private fun setArrivalData(arrivalTime: String?) {
        binding.arrivalTimeText.text=arrivalTime
    }

    private fun setDepartureData(departureTime: String?) {
        binding.departureTimeText.text=departureTime
    }

    fun bindData(
        imageUrlBase: String?, leg: FlightSearchResultResponse.Leg?, departureDateTime: LocalDateTime?,
        arrivalDateTime: LocalDateTime?
    ) {
        // A null leg, or one without segments, leaves whatever the view showed before untouched.
        if (leg == null)
            return
        if (CollectionsUtil.isEmpty(leg.segments)) {
            return
        }

        // The direct icon is the default, and the stops branch hides it again.
        binding.directFlightIcon.visibility = View.VISIBLE

        if (!CollectionsUtil.isEmpty(leg.stops)) {
            binding.directFlightIcon.visibility = View.GONE
            binding.stopsView.stopsNum = CollectionsUtil.size(leg.stops)
            // This is cleared first because the loop appends, so names from an earlier bind would
            // otherwise pile up.
            binding.stopAirportsText.text = ""
            for (index in leg.stops?.indices ?: emptyList()) {
                handleStopNameSep(index)
                binding.stopAirportsText.append(leg.stops?.get(index)?.stopAirport)
            }
        } else {
            // A direct leg clears the stop count and names that a reused view kept from an earlier leg.
            binding.stopsView.stopsNum = 0
            binding.stopAirportsText.text = ""
        }

        // A missing base URL, logos or names fall back to empty values, so the nested flight view
        // never receives null.
        binding.flightView.bindData(
            imageUrlBase ?: "",
            leg.legAirlineLogos ?: listOf(),
            leg.legAirlinesNames ?: listOf(),
            leg.isUmrah
        )

        binding.totalTripTimeText.text =
            CalendarUtils.duration(context,leg.legElapsedTimeIncludingLayoverDuration)

        setDepartureData(CalendarUtils.localDateToHHMM(departureDateTime))
        setArrivalData(CalendarUtils.localDateToHHMM(arrivalDateTime))

        //add days count difference if available
        val daysBetween = CalendarUtils.datesBetween(departureDateTime,arrivalDateTime)
        // A difference of zero or less hides the badge, so a rebound view does not keep an old
        // count.
        if (daysBetween>0){
            binding.daysCountText.text = StringUtils.formatWith(context.getString(R.string.days_diff),
            daysBetween)
            binding.daysCountText.visibility = View.VISIBLE
        }
        else
            binding.daysCountText.visibility = View.GONE

        // Reapplies the stored selection so the background and elevation match after new data is
        // bound.
        cardSelected(selected)
    }

    /**
     * A selected card gets the selected drawable and zero elevation. An unselected card gets the
     * elevation dimension and a plain colour background. The flag is kept so the next bindData
     * restores the same state.
     */
    fun cardSelected(select: Boolean) {
        selected = select
        if (select){
            binding.container.background = ResourcesCompat.getDrawable(context.resources,
                R.drawable.card_leg_selected,null)
            binding.cardView.cardElevation = 0f
        } else {
            binding.cardView.cardElevation = context.resources.getDimension(R.dimen.a_card_elevation)
            binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.colorNotSelectedItem))
        }

    }
}
