/*
 * Shows a round-trip itinerary group as a card with a list of departure legs, a list of arrival
 * legs, the total price and loyalty points. bindData builds fresh adapters for both lists and
 * copies the group's current selection into them and into fields. showLegs then fills each list
 * and wires its clicks. A click on either list updates that side's selected leg, writes both
 * selections back into the group and hands the group to the CallBack. The click handlers use the
 * adapters and group stored by bindData, so bindData must run before any click.
 */
package com.elnerel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.Extensions
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FlightLayoutLegsCardBinding
import com.elnerel.flight.result.adapter.FlightLegResultAdapter
import com.elnerel.model.flight.LegsGroup
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class FlightLegsCard @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttrStyle: Int = 0
) : FrameLayout(context, attributeSet, defAttrStyle) {

    /**
     * Read by bindPriceData to decide whether the base-currency line is shown.
     */
    private var selected: Boolean = false
    /**
     * Working copies of the group's selection, which the click handler updates before writing them
     * back into legsGroup.
     */
    private var selectedDepartureLeg: FlightSearchResultResponse.Leg? = null
    private var selectedArrivalLeg: FlightSearchResultResponse.Leg? = null
    /**
     * Created anew on each bindData call. The click handler reads them through these fields, not
     * through the adapter parameter.
     */
    private lateinit var flightDepartureLegsAdapter: FlightLegResultAdapter
    private lateinit var flightArrivalLegsAdapter: FlightLegResultAdapter
    private lateinit var legsGroup: LegsGroup

    private val binding: FlightLayoutLegsCardBinding = FlightLayoutLegsCardBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        with(Extensions) {
            // Gives the flights container concave bottom corners and the other container concave
            // top corners, using the 8sdp concave size with no margin or stroke.
            binding.llFlightsContainer.addBottomConcaveCorners(concaveDimenId = R.dimen._8sdp, marginDimenId = R.dimen._0sdp, cardStrokeWidth = R.dimen._0sdp)
            binding.llContainer.addTopConcaveCorners(concaveDimenId = R.dimen._8sdp, marginDimenId = R.dimen._0sdp, cardStrokeWidth = R.dimen._0sdp)
        }

        // If the separator's params are not ConstraintLayout params, the cast yields null and the
        // margins are left unchanged.
        val params = (binding.separatorView.layoutParams) as? ConstraintLayout.LayoutParams
        params?.marginStart = context.resources.getDimension(R.dimen._9sdp).toInt()
        params?.marginEnd = context.resources.getDimension(R.dimen._9sdp).toInt()
    }


    private fun showLegs(
        legs: List<FlightSearchResultResponse.Leg>, recyclerView: RecyclerView,
        flightAdapter: FlightLegResultAdapter, isShowLimited: Boolean,
        isDeparture: Boolean, baseUrl: String?, callBack: CallBack
    ) {
        // Limited mode caps each list at three rows, so five legs show three; otherwise every leg
        // is shown.
        val itemsNumToDisplay =
            if (legs.size > 3 && isShowLimited) 3 else legs.size

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)

        // Each click replaces the selection on its own side. The other side keeps its earlier
        // choice, or falls back to the first leg of its list when none was chosen. Both sides are
        // therefore set before the callback runs.
        flightAdapter.setOnItemClickListener(
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (isDeparture) {
                    selectedDepartureLeg = flightDepartureLegsAdapter.getItem(position)
                    if (selectedArrivalLeg == null)
                        selectedArrivalLeg = legsGroup.arrivalLegsList.first()
                } else {
                    selectedArrivalLeg = flightArrivalLegsAdapter.getItem(position)
                    if (selectedDepartureLeg == null)
                        selectedDepartureLeg = legsGroup.departureLegsList.first()
                }

                // The selection is written into the group object itself, so the callback receives
                // it already updated.
                legsGroup.selectedArrivalLeg = selectedArrivalLeg
                legsGroup.selectedDepartureLeg = selectedDepartureLeg

                callBack.setSelectedItenrary(legsGroup, baseUrl)
            })
        // Only the first itemsNumToDisplay legs, counted from index 0, are handed to the adapter.
        flightAdapter.setNewData(legs.subList(0, itemsNumToDisplay))
    }

    /** Shows the price label, the price and the payment options */
    private fun bindPriceData(
        price: Float, currncy: String, brandedFaresAvailable: Boolean
    ) {
        // Branded fares switch the label to the starts-from wording; otherwise the plain price
        // label is used.
        binding.flightPriceText.text = resources
            .getString(if (brandedFaresAvailable) R.string.starts_from else R.string.flight_price)
            binding.priceText.text =
                PriceManager.formatPrice(price, currncy)

        UiUtils.setTextOrHide(binding.priceInSarText,
            context.getString(R.string.default_payment_ammount, PriceManager.formatPriceWithBase(price)))
            // The base-currency amount is visible only on a selected card, and only when the
            // default currency differs from the base currency.
            UiUtils.setVisible(binding.priceInSarText, selected && !PriceManager.isDefaultSameBase())

        binding.tamaraOptionsView.showOptions(price, false)
    }

    fun bindData(
        baseUrl: String?, item: LegsGroup, isShowLimited: Boolean,
        callBack: CallBack
    ) {
        // Fresh adapters are created on every bind and attached to their recycler views before any
        // data is set.
        flightDepartureLegsAdapter = FlightLegResultAdapter()
        flightArrivalLegsAdapter = FlightLegResultAdapter()

        flightDepartureLegsAdapter.bindToRecyclerView(binding.rvFlightsContainerDeparture)
        flightArrivalLegsAdapter.bindToRecyclerView(binding.rvFlightsContainerArrival)

        flightDepartureLegsAdapter.airportLogoBaseUrl = baseUrl
        flightArrivalLegsAdapter.airportLogoBaseUrl = baseUrl

        // The adapters receive the legGroupId of the current selection, which is null when the
        // group has no selection on that side.
        flightArrivalLegsAdapter.selectedLegId = item.selectedArrivalLeg?.legGroupId
        flightDepartureLegsAdapter.selectedLegId = item.selectedDepartureLeg?.legGroupId

        selectedArrivalLeg = item.selectedArrivalLeg
        selectedDepartureLeg = item.selectedDepartureLeg
        legsGroup = item

        // The arrival list is filled before the departure list, and both share the same callback
        // and base URL.
        showLegs(
            item.arrivalLegsList, binding.rvFlightsContainerArrival, flightArrivalLegsAdapter, isShowLimited, false,
            baseUrl, callBack
        )

        showLegs(
            item.departureLegsList, binding.rvFlightsContainerDeparture, flightDepartureLegsAdapter, isShowLimited,
            true, baseUrl, callBack
        )

        // Without a currency the price section is not bound and keeps its previous content.
        item.iteneraryTotalFareCurrency?.let {
            bindPriceData(
                item.iteneraryTotalFareAmount, it,
                item.brandedFaresAvailable
            )
        }

        binding.loyaltyView.bindData(item.tierPoints)
    }

    /**
     * Implemented by the host to receive the group after each leg click, with both selected legs
     * already written into it.
     */
    interface CallBack {
        fun setSelectedItenrary(
            legsGroup: LegsGroup?,
            baseUrl: String?
        )
    }


}
