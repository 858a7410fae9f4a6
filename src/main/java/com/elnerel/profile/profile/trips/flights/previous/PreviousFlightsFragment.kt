/*
 * Shows a user's past flight bookings in a BookingAdapter set to past, flight-only mode, with
 * PreviousFlightsPresenter as its presenter, built by Injection. Taps reach two handlers: the cart
 * action opens the flight confirmation screen for the tapped booking, and the manage button opens
 * FlightActionOptionBottomSheet. The fragment keeps no state of its own beyond what
 * BaseTripsFragment holds.
 */
package com.elnerel.profile.profile.trips.flights.previous

import android.view.View
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.model.profile.response.UpcomingFlightsResponse
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.elnerel.profile.profile.trips.adapter.BookingAdapter
import com.elnerel.profile.profile.trips.views.FlightActionOptionBottomSheet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class PreviousFlightsFragment : BaseTripsFragment<UpcomingFlightsResponse.FlightBooking, PreviousFlightsPresenter>(),
    PreviousFlightsView {

    companion object {
        fun newInstance(): PreviousFlightsFragment {
            return PreviousFlightsFragment()
        }
    }

    override val pageType: PageType get() = PageType.FLIGHT

    override fun initAdapter() {
        // The null first argument gives an adapter with no items yet; the three flags mark it as
        // past, flight-only bookings.
        adapter = BookingAdapter(null, isUpcomingType = false, isFlightsType = true,
            isApartmentType = false)
    }

    override fun onCartClicked(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The row is read by position from the fragment's own adapter, and the method returns
        // quietly when it is missing or not a FlightBooking; a null intent from the builder also
        // starts nothing.
        val item = adapter?.getItem(i) as? UpcomingFlightsResponse.FlightBooking ?:return
        PaymentFlowIntentBuilder.toFlightConfirmation(
            baseActivity,
            item.key,
            item.paymentId,
            true
        )?.let { startActivity(it) }
    }

    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks are ignored while no presenter is attached.
        if (presenter == null) {
            return
        }
        val id = view.id
        if (id == R.id.btnManage) {
            val booking = this.adapter?.getItem(position) as? UpcomingFlightsResponse.FlightBooking
            if (booking != null) {
                // The sheet opens only when the booking has at least one action and an
                // elnerelBookingId; otherwise the tap does nothing.
                if (CollectionsUtil.isNotEmpty(booking.actionList) && booking.elnerelBookingId != null) {
                    FlightActionOptionBottomSheet.newInstance(booking)
                        .show(childFragmentManager, "PreviousFlightsFragment")
                }
            }
        }
    }

    override val tripsPresenter: PreviousFlightsPresenter get() {
        // Each read of this property asks Injection for a presenter bound to this fragment.
        return Injection.presenter(this)
    }

}
