/*
 * Card that shows one airline's logo and name from a FlightFilter.Airline and reports taps to a
 * function the caller supplies.
 */
package com.elnerel.flight.result.filter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elnerel.common.utils.ImageUtils
import com.elnerel.databinding.LayoutAirlineCardViewBinding
import com.elnerel.model.flight.response.FlightFilter

class FilterAirlineCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutAirlineCardViewBinding =
        LayoutAirlineCardViewBinding.inflate(LayoutInflater.from(context),this,true)

    fun initData(
        airline: FlightFilter.Airline?,
        logosBaseUrl: String,
        function: () -> Unit
    ) {
        // The logo address is the base URL with the airline's relative logoUrl appended.
        ImageUtils.load(logosBaseUrl + airline?.logoUrl, binding.ivAirlineLogo)
        binding.tvAirlineName.text = airline?.name
        binding.cardView.setOnClickListener { function() }
    }

    /**
     * Selection is read from the inner card view, so this reports the card's selected state, not
     * the FrameLayout's own flag.
     */
    override fun isSelected(): Boolean {
        return binding.cardView.isSelected
    }
}
