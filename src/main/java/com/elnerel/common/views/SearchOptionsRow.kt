package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.elnerel.common.Action
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.SearchOptionRowBinding
import com.newtravel.R

/**
 * Counter row with increment and decrement buttons. Clicks only call the actions, so the owner of
 * those actions updates count.
 */
class SearchOptionsRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var incrementAction: Action? = null
    private var decrementAction: Action? = null
    fun setIncrementAction(action: Action?) { incrementAction = action }
    fun setDecrementAction(action: Action?) { decrementAction = action }
    var maximum = 0
    var minimum = 0
    /**
     * Every assignment refreshes the text and both buttons from the current minimum and maximum.
     * With minimum 0, maximum 3 and count 0, only increment is enabled.
     */
    var count = 0
        set(value) {
            field = value
            binding.count.text = StringUtils.formatIntForDisplay(value)
            enableDecrement(value > minimum)
            enableIncrement(value < maximum)
        }

    /**
     * Only setCount reads this. It caps this row's count plus the other row's count.
     */
    var maximumTotalPassengers = 0

    val binding: SearchOptionRowBinding =
        SearchOptionRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = HORIZONTAL

        binding.incrementButton.setOnClickListener {
            incrementAction?.call()
        }

        binding.decrementButton.setOnClickListener {
            decrementAction?.call()
        }
    }

    fun bind(@StringRes label: Int, startingCount: Int, minVal: Int, maxVal: Int) {
        binding.apply {
            title.text = resources.getString(label)
            // Inside apply, count is the binding's text view, not this row's count property.
            count.text = StringUtils.formatIntForDisplay(startingCount)
            minimum = minVal
            maximum = maxVal
        }
        // Set after the new bounds, so the button states are computed against them.
        count = startingCount
    }

    fun enableDecrement(enable: Boolean) {
        binding.decrementButton.apply {
            // Decrement shows its disabled state by switching the card background color rather
            // than dimming.
            setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    when {
                        enable -> R.color.surface_secondary
                        else -> R.color.surface_secondary_pressed
                    }
                )
            )
            isEnabled = enable
        }
    }

    fun enableIncrement(enable: Boolean) {
        binding.incrementButton.alpha = if (enable) 1f else 0.5f
        binding.incrementButton.isEnabled = enable
    }

    fun hideDescription() {
        // GONE removes the description's space, unlike INVISIBLE.
        binding.description.visibility = View.GONE
    }

    fun setDescription(@StringRes description: Int) {
        binding.description.setText(description)
    }

    fun setIcon(@DrawableRes iconDrawable: Int) {
        binding.icon.visibility = View.VISIBLE
        binding.icon.setImageResource(iconDrawable)
    }

    fun setLabel(@StringRes label: Int) {
        binding.title.text = resources.getString(label)
    }

    /**
     * Applies this row's own bounds, then the shared cap with optionRow. With a cap of 9, this row
     * at 6 and the other at 3, both increments are disabled.
     */
    fun setCount(i: Int, optionRow: SearchOptionsRow) {
        count = i
        binding.count.text = StringUtils.formatIntForDisplay(i)
        enableDecrement(i > minimum)
        enableIncrement(i < maximum)

        val secondRowOptionCount = optionRow.count

        if ((count + secondRowOptionCount) >= maximumTotalPassengers) {
            // Disable this row's increment (so the user can't add anymore to this row)
            enableIncrement(false)
            // Disable the second row's increment so the user can't add any more to the second row
            optionRow.enableIncrement(false)
        } else if (secondRowOptionCount < optionRow.maximum) {
            // Re-enable the second row's increment button when the count drops enough to be under the total passenger max
            // The user went back down with the count and it should go back to being enabled when the total count is below the maximum
            optionRow.enableIncrement(true)
        }
    }

    interface ChangeOptionValue
    fun setCounterChangeCallBack(callBack: ChangeOptionValue) {}
}
