/*
 * Form where a guest enters a last name and booking number to find a booking. Watchers check the
 * fields while the guest types. On send, both fields are validated, trimmed and passed to the
 * presenter. The presenter's success callback reshapes the returned cart into the trips list's
 * FlightBooking JSON and opens GuestBookingsActivity with it.
 */
package com.elnerel.profile.profile.trips.mangebooking.guest.bookingform

import android.os.Bundle
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.JsonUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.ActivityManageBookingBinding
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.mvp.FormActivity
import com.elnerel.profile.profile.trips.mangebooking.guest.GuestBookingsActivity
import com.newtravel.R

class MangeBookingsActivity : FormActivity<ManageBookingPresenter, ActivityManageBookingBinding>(),
    ManageBookingView {
    override fun getViewBinding() = ActivityManageBookingBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar)

        binding?.btnSend?.setOnClickListener { sendClicked() }
        initView()
    }

    private fun initView() {
        ValidationUtils
            .addFullNameWatcher(this, binding?.etLastName, binding?.etLastNameWrapper, this)
        ValidationUtils
            .addEmptyWatcher(
                this,
                binding?.etBookingNumber,
                binding?.etBookingNumberWrapper,
                R.string.reservation_contact_us_booking_required,
                this
            )
    }

    private fun sendClicked() {
        if (validateInput()) {
            presenter?.let {
                // Trimming with it <= ' ' drops spaces and control characters at both ends, so "
                // Smith\n" becomes "Smith".
                val name = binding?.etLastName?.text.toString().trim { it <= ' ' }
                val reservationID =
                    binding?.etBookingNumber?.text.toString().trim { it <= ' ' }
                it.getGuestBooking(name, reservationID)
            }
        }
    }

    private fun validateInput(): Boolean {
        var allValid = ValidationUtils
            .validateLastName(
                binding?.etLastName,
                binding?.etLastNameWrapper,
                this
            )

        // A non-short-circuit and, so the booking-number check still runs and shows its error even
        // when the last name fails.
        allValid = allValid and ValidationUtils
                .validateEmpty(
                    binding?.etBookingNumber,
                    binding?.etBookingNumberWrapper,
                    R.string.booking_id_required,
                    this
                )

        return allValid
    }

    override fun getActivityTitle(): String {
        return resources.getString(R.string.manage)
    }

    override fun setValidationFields() {
        binding?.etBookingNumberWrapper?.let {
            formErrorDelegate?.addBookingIDInputLayout(
                it
            )
        }
    }

    override fun guestBookingSuccess(cart: FlightCartDetails?) {
        // The cart's itinerary carries the trip fields under the same names as the trips list's FlightBooking; the amount
        // paid, its currency and the booking id are the cart's own.
        val trip = JsonUtils.gson.toJsonTree(cart?.itinerary)
        // Only a JSON object gets the extra fields. A null itinerary becomes JsonNull, and the
        // booking is then parsed without them.
        if (trip.isJsonObject) trip.asJsonObject.apply { addProperty("amountInPaidCurrency", cart?.totalAmount); addProperty("paidCurrency", cart?.totalAmountCurrency); addProperty("elnerelBookingId", cart?.booking?.elnerelBookingId) }
        // Gson ignores tree fields that FlightBooking does not declare, so only matching names
        // carry over.
        startActivity(GuestBookingsActivity.getIntent(this, JsonUtils.gson.fromJson(trip, FlightBooking::class.java)))
    }

    companion object
}
