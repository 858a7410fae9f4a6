/*
 * Shows the user's upcoming hotel bookings in a list and turns taps on each row into navigation,
 * payment, a manage sheet or rebooking. Row clicks reach onItemClicked, which looks the booking up
 * by adapter position and dispatches on the clicked view's id. Results from the hotel action sheet
 * come back through onIntentResult as modify, resend-email or cancel. Cancelling opens a
 * confirmation dialog chosen by the booking's cancel status and then calls the presenter. The
 * presenter's success callback reloads the list, and its failure callback only redraws it. Coming
 * back from the modify screen with RESULT_OK also reloads.
 */
package com.elnerel.profile.profile.trips.hotels.upcoming

import android.app.Activity
import android.content.Intent
import android.view.View

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.response.Booking
import com.elnerel.model.profile.response.CancelBooking
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.elnerel.profile.profile.trips.adapter.BookingAdapter
import com.elnerel.profile.profile.trips.views.HotelActionOptionBottomSheet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class UpcomingBookingFragment : BaseTripsFragment<Booking, UpcomingBookingPresenter>(), UpcomingBookingView {

    override val pageType: BaseTripsFragment.PageType
        get() = BaseTripsFragment.PageType.HOTEL

    /**
     * The getter calls Injection.presenter(this) on every read rather than storing the result.
     */
    override val tripsPresenter: UpcomingBookingPresenter
        get() = Injection.presenter(this)



    override fun initAdapter() {
        // The adapter is created with no data.
        adapter = BookingAdapter(null, true, false, false)
    }

    override fun navigateToHotel(hotelKey: String?, searchRequest: HotelSearchRequest?) {
        startActivity(HotelIntentUtils.toHotelDetailsIntent(hotelKey, searchRequest, baseActivity))
    }

    /**
     * Same as the two-argument overload, but it also passes the hotel's main image to the details
     * intent.
     */
    override fun navigateToHotel(hotelKey: String?, hotelMainImage: String?, searchRequest: HotelSearchRequest?) {
        startActivity(
            HotelIntentUtils.toHotelDetailsIntent(
                hotelKey,
                hotelMainImage,
                searchRequest,
                baseActivity
            )
        )

    }

    override fun onCancelBookingFailure(booking: Booking?) {
        // Only redraws the current rows after a failed cancel. Nothing is fetched again.
        adapter?.notifyDataSetChanged()
    }

    override fun onCancelBookingSuccess(booking: Booking?) {
        // Fetches the list again so the booking's new state after cancelling is shown.
        reloadData()
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // onActivityResultHotel decides whether this result belongs to the hotel action sheet. If
        // it does not, only the modify-booking request code is handled in the branch below.
        if (onActivityResultHotel(requestCode, resultCode, data)) {
            val actionOptions = HotelActionOptionBottomSheet
            // The three action checks run in order, so only the first action that matches is
            // carried out.
            if (actionOptions.isModifyAction(data)) {
                // Started for a result so that returning here with RESULT_OK triggers the reload
                // in the modify-booking branch below.
                startIntentForResult(
                    HotelIntentUtils.toModifyHotelBookingIntent(
                        activity,
                        actionOptions.getBooking(data)
                            .bookingId
                    ), resources.getInteger(R.integer.modify_hotel_booking)
                )
            } else if (actionOptions.isSendAnotherEmail(data)) {
                startActivity(
                    HotelIntentUtils.toSendToAnotherEmailIntent(
                        activity, actionOptions.getBooking(data)
                            .key, actionOptions.getBooking(data)
                            .bookingEmail
                    )
                )

            } else if (actionOptions.isCancelBooking(data)) {
                // Opens the cancel or request-to-cancel dialog, depending on the booking's cancel
                // status.
                handleCancelBooking(actionOptions.getBooking(data))
            }
        } else if (requestCode == resources.getInteger(R.integer.modify_hotel_booking)) {
            // Any other result code from the modify screen leaves the list as it is.
            if (resultCode == Activity.RESULT_OK) {
                reloadData()
            }
        }
    }

    /**
     * Looks the row up with a null default, so every caller below checks for null and returns
     * early.
     */
    private fun getBookingByIndex(position: Int): Booking? {
        val temp = CollectionsUtil.getOrDefault(adapter?.data, position, null)
        return temp as Booking?
    }

    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Dispatches on the id of the clicked child view. Clicks on any other view are ignored.
        when (view.id) {
            R.id.btnBookAgain -> performNextButtonClicked(position)
            R.id.btnManage -> performManageBookingClicked(position)
            R.id.btnNext -> performPayNowClicked(position)
            R.id.llHeader -> performHotelCartClicked(position)
            R.id.rlPriceGuarantee -> performPriceGuaranteeClicked(position)
            else -> {
            }
        }
    }

    private fun performNextButtonClicked(position: Int) {
        val booking = getBookingByIndex(position)
        // Pending bookings cannot be booked again, so the tap is dropped.
        if (booking == null || booking.isPending) {
            return
        }
        if (presenter == null) {
            return
        }
        val status = CancelBooking.getCancelBookingStatus(
            booking.isCanceled,
            booking.isRefunded,
            booking.isConfirmed,
            booking.canBeCancelled,
            booking.isRefundable
        )
        // Only the BOOK_AGAIN status leads to the presenter call. Any other status computed from
        // the booking's flags ignores the tap.
        if (status == CancelBooking.BOOK_AGAIN) {
            presenter?.bookAgain(booking)
        }
    }

    private fun performPriceGuaranteeClicked(position: Int) {
        val booking = getBookingByIndex(position)
        if (booking == null) {
            return
        }
        startActivity(
            HotelIntentUtils.toGuaranteeTermsIntent(
                baseActivity,
                booking.bookingId
            )
        )
    }

    private fun performPayNowClicked(position: Int) {
        val booking = getBookingByIndex(position)
        if (booking == null) {
            return
        }
        // Payment is keyed by booking.key, while the guarantee and modify screens use bookingId.
        startActivity(
            PaymentFlowIntentBuilder.toHotelPayment(
                baseActivity,
                booking.key
            )
        )
    }

    private fun performManageBookingClicked(position: Int) {
        val booking = getBookingByIndex(position)
        if (booking == null) {
            return
        }
        // Shown on childFragmentManager, so the sheet is tied to this fragment.
        HotelActionOptionBottomSheet.newInstance(booking)
            .show(childFragmentManager ,"UpcomingBookingFragment")
    }

    private fun performHotelCartClicked(position: Int) {
        val booking = adapter?.getItem(position) as Booking?
        if (booking != null) {
            // Header taps open the hotel confirmation screen for the booking's key.
            startActivity(
                PaymentFlowIntentBuilder.toHotelConfirmation(
                    baseActivity, booking.key, true
                )
            )
        }
    }

    /**
     * Returns early when there is no presenter. The status is worked out from five booking flags.
     * CANCEL_BOOKING cancels directly, REQUEST_TO_CANCEL sends a cancel request, and any other
     * status shows nothing.
     */
    private fun handleCancelBooking(booking: Booking) {
        if (presenter == null) {
            return
        }
        val customLayoutDialog = CustomLayoutDialog(requireContext(), true)
        val status = CancelBooking.getCancelBookingStatus(
            booking.isCanceled,
            booking.isRefunded, booking.isConfirmed,
            booking.canBeCancelled,
            booking.isRefundable
        )
        when (status) {
            CancelBooking.CANCEL_BOOKING -> {
                // The analytics event is logged before the dialog opens, so it is recorded even if
                // the user then taps cancel.
                trackCancelEvent(booking.price)
                customLayoutDialog.withSubTitle(getString(R.string.cancel_message))
                    .withPositiveButton(getString(R.string.yes)) { view: View? ->
                        customLayoutDialog.dismiss()
                        // Dismisses the dialog first, then calls the presenter, which reports back
                        // through onCancelBookingSuccess or onCancelBookingFailure.
                        presenter?.cancelBooking(booking)
                    }.withNegativeButton(
                        getString(R.string.cancel)
                    ) { view: View? -> customLayoutDialog.dismiss() }
                customLayoutDialog.build().show()
            }
            CancelBooking.REQUEST_TO_CANCEL -> {
                trackCancelEvent(booking.price)
                customLayoutDialog.withSubTitle(getString(R.string.dialog_cancel_booking))
                    .withPositiveButton(getString(R.string.yes)) { view: View? ->
                        customLayoutDialog.dismiss()
                        presenter?.requestToCancel(booking)
                    }.withNegativeButton(
                        getString(R.string.cancel)
                    ) { view: View? -> customLayoutDialog.dismiss() }
                customLayoutDialog.build().show()
            }
            else -> {}
        }
    }

    private fun trackCancelEvent(price: Float) {
        // toInt truncates toward zero. For example, a price of 149.99 is tracked as 149.
        AnalyticsManager.trackBookingCancelled(price.toInt())
    }

    companion object {

        fun newInstance(): UpcomingBookingFragment {
            return UpcomingBookingFragment()
        }
    }
}
