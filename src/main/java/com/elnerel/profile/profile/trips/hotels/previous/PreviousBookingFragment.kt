/*
 * Shows the user's previous hotel bookings as a list, built on BaseTripsFragment with Booking
 * items and a PreviousBookingPresenter that is supplied through Injection. Loading and paging stay
 * in the base classes, so this fragment only creates the adapter and handles where each tap leads.
 * A tap on a row header opens that booking's confirmation, "book again" goes to the presenter, and
 * "next" opens payment for the booking. Hotel details can be opened with or without the hotel's
 * main image, since both overloads of navigateToHotel build the intent through HotelIntentUtils.
 */
package com.elnerel.profile.profile.trips.hotels.previous

import android.view.View
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.utils.Injection
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.response.Booking
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.elnerel.profile.profile.trips.adapter.BookingAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class PreviousBookingFragment : BaseTripsFragment<Booking, PreviousBookingPresenter>(),
    PreviousBookingView {

    override val pageType: PageType
        get() = PageType.HOTEL

    override fun initAdapter() {
        // Starts with a null data list, and all three boolean flags of BookingAdapter are turned
        // off for this screen.
        adapter = BookingAdapter(null, false, false, false)
    }

    override fun navigateToHotel(hotelKey: String?, searchRequest: HotelSearchRequest?) {
        val intent = HotelIntentUtils.toHotelDetailsIntent(hotelKey, searchRequest, baseActivity)
        startActivity(intent)
    }

    /**
     * Picks the action from the id of the tapped child view, and any other id does nothing. Each
     * branch checks that the item is a Booking before casting it, so a position holding another
     * kind of item is ignored.
     */
    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when {
            view.id == R.id.llHeader -> {
                if (adapter.getItem(position) is Booking) {
                    val booking = adapter.getItem(position) as Booking
                    val intent =
                        PaymentFlowIntentBuilder.toHotelConfirmation(baseActivity, booking.key, true)
                    startActivity(intent)
                }
            }
            view.id == R.id.btnBookAgain -> {
                if (adapter.getItem(position) is Booking) {
                    val booking = adapter.getItem(position) as Booking
                    // If the presenter is null, the safe call means the tap has no effect.
                    presenter?.bookAgain(booking)
                }
            }
            view.id == R.id.btnNext -> {
                if (adapter.getItem(position) is Booking) {
                    val booking = adapter.getItem(position) as Booking
                    val intent = PaymentFlowIntentBuilder.toHotelPayment(baseActivity, booking.key)
                    startActivity(intent)
                }
            }
        }
    }

    companion object {

        fun newInstance(): PreviousBookingFragment = PreviousBookingFragment()

    }

    /**
     * This is a getter with no backing field, so Injection.presenter(this) runs again on every
     * read.
     */
    override val tripsPresenter: PreviousBookingPresenter get() = Injection.presenter(this)

    /**
     * Same as the other overload, but it also passes the hotel's main image on to the details
     * screen.
     */
    override fun navigateToHotel(hotelKey: String?, hotelMainImage: String?, searchRequest: HotelSearchRequest?) {
        val intent = HotelIntentUtils.toHotelDetailsIntent(hotelKey, hotelMainImage, searchRequest, baseActivity)
        startActivity(intent)
    }
}
