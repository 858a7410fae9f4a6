/*
 * Wraps one row of a multi-city flight search form: an origin and destination section plus a
 * departure date cell. Its getters expose those inner views so the owning form can set text and
 * attach listeners. needClickListeners and removeOnClickListeners let the owner check whether
 * listeners still need attaching, and detach them. updateMultiCityRowDateDisplay fills in the date
 * cell from a leg and makes it visible.
 */
package com.elnerel.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elnerel.databinding.FlightSearchFormDestinationLayoutBinding
import com.elnerel.databinding.FlightSearchMulticityRowBinding
import com.elnerel.model.flight.request.FlightSocketSearchRequest

class FlightSearchLegRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the inflated layout becomes this row's content.
     */
    val binding: FlightSearchMulticityRowBinding =
        FlightSearchMulticityRowBinding.inflate(LayoutInflater.from(context), this, true)

    //region Public methods
    fun getMultiCityDateCell(): View = binding.datesCell.cvDepartureDate
    fun getMultiCityDestinationCell(): LinearLayout = oneWayRoundTripDepartureArrivalLayout.destinationCell
    fun getMultiCityDestinationCode(): TextView = oneWayRoundTripDepartureArrivalLayout.tvToCode
    fun getMultiCityOriginCell(): LinearLayout = oneWayRoundTripDepartureArrivalLayout.originCell
    fun getMultiCityOriginCode(): TextView = oneWayRoundTripDepartureArrivalLayout.tvFromCode
    fun getMultiCitySwipeLocation(): ImageView = oneWayRoundTripDepartureArrivalLayout.swipeLocationButton
    fun getMultiCityTitle(): TextView = binding.multiCityTitle
    fun getTvRemoveFlight(): TextView = binding.tvRemoveFlight
    /**
     * This property has only a getter and no backing field, so the getters above can use it even
     * though it is declared after them.
     */
    private val oneWayRoundTripDepartureArrivalLayout: FlightSearchFormDestinationLayoutBinding
        get() = binding.oneWayRoundTripDepartureArrivalLayout

    /**
     * Returns true when both the origin and destination cells lack a listener, or when the date
     * cell lacks one. For example, if only the destination cell has no listener, the result is
     * false.
     */
    fun needClickListeners(): Boolean {
        val oneWayRoundTripDepartureArrivalLayoutBinding = binding.oneWayRoundTripDepartureArrivalLayout
        return (!oneWayRoundTripDepartureArrivalLayoutBinding.originCell.hasOnClickListeners() &&
                !oneWayRoundTripDepartureArrivalLayoutBinding.destinationCell.hasOnClickListeners()
                ) ||
                !binding.datesCell.cvDepartureDate.hasOnClickListeners()
    }

    /**
     * Clearing all three listeners makes needClickListeners return true afterwards.
     */
    fun removeOnClickListeners() {
        val oneWayRoundTripDepartureArrivalLayoutBinding =
            binding.oneWayRoundTripDepartureArrivalLayout
        oneWayRoundTripDepartureArrivalLayoutBinding.originCell.setOnClickListener(null)
        oneWayRoundTripDepartureArrivalLayoutBinding.destinationCell.setOnClickListener(null)
        // The date listener checked and cleared here sits on the cvDepartureDate view that
        // getMultiCityDateCell returns.
        binding.datesCell.cvDepartureDate.setOnClickListener(null)
    }

    /**
     * A null leg leaves both the date text and the cell's visibility unchanged.
     */
    fun updateMultiCityRowDateDisplay(model: FlightSocketSearchRequest.Leg?) {
        if (model == null) {
            return
        }
        binding.datesCell.departureDate.text = model.formateDepartureDate()
        binding.datesCell.root.visibility = View.VISIBLE
    }
    //endregion
}
