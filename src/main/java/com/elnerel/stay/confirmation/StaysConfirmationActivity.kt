/*
 * Android screen that shows a completed stay booking. It gets its presenter from Injection before
 * the base activity setup, hands the shared views to the base class in setSharedViews, and
 * receives initConfirmation with the booking model, payment info and gifts. In initConfirmation it
 * binds the success banner first, lets the base class do its part, then fills the ticket view,
 * reveals the content and sets the title. Guarantee terms and payment open in new activities.
 */
package com.elnerel.stay.confirmation

import android.os.Bundle
import android.view.View

import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.confirmation.BaseConfirmationActivity
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.ActivityStaysConfirmationBinding
import com.elnerel.model.AlmatarGift
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.stay.details.view.StayPriceSummary
import com.elnerel.stay.domain.StayModel
import com.elnerel.stay.domain.util.StaysUtils
import com.elnerel.stay.views.StayViewType
import com.newtravel.R

class StaysConfirmationActivity :
    BaseConfirmationActivity<StaysConfirmationPresenter, ActivityStaysConfirmationBinding?, StayModel?>(),
    StaysConfirmationView<StayModel> {
    override fun getActivityTitle(): String? = getString(R.string.confirmation_title)

    override fun navigateToGuaranteeTerms(confirmationCode: String?) {
        startActivity(HotelIntentUtils.toGuaranteeTermsIntent(this, confirmationCode))
    }

    override fun navigateToPayment(bookingId: String) {
        // An empty booking ID is ignored and no payment screen opens.
        if (StringUtils.isNotEmpty(bookingId)) {
            startActivity(PaymentFlowIntentBuilder.toStayPayment(this, bookingId))
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        // The presenter is set before super.onActivityCreated, so it is already in place during
        // the base class setup.
        presenter = Injection.presenter(this)
        super.onActivityCreated(bundle)
        AnalyticsManager.trackScreen(this.getString(R.string.apartment_confirmation_screen))
        // A tap on the price guarantee card goes through the presenter, which calls
        // navigateToGuaranteeTerms with the booking's confirmation code.
        binding?.priceGuarantee?.root?.setOnClickListener { v: View? -> presenter?.priceGuaranteeClicked() }
    }

    override fun onRetry() {
        // A retry reloads the booking through the presenter.
        presenter?.loadBookingData()
    }

    override fun setSharedViews() {
        // Passes the binding's views to the base class setters; if binding is null, each setter
        // receives null.
        setToolbar(binding?.toolbar)
        setConfirmationSuccessView(binding?.confirmationSuccessView)
        setErrorHandlerView(binding?.errorHandlerView)
        setAnimationViewHandler(binding?.animationViewHandler)
        setCvLoyaltyPoints(binding?.loyaltyPointsGained?.root)
        setCvParentLoyaltyPoints(binding?.parentLoyaltyPoints)
        setTvGiftPoints(binding?.loyaltyPointsGained?.giftPointsText)
    }

    override fun getViewBinding(): ActivityStaysConfirmationBinding {
        return ActivityStaysConfirmationBinding.inflate(layoutInflater)
    }

    override fun initConfirmation(
        loyaltyPoints: Int,
        data: StayModel?,
        paymentInfo: PaymentInfoResponse?,
        gifts: List<AlmatarGift>,
    ) {
        // With no booking data, the confirmed, cancelled and pay-now flags are all false.
        confirmationSuccessView?.bindData(
                data != null && data.isConfirmedBooking(),
                data != null && data.isCancelledBooking(),
                data != null && data.isCanPayNow(),
                StaysUtils.getConfirmationTitle(this),
                StaysUtils.getConfirmationMessage(this)
                                         )
        // The base setup runs after the banner is bound, and the confirmation code is bound after
        // it.
        super.initConfirmation(loyaltyPoints, data, paymentInfo, gifts)
        confirmationSuccessView?.bindConfirmationCode(data?.confirmationCode)
        // The trailing lambda runs when the ticket view asks for the price breakdown.
        binding?.confirmationTicketView?.bindData(data,
                                                  paymentInfo,
                                                  true,
                                                  StayViewType.CONFIRMATION,
                                                  true,
                                                  null) {
            // Builds the summary from the booking's guests, nights, total and pre-discount price
            // plus the selected room summary, and shows it as a dialog fragment tagged
            // "Confirmation Price Summary".
            StayPriceSummary.invoke(
                        data?.guestsCount,
                        data?.nightsCount, data?.totalPrice,
                        data?.beforeDiscountFormat,
                        StaysUtils.getSelectedRoomSummary(data)
                              ).show(supportFragmentManager, "Confirmation Price Summary")
        }
        // The scroll container is shown only once the booking data has been bound.
        binding?.scrollContainer?.visibility = View.VISIBLE
        // The loyalty points card stays hidden on this screen, even after the base class setup.
        getCvLoyaltyPoints()?.visibility = View.GONE
        // The screen title comes from StaysUtils and depends on the booking data.
        title = StaysUtils.getScreenTitle(this, data)
    }
}
