/*
 * Shows one flight leg as a card: a clickable header, an expandable body listing each segment with
 * a waiting view between consecutive segments, an optional good-to-know block, per-passenger
 * baggage views and a cancellation-policy button. bindData must run first, because it stores the
 * listener, itinerary and weather list, rebuilds the segment and baggage containers, and wires the
 * clicks. Header clicks toggle the body through UiUtils animations. When an animation that was
 * given this view as its listener ends, the ExpansionListener is told.
 */
package com.elnerel.flight.details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.widget.FrameLayout
import com.elnerel.accommodation.domain.weather.WeatherModel
import com.elnerel.accommodation.domain.weather.WeatherService
import com.elnerel.common.intent.FlightIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutFlightLegViewBinding
import com.elnerel.flight.details.adapter.FlightReviewAdapter.ExpansionListener
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.FlightTrackerItem
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.response.FlightSearchResultResponse.Itenerary
import com.elnerel.model.flight.response.FlightSearchResultResponse.Leg
import java.util.Locale

class FlightLegView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), OnClickListener, AnimationListener {

    private val binding = LayoutFlightLegViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var itinerary: Itenerary? = null
    private var weatherModels: List<WeatherModel>? = null
    /**
     * lateinit and set only by bindData, so onAnimationEnd must not fire before a successful bind.
     */
    private lateinit var expansionListener: ExpansionListener

    /**
     * A null item leaves the block's visibility as it is, so this method only ever switches it to
     * visible.
     */
    private fun bindGoodToKnowData(dataList: FlightTrackerItem?) {
        dataList?.let {
            binding.goodToKnowView.bindData(dataList)
            binding.goodToKnowView.visibility = View.VISIBLE
        }
    }

    /**
     * Runs from onClick when the body is not visible. It calls UiUtils.expand with this view as
     * the animation listener, so onAnimationEnd later notifies the ExpansionListener, and it flips
     * the icon with scale -1.
     */
    private fun collapse() {
        val expandableView = binding.cExpandableView

        UiUtils.expand(expandableView, this)

        binding.flightLegHeader.setExpandViewScale(-1f)
    }

    /**
     * Runs from onClick when the body is visible. UiUtils.collapse gets no listener, so no
     * onExpand callback follows, and the icon returns to scale 1.
     */
    private fun expand() {
        val expandableView = binding.cExpandableView

        UiUtils.collapse(expandableView, null)

        binding.flightLegHeader.setExpandViewScale(1f)
    }

