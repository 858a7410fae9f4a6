package com.elnerel.stay.results.filter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.elnerel.common.PriceManager
import com.elnerel.databinding.LayoutFilterStayPriceSliderBinding
import kotlin.math.min

/**
 * Price slider of the stay filter; reports every pin move to the callback.
 */
class StayFilterPriceRangeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    interface FilterPriceRangeViewCallback {
        fun onPriceRangeChanged(min: Float, max: Float)
    }

    private var callback: FilterPriceRangeViewCallback? = null
    private val binding = LayoutFilterStayPriceSliderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setCallback(callback: FilterPriceRangeViewCallback?) {
        this.callback = callback
    }

    fun bindData(minPrice: Float, maxPrice: Float, step: Int, currency: String?) {
        // Hidden when the span is too small or one step is wider than it, as in the hotel filter.
        if (maxPrice - minPrice <= 2 || step > maxPrice - minPrice) {
            visibility = View.GONE
            return
        }
        binding.tvMinPrice.text = PriceManager.formatPrice(minPrice, currency ?: "")
        binding.tvMaxPrice.text = PriceManager.formatPrice(maxPrice, currency ?: "")
        binding.rangeBar.setPinTextFormatter { value -> value }
        // tickEnd before tickStart before tickInterval, the order the bar is configured in elsewhere.
        binding.rangeBar.tickEnd = maxPrice
        binding.rangeBar.tickStart = minPrice
        binding.rangeBar.tickInterval = (if (step > 0) step else 1).toFloat()
        binding.rangeBar.setOnRangeBarChangeListener { _, _, _, leftPinValue, rightPinValue ->
            binding.tvMinPrice.text = PriceManager.formatPrice(leftPinValue.toFloat(), currency ?: "")
            binding.tvMaxPrice.text = PriceManager.formatPrice(rightPinValue.toFloat(), currency ?: "")
            callback?.onPriceRangeChanged(leftPinValue.toFloat(), rightPinValue.toFloat())
        }
    }

    fun setFilterPrice(filterMinPrice: Float, filterMaxPrice: Float) {
        binding.rangeBar.setRangePinsByValue(filterMinPrice, filterMaxPrice)
    }

    fun setPreSelectedFilterPrice(preSelectedMinPrice: Float, preSelectedMaxPrice: Float) {
        // A saved range outside the bar's ticks is capped at tickEnd; one still invalid is ignored.
        try {
            binding.rangeBar.setRangePinsByValue(
                min(binding.rangeBar.tickEnd, preSelectedMinPrice),
                min(binding.rangeBar.tickEnd, preSelectedMaxPrice)
            )
        } catch (e: IllegalArgumentException) {
        }
    }
}
