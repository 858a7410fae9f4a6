/*
 * Runs the flight checkout payment screen on top of BasePaymentActivity, with a presenter created
 * for the booking id carried in the launching intent. setSharedView hands the views from the
 * layout binding to the shared fields of the base class. bindData then shows the flight legs and a
 * Compose sticky pay bar that holds the price breakdown. The activity also follows the presenter
 * through price changes, session timeouts and the move to the confirmation screen. It pauses the
 * offer timer view in onPause and picks it up again in onResume.
 */
package com.elnerel.flight.checkout.payment

import android.app.Activity
import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.common.payment.view.ContinuePaymentStickyView
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.common.views.showNotAvailable
import com.elnerel.databinding.ActivityFlightPaymentMethodBinding
import com.elnerel.flight.checkout.views.FlightsPriceBreakdown
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.flight.views.FlightPaymentCard
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.payment.PaymentInfoResponse
import com.newtravel.R

class FlightPaymentMethodActivity : BasePaymentActivity<FlightPaymentMethodPresenter, ActivityFlightPaymentMethodBinding>(),
    FlightPaymentMethodView {

    /**
     * Stays null until setSharedView assigns it the binding's confirmationTicketView.
     */
    var paymentCardView: FlightPaymentCard? = null

    override fun getPaymentPresenter(): FlightPaymentMethodPresenter {
        // The presenter is bound to the booking id read from this activity's intent, so the intent
        // has to carry one.
        return Injection.presenter(this, PaymentFlowIntentBuilder.toBookingId(intent))
    }

    override fun getViewBinding(): ActivityFlightPaymentMethodBinding {
        return ActivityFlightPaymentMethodBinding.inflate(layoutInflater)
    }

    override fun initView(isViewRefreshed: Boolean) {
        // isViewRefreshed is not checked, so every call runs initView() again and scrolls the
        // container back to the top.
        initView()
        UiUtils.scrollUp(binding?.svContainer)
    }

    override fun backToResults(msg: String?, searchRequest: FlightSocketSearchRequest?) {
        // msg is not used; once the not-available notice is handled, control goes to the same
        // timeout path that handleSessionTimeout uses.
        showNotAvailable(this) { handleFlightSessionTimeout(searchRequest) }
    }

    override fun bindData(
        flightCartDetails: FlightCartDetails?,
        hasDiscount: Boolean,
        totalPrice: Float,
        totalPriceCurrency: String,
        paymentOptions: List<PaymentGetaway>,
        paymentInfo: PaymentInfoResponse?,
        generatePaymentForm: GeneratePaymentForm?
    ) {
        binding?.confirmationTicketView?.showLegs(
            flightCartDetails?.itinerary?.legs,
            flightCartDetails?.itinerary?.logosURL
        )

        binding?.rlBtnsCompose?.apply {
            // A preformatted total from the payment form wins; only when it is null does the
            // itinerary's own total string take its place.
            val totalPriceOnlyFormat = generatePaymentForm?.totalPriceOnlyFormat
                ?: flightCartDetails
                    ?.itinerary
                    ?.totalPriceOnlyAsString
                    .toString()

            // The base price comes from the fare after all customer discounts and falls back to 0f
            // when the cart or itinerary is missing.
            val basePriceString = PriceManager.getBasePriceString(
                flightCartDetails?.itinerary
                    ?.totalFareAmountAfterAllCustDiscounts
                    ?: 0f
            )
            // The composition is released when the hosting view tree's lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // With null cart details the composable renders nothing, so no pay bar or
                // breakdown appears.
                flightCartDetails?.let { cartDetails ->
                    val currency = paymentViewModel.currency.collectAsState()
                    ContinuePaymentStickyView(
                        paymentViewModel = paymentViewModel,
                        totalAmount = totalPriceOnlyFormat,
                        defaultAmount = basePriceString.takeIf {
                            // The base price is passed only when PriceManager reports the selected
                            // currency as not the default one; otherwise defaultAmount is null.
                            !PriceManager.isSameDefault(
                                currency.value
                            )
                        }
                    ) {
                        // Price breakdown view
                        FlightsPriceBreakdown(
                            details = cartDetails,
                            rate = generatePaymentForm?.roe,
                            currency = generatePaymentForm?.currency,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                        )
                    }
                }
            }
        }
    }

    override fun getPaymentString(cartPriceString: String?): String {
        // The cart price fills the first placeholder of pay_credit and an empty string fills the
        // second.
        return getString(R.string.pay_credit, cartPriceString, "")
    }

    override fun handleSessionTimeout(searchRequest: FlightSocketSearchRequest?) {
        handleFlightSessionTimeout(searchRequest)
    }

    override fun navigateToConfirmation(
        bookingId: String?,
        paymentId: String?,
        provider: String?,
        paymentType: String?,
        apiVersion: String?
    ) {
        // The confirmation event is tracked before navigating, and finish() then takes this screen
        // off the back stack.
        presenter?.trackConfirmationEvent()
        startActivity(
            PaymentFlowIntentBuilder.toFlightConfirmation(
                this,
                bookingId,
                provider,
                paymentId,
                true,
                apiVersion,
                paymentType
            )
        )
        finish()
    }

    override fun selectCreditCard(canSTCPay: Boolean) {
        // The gateway is forced to credit card only when STC pay is not allowed and its option is
        // currently visible; otherwise the current selection stays.
        if (canSTCPay.not() && paymentOptionsView?.isSTCVisible() == true) {
            paymentOptionsView?.selectView(PaymentGetaway.CREDITCARD)
        }
    }

    override fun setSharedView() {
        // If the binding is null, none of the shared base-class view fields are set.
        binding?.let { binding ->
            paymentCardView = binding.confirmationTicketView
            paymentWalletView = binding.walletView
            couponView = binding.couponCompose
            btnBack = binding.btnBack
            errorHandlerView = binding.errorHandlerView
            svContainer = binding.svContainer
            paymentOptionsView = binding.paymentOptions
            flPaymentContainer = binding.flPaymentContainer
            mokafaaView = binding.mokafaaView
            qitafView = binding.qitafView
            loyalityLineView = binding.loyalityLineView
            loyaltyCardView = binding.loyaltyCardView
            loyalityViewContainer = binding.loyalityViewContainer
            loyaltyProgramsTitle = binding.loyaltyProgramsTitle
            loyalityViewLoading = binding.llLoadingView
            loyalityProgressBar = binding.progressBar
            tvTitle = binding.tvTitle
            initialLoadingView = binding.loading.root
            priceBreakdown = binding.rlBtnsCompose
            loadingAnimationView = binding.animationViewHandler
            appBarLayout = binding.appBarLayout
        }
    }

    override fun showAvailableAd(availableAd: AvailableAd?) {
        availableAd?.let {
            // A null ad leaves the discount view hidden; otherwise it is placed in the root layout
            // together with the activated timer view.
            showDiscountView(availableAd, binding?.activatedTimerView, binding?.rootLayout)
        }
    }

    override fun onBookingPriceChanged(
        searchRequest: FlightSocketSearchRequest?,
        formattedPrice: String?,
        formattedNewPrice: String?
    ) {
        // The dialog cannot be cancelled, so the user has to pick between continuing at the new
        // price and going back to results.
        val dialog = CustomLayoutDialog(this, false)
        dialog
            .withImgRes(R.drawable.ic_alert)
            .setCancelable(false)
            .withTitle(
                StringUtils.fromHtml(
                    getString(
                        R.string.price_changed_dialog_body,
                        FlightUtils.getReservationTravellersString(this, searchRequest),
                        formattedPrice,
                        formattedNewPrice
                    )
                )
            )
            .withPositiveButton(getString(R.string.continue_btn)) {
                dialog.dismiss()
                // Continuing reloads the payment data with false instead of leaving the screen.
                reloadPaymentData(false)
            }
            .withNegativeButton(getString(R.string.back_to_results)) {
                dialog.dismiss()
                // Going back reuses the session-timeout path with the original search request.
                handleFlightSessionTimeout(searchRequest)
            }
        dialog.build().show()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The API version from the intent is passed to the presenter after the base class has set
        // up the activity.
        presenter?.setApiVersion(PaymentFlowIntentBuilder.toApiVersion(intent))
        setGiftAvalaible()
        AnalyticsManager.trackScreen(getString(R.string.flight_payment_screen))
    }

    override fun onResume() {
        super.onResume()
        // The timer view is picked up again on resume, matching the pause in onPause.
        handleExistingTimerView(binding?.activatedTimerView)
    }

    override fun onPause() {
        super.onPause()
        pauseActivatedAdTimerView(binding?.activatedTimerView)
    }

    override fun onClaimOffer(adId: String) {
        presenter?.confirmOffer(adId)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // RESULT_OK is set after the default back handling, and the screen then finishes.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
