/*
 * Lists past apartment stays and routes taps on a row's header, book-again and next buttons.
 * Header and next open the confirmation and payment screens for the booking id. Book-again goes
 * through the presenter, which builds a search request and calls back into navigateToApartment to
 * open the stay details.
 */
package com.elnerel.profile.profile.trips.apartments.previous

import android.view.View
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.Injection
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.elnerel.profile.profile.trips.adapter.BookingAdapter
import com.elnerel.stay.domain.StayModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class ApartmentsPreviousBookingFragment : BaseTripsFragment<StayModel, ApartmentsPreviousBookingPresenter>(), ApartmentsPreviousBookingView {
    companion object {
        fun newInstance(): ApartmentsPreviousBookingFragment = ApartmentsPreviousBookingFragment()
    }

    override fun initAdapter() {
        adapter = BookingAdapter(null, false, false, true)
    }

    override val pageType: PageType
        get() = PageType.APARTMENTS

    /**
     * This is a custom getter, so Injection.presenter runs again on every read rather than once.
     */
    override val tripsPresenter: ApartmentsPreviousBookingPresenter get() = Injection.presenter(this)

    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read from the fragment's own adapter, not from the callback parameter. A
        // null item, or a view id other than the three below, is ignored.
        val item: StayModel? = this.adapter?.getItem(position)
        if (item != null) {
            when (view.id) {
                R.id.llHeader -> startActivity(PaymentFlowIntentBuilder.toStayConfirmation(baseActivity, item.bookingId, true))
                R.id.btnBookAgain -> presenter?.bookAgain(item)
                R.id.btnNext -> startActivity(PaymentFlowIntentBuilder.toStayPayment(baseActivity, item.bookingId))
            }
        }
    }

    override fun navigateToApartment(apartmentId: String, searchRequest: StaySearchRequest) {
        startActivity(StayIntentUtils.toStayDetails(requireContext(), apartmentId, searchRequest))
    }
}
