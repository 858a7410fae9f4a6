/*
 * Shows a three-option selector for one-way, round-trip and multi-city flight search and
 * highlights the chosen option. Callers read the three picker TextViews to attach their own
 * handlers, and call updatePageTypePickers when the page type changes. That method recolours all
 * three labels, then asks the inflated container to move its selection to the matching label, with
 * or without animation.
 */
package com.elnerel.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FlightSearchFormTypesLayoutSelectorBinding
import com.elnerel.model.flight.FlightSearchPageType
import com.newtravel.R

class FlightSearchPageTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val HIDDEN_VISIBILITY = View.GONE
    }

    /**
     * Inflating with attachToParent set to true adds the selector layout as a child of this frame,
     * so the binding must exist before the init block below touches its views.
     */
    private val binding = FlightSearchFormTypesLayoutSelectorBinding.inflate(LayoutInflater.from(context),this,true)
    val oneWayPicker: TextView
        get() = binding.oneWayPicker
    val multiCityPicker: TextView
        get() = binding.multiCityPicker
    val roundTripPicker: TextView
        get() = binding.roundTripPicker

    init {
        UiUtils.setVisible(binding.multiCityPicker, true)
    }

    /**
     * Both colours are resolved once at construction, so a change to them only reaches a newly
     * created view.
     */
    private val selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val unselectedColor = ContextCompat.getColor(context, R.color.tab_unselected_color)

    fun updatePageTypePickers(pageType: FlightSearchPageType, animate: Boolean) {
        val textView = getCorrespondingSelectorTextView(pageType)
        if (animate) {
            binding.container.selectOptionWithAnimation(textView)
        } else {
            binding.container.selectOptionWithoutAnimation(textView)
        }
    }

    /**
     * Besides returning the label to select, this recolours all three labels so that exactly one
     * uses selectedColor; for example, ROUNDTRIP paints round trip in the primary colour and the
     * other two as unselected. The when has no else branch, so a new FlightSearchPageType value
     * will not compile until a branch is added here.
     */
    private fun getCorrespondingSelectorTextView(pageType: FlightSearchPageType): View {
        return when (pageType) {
            FlightSearchPageType.ONEWAY -> {
                oneWayPicker.setTextColor(selectedColor)
                roundTripPicker.setTextColor(unselectedColor)
                multiCityPicker.setTextColor(unselectedColor)
                oneWayPicker
            }

            FlightSearchPageType.ROUNDTRIP -> {
                oneWayPicker.setTextColor(unselectedColor)
                roundTripPicker.setTextColor(selectedColor)
                multiCityPicker.setTextColor(unselectedColor)
                roundTripPicker
            }

            FlightSearchPageType.MULTICITY -> {
                oneWayPicker.setTextColor(unselectedColor)
                roundTripPicker.setTextColor(unselectedColor)
                multiCityPicker.setTextColor(selectedColor)
                multiCityPicker
            }
        }

    }
}
