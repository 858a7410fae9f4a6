/*
 * Shows a range slider with min and max labels and reports the chosen distance range through a
 * callback. bindData sets the slider's tick start, end and interval, fills both labels, and
 * installs a listener that relabels the ends and notifies the callback on each pin change; it
 * hides the whole view when the span is too small. The two setters only move the pins, and
 * setPreSelectedFilterDistance clamps against the tickEnd that bindData stored, so bindData is
 * meant to run first.
 */
package com.elnerel.accommodation.results.filter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutFilterDownTownDistanceSliderBinding
import kotlin.math.ceil

class FilterDownTownRangeView(context: Context?, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    interface FilterDownTownDistanceRangeViewCallback {
        fun onDownTownDistanceRangeChanged(min: Float, max: Float)
    }

    var callback: FilterDownTownDistanceRangeViewCallback? = null
    private val binding = LayoutFilterDownTownDistanceSliderBinding.inflate(LayoutInflater.from(context), this, true)

    private var tickInterval = 0

    init {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = params
    }

    /**
     * A span of 2 or less, such as 1.5 to 3.5, hides the view and leaves the slider unconfigured;
     * otherwise the labels round up, so 2.1 shows as 3.
     */
    fun bindData(minDistance: Float, maxDistance: Float, tickInterval: Int, distanceMeasurement: String?) {
        if (maxDistance - minDistance <= 2 ) {
            visibility = View.GONE
            return
        }
        binding?.minText?.text = StringUtils.formatIntForDisplay(ceil(minDistance.toDouble()).toInt(), distanceMeasurement)
        binding?.maxText?.text = StringUtils.formatIntForDisplay(ceil(maxDistance.toDouble()).toInt(), distanceMeasurement)
        binding?.rangeBar?.setPinTextFormatter { value -> value}
        this.tickInterval = tickInterval
        binding?.rangeBar?.tickEnd = maxDistance
        binding?.rangeBar?.tickStart = minDistance
        binding?.rangeBar?.tickInterval = this.tickInterval.toFloat()
        // Pin values arrive as text and are parsed to Float, shown rounded up in the labels and
        // passed unrounded to the callback.
        binding?.rangeBar?.setOnRangeBarChangeListener { rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue ->
            binding?.minText!!.text = StringUtils.formatIntForDisplay(ceil(leftPinValue.toFloat().toDouble()).toInt(), distanceMeasurement)
            binding?.maxText!!.text = StringUtils.formatIntForDisplay(ceil(rightPinValue.toFloat().toDouble()).toInt(), distanceMeasurement)
            callback?.onDownTownDistanceRangeChanged(leftPinValue.toFloat(), rightPinValue.toFloat())
        }
    }

    fun setFilterDistanceRange(filterMinDistance: Float, filterMaxDistance: Float) {
        binding?.rangeBar?.setRangePinsByValue(filterMinDistance, filterMaxDistance)
    }

    fun setPreSelectedFilterDistance(preSelectedFilterMinDistance: Float, preSelectedFilterMaxDistance: Float) {
        if (binding.rangeBar != null) {
            // Both values are capped at tickEnd but not raised to tickStart; with tickEnd 30, a
            // preselection of 10 to 45 becomes 10 to 30.
            binding?.rangeBar!!.setRangePinsByValue(binding?.rangeBar!!.tickEnd.coerceAtMost(preSelectedFilterMinDistance), binding?.rangeBar!!.tickEnd.coerceAtMost(preSelectedFilterMaxDistance))
        }
    }
}
