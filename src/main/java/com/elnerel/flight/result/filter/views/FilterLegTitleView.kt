/*
 * Tab for one flight leg. When unselected it shows the leg's 1-based number, and when selected it
 * shows the airport-code title instead. A tap on the number reports that leg to a
 * FilterTimingViewCallback.
 */
package com.elnerel.flight.result.filter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutTimingLegTitleBinding

class FilterLegTitleView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutTimingLegTitleBinding.inflate(LayoutInflater.from(context),this,true)

    var callback: FilterTimingViewCallback? = null

    init {
        // setup layout
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Weight 1 gives each tab an equal share of the parent LinearLayout's spare space; the
            // margins are raw pixels, not dp.
            setMargins(10, 10, 10, 10)
            weight = 1f
            layoutDirection = LinearLayout.LAYOUT_DIRECTION_LTR
        }

        binding.timingTitleText.setOnClickListener {
            // The leg number is read back from the text set in bindData, so the callback receives
            // the 1-based leg number; text that does not parse gives 0.
            callback?.onTimeLegSelected(StringUtils.toInt(binding.timingTitleText.text.toString(), 0))
        }
    }

    fun bindData(
        code: String,
        legCountIndex: Int,
        isSelected: Boolean,
        callback: FilterTimingViewCallback
    ) {
        UiUtils.setVisible(binding.timingTitleText, !isSelected)
        UiUtils.setVisible(binding.timingTileSelectedContainer, isSelected)

        binding.timingTitleText.text = legCountIndex.toString()
        binding.timingTileSelectedText.text = code

        this.callback = callback
    }

    interface FilterTimingViewCallback {
        fun onTimeLegSelected(code: Int)
    }
}
