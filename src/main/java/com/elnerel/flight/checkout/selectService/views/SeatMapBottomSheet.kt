/*
 * Hosts the seat map in a bottom sheet whose Compose content reads seat options and price ranges
 * from the SelectServiceActivity's view model. Both are looked up by a key made from the leg id
 * and segment id. Callers set up the sheet through newInstance, which fills the public fields
 * before the sheet is shown. On the first layout pass a one-shot listener fixes the sheet's peek
 * height and turns off dragging.
 */
package com.elnerel.flight.checkout.selectService.views

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.flight.checkout.selectService.SelectServiceActivity
import com.elnerel.model.flight.request.PassengerDetailsRequest.PassengerRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

/**
 * Bottom sheet for selecting seats.
 */
class SeatMapBottomSheet : BaseBottomSheet() {
    
    var legId: String? = null
    var travellers: List<PassengerRequest>? = null
    var segment: FlightSearchResultResponse.Segment? = null
    /**
     * Passed to the view as shouldHideConfirmButton.
     */
    var isUpdateMode: Boolean? = null

    /**
     * Receives the same travellers list given to this sheet when the user confirms.
     */
    var confirmSelectionListener: ((List<PassengerRequest>?) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.seat_map_bottom_sheet

    override fun onDialogCreated(view: View) {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        
        // Hide background to make it transparent
        (view.parent as? View)?.background = null

        view.findViewById<ComposeView?>(R.id.composeView)?.run {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // String templates print a null as "null", so legId "L1" with segmentId "S2" gives
                // "L1S2", and a null legId gives "nullS2".
                val key = "$legId${segment?.segmentId}"
                // The cast fails at runtime unless the sheet is attached to a
                // SelectServiceActivity.
                val selectServiceActivity = activity as SelectServiceActivity
                val viewModel = selectServiceActivity.selectServiceViewModel

                SeatMapSelectionView(
                    segment = segment,
                    seatsData = viewModel.seatOptions.collectAsState().value[key],
                    passengerRequestList = travellers,
                    spo = viewModel.seatOptionsPriceRange.collectAsState().value[key],
                    shouldHideConfirmButton = isUpdateMode,
                    confirmSelectionListener = {
                        confirmSelectionListener?.invoke(travellers)
                        dismiss()
                    },
                    backArrowListener = { dismiss() }
                )
            }
        }
    }

    override fun setTitle(): String = ""

    override fun isCancellable(): Boolean = false

    /**
     * This is a property initializer, so it already exists when onDialogCreated registers it.
     */
    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            (dialog as? BottomSheetDialog)?.behavior?.peekHeight = customView?.measuredHeight ?: 0
            (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
            // The listener removes itself so these settings apply only on the first layout pass.
            customView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }


    companion object {

        fun newInstance(
                legId: String?,
                travellers: List<PassengerRequest>?,
                segment: FlightSearchResultResponse.Segment?,
                isUpdateMode: Boolean?,
                confirmSelectionListener: (List<PassengerRequest>?) -> Unit
        ): SeatMapBottomSheet {
            return SeatMapBottomSheet().apply {
                this.legId = legId
                this.travellers = travellers
                this.segment = segment
                this.isUpdateMode = isUpdateMode
                this.confirmSelectionListener = confirmSelectionListener
            }
        }
    }

}
