/*
 * Shows one guest flight booking. A caller builds the launch intent with getIntent, which stores
 * the booking as a JSON string. onActivityCreated parses that string back into a FlightBooking,
 * binds it to the ticket view and shows its booking id.
 */
package com.elnerel.profile.profile.trips.mangebooking.guest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.JsonUtils
import com.elnerel.databinding.ActivityGuestTripBinding
import com.elnerel.model.profile.response.UpcomingFlightsResponse.FlightBooking
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class GuestBookingsActivity : BaseActivity<GuestBookingPresenter, ActivityGuestTripBinding>(),
    GuestBookingView {
    private var flightBooking: FlightBooking? = null

    override fun getActivityTitle(): String {
        return resources.getString(R.string.manage)
    }

    override fun getViewBinding() = ActivityGuestTripBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar)
        flightBooking = JsonUtils.fromJson(
            intent.getStringExtra(_EXTRA_FlightCartDetails),
            FlightBooking::class.java
        )

        binding?.ticketView?.bindData("", flightBooking, true)
        binding?.almatarIdText?.text = flightBooking?.elnerelBookingId
    }

    companion object {
        /**
         * Intent key for the booking's JSON; it is private, so getIntent is the only way to fill
         * it.
         */
        private const val _EXTRA_FlightCartDetails = "GuestBookingsActivity._EXTRA_FlightCartDetails"

        /**
         * The booking travels as JSON text rather than a Parcelable, so any field FlightBooking
         * holds survives the trip only if JsonUtils serializes it.
         */
        fun getIntent(context: Context?, cart: FlightBooking?): Intent {
            return Intent(context, GuestBookingsActivity::class.java)
                .putExtra(_EXTRA_FlightCartDetails, JsonUtils.toJson(cart))
        }
    }
}
