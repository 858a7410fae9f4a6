/*
 * Drives the apartment payment screen on top of the shared payment base activity. Its presenter is
 * built from the booking id carried in the launching intent, and initView hands that presenter the
 * stay search request from the same intent. bindData fills two Compose views: a booking summary
 * card and a sticky continue bar with a price breakdown. setSharedView passes this screen's bound
 * views into the base class fields. A finished payment records a confirmation event and then opens
 * the stay confirmation screen.
 */
package com.elnerel.stay.checkout.paymentMethod

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.accommodation.checkout.guestDetails.view.BookingDetails
import com.elnerel.accommodation.checkout.guestDetails.view.PaymentBookingDetails
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.common.payment.view.ContinuePaymentStickyView
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.ActivityStayPaymentMethodBinding
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.stay.checkout.view.ApartmentsPriceBreakdown
import com.elnerel.stay.domain.StayModel
import com.newtravel.R

class StayPaymentMethodActivity :
    BasePaymentActivity<StayPaymentMethodPresenter, ActivityStayPaymentMethodBinding>(),
    StayPaymentMethodView {

    override fun getPaymentPresenter(): StayPaymentMethodPresenter =
            Injection.presenter(this, PaymentFlowIntentBuilder.toBookingId(intent))

    override fun getViewBinding(): ActivityStayPaymentMethodBinding = ActivityStayPaymentMethodBinding.inflate(layoutInflater)

    override fun bindData(
        bookingDetails: StayModel?,
        paymentInfo: PaymentInfoResponse?,
        paymentOptions: List<PaymentGetaway>,
        selectedRoomsSummary: List<Room.RoomsSelected>,
        generatePaymentForm: GeneratePaymentForm?
    ) {
        // If the binding or apartmentCard is null, the card step is skipped. A null bookingDetails
        // hides the card and returns from bindData, so rlBtnsCompose is not set up on that call.
        binding?.apartmentCard?.let { composeView ->
            if (bookingDetails == null) {
                composeView.visibility = View.GONE
                return
            }

            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                // Bedrooms ("BDR") summed over all rooms
                var bedsCount = 0
                // For example, rooms with configs [BDR 2, BTH 1] and [BDR 1] give bedsCount = 2 +
                // 1 = 3, and that total is passed as roomSize. Non-BDR codes add 0.
                bookingDetails.rooms.forEach { room ->
                    bedsCount += room.roomMaxConfig
                        .sumOf { roomMaxConfigItem ->
                            if (roomMaxConfigItem.code == "BDR") {
                                roomMaxConfigItem.count
                            } else {
                                0
                            }
                        }
                }

                // The rating takes the text before the first space and parses it with
                // StringUtils.toInt, with 0 as the fallback. For example, "4 stars" becomes 4.0f.
                PaymentBookingDetails(
                    bookingDetails = BookingDetails(
                        name = bookingDetails.apartmentName,
                        rating = StringUtils.toInt(
                            bookingDetails.apartmentRating.split(" ")[0], 0
                        ).toFloat(),
                        checkInDate = bookingDetails.checkInDate,
                        checkOutDate = bookingDetails.checkOutDate,
                        adultCount = bookingDetails.adultsCount,
                        childCount = bookingDetails.childrenCount,
                        infantCount = bookingDetails.infantsCount,
                        roomSize = bedsCount,
                    ),
                )
            }
        }

        binding?.rlBtnsCompose?.apply {
            // Calling toString on a null-safe chain gives the text "null" when bookingDetails or
            // its totalPriceOnlyFormat is null.
            val priceString = bookingDetails?.totalPriceOnlyFormat.toString()
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val viewModel = paymentViewModel
                // collectAsState makes this block recompose whenever the currency flow emits.
                val currency = paymentViewModel.currency.collectAsState().value
                // defaultAmount is null when the selected currency matches the default, so only a
                // non-default currency shows baseTotalPrice. The breakdown uses
                // beforeDiscountFormat for the rooms total and falls back to priceString.
                ContinuePaymentStickyView(
                    paymentViewModel = viewModel,
                    totalAmount = priceString,
                    defaultAmount = if (PriceManager.isSameDefault(currency)) null else bookingDetails?.baseTotalPrice,
                    priceBreakDownDetails = {
                        ApartmentsPriceBreakdown(
                            name = bookingDetails?.apartmentName.toString(),
                            rooms = bookingDetails?.rooms ?: listOf(),
                            totalRoomsPrice = (bookingDetails?.beforeDiscountFormat ?: priceString).toString(),
                            paymentViewModel = paymentViewModel
                        )
                    }
                )
            }
        }
    }

    /**
     * Passes the search request to the base class's stay timeout handler.
     */
    override fun handleSessionTimeout(request: StaySearchRequest?) = handleStaySessionTimeout(request)

    override fun initView() {
        super.initView()
        btnNext?.text = resources.getString(R.string.proceed_to_payment)
        // This runs after super.initView, so the presenter gets the search request once the shared
        // setup is done.
        presenter?.searchRequest = PaymentFlowIntentBuilder.toStayPayment(intent)
    }

    /**
     * The refresh flag is ignored, and the whole initView runs again.
     */
    override fun initView(isViewRefreshed: Boolean) {
        initView()
    }

    override fun navigateToConfirmation(
        bookingId: String?,
        paymentId: String?,
        provider: String?,
        paymentType: String?,
        apiVersion: String?
    ) {
        // The event is tracked before the confirmation activity starts. The booking id and the two
        // flags are passed positionally to toStayConfirmation.
        presenter?.trackConfirmationEvent()
        startActivity(
            PaymentFlowIntentBuilder.toStayConfirmation(
                this,
                bookingId,
                false,
                true
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The screen is recorded with the localized apartment payment screen name.
        AnalyticsManager.trackScreen(getString(R.string.apartment_payment_screen))
    }

    override fun selectCreditCard(canSTCPay: Boolean) {
        // The selection changes only when STC Pay is not allowed and its option is visible. It
        // then moves to credit card; otherwise the current selection stays.
        if (canSTCPay.not() && paymentOptionsView?.isSTCVisible() == true) {
            paymentOptionsView?.selectView(PaymentGetaway.CREDITCARD)
        }
    }

    override fun setSharedView() {
        // Each base class field gets the matching bound view. A null binding leaves every field
        // null.
        couponView = binding?.couponCompose
        paymentWalletView = binding?.walletView
        btnBack = binding?.btnBack
        errorHandlerView = binding?.errorHandlerView
        svContainer = binding?.svContainer
        paymentOptionsView = binding?.paymentOptions
        flPaymentContainer = binding?.flPaymentContainer
        tvTitle = binding?.tvTitle
        initialLoadingView = binding?.loadingLayout?.root
        loyalityViewLoading = binding?.llLoadingView
        loyalityProgressBar = binding?.progressBar
        priceBreakdown = binding?.rlBtnsCompose
        loadingAnimationView = binding?.animationViewHandler
        appBarLayout = binding?.appBarLayout
    }

    /**
     * The price fills the first format argument of pay_credit, and an empty string fills the
     * second.
     */
    override fun getPaymentString(cartPriceString: String?): String {
        return resources.getString(
            R.string.pay_credit,
            cartPriceString,
            ""
        )
    }
}
