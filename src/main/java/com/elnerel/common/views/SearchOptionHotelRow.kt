package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.elnerel.common.Action
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.SearchOptionRowHotelBinding
import com.newtravel.R

/**
 * Counter row with increment and decrement buttons. Clicks only call the actions, so the owner of
 * those actions must update count itself.
 */
class SearchOptionHotelRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var incrementAction: Action? = null
    var decrementAction: Action? = null
    /**
     * Set minimum and maximum before count. The count setter reads them, and changing them later
     * does not refresh the buttons.
     */
    var maximum = 0
    var minimum = 0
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

    val binding: SearchOptionRowHotelBinding = SearchOptionRowHotelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = HORIZONTAL

        binding.incrementButton.setOnClickListener {
            // With no action set, a click does nothing.
            incrementAction?.call()
        }

        binding.decrementButton.setOnClickListener {
            decrementAction?.call()
        }
    }


    fun enableDecrement(enable: Boolean) {
        val decrementDrawableId =
            if (enable) R.drawable.decrement else R.drawable.disabled_decrement
        val drawable = ResourcesCompat.getDrawable(
            resources,
            decrementDrawableId, null
        )
        binding.decrementButton.setImageDrawable(drawable)

        binding.decrementButton.isEnabled = enable
    }

    fun enableIncrement(enable: Boolean) {
        // Increment shows its disabled state by dimming to half opacity, while decrement swaps its
        // drawable.
        binding.incrementButton.alpha = if (enable) 1f else 0.5f
        binding.incrementButton.isEnabled = enable
    }

    fun hideDescription() {
        // INVISIBLE keeps the description's space, so the row keeps its height.
        binding.description.visibility = View.INVISIBLE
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
     * at 5 and the other at 4, both increments are disabled.
     */
    fun setCount(i: Int, optionRow: SearchOptionHotelRow) {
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
    fun setCounterChangeCallBack(callBack:ChangeOptionValue){}
}
