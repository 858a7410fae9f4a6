/*
 * Runs the hotel checkout payment screen. bindData fills two Compose hosts from the cart: a
 * booking summary card, and a sticky continue-payment bar whose price breakdown is built on
 * demand. setSharedView hands the binding's views to BasePaymentActivity. The presenter is built
 * from intent extras and reports back through the PaymentMethodView callbacks. A price change and
 * a session timeout both end in handleHotelSessionTimeout with a search request. The ad timer view
 * is paused in onPause and picked up again in onResume.
 */
package com.elnerel.accommodation.checkout.paymentMethod

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.accommodation.checkout.guestDetails.view.BookingDetails
import com.elnerel.accommodation.checkout.guestDetails.view.PaymentBookingDetails
import com.elnerel.accommodation.checkout.view.HotelsPriceBreakdown
import com.elnerel.accommodation.details.hotelDetails.view.CustomHotelLayoutDialog
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.common.payment.view.ContinuePaymentStickyView
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityPaymentMethodBinding
import com.elnerel.model.AvailableAd
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.payment.PaymentInfoResponse
import com.newtravel.R

class PaymentMethodActivity : BasePaymentActivity<PaymentMethodPresenter, ActivityPaymentMethodBinding>(),
    PaymentMethodView {

    /**
     * Joins the adult and child labels with the "and" string, for example 2 adults and 1 child
     * gives the adults text, "and", then the child text. The child part is left out when the count
     * is 0, and a null cart gives an empty string.
     */
    private fun getGuestCount(bookingInfo: HotelCart?): String {
        var guest = ""
        if (bookingInfo != null) {
            val numberOfAdults: Int = bookingInfo.totalAdults
            val numberOfChilds: Int = bookingInfo.totalChildren
            // getQuantityString picks the plural form by count, and the same count is then passed
            // to StringUtils.formatWith.
            guest = StringUtils.formatWith(
                resources.getQuantityString(R.plurals.numberOfAdults, numberOfAdults),
                numberOfAdults
            )
            if (numberOfChilds != 0) {
                guest = guest + " " + resources.getString(R.string.and) + " " + StringUtils.formatWith(
                    resources.getQuantityString(R.plurals.numberOfChilds, numberOfChilds), numberOfChilds
                )
            }
        }
        return guest
    }

    override fun bindData(
        bookingInfo: HotelCart?,
        paymentOptions: List<PaymentGetaway>,
        paymentInfo: PaymentInfoResponse?,
        generatePaymentForm: GeneratePaymentForm?
    ) {

        binding?.hotelCard?.apply {
            // Because apply is inline, this return exits bindData itself, so with no cart the
            // button bar is not set up and no discount offers are requested.
            if (bookingInfo == null) {
                visibility = View.GONE
                return
            }
            // The composition is kept until the view tree's lifecycle is destroyed, not disposed
            // on detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PaymentBookingDetails(
                    bookingDetails = BookingDetails(
                        name =  bookingInfo.hotelName,
                        rating = bookingInfo.hotelBasicData?.hotelBasicData?.starRating?.toFloat()?:0f,
                        checkInDate = bookingInfo.checkInDate.toString(),
                        checkOutDate = bookingInfo.checkOutDate.toString(),
                        adultCount = bookingInfo.totalAdults,
                        childCount = bookingInfo.totalChild,
                        roomSize = bookingInfo.rooms?.size ?: 0,
                    )
                )
            }
        }

        binding?.rlBtnsCompose?.apply {
            // Prefers the payment form's total. Otherwise it uses the cart's total, and if both
            // are null toString yields the text "null".
            val cartPriceString =generatePaymentForm?.totalPriceOnlyFormat
                ?: bookingInfo?.totalPriceOnlyFormat.toString()
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The base price is only shown when the selected currency differs from the default one
                val baseTotalPrice = if (!PriceManager.isSameDefault(paymentViewModel.currency.collectAsState().value)) {
                    bookingInfo?.baseTotalPrice
                } else {
                    null
                }
                ContinuePaymentStickyView(
                    paymentViewModel = paymentViewModel,
                    totalAmount = cartPriceString,
                    defaultAmount = baseTotalPrice,
                    priceBreakDownDetails = {
                        val title = bookingInfo?.hotelName.toString()
                        val description = bookingInfo?.rooms
                            ?.map { room -> "${room?.roomName}, ${room?.bedType}" }
                            .orEmpty()
                        val originalPrice = bookingInfo?.getBeforeDiscountFormat(
                            paymentViewModel.roe.collectAsState().value.toFloat(),
                            paymentViewModel.currency.collectAsState().value
                        ) ?: bookingInfo?.totalPriceFormat
                        val finalPrice = originalPrice.toString()
                        val gifts = bookingInfo?.gifts.orEmpty()

                        HotelsPriceBreakdown(
                            name = title,
                            rooms = description,
                            totalRoomsPrice = finalPrice,
                            gifts = gifts,
                            model = paymentViewModel
                        )
                    }
                )
            }
        }



        presenter?.getAvailableDiscountOffers()
    }

    override fun getPaymentString(cartPriceString: String?): String {
        // Fills pay_credit with the price text and an empty string as the second argument.
        return resources.getString(R.string.pay_credit, cartPriceString, "")
    }

    override fun handleSessionTimeout(sessionTimeoutSearchRequest: HotelSearchRequest?) {
        handleHotelSessionTimeout(sessionTimeoutSearchRequest)
    }

    /**
     * Behaves the same whatever isViewRefreshed is: it runs the base initView, then scrolls back
     * to the top.
     */
    override fun initView(isViewRefreshed: Boolean) {
        initView()
        UiUtils.scrollUp(binding?.scrollView)
    }

    override fun navigateToConfirmation(
        bookingId: String?,
        paymentId: String?,
        provider: String?,
        paymentType: String?,
        apiVersion: String?
    ) {
        // The event is tracked before leaving. finish() drops this screen, so back from the
        // confirmation does not return to payment.
        presenter?.trackConfirmationEvent()
        val intent = PaymentFlowIntentBuilder
            .toHotelConfirmation(
                this,
                bookingId,
                isFromTrips = false,
                isFromPayment = true,
                paymentType = paymentType
            )
        startActivity(intent)
        finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val screenName = getString(R.string.hotel_payment_screen)
        // Tracked each time onActivityCreated runs.
        AnalyticsManager.trackScreen(screenName)
        setGiftAvalaible()
    }

    override fun onClaimOffer(adId: String) {
        presenter?.confirmOffer(adId)
    }

    override fun onHotelPriceChanged(
        bookingInfo: HotelCart?,
        hotelRequest: HotelSearchRequest?,
        isValidPackage: Boolean,
        priceBefore: String?,
        finalPrice: String
    ) {
        // Each part of the dialog depends on isValidPackage. A valid package shows the
        // price-changed image, title and a message with the guest count, old and new price.
        // Otherwise it shows the not-available texts. Being non-cancelable, it closes only through
        // its button.
        val dialog = CustomHotelLayoutDialog(this
        )
        dialog
            .setCancelable(false)
            .withImgRes(
                if (isValidPackage) {
                    R.drawable.price_changed_ic
                } else {
                    R.drawable.ic_not_avaliable
                }
            )
            .withTitle(
                getString(
                    if (isValidPackage) {
                        R.string.price_changed_title
                    } else {
                        R.string.not_available_title
                    }
                )
            )
            .withSubTitle(
                if (!isValidPackage) {
                    getString(R.string.not_available_msg)
                } else {
                    getString(
                        R.string.price_changed_msg,
                        getGuestCount(bookingInfo ),
                        priceBefore,
                        finalPrice
                    )
                }
            )
            .withPositiveButton(getString(if (isValidPackage) {
                R.string.price_changed_btn
            } else {
                R.string.back_to_search_btn
            })
            ) {
                // Both branches dismiss and then restart through handleHotelSessionTimeout with
                // hotelRequest; only the button label differs.
                dialog.dismiss()
                handleHotelSessionTimeout(hotelRequest)
            }
            .build()
            .show()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume so the ad timer is stopped while the screen is not visible.
        pauseActivatedAdTimerView(binding?.activatedTimerView)
    }

    override fun onResume() {
        super.onResume()
        handleExistingTimerView(binding?.activatedTimerView)
    }

    override fun setSharedView() {
        binding?.apply{
            // Inside apply an unqualified name resolves to the binding first, so
            // this@PaymentMethodActivity is needed wherever a binding view shares its name with
            // the activity field it is assigned to.
            couponView = this.couponCompose
            paymentWalletView = walletView
            this@PaymentMethodActivity.btnBack = this.btnBack
            this@PaymentMethodActivity.errorHandlerView = this.errorHandlerView
            svContainer = scrollView
            paymentOptionsView = this.paymentOptions
            this@PaymentMethodActivity.flPaymentContainer = this.flPaymentContainer
            this@PaymentMethodActivity.mokafaaView = this.mokafaaView
            this@PaymentMethodActivity.qitafView = this.qitafView
            this@PaymentMethodActivity.loyaltyCardView = this.loyaltyCardView
            this@PaymentMethodActivity.loyalityViewContainer = this.loyalityViewContainer
            this@PaymentMethodActivity.loyaltyProgramsTitle = this.loyaltyProgramsTitle
            this@PaymentMethodActivity.loyalityLineView = this.loyalityLineView
            this@PaymentMethodActivity.tvTitle = this.tvTitle
            this@PaymentMethodActivity.tvWalletNote = this.tvWalletNote
            initialLoadingView = loadingBinding.root
            this@PaymentMethodActivity.loyalityViewLoading = this.loyalityViewLoading
            loyalityProgressBar = this.progressBar
            priceBreakdown = this.rlBtnsCompose
            loadingAnimationView = this.animationViewHandler
            this@PaymentMethodActivity.appBarLayout = this.appBarLayout
        }
    }

    override fun showAvailableAd(ad: AvailableAd) {
        // The ad is shown using the timer view and the root layout from the binding.
        showDiscountView(ad, binding?.activatedTimerView, binding?.rootRelativeLayout)
    }

    override fun showCouponErrorMessage(couponErrorMsg: String?) {
        // A null message reaches the view model as the text "null".
        paymentViewModel.setError(couponErrorMsg.toString())
    }

    override fun showWalletNote(message: String?) {
        // A null or empty message hides the note instead of showing blank text.
        if (message != null && message.isNotEmpty()) {
            tvWalletNote?.text = message
            tvWalletNote?.visibility = View.VISIBLE
        } else {
            tvWalletNote?.visibility = View.GONE
        }
    }

    override fun getPaymentPresenter(): PaymentMethodPresenter {
        // The presenter gets its booking id, search request and failed-payment message from the
        // intent that started this screen.
        return Injection.presenter(
            this,
            PaymentFlowIntentBuilder.toBookingId(intent),
            PaymentFlowIntentBuilder.toSearchRequest(intent),
            PaymentFlowIntentBuilder.getFailedMessage(intent)
        )
    }

    override fun getViewBinding(): ActivityPaymentMethodBinding? {
        return ActivityPaymentMethodBinding.inflate(layoutInflater)
    }
}
