/*
 * Shows the hotel booking confirmation screen. The activity injects its presenter, hands the base
 * class its bound views, and fills the screen when the base flow calls initConfirmation with the
 * booking, payment info and gifts. Presenter callbacks send the user to payment, to the
 * price-guarantee terms or to the gift center. Gifts are drawn twice: into the ticket view and
 * into a Compose list hosted in giftView. The presenter must be assigned before the superclass
 * setup runs.
 */
package com.elnerel.accommodation.confirmation

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.accommodation.domain.HotelsUtils
import com.elnerel.accommodation.qatarNote.views.QatarDescriptionBottomSheet
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.confirmation.BaseConfirmationActivity
import com.elnerel.common.confirmation.views.ConfirmationGiftsList
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityConfirmationBinding
import com.elnerel.model.AlmatarGift
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.giftCenter.GiftCenterActivity
import com.newtravel.R

class ConfirmationActivity : BaseConfirmationActivity<ConfirmationPresenter, ActivityConfirmationBinding, HotelCart>(),
    ConfirmationView<HotelCart> {

    private fun showMoreInfo(moreInfo: String?) {
        // A null note still opens the sheet, with empty text.
        val descriptionBottomSheet = QatarDescriptionBottomSheet(moreInfo ?: "")
        descriptionBottomSheet.show(supportFragmentManager, "Note Description")
    }

    override fun getActivityTitle() = getString(R.string.confirmation_title)

    /**
     * A null or empty booking id does nothing. The else branch returns Unit so both branches give
     * the override the same type.
     */
    override fun navigateToPayment(bookingId: String?) = if (StringUtils.isNotEmpty(bookingId)) {
        startActivity(PaymentFlowIntentBuilder.toHotelPayment(this, bookingId))
    } else {
        Unit
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Set before super.onActivityCreated, so the presenter is already in place for whatever
        // the base setup does with it.
        presenter = Injection.presenter(this)
        super.onActivityCreated(savedInstanceState)
        AnalyticsManager.trackScreen(getString(R.string.hotel_confirmation_screen))
        // The presenter answers this click by calling back onPriceGuarantee with the booking's
        // cart id.
        binding?.priceGuaranteeBinding?.root?.setOnClickListener { presenter?.priceGuaranteeClicked() }
    }

    override fun onPriceGuarantee(cartId: String?) {
        startActivity(HotelIntentUtils.toGuaranteeTermsIntent(this, cartId))
    }

    /**
     * If there is no presenter, the elvis operator yields Unit, so a retry does nothing.
     */
    override fun onRetry() = presenter?.loadBookingData() ?: Unit

    /**
     * Points the base class's shared view fields at views in this layout. The loyalty card, its
     * parent card and the points text all come from the included loyaltyPointsBinding and its
     * parent.
     */
    override fun setSharedViews() {
        toolbar = binding?.toolbar
        confirmationSuccessView = binding?.confirmationSuccessView
        errorHandlerView = binding?.errorHandlerView
        animationViewHandler = binding?.animationViewHandler
        cvLoyaltyPoints = binding?.loyaltyPointsBinding?.root
        cvParentLoyaltyPoints = binding?.parentLoyaltyPointsCard
        tvGiftPoints = binding?.loyaltyPointsBinding?.giftPointsText
    }

    override fun showGiftData(gifts: List<AlmatarGift>, roe: Float, currency: String) {
        binding?.confirmationTicketView?.bindGifts(
            gifts = gifts,
            roe = roe,
            currency = currency
        )

        binding?.giftView?.apply {
            // This only ever hides the view. A non-empty list leaves the view's current visibility
            // as it is.
            if (gifts.isEmpty()) visibility = View.GONE
            // The composition is released when the view tree's lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The gift-center link shows for logged-in users, and also when
                // UserManager.instance is null, because the fallback is true.
                ConfirmationGiftsList(
                    list = gifts,
                    rate = roe,
                    currency = currency,
                    showGiftCenter = UserManager.instance?.isLoggedIn ?: true,
                    onGiftCenterClick = {
                        val intent = GiftCenterActivity.getIntent(context = this@ConfirmationActivity)
                        startActivity(intent)
                    }
                )
            }
        }
    }

    override fun getViewBinding() = ActivityConfirmationBinding.inflate(layoutInflater)

    override fun initConfirmation(
        loyaltyPointsGained: Int,
        booking: HotelCart?,
        paymentInfo: PaymentInfoResponse?,
        gifts: List<AlmatarGift>
    ) {
        // The base handling runs first; the hotel-specific binding below then fills this layout.
        super.initConfirmation(loyaltyPointsGained, booking, paymentInfo, gifts)

        confirmationSuccessView?.bindData(
            isConfirmed = booking?.isConfirmedBooking() ?: false,
            isCancelled = booking?.isCancelledBooking() ?: false,
            isCanPayNow = booking?.isCanPayNow() ?: false,
            title = HotelsUtils.getConfirmationTitle(booking),
            message = HotelsUtils.getConfirmationMessage(booking),
        )

        // A null cartId leaves the confirmation-number card untouched. Only an empty id hides it.
        booking?.cartId?.let { cartId ->
            if (StringUtils.isNotEmpty(cartId)) {
                binding?.confirmationConfNum?.text = cartId
            } else {
                binding?.confNumCard?.visibility = View.GONE
            }
        }

        binding?.confirmationTicketView?.bindData(
            hotelCart = booking,
            paymentInfoResponse = paymentInfo,
            generatePaymentForm = null,
            reservationString = HotelsUtils.getReservationString(this, booking) ?: "",
            true,
            5,
            true,
            null,
            null
        )

        // The lambda reads the note at click time. A missing note passes null, which becomes an
        // empty sheet.
        binding?.qatarNoteView?.bindData(booking?.destinationNote) {
            showMoreInfo(booking?.destinationNote?.note?.info)
        }

        // The scroll container is revealed only once the views above have been bound.
        binding?.scrollContainer?.visibility = View.VISIBLE

        // The badge shows only when isPriceGuaranteed is exactly true. Null or false hides it.
        UiUtils.setVisible(binding?.priceGuaranteeBinding?.root, booking?.isPriceGuaranteed == true)

        // Without payment info, both gift views get a rate of 1.0 and an empty currency.
        val roe = paymentInfo?.roe ?: 1.0f
        val currency = paymentInfo?.currency ?: ""
        showGiftData(gifts = gifts, roe = roe, currency = currency)
    }
}
