/*
 * Shows the user's upcoming apartment bookings and turns taps on a row's header or buttons into
 * payment, confirmation, manage or re-book actions. The fragment builds the adapter and leaves
 * loading to the presenter from Injection. Item taps look up the booking by position and either
 * start an activity or call the presenter. The manage bottom sheet's chosen action comes back as
 * an Intent in onIntentResult, which starts a modify screen, the resend-email screen or a
 * confirm-cancel dialog. A successful modify result reloads the list.
 */
package com.elnerel.profile.profile.trips.apartments.upcoming

import android.app.Activity
import android.content.Intent
import android.view.View

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.intent.StayIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.model.profile.response.CancelBooking
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.profile.profile.trips.BaseTripsFragment
import com.elnerel.profile.profile.trips.adapter.BookingAdapter
import com.elnerel.profile.profile.trips.views.StayActionOptionBottomSheet
import com.elnerel.stay.domain.StayBookingStatus
import com.elnerel.stay.domain.StayModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.newtravel.R

class ApartmentsUpcomingBookingFragment : BaseTripsFragment<StayModel, ApartmentsUpcomingBookingPresenter>(), ApartmentsUpcomingBookingView {
    companion object {
        fun newInstance(): ApartmentsUpcomingBookingFragment {
            return ApartmentsUpcomingBookingFragment()
        }
    }

    override val pageType: PageType
        get() = PageType.APARTMENTS


    /**
     * Each read of this property calls Injection.presenter(this) again.
     */
    override val tripsPresenter: ApartmentsUpcomingBookingPresenter
        get() = Injection.presenter(this)

    override fun initAdapter() {
        // The adapter is created with a null initial data list.
        adapter = BookingAdapter(null, true, false, true)
    }

    override fun navigateToApartment(apartmentPublicKey: String, searchRequest: StaySearchRequest) {
        startActivity(StayIntentUtils.toStayDetails(requireContext(),
                apartmentPublicKey, searchRequest))
    }

    /**
     * A null default is passed to CollectionsUtil.getOrDefault, so every caller guards the result
     * with ?.let.
     */
    private fun getBookingByIndex(position: Int): StayModel? {
        return CollectionsUtil.getOrDefault(adapter?.data, position, null)
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base handling runs first. The when then runs at most one branch, and it checks the
        // apartment-action result before the modified-stay result.
        super.onIntentResult(requestCode, resultCode, data)
        when {
            onActivityResultApartment(requestCode, resultCode, data) -> {

                // Each getBooking(data) call reads the booking from the result Intent again. If
                // there is no booking, each field below becomes null.
                if (StayActionOptionBottomSheet.isModifyAction(data)) {
                    AnalyticsManager.trackModifyBookingSelected()
                    // The request code here is the one onActivityResultStayModified matches, so a
                    // modify that returns RESULT_OK with data triggers reloadData.
                    startIntentForResult(StayIntentUtils.toModifyStayBookingIntent(activity,
                            StayActionOptionBottomSheet.getBooking(data)?.bookingId,
                            StayActionOptionBottomSheet.getBooking(data)?.checkIn,
                            StayActionOptionBottomSheet.getBooking(data)?.checkOut,
                            StayActionOptionBottomSheet.getBooking(data)?.guestsCount,
                            StayActionOptionBottomSheet.getBooking(data)?.rooms?.size),
                            resources.getInteger(R.integer.manage_apartment_modified))
                } else if (StayActionOptionBottomSheet.isSendAnotherEmail(data)) {
                    startActivity(StayIntentUtils.toSendToAnotherEmailIntent(activity,
                            StayActionOptionBottomSheet.getBooking(data)?.confirmationCode,
                            StayActionOptionBottomSheet.getBooking(data)?.mainGuestEmail))
                } else if (StayActionOptionBottomSheet.isCancelBooking(data)) {
                    // The confirmation code is passed as the id. A missing booking or price is
                    // tracked as 0.
                    handleCancelBooking(StayActionOptionBottomSheet.getBooking(data)?.confirmationCode,
                            StayActionOptionBottomSheet.getBooking(data)?.totalPrice?.toInt() ?: 0
                    )
                }
            }
            onActivityResultStayModified(requestCode, resultCode, data) -> reloadData()
        }
    }

    private fun onActivityResultStayModified(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // All three must hold, so a cancelled modify screen, or one that returns no data, leaves
        // the list as it is.
        return requestCode == resources.getInteger(R.integer.manage_apartment_modified) &&
                resultCode == Activity.RESULT_OK && data != null
    }

    /**
     * A null bookingId reaches the presenter as an empty string.
     */
    private fun handleCancelBooking(bookingId: String?, bookingPrice: Int) {
        // useAndroidTheme keeps both buttons on the dialog so the user must confirm or back out.
        val dialog = CustomLayoutDialog(requireContext(), useAndroidTheme = true)
        dialog.withSubTitle(getString(R.string.dialog_cancel_booking))
                .withPositiveButton(getString(R.string.yes)) {
                    // The dialog is dismissed before any work starts. The cancel event is tracked
                    // before the request is sent, whatever its outcome.
                    dialog.dismiss()
                    presenter?.trackCancelEvent(bookingPrice)
                    presenter?.cancelBooking(bookingId ?: "")
                }
                .withNegativeButton(getString(R.string.cancel)) {
                    dialog.dismiss()
                }
        dialog.build().show()
    }

    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id = view.id
        // The action is chosen from the clicked child view's id. Any other id does nothing.
        when (id) {
            R.id.llHeader -> performStayCartClicked(position)
            R.id.btnNext -> performPayNowClicked(position)
            R.id.btnManage -> performManageBookingClicked(position)
            // Book-again still checks the booking status in performNextButtonClicked before it
            // acts.
            R.id.btnBookAgain -> {
                performNextButtonClicked(position)
            }
        }
    }

    private fun performManageBookingClicked(position: Int) {
        val booking = getBookingByIndex(position)
        // The bottom sheet is tagged with this class's simple name in the child fragment manager.
        // Its chosen action returns through onIntentResult.
        booking?.let {
            StayActionOptionBottomSheet.newInstance(it)
                    .show(childFragmentManager, ApartmentsUpcomingBookingFragment::class.java.simpleName)
        }
    }

    private fun performPayNowClicked(position: Int) {
        getBookingByIndex(position)?.let {
            startActivity(PaymentFlowIntentBuilder
                    .toStayPayment(baseActivity, it.bookingId))
        }
    }

    private fun performStayCartClicked(position: Int) {
        (adapter?.getItem(position) as StayModel?)?.let {
            startActivity(PaymentFlowIntentBuilder.toStayConfirmation(baseActivity,
                    bookingId = it.bookingId, isFromTrips = true))
        }
    }

    private fun performNextButtonClicked(position: Int) {
        val booking = getBookingByIndex(position)
        booking?.let {
            // The status is computed from the canceled, refunded and confirmed checks plus the
            // booking's canBeCancelled and isRefundable flags.
            val status = CancelBooking.getCancelBookingStatus(StayBookingStatus.isCanceled(it.status), StayBookingStatus.isRefunded(it.status),
                    StayBookingStatus.isConfirmed(it.status),
                    it.canBeCancelled, it.isRefundable)
            when (status) {
                // Only BOOK_AGAIN leads to any action. Every other status is ignored.
                CancelBooking.BOOK_AGAIN -> presenter?.bookAgain(booking)
                else -> {
                }
            }
        }
    }
}
