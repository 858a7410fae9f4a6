/*
 * Displays a countdown in two text fields: setTimer clamps the remaining seconds at zero, then
 * splits them into whole minutes and leftover seconds, each formatted with "%02d".
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutTimerViewBinding

/**
 * Countdown shown as minutes and seconds, e.g. 125 seconds left shows "02" : "05".
 */
class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaches the inflated layout to this FrameLayout, so its text fields are children of this
     * view from construction on.
     */
    private val binding = LayoutTimerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Negative values show as zero.
     */
    fun setTimer(remainingSeconds: Long) {
        val seconds = remainingSeconds.coerceAtLeast(0)
        binding.tvMinutes.text = StringUtils.formatWith("%02d", seconds / 60)
        binding.tvSeconds.text = StringUtils.formatWith("%02d", seconds % 60)
    }
}
