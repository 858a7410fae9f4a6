/*
 * Shows two range bars, one for leg flight duration and one for layover time, each with start and
 * end labels that CalendarUtils formats from minutes. bindData stores the duration bounds and sets
 * up both bars; after that, dragging a bar updates its labels and reports the new minutes through
 * FlightDurationViewCallback. setLegDuration and setPreSelectedLayoverRange move the pins later,
 * and they rely on bindData having already set the tick bounds.
 */
package com.elnerel.flight.result.filter.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.databinding.LayoutFlightFilterDurationBinding

class FlightFilterDurationView(
    context: Context?
) : LinearLayout(context) {

    private val binding: LayoutFlightFilterDurationBinding =
        LayoutFlightFilterDurationBinding.inflate(LayoutInflater.from(context), this, true)

    interface FlightDurationViewCallback {
        fun onLayoverRangeChanged(start: Float, end: Float)
        fun onLegDurationChanged(startDuration: Int, endDuration: Int)
    }

    private var callback: FlightDurationViewCallback? = null
    /**
     * Set by bindData and read by both bind methods, so these bounds must be assigned before
     * either method runs.
     */
    var minDuration: Int = 0
    var maxDuration: Int = 0

    init {
        init()
    }

    // Flight Time Method
    private fun bindFlightDuration() {

        // A spread of two minutes or less, for example 120 to 122, hides the whole duration
        // section instead of showing a near-empty bar.
        if (maxDuration - minDuration <= 2) {
            binding.flightDurationText.visibility = View.GONE
            binding.legDurationLayout.visibility = View.GONE
        } else {
            binding.durationStartTimeText.text =
                CalendarUtils.formatMinToHoursMins(context, minDuration)
            binding.durationEndTimeText.text =
                CalendarUtils.formatMinToHoursMins(context, maxDuration)
            // Pins show their value text unchanged.
            binding.durationRangeBar.setPinTextFormatter { value -> value }
            binding.durationRangeBar.tickEnd = maxDuration.toFloat()
            binding.durationRangeBar.tickStart = minDuration.toFloat()
            // Pin values arrive as floats and are truncated to whole minutes before being
            // formatted and reported.
            binding.durationRangeBar.setOnRangeBarChangeListener { _, _, _, leftPinValue, rightPinValue ->

                val min = leftPinValue.toInt()
                val max = rightPinValue.toInt()
                binding.durationStartTimeText.text =
                    CalendarUtils.formatMinToHoursMins(context, min)
                binding.durationEndTimeText.text =
                    CalendarUtils.formatMinToHoursMins(context, max)
                callback?.onLegDurationChanged(min, max)
            }
        }
    }

    private fun bindLayoverDuration(preSelectedMinMinute: Int, preSelectedMaxMinute: Int) {

        // The layover section is hidden by the same leg-duration spread test, not by its own
        // range.
        if (maxDuration - minDuration <= 2) {
            binding.layoverDurationText.visibility = View.GONE
            binding.layoverDurationLayout.visibility = View.GONE
        } else {
            binding.startTimeText.text =
                CalendarUtils.formatMinToHoursMins(context, preSelectedMinMinute)
            binding.endTimeText.text =
                CalendarUtils.formatMinToHoursMins(context, preSelectedMaxMinute)
            binding.rangeBar.setPinTextFormatter { value -> value }
            // The layover bar's ends are the preselected minutes, not minDuration and maxDuration.
            binding.rangeBar.tickEnd = preSelectedMaxMinute.toFloat()
            binding.rangeBar.tickStart = preSelectedMinMinute.toFloat()
            binding.rangeBar.setOnRangeBarChangeListener { _, _, _, leftPinValue, rightPinValue ->

                val min = leftPinValue.toInt()
                val max = rightPinValue.toInt()
                binding.startTimeText.text =
                    CalendarUtils.formatMinToHoursMins(context, min)
                binding.endTimeText.text =
                    CalendarUtils.formatMinToHoursMins(context, max)
                // Sent as floats again after truncation, so fractional pin values are dropped.
                callback?.onLayoverRangeChanged(min.toFloat(), max.toFloat())
            }
        }
    }

    private fun init() {
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun bindData(
        startMins: Int, endMinutes: Int,
        step: Int,
        minDuration: Int,
        maxDuration: Int
    ) {
        // The bounds are stored first because both bind calls below read them. An equal layover
        // range such as 60 to 60 with step 30 becomes a bar from 60 to 90.
        this.maxDuration = maxDuration
        this.minDuration = minDuration
        // widen an empty layover range by one step so the range bar has distinct ends
        bindLayoverDuration(
            startMins,
            if (startMins == endMinutes) endMinutes + step else endMinutes
        )
        bindFlightDuration()
    }

    /**
     * Can be set before or after bindData, because the range listeners read the field only when
     * they fire.
     */
    fun setCallback(callback: FlightDurationViewCallback?) {
        this.callback = callback
    }

    /**
     * Clamps the start into the bar's tick range, so 50 with ticks 60 to 300 becomes 60, while the
     * end is only capped at tickEnd; all values are minutes.
     */
    fun setLegDuration(start:Float,end:Float){
        binding.durationRangeBar.setRangePinsByValue(
            start.coerceAtLeast(binding.durationRangeBar.tickStart.toFloat())
                .coerceAtMost(binding.durationRangeBar.tickEnd.toFloat()),
            end.coerceAtMost(binding.durationRangeBar.tickEnd.toFloat())
                .coerceAtMost(binding.durationRangeBar.tickEnd.toFloat())
        )
    }

    /**
     * Applies the same clamping as setLegDuration to the layover bar.
     */
    fun setPreSelectedLayoverRange(start:Float,end:Float){
        binding.rangeBar.setRangePinsByValue(
            start.coerceAtLeast(binding.rangeBar.tickStart.toFloat())
                .coerceAtMost(binding.rangeBar.tickEnd.toFloat()),
            end.coerceAtMost(binding.rangeBar.tickEnd.toFloat())
                .coerceAtMost(binding.rangeBar.tickEnd.toFloat())
        )
    }
}
