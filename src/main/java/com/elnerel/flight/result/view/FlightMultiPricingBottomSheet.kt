/*
 * Lets the user pick one of several priced itineraries in a cancellable bottom sheet. newInstance
 * stores the itineraries and a selection callback, and onDialogCreated passes the list to
 * FlightMultiPricingAdapter. Taps on the four remark icons in a row open a FlightRemarkBottomSheet
 * with that row's cancellation, change, seat or meal remark. Any other child tap hands the
 * itinerary at that position to the callback. The sheet's peek height follows its content height
 * after layout.
 */
package com.elnerel.flight.result.view

import android.view.View
import com.elnerel.flight.result.adapter.FlightMultiPricingAdapter
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

class FlightMultiPricingBottomSheet : BaseBottomSheet() {

    private var itineraries: List<FlightSearchResultResponse.Itenerary>? = null
    private var itemSelectionCallback: ((itinerary: FlightSearchResultResponse.Itenerary?) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_bottom_sheet_flight_multi_price
    }

    override fun setTitle(): String {
        return getString(R.string.select_your_most_suitable_option)
    }

    override fun isCancellable() = true

    override fun onDialogCreated(view: View) {
        // True when any itinerary is a recommended branded fare or has fare brand code ALMATAR;
        // null items are skipped. The adapter gets this single flag for the whole list.
        val hasRecommendedFlag =
            itineraries.orEmpty().any { it?.recommendedBrandedFare == true || it?.fareBrand?.code == "ALMATAR" }
        val adapter = FlightMultiPricingAdapter(itineraries, hasRecommendedFlag)
        adapter.setOnItemChildClickListener { _, clickedView, position ->

            when (clickedView.id) {
                R.id.ivCancelBookingRemark -> {
                    // Each remark sheet uses the same string as its title and fragment tag. A
                    // missing remark at any level becomes empty text.
                    FlightRemarkBottomSheet(
                        getString(R.string.cancel_booking),
                        adapter.getItem(position)?.brandInclusives?.voluntaryCharges?.cancellation?.remark.orEmpty()
                    ).show(
                        parentFragmentManager,
                        getString(R.string.cancel_booking)
                    )
                }
                R.id.ivChangeBookingRemark -> {
                    FlightRemarkBottomSheet(
                        getString(R.string.change_booking),
                        adapter.getItem(position)?.brandInclusives?.voluntaryCharges?.change?.remark.orEmpty()
                    ).show(
                        parentFragmentManager,
                        getString(R.string.change_booking)
                    )
                }
                R.id.ivSeatsRemark -> {
                    FlightRemarkBottomSheet(
                        getString(R.string.seat_selection),
                        adapter.getItem(position)?.brandInclusives?.flightAmenties?.seats?.remark.orEmpty()
                    ).show(
                        parentFragmentManager,
                        getString(R.string.seat_selection)
                    )
                }
                R.id.ivMealRemark -> {
                    FlightRemarkBottomSheet(
                        getString(R.string.meal),
                        adapter.getItem(position)?.brandInclusives?.flightAmenties?.meals?.remark.orEmpty()
                    ).show(
                        parentFragmentManager,
                        getString(R.string.meal)
                    )
                }
                else -> {
                    // Reads the itinerary from the sheet's own list by position, so a null list
                    // passes null to the callback. The sheet is not dismissed here.
                    itemSelectionCallback?.invoke(itineraries?.get(position))
                }
            }

        }





        adapter.bindToRecyclerView(view.findViewById(R.id.rvMultiPricing))

        // Runs on every global layout pass and sets peek height to the measured content height, so
        // the collapsed sheet shows all of its content.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as? BottomSheetDialog)?.behavior?.peekHeight = view.measuredHeight
        }
    }

    companion object {
        fun newInstance(
            itineraries: List<FlightSearchResultResponse.Itenerary>?,
            itemSelectionCallback: ((itinerary: FlightSearchResultResponse.Itenerary?) -> Unit)?
        ): FlightMultiPricingBottomSheet =
            FlightMultiPricingBottomSheet().apply {
                this.itineraries = itineraries
                this.itemSelectionCallback = itemSelectionCallback
            }
    }
}
