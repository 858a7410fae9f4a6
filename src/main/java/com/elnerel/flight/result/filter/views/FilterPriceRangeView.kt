/*
 * Price filter with two range bars, one for price per person and one for total price, switched by
 * a radio group. Each bar is bound by bindData. A bar whose range spans 2 or less is hidden and
 * stays hidden when the type is switched. Dragging a bar updates its min and max labels and
 * reports the values with a flag saying which bar moved. Changing the radio button reports the
 * chosen type through the same callback, which must be set through setCallback first.
 */
package com.elnerel.flight.result.filter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutFilterPriceSliderBinding
import com.appyvet.materialrangebar.RangeBar
import com.newtravel.R

class FilterPriceRangeView @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet), RadioGroup.OnCheckedChangeListener {

    private val binding = LayoutFilterPriceSliderBinding.inflate(LayoutInflater.from(this.context),this,true)

    private var callback: FilterPriceRangeViewCallback? = null
    private var personStep = 0
    private var totalStep = 0
    /**
     * Set by the bind methods and checked again by onCheckedChanged and setVisible, so a hidden
     * narrow bar is not shown on switching.
     */
    private var personRangeTooNarrow = false
    private var totalRangeTooNarrow = false

    init {
        // setup layout
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        binding.priceTypeGroup.setOnCheckedChangeListener(this)
    }

    private fun bindPersonData(
        floor: Float,
        ceiling: Float,
        step: Int,
        currency: String
    ) {

        // hide if the price range is too narrow
        personRangeTooNarrow = ceiling - floor <= 2
        // For example, floor 100 and ceiling 102 give a span of 2, so the layout is hidden and the
        // bar gets no ticks or listener.
        if (personRangeTooNarrow) {
            binding.perPersonPriceLayout.visibility = GONE
            return
        }

        binding.minPersonPriceText.text = PriceManager.formatPrice(floor, currency)
        binding.maxPersonPriceText.text = PriceManager.formatPrice(ceiling, currency)
        // The pin label shows the raw value unchanged; the labels above the bar carry the
        // formatted currency price.
        binding.personRangeBar.setPinTextFormatter { value -> value }
        personStep = step
        binding.personRangeBar.setTickEnd(ceiling)
        binding.personRangeBar.setTickStart(floor)
        // Pin values arrive as strings and are parsed back to floats for both the labels and the
        // callback; isTotal false marks this as the per-person bar.
        binding.personRangeBar.setOnRangeBarChangeListener { _, _, _, leftPinValue: String, rightPinValue: String ->
            binding.minPersonPriceText.text =
                PriceManager.formatPrice(leftPinValue.toFloat(), currency)
            binding.maxPersonPriceText.text =
                PriceManager.formatPrice(rightPinValue.toFloat(), currency)
            callback?.onPriceRangeChanged(
                leftPinValue.toFloat(),
                rightPinValue.toFloat(),
                false
            )
        }
    }

    private fun bindTotalData(
        floor: Float,
        ceiling: Float,
        step: Int,
        currency: String
    ) {

        // hide if the price range is too narrow
        totalRangeTooNarrow = ceiling - floor <= 2
        if (totalRangeTooNarrow) {
            binding.totalPriceLayout.visibility = GONE
            return
        }

        binding.minTotalPriceText.text = PriceManager.formatPrice(floor, currency)
        binding.maxTotalPriceText.text = PriceManager.formatPrice(ceiling, currency)
        binding.totalRangeBar.setPinTextFormatter { value -> value }
        totalStep = step
        binding.totalRangeBar.setTickEnd(ceiling)
        binding.totalRangeBar.setTickStart(floor)
        // Same as the per-person listener, but reports isTotal true.
        binding.totalRangeBar.setOnRangeBarChangeListener { _, _, _, leftPinValue: String, rightPinValue: String ->
            binding.minTotalPriceText.text =
                PriceManager.formatPrice(leftPinValue.toFloat(), currency)
            binding.maxTotalPriceText.text =
                PriceManager.formatPrice(rightPinValue.toFloat(), currency)
            callback?.onPriceRangeChanged(
                leftPinValue.toFloat(),
                rightPinValue.toFloat(),
                true
            )
        }
    }

    fun bindData(
        min: Float,
        max: Float,
        step: Int,
        cur: String, isTotal: Boolean
    ) {
        if (isTotal)
            bindTotalData(min, max, step, cur)
        else
            bindPersonData(min, max, step, cur)
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any checked id other than rbTotal counts as per person.
        val isTotal = (checkedId == R.id.rbTotal)
        callback?.onPriceTypeChanged(isTotal)
        UiUtils.setVisible(binding.perPersonPriceLayout, !isTotal && !personRangeTooNarrow)
        UiUtils.setVisible(binding.totalPriceLayout, isTotal && !totalRangeTooNarrow)
    }

    fun setCallback(callback: FilterPriceRangeViewCallback?) {
        this.callback = callback
    }

    fun setFilterPrice(min: Float, max: Float, isTotal: Boolean) {
        val rangeBar = if (isTotal) binding.totalRangeBar else binding.personRangeBar
        setFilterPrice(rangeBar, min, max)
    }

    fun setPreSelectedFilterPrice(min: Float, max: Float, isTotal: Boolean) {
        val rangeBar = if (isTotal) binding.totalRangeBar else binding.personRangeBar
        setPreSelectedFilterPrice(rangeBar, min, max)
    }

    fun setVisible(isTotal: Boolean) {
        // check fires onCheckedChanged only when the checked button changes, which also reports
        // the type to the callback. The visibility lines below run regardless, so the layouts are
        // set even when that button was already checked.
        binding.priceTypeGroup.check(
            if (isTotal) R.id.rbTotal
            else R.id.rbPerson
        )
        UiUtils.setVisible(binding.perPersonPriceLayout, !isTotal && !personRangeTooNarrow)
        UiUtils.setVisible(binding.totalPriceLayout, isTotal && !totalRangeTooNarrow)
    }

    fun showTotalPriceFilterOnly() {
        setVisible(true)
        // Forces total mode and hides the radio group so the user cannot switch to per person.
        UiUtils.setVisible(binding.priceTypeGroup, false)
    }

    private fun setFilterPrice(rangeBar: RangeBar, min: Float, max: Float) {
        rangeBar.setRangePinsByValue(min, max)
    }

    private fun setPreSelectedFilterPrice(rangeBar: RangeBar, min: Float, max: Float) {
        // Only the upper end is clamped to the bar's tickEnd. With tickEnd 800, a preselection of
        // 50 to 900 becomes 50 to 800, while a min below the tick start is passed on as is.
        val floorCeil = rangeBar.tickEnd
        rangeBar.setRangePinsByValue(
            min.coerceAtMost(floorCeil),
            max.coerceAtMost(floorCeil)
        )
    }

    interface FilterPriceRangeViewCallback {
        fun onPriceTypeChanged(isTotal: Boolean)

        fun onPriceRangeChanged(min: Float, max: Float, isTotal: Boolean)
    }
}
