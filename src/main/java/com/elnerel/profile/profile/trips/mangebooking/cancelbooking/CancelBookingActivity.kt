/*
 * Confirms and carries out the cancellation of a flight booking, either the whole booking or only
 * its return flight. Callers start it through getIntent, which packs the base URL, the refund data
 * and the booking as JSON. onActivityCreated unpacks these to build the presenter, and initView
 * fills in the ticket view and the button text. A confirmation dialog asks the presenter to
 * refund. onRefundSuccess then shows a success dialog, whose OK button returns RESULT_OK and
 * closes the screen.
 */
package com.elnerel.profile.profile.trips.mangebooking.cancelbooking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.JsonUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityCancelTripBinding
import com.elnerel.model.profile.response.FlightRefundResponse
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class CancelBookingActivity : BaseActivity<CancelBookingPresenter, ActivityCancelTripBinding>(),
    CancelBookingView {

    /**
     * This is false until initView sets it. getActivityTitle, the dialog title and the success
     * message all read it, so they only reflect the return-flight case after initView has run.
     */
    private var cancelReturnFlight = false
    override fun getActivityTitle(): String = resources.getString(if (cancelReturnFlight) R.string.cancel_return_flight else R.string.cancel_your_booking)

    override fun initView(
        baseUrl: String?,
        refundData: FlightRefundResponse?,
        booking: FlightBooking
    ) {
        cancelReturnFlight = booking.isCancelReturnFlight
        // The final true and the refund data go straight to the ticket view's cancellation
        // binding.
        binding?.flightTicketView?.bindDataForCancellation(baseUrl, booking, true, refundData)
        binding?.cancelButton?.text =
            if (cancelReturnFlight) getString(R.string.cancel_return_flight) else getString(R.string.cancel_booking)
    }

    override fun getViewBinding(): ActivityCancelTripBinding {
        return ActivityCancelTripBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        // The booking is decoded from the JSON string that getIntent stored, so both sides must
        // use JsonUtils with FlightBooking.
        presenter = Injection.presenter(
            this,
            intent.getStringExtra(EXTRA_BASE_URL),
            intent.getParcelableExtra(EXTRA_REFUND_DATA),
            JsonUtils.fromJson(intent.getStringExtra(EXTRA_BOOKING_CART), FlightBooking::class.java)
        )

        setUpActionBar(binding?.toolbar)

        binding?.cancelButton?.setOnClickListener { showCancelDialog() }
    }

    private fun showCancelDialog() {
        val customLayoutDialog = CustomLayoutDialog(this, false)
        // Built with false and a warning image. The title names either the return flight or the
        // whole trip, and the note embeds the support phone and email strings.
        val dialog = customLayoutDialog.withImgRes(R.drawable.img_dialog_warning, true)
            .withTitle(
                getString(
                    R.string.cancel_trip_confirmation_text,
                    getString(if (cancelReturnFlight) R.string.cancel_return_flight else R.string.cancel_your_trip)
                )
            )
            .withExtraInfoNote(
                getString(
                    R.string.cancel_trip_info_text,
                    getString(R.string.contact_mobile),
                    getString(R.string.support_email)
                )
            )
            .withNextButton(getString(R.string.yes)) {
                // The refund is requested before the dialog is dismissed. Its outcome arrives
                // later through onRefundSuccess or the presenter's error handling.
                presenter?.refundFlightTrip()
                customLayoutDialog.dismiss()
            }
            .withNegativeButton(getString(R.string.no)) {
                customLayoutDialog.dismiss()
            }
            .build()
        dialog.show()
    }

    override fun onRefundSuccess(booking: FlightBooking) {
        // For a return-flight cancellation, the message uses the last leg's departure and arrival
        // codes. It also uses that leg's arrival time, parsed as UTC, reduced to a date and
        // formatted with localDateToddMMMMyyyy, plus the booking id. Otherwise only the booking id
        // is shown.
        val msg = if (cancelReturnFlight) getString(R.string.return_trip_booking_cancelled_successfully,
            booking.legs?.lastOrNull()?.legDepartureAirportCode,
            booking.legs?.lastOrNull()?.legArrivalAirportCode,
            CalendarUtils.localDateToddMMMMyyyy(CalendarUtils.parseToDateyyyMMddHHmmssUTC(booking.legs?.lastOrNull()?.legArrivalDateTime).toLocalDate()),
            booking.elnerelBookingId) else
            getString(R.string.booking_cancelled_successfully,
                booking.elnerelBookingId)

        showSuccessDialog(msg)
    }

    private fun showSuccessDialog(msg: String) {
        val customLayoutDialog = CustomLayoutDialog(this, false)
        val dialog = customLayoutDialog.withImgRes(
            R.drawable.ic_verified_cancel_booking
        )
            .withTitle(msg)
            .withOkButton(getString(R.string.ok)) {
                customLayoutDialog.dismiss()
                // RESULT_OK tells the launching screen that the cancellation went through. The
                // result is set before finish so it is delivered.
                setResult(Activity.RESULT_OK)
                finish()
            }.build()
        dialog.show()
    }

    companion object {
        /**
         * The keys are prefixed with the class name so they stay apart from other extras in the
         * same Intent.
         */
        private const val EXTRA_BOOKING_CART = "CancelBookingActivity.EXTRA_BOOKING_CART"
        private const val EXTRA_REFUND_DATA = "CancelBookingActivity.EXTRA_REFUND_DATA"
        private const val EXTRA_BASE_URL = "CancelBookingActivity.EXTRA_BASE_URL"
        fun getIntent(
            context: Context?,
            baseUrl: String?,
            refundData: FlightRefundResponse,
            booking: FlightBooking
        ): Intent {
            // The booking travels as a JSON string, while the refund data is put as a Parcelable
            // and read back with getParcelableExtra.
            return Intent(
                context,
                CancelBookingActivity::class.java
            )
                .putExtra(EXTRA_BASE_URL, baseUrl)
                .putExtra(EXTRA_BOOKING_CART, JsonUtils.toJson(booking))
                .putExtra(EXTRA_REFUND_DATA, refundData)
        }
    }
}
