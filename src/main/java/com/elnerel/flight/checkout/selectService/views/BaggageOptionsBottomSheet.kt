/*
 * Shows a bottom sheet for picking extra baggage for one flight leg and its travellers.
 * newInstance stores the leg, the traveller list and a Boolean callback in fields, which
 * onDialogCreated reads when it sets the Compose content. Each composition reads the baggage
 * options from the hosting SelectServiceActivity's view model. It copies the matching baggage
 * description onto the leg's passenger types and onto each traveller, then renders
 * AddBaggageOptionsView. A confirmed choice passes its Boolean to the callback and closes the
 * sheet, while a dismiss request only closes it.
 */
package com.elnerel.flight.checkout.selectService.views

import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.flight.checkout.selectService.SelectServiceActivity
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.request.PassengerDetailsRequest
import com.elnerel.model.flight.response.FlightSearchResultResponse
import com.elnerel.mvp.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

/**
 * BottomSheet to add baggage options.
 * Use: SelectServiceViewModel.baggageOptions, AddBaggageOptionsView, SelectServiceActivity.selectServiceViewModel
 */
class BaggageOptionsBottomSheet : BaseBottomSheet() {

    /**
     * These fields are set only by newInstance and read inside the Compose content. When they are
     * null, no descriptions are written and AddBaggageOptionsView receives null.
     */
    private var leg: FlightSearchResultResponse.Leg? = null
    private var travellers: List<PassengerDetailsRequest.PassengerRequest>? = null
    private var baggageSelectedListener: ((Boolean) -> Unit)? = null

    companion object {
        fun newInstance(
            leg: FlightSearchResultResponse.Leg?,
            travellers: List<PassengerDetailsRequest.PassengerRequest>?,
            baggageSelectedListener: ((Boolean) -> Unit)?
        ): BaggageOptionsBottomSheet {
            return BaggageOptionsBottomSheet().apply {
                this.leg = leg
                this.travellers = travellers
                this.baggageSelectedListener = baggageSelectedListener
            }
        }
    }

    override fun setTitle(): String {
        return ""
    }

    override fun onDialogCreated(view: View) {
        // This runs on every layout pass. The peek height follows the measured content height, so
        // the sheet opens at its full content height, and dragging is turned off.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as? BottomSheetDialog)?.behavior?.peekHeight = view.measuredHeight
            (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
        }

        (view.parent as? View)?.background = null
        view.findViewById<ComposeView>(R.id.composeView)?.apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The cast throws if the sheet is attached to any activity other than
                // SelectServiceActivity.
                val selectServiceViewModel =
                    (activity as SelectServiceActivity).selectServiceViewModel
                // collectAsState recomposes when baggageOptions emits, so the description updates
                // below run again for each new map, which is keyed by legGroupId.
                val baggageOptions = selectServiceViewModel.baggageOptions.collectAsState().value
                leg?.let {
                    // Each passenger type takes the first option in its leg group with the same
                    // passengerType, or null if none matches. This changes the leg object passed
                    // to newInstance.
                    it.legPassengerTypes = it.legPassengerTypes?.onEach { legPassengerType ->
                        legPassengerType.apply {
                            additionalBaggageOptions =
                                baggageOptions[it.legGroupId]?.firstOrNull { it.passengerType == legPassengerType.passengerType }?.baggageDescription
                        }
                    }
                }

                travellers?.forEach {
                    // Traveller tags are mapped to codes before lookup. For example, a traveller
                    // with ADULTS.tag matches an option whose passengerType is ADULTS.code. Any
                    // other tag becomes "".
                    val passengerType =
                        if (it.passengerType == PassengerConfig.ADULTS.tag)
                            PassengerConfig.ADULTS.code
                        else
                            if (it.passengerType == PassengerConfig.CHILDREN.tag)
                                PassengerConfig.CHILDREN.code
                            else
                                ""
                    it.additionalBaggageOptions =
                        baggageOptions[leg?.legGroupId]?.firstOrNull { it.passengerType == passengerType }?.baggageDescription
                }
                // On confirm, the Boolean from the view goes to the caller's listener first, and
                // then the sheet is dismissed.
                AddBaggageOptionsView(leg = leg,
                    passengers = travellers,
                    viewModel = selectServiceViewModel,
                    onConfirmSuccess = {
                        baggageSelectedListener?.invoke(it)
                        dismiss()
                    },
                    onDismissRequest = {
                        dismiss()
                    })
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.baggage_options_bottom_sheet
    }

    override fun isCancellable(): Boolean {
        return false
    }

}
