/*
 * Shows the stop between two flight segments: a stop label, the layover duration in two text
 * views, and an optional note. bindTerminalChange and bindAirportChange first call bindData and
 * then overwrite the stop label and show the note. That order matters, because bindData writes the
 * plain waiting label, which would otherwise replace theirs.
 */
package com.elnerel.flight.details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FlightLayoutSingleDirectionWitingTimeBinding
import com.newtravel.R

class FlightSingleDirectionWaitingView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    val binding = FlightLayoutSingleDirectionWitingTimeBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindData(layoverDuration: String?) {
        binding.stopType.text = context.resources.getString(R.string.stop_over_waiting)
        // The duration string is converted to an integer with 0 as the fallback passed in. A null
        // or unparsable value is therefore formatted as a zero duration.
        binding.stopDuration.text = context.resources.getString(
            R.string.stop_over_duration,
            CalendarUtils.duration(
                context,
                StringUtils.toInt(layoverDuration, 0)
            )
        )
        UiUtils.setTextOrHide(
            binding.totalTripDuration,
            CalendarUtils
                .duration(context, StringUtils.toInt(layoverDuration, 0))
        )

        isVisible = true
    }

    /**
     * Passes the arrival and departure terminal ids into the terminal-change label in that order.
     */
    fun bindTerminalChange(
        arrivalTerminalId: String?,
        departureTerminalId: String?,
        layoverDuration: String?) {
        bindData(layoverDuration)
        binding.stopType.text = context.resources.getString(
            R.string.stop_over_terminal_change,
            arrivalTerminalId,
            departureTerminalId
        )
        binding.tvStopNote1.isVisible = true
    }

    /**
     * Same as bindTerminalChange, but it puts the two airport codes into the airport-change label.
     */
    fun bindAirportChange(
        arrivalAirportCode: String?,
        departureAirportCode: String?,
        layoverDuration: String?) {
        bindData(layoverDuration)
        binding.stopType.text = context.resources.getString(
            R.string.stop_over_airport_change,
            arrivalAirportCode,
            departureAirportCode
        )
        binding.tvStopNote1.isVisible = true
    }
}
