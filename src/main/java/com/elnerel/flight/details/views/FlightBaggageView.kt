/*
 * Shows one passenger type's baggage allowances in an inflated layout. bindAirlineLuggage sets the
 * passenger label. For each of checked, cabin and under-seat baggage it then sets a text line plus
 * a dimension and a remark. Finally it reveals the outer container when any baggage row ended up
 * visible. The section title appears only for index 0, so a list of these views shows a single
 * heading.
 */
package com.elnerel.flight.details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutBaggageFlightBinding
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.response.FlightSearchResultResponse.LegPxTypeBaggageInfoAllowance.BaggageType
import com.elnerel.model.flight.response.FlightSearchResultResponse.PassengerType
import com.newtravel.R

class FlightBaggageView constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    fun bindAirlineLuggage(index: Int, passengerType: PassengerType?) {
        UiUtils.setVisible(binding.tvTitle, index == 0)
        // A null passengerType, or any code other than these three, leaves tvPassengerType as it
        // was.
        when (passengerType?.passengerType) {
            PassengerConfig.ADULTS.code -> UiUtils.setTextOrHide(
                binding.tvPassengerType,
                context.getString(PassengerConfig.ADULTS.passengerLabel)
            )
            PassengerConfig.CHILDREN.code -> UiUtils.setTextOrHide(
                binding.tvPassengerType,
                context.getString(PassengerConfig.CHILDREN.passengerLabel)
            )
            // Lap infants get their own string rather than
            // PassengerConfig.LAP_INFANTS.passengerLabel.
            PassengerConfig.LAP_INFANTS.code -> UiUtils.setTextOrHide(
                binding.tvPassengerType,
                context.getString(R.string.flights_passenger_infant_on_lap)
            )
        }
        UiUtils.setTextOrHideLayout(
            binding.llAirlineLuggage,
            binding.tvAirlineLuggage,
            FlightUtils.getTvAirlineLuggage(
                context,
                passengerType?.legPxTypeBaggageInfoAllowance,
                BaggageType.CHECKED
            ).let {
                // When the text equals the empty title for checked baggage, only the part after
                // the last hyphen is kept, trimmed. For example, "A - B" becomes "B", and a text
                // with no hyphen is only trimmed. The cabin and under-seat rows below do the same
                // with their own empty titles.
                if (it == resources.getString(BaggageType.CHECKED.emptyTitleResourceId)) it.split("-")
                    .last().trim() else it
            }
        )
        // Dimension and remark are read straight from the allowance, so a missing allowance passes
        // null to setTextOrHide.
        UiUtils.setTextOrHide(
            binding.tvAirlineLuggageDimension,
            passengerType?.legPxTypeBaggageInfoAllowance?.dimension
        )
        UiUtils.setTextOrHide(
            binding.tvAirlineLuggageRemark,
            passengerType?.legPxTypeBaggageInfoAllowance?.remark
        )
        UiUtils.setTextOrHideLayout(
            binding.llAirlineCabinLuggage,
            binding.tvAirlineCabinLuggage,
            FlightUtils.getTvAirlineLuggage(
                context,
                passengerType?.legPxTypeCabinBaggageInfoAllowance,
                BaggageType.CABIN
            ).let {
                if (it == resources.getString(BaggageType.CABIN.emptyTitleResourceId)) it.split("-")
                    .last().trim() else it
            }
        )
        UiUtils.setTextOrHide(
            binding.tvAirlineCabinLuggageDimension,
            passengerType?.legPxTypeCabinBaggageInfoAllowance?.dimension
        )
        UiUtils.setTextOrHide(
            binding.tvAirlineCabinLuggageRemark,
            passengerType?.legPxTypeCabinBaggageInfoAllowance?.remark
        )
        UiUtils.setTextOrHideLayout(
            binding.llAirlineUnderSeatBaggage,
            binding.tvAirlineUnderSeatBaggage,
            FlightUtils.getTvAirlineLuggage(
                context,
                passengerType?.legPxTypeUnderSeatBaggageInfoAllowance,
                BaggageType.UNDER_SEAT
            ).let {
                if (it == resources.getString(BaggageType.UNDER_SEAT.emptyTitleResourceId)) it.split(
                    "-"
                ).last().trim() else it
            }
        )
        UiUtils.setTextOrHide(
            binding.tvAirlineUnderSeatDimension,
            passengerType?.legPxTypeUnderSeatBaggageInfoAllowance?.dimension
        )
        UiUtils.setTextOrHide(
            binding.tvAirlineUnderSeatRemark,
            passengerType?.legPxTypeUnderSeatBaggageInfoAllowance?.remark
        )
        // This step only ever sets the container to visible and never hides it. A view bound again
        // keeps its earlier container visibility when no row shows.
        if (binding.llAirlineLuggage.isVisible || binding.llAirlineUnderSeatBaggage.isVisible || binding.llAirlineCabinLuggage.isVisible) {
            binding.containerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Property initializers run in the constructor, so the binding is ready before
     * bindAirlineLuggage can be called. attachToRoot is true, so the inflated layout becomes this
     * FrameLayout's child.
     */
    private val binding: LayoutBaggageFlightBinding =
        LayoutBaggageFlightBinding.inflate(LayoutInflater.from(context), this, true)
}
