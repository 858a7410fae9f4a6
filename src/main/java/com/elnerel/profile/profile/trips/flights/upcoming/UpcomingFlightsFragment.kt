/*
 * Shows upcoming flight bookings and turns taps and returned results into booking actions. The
 * manage button opens FlightActionOptionBottomSheet, and an action read from the result intent in
 * onIntentResult becomes either a refund check, a cancel update or a modify update. A valid refund
 * opens CancelBookingActivity for a result, a failed one shows a dialog, and a successful update
 * or cancel result reloads the list. The next button asks the presenter for payment info, and
 * toPaymentPage opens the flight payment screen.
 */
package com.elnerel.profile.profile.trips.flights.upcoming

import android.content.Intent
import android.view.View
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.model.profile.request.UpdateBookingAction
import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.elnerel.profile.profile.trips.adapter.BookingAdapter
import com.elnerel.profile.profile.trips.mangebooking.cancelbooking.CancelBookingActivity
import com.elnerel.profile.profile.trips.views.FlightActionOptionBottomSheet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class UpcomingFlightsFragment :
    BaseTripsFragment<UpcomingFlightsResponse.FlightBooking, UpcomingFlightsPresenter>(),
    UpcomingFlightsView {
    companion object {
        fun newInstance(): UpcomingFlightsFragment {
            return UpcomingFlightsFragment()
        }
    }

    override val pageType: PageType get() = PageType.FLIGHT

    override fun initAdapter() {
        // This is the same adapter as the past list, but flagged as upcoming.
        adapter = BookingAdapter(null, isUpcomingType = true, isFlightsType = true,
            isApartmentType = false)

    }

    override fun onCartClicked(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The fragment's adapter is used, not the one passed in; a missing or non-flight row, or a
        // null intent, starts nothing.
        val item = adapter?.getItem(i) as? UpcomingFlightsResponse.FlightBooking ?:return
        PaymentFlowIntentBuilder.toFlightConfirmation(baseActivity, item.key, item.paymentId, true)?.let { startActivity(it) }
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results accepted by onActivityResultFlight carry a sheet action; the intent
        // supplies both the action id and the booking.
        if (onActivityResultFlight(requestCode, resultCode, data)) {
            val actionId = FlightActionOptionBottomSheet.getActionId(data)
            when (actionId) {
                FlightActionOptionBottomSheet.FlightManageActions.Cancel -> {
                    val booking = FlightActionOptionBottomSheet.getBooking(data) ?: return
                    // A null autoRefundable counts as not refundable, so such bookings skip refund
                    // validation and go straight to a cancel update.
                    if (booking.autoRefundable == true) {
                        presenter?.validateRefund(booking)
                    } else {
                        // The cancel event is tracked before the update is requested, and a null
                        // fare is tracked as 0.
                        presenter?.trackCancelEvent(booking.iteneraryTotalFareAmount?.toInt() ?: 0)
                        // A null elnerelBookingId becomes the string "null" here. The sheet is
                        // only opened for bookings with an id, which keeps this from happening.
                        presenter?.requestToUpdate(booking.elnerelBookingId.toString(), UpdateBookingAction.Cancel)
                    }
                }
                FlightActionOptionBottomSheet.FlightManageActions.Modify -> {
                    // Modify does no refundability check and sends the update directly.
                    presenter?.requestToUpdate(
                        FlightActionOptionBottomSheet.getBooking(data)?.elnerelBookingId.toString(),
                        UpdateBookingAction.Modify
                    )
                }

                // The other actions are not handled from this sheet.
                else -> {
                    // No action needed
                }
            }
        } else if (onActivityResultFlightCancelled(requestCode, resultCode)) {
            // Any result accepted by onActivityResultFlightCancelled just reloads the list.
            reloadData()
        }
    }

    override fun onUpdateBookingSuccess() {
        // The whole list is reloaded rather than the changed row being edited.
        reloadData()
    }

    override fun onUpdateBookingFailure(isModifyTrip: Boolean) {
        // no use case
    }

    override fun onRefundValidationSuccess(
        refundResponse: FlightRefundResponse,
        booking: UpcomingFlightsResponse.FlightBooking
    ) {
        // The adapter's flight base URL is passed along with the refund details and booking, and
        // it is null when no adapter exists.
        val cancelIntent = CancelBookingActivity.getIntent(
            context,
            adapter?.flightBaseUrl,
            refundResponse,
            booking
        )
        // The screen is started for a result so that it can report back to onIntentResult, with
        // its request code taken from the REQUEST_FLIGHT_CANCEL integer resource.
        startIntentForResult(cancelIntent, resources.getInteger(R.integer.REQUEST_FLIGHT_CANCEL))
    }


    override fun showRefundFailureDialog(globalMessage: String?) {
        // Nothing is shown when the fragment has no activity; a null message gives an empty title.
        val cancelTripDialog = activity?.let { CustomLayoutDialog(it, useAndroidTheme = false) } ?: return
        cancelTripDialog.withTitle(globalMessage ?: "")
            .withExtraInfoNote(getString(R.string.cancel_trip_info_text, getString(R.string.contact_mobile), getString(R.string.support_email)))
            .withOkButton(getString(R.string.ok)) {
                // OK reloads before dismissing, so the list is refreshed whether or not the
                // booking changed.
                reloadData()
                cancelTripDialog.dismiss()
            }.build().show()
    }

    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Unlike the past list, the row comes from the adapter passed in; a row that is not a
        // FlightBooking makes both buttons do nothing.
        val booking = adapter.getItem(position) as? UpcomingFlightsResponse.FlightBooking

        when (view.id) {
            // Payment info is requested through the presenter; toPaymentPage below opens the
            // payment screen for a request id.
            R.id.btnNext -> booking?.let { presenter?.requestPaymentInfo(it) }
            R.id.btnManage -> booking?.run {
                if (CollectionsUtil.isNotEmpty(actionList) && elnerelBookingId != null) {
                    FlightActionOptionBottomSheet.newInstance(this)
                        .show(childFragmentManager, "UpcomingFlightsFragment")
                }
            }
        }
    }


    override val tripsPresenter: UpcomingFlightsPresenter get() {
        // Each read of this property asks Injection for a presenter bound to this fragment.
        return Injection.presenter(this)
    }

    override fun toPaymentPage(requestId: String?) {
        // The request id is passed to the payment builder even when it is null.
        startActivity(
            PaymentFlowIntentBuilder.toFlightPayment(baseActivity, requestId)
        )
    }
}
