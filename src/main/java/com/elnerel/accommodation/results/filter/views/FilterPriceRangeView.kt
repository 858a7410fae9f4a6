/*
 * Shows a price range slider whose end labels are formatted through PriceManager with the given
 * currency, and reports each pin change to the callback. bindData configures the tick start, end
 * and interval and installs the change listener. setFilterPrice or setPreSelectedFilterPrice then
 * position the pins, and the latter relies on the tickEnd set by bindData.
 */
package com.elnerel.accommodation.results.filter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.elnerel.common.PriceManager
import com.elnerel.databinding.LayoutFilterAccomodationPriceSliderBinding
import kotlin.math.min

class FilterPriceRangeView(context: Context?, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    interface FilterPriceRangeViewCallback {
        fun onPriceRangeChanged(min: Float, max: Float)
    }

    var callback: FilterPriceRangeViewCallback? = null
    private val binding = LayoutFilterAccomodationPriceSliderBinding.inflate(LayoutInflater.from(context), this, true)

    var rangeBarInterval = 0
    set(value) {
        field = value
    }

    init {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = params
    }

    fun bindData(minPrice: Float, maxPrice: Float, rangeBarInterval: Int, currency: String?) {
        // The view is hidden when the span is 2 or less or narrower than one interval: min 10 and
        // max 50 with interval 60 hides it.
        if (maxPrice - minPrice <= 2 || rangeBarInterval > maxPrice - minPrice) {
            visibility = View.GONE
            return
        }
        // currency.toString() turns a null currency into the text "null" before formatting.
        binding?.minPriceText!!.text = PriceManager.formatPrice(minPrice, currency.toString())
        binding?.maxPriceText!!.text = PriceManager.formatPrice(maxPrice, currency.toString())
        binding?.rangeBar!!.setPinTextFormatter { value -> value}
        this.rangeBarInterval = rangeBarInterval
        binding?.rangeBar!!.tickEnd = maxPrice
        binding?.rangeBar!!.tickStart = minPrice
        binding?.rangeBar!!.tickInterval = this.rangeBarInterval.toFloat()
        // Labels are formatted from the parsed pin values without rounding, and the same floats go
        // to the callback.
        binding?.rangeBar!!.setOnRangeBarChangeListener { rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue ->
            binding?.minPriceText!!.text = PriceManager.formatPrice(leftPinValue.toFloat(), currency.toString())
            binding?.maxPriceText!!.text = PriceManager.formatPrice(rightPinValue.toFloat(), currency.toString())
            callback?.onPriceRangeChanged(leftPinValue.toFloat(), rightPinValue.toFloat())
        }
    }

    fun setFilterPrice(filterMinPrice: Float, filterMaxPrice: Float) {
        binding?.rangeBar!!.setRangePinsByValue(filterMinPrice, filterMaxPrice)
    }

    fun setPreSelectedFilterPrice(preSelectedFilterMinPrice: Float, preSelectedFilterMaxPrice: Float) {
        // Both values are capped at tickEnd; an IllegalArgumentException from the slider is caught
        // and ignored, so the caller never sees a rejected preselection.
        try {
            binding?.rangeBar!!.setRangePinsByValue(min(binding?.rangeBar!!.tickEnd, preSelectedFilterMinPrice), min(binding?.rangeBar!!.tickEnd, preSelectedFilterMaxPrice))
        } catch (e: IllegalArgumentException) { }
    }
}