    fun bindData(
        itinerary: Itenerary?,
        imageUrlBase: String?,
        leg: Leg?,
        weatherModels: List<WeatherModel>?,
        isFirst: Boolean,
        index: Int,
        goodToKnowData: FlightTrackerItem?,
        isFromConfirmation: Boolean,
        expansionListener: ExpansionListener
    ) {
        // A null leg leaves the view exactly as it was, including any earlier listener and rows.
        if (leg == null) return
        this.expansionListener = expansionListener
        this.itinerary = itinerary
        // Clearing first lets the same view be rebound without duplicating segment rows.
        if (binding.legContainer.childCount > 0) binding.legContainer.removeAllViews()
        this.weatherModels = weatherModels

        // Missing city names become empty strings and a missing stop list counts as zero. The
        // forecast is looked up by the leg's arrival airport code.
        binding.flightLegHeader.bindData(
            leg.legDepartureCityName ?: "",
            leg.legArrivalCityName ?: "",
            leg.legDepartureDateTime,
            leg.stops?.size ?: 0,
            leg.legElapsedTimeIncludingLayoverDuration,
            FlightUtils.getFlightTripType(itinerary),
            index,
            weatherModels?.let { WeatherService.getWeatherModel(it, leg.legArrivalAirportCode) }
        )
        binding.flightLegHeader.setOnClickListener(this)

        // The first passenger type that maps to adults, or null if none does. It decides below
        // whether any baggage view is added.
        val flightAdultPassengerType = (leg.legPassengerTypes ?: emptyList()).firstOrNull {
            PassengerConfig.getPassengerByCode(it.passengerType ?: "") == PassengerConfig.ADULTS
        }

        for ((segIdx, segment) in (leg.segments ?: emptyList()).withIndex()) {
            val segmentDetails = FlightSingleDirectionDetails(context)
            segmentDetails.bindData(segment, imageUrlBase ?: "", segIdx == 0)
            binding.legContainer.addView(segmentDetails)
            // A waiting view follows every segment except the last, and only when the leg has
            // stops. For example, 3 segments with 2 stops give segment, wait, segment, wait,
            // segment.
            if (!CollectionsUtil.isEmpty(leg.stops) && segIdx < (leg.segments?.size ?: 0) - 1) {
                val waitingSegmentView = FlightSingleDirectionWaitingView(context)
                // When there is no stop entry for this index, the whole loop ends here, before
                // this waiting view or any later segment is added.
                if ((leg.stops?.size ?: 0) <= segIdx) break
                leg.stops?.get(segIdx)?.let { stop ->
                    val nextSegment = leg.segments?.get(segIdx + 1)
                    // Different airports are shown as an airport change. Otherwise a terminal
                    // change is shown when the two terminal IDs differ and neither is "n/a" in any
                    // letter case. Every other case is a plain layover.
                    if (segment?.segmentArrivalAirportCode != nextSegment?.segmentDepartureAirportCode) {
                        waitingSegmentView.bindAirportChange(
                            segment?.segmentArrivalAirportCode,
                            nextSegment?.segmentDepartureAirportCode,
                            stop.layoverDuration
                        )
                    } else if (segment?.segmentArrivalAirportTerminalID?.lowercase(Locale.ROOT) != "n/a" &&
                        nextSegment?.segmentDepartureAirportTerminalID?.lowercase(Locale.ROOT) != "n/a" &&
                        segment?.segmentArrivalAirportTerminalID != nextSegment?.segmentDepartureAirportTerminalID
                    ) {
                        waitingSegmentView.bindTerminalChange(
                            segment?.segmentArrivalAirportTerminalID,
                            nextSegment?.segmentDepartureAirportTerminalID,
                            stop.layoverDuration
                        )
                    } else {
                        waitingSegmentView.bindData(stop.layoverDuration)
                    }
                }
                binding.legContainer.addView(waitingSegmentView)
            }
        }
        bindGoodToKnowData(goodToKnowData)
        // Cleared on every bind, even from the confirmation screen, where no baggage views are
        // added afterwards.
        binding.baggageContainer.removeAllViews()
        if (!isFromConfirmation) {
            leg.legPassengerTypes?.forEachIndexed { passengerIndex, passenger ->
                val baggageView = FlightBaggageView(context)
                baggageView.bindAirlineLuggage(passengerIndex, passenger)
                // Each passenger's view is added only when the adult type has at least one
                // allowance. With no adult type, nothing is added and the card keeps its current
                // visibility.
                if (flightAdultPassengerType?.legPxTypeBaggageInfoAllowance != null ||
                    flightAdultPassengerType?.legPxTypeUnderSeatBaggageInfoAllowance != null ||
                    flightAdultPassengerType?.legPxTypeCabinBaggageInfoAllowance != null
                ) {
                    binding.baggageContainer.addView(baggageView)
                    binding.baggageInfoCard.visibility = View.VISIBLE
                }
            }
        }
        binding.btnCancellationPolicy.setOnClickListener {
            // Use the itinerary's passenger types when the leg carries no cancellation policy info.
            val showNotAvailableCancellationPolicies =
                leg.noAvailableCancellationPolicy() == true && itinerary?.noAvailableCancellationPolicy() == true
            val passengerTypes = leg.legPassengerTypes.takeIf { leg.noAvailableCancellationPolicy() != null }
                ?: itinerary?.passengerTypes
                ?: listOf()

            context.startActivity(
                FlightIntentUtils.toCancellationPolicy(
                    context,
                    passengerTypes,
                    showNotAvailableCancellationPolicies
                )
            )
        }
        // The first leg starts expanded with the icon flipped, while other legs keep whatever
        // visibility the body already has.
        if (isFirst) {
            binding.cExpandableView.visibility = View.VISIBLE
            binding.flightLegHeader.setExpandViewScale(-1f)
        }
    }

    override fun onClick(v: View) {
        // Only the header is given this listener here, and the body's current visibility picks the
        // direction.
        if (v.id == binding.flightLegHeader.id) {
            if (binding.cExpandableView.visibility == View.VISIBLE) {
                expand()
            } else {
                collapse()
            }
        }
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // Reached only after the animation started by collapse(), the one call that passes this
        // view as listener.
        expansionListener.onExpand()
    }
}
