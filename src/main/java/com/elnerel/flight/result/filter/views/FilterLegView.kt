/*
 * Builds one FilterLegTitleView per leg, pairing departure and arrival time entries by index and
 * titling each tab with their airport codes joined by " - ".
 */
package com.elnerel.flight.result.filter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutLegFilterViewBinding
import com.elnerel.model.flight.response.FlightFilter

class FilterLegView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutLegFilterViewBinding.inflate(LayoutInflater.from(context),this,true)

    fun bindData(
        departureTimes: List<FlightFilter.TimeModel>?,
        arrivalTimes: List<FlightFilter.TimeModel>?,
        selectedIndex: Int,
        callback: FilterLegTitleView.FilterTimingViewCallback
    ) {
        // The walk stops at the first index with no arrival entry, and no legs are added when
        // arrivalTimes is null. Only the leg whose index equals selectedIndex is shown selected,
        // and each tab is given index + 1 as its number.
        departureTimes?.forEachIndexed { index, _ ->
            arrivalTimes?.getOrNull(index)?.let { _ ->
                val isSelected = (selectedIndex == index)
                val titleText = StringUtils.concatenate(
                    " - ",
                    departureTimes[index]?.airportCode,
                    arrivalTimes[index]?.airportCode
                )
                binding.container.addView(FilterLegTitleView(context).apply {
                    bindData(titleText, index + 1, isSelected, callback)
                })
            } ?: return
        }
    }
}
