/*
 * Runs the flight checkout payment screen on top of the shared payment presenter, reading the
 * inherited flight cart (bookingInfo) to supply prices, coupon, wallet, discount and gift data to
 * the base flow and the view. Pressing next first re-checks the itinerary price with the
 * repository; only an available itinerary at an unchanged price goes on to the base payment flow,
 * or to bookNow when nothing is left to pay. A coupon applied while a wallet is on goes through
 * the wallet-removal path. Discount-bot offers are requested once from initView. The analytics
 * methods each fill a fresh FlightAnalyticsManager from the current cart and request manager.
 */
package com.elnerel.flight.checkout.payment

import android.os.Handler
import android.os.Looper

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.accommodation.domain.hotel.HotelBookingStatus
import com.elnerel.cache.PrefsManager
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.FlightAnalyticsManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.payment.BasePaymentPresenter
import com.elnerel.common.payment.CouponDelegate
import com.elnerel.common.payment.FlightPaymentService
import com.elnerel.common.payment.PaymentRetryManager
import com.elnerel.common.payment.WalletDelegate
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.flight.domain.FlightRequestManager
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.analytic.FlightBasicSearchData
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.PageName
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.model.flight.PaymentOptionSelected
import com.elnerel.model.flight.request.FlightSocketSearchRequest
import com.elnerel.model.flight.response.CheckFlightPriceResponse
import com.elnerel.model.payment.BaseRefreshPaymentModel
import com.elnerel.model.payment.response.ApplyCoupon
import com.elnerel.model.payment.response.AvailableGift
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.FlightDataRepository
import com.newtravel.R

import io.reactivex.Single

/**
 * Hands most dependencies to the base presenter and keeps only the flight request manager and the
 * discount bot service for itself.
 */
class FlightPaymentMethodPresenter(
    paymentMethodView: FlightPaymentMethodView,
    schedulerProvider: SchedulerProvider?,
    repository: FlightDataRepository?,
    paymentService: FlightPaymentService?,
    couponDelegate: CouponDelegate<FlightDataRepository, FlightCartDetails, FlightPaymentService>,
    paymentRetryManager: PaymentRetryManager,
    bookingId: String?,
    flightRequestManager: FlightRequestManager?,
    walletDelegate: WalletDelegate<FlightDataRepository, FlightCartDetails, FlightPaymentService>,
    discountBotService: DiscountBotService,
    isUserLoggedIn: Boolean
) : BasePaymentPresenter<FlightPaymentMethodView, FlightDataRepository, FlightCartDetails, FlightPaymentService>(
    paymentMethodView,
    schedulerProvider,
    repository,
    bookingId,
    paymentService,
    couponDelegate,
    paymentRetryManager,
    walletDelegate,
    isUserLoggedIn
) {
    /**
     * A var so that clean() can drop it; after that, searchRequest returns null and analytics get
     * a null request manager and zero passenger counts.
     */
    private var requestManager: FlightRequestManager? = flightRequestManager
    private val discountBot = discountBotService

    /**
     * Set as soon as getAvailableDiscountOffers starts, even when offline or when the request
     * later fails, so initView asks for offers only on its first run.
     */
    private var offersFetched = false
    /**
     * Passed unchanged to the confirmation screen in handlePaidBooking unless setApiVersion has
     * replaced it first.
     */
    private var apiVersion: String? = "v3"

    /**
     * Holds the last NetworkException from a coupon call just long enough for
     * showCouponErrorMessage to read it; handleCouponException sets it to null again right after.
     */
    private var couponError: NetworkException? = null
    private val hasCouponError: Boolean get() = couponError != null

    /**
     * This booking id goes, alongside bookingId, to coupon allocate and deallocate and to
     * applyCouponAfterRemovingWallet.
     */
    private fun getAlmatarId(): String? {
        return bookingInfo?.booking?.elnerelBookingId
    }

    override val appliedCoupons: List<AppliedCoupon> get() {
        return bookingInfo?.availableAppliedCoupons ?: emptyList()
    }

    override val appliedWallet get() = bookingInfo?.wallet
    /**
     * Empty string when the cart has no travellers; otherwise joins the first traveller's country
     * code and number with no separator, e.g. "44" and "7000" give "447000".
     */
    override val userPhone: String get() {
        return if (CollectionsUtil.isEmpty(bookingInfo?.travellers))
            ""
        else {
            bookingInfo?.travellers?.get(0)?.phoneCountryCode + bookingInfo?.travellers?.get(0)?.phoneNumber
        }
    }

    private val itenerarySelected
        get() = bookingInfo?.itinerary
    /**
     * Hands out the stored search only when it passes isValid(), so views that go back to results
     * or handle a timeout get null instead of an invalid request.
     */
    val searchRequest: FlightSocketSearchRequest?
        get() = requestManager?.searchRequest?.let {
            if (it.isValid())
                it
            else
                null
        }

    private val totalPriceCurrency
        get() = bookingInfo?.totalAmountCurrency ?: ""
    override val baseTotalPrice get() = itenerarySelected?.totalPriceAsString
    /**
     * Prefers the total formatted by the generated payment form and falls back to the itinerary's
     * own total string when no form has been generated.
     */
    override val cartPriceString: String? get() {
        return generatePaymentFormResponse?.totalPriceFormat ?: itenerarySelected?.totalPriceAsString
    }

    override fun getTotalPrice(
        currency: String, roe: Float?
    ) = itenerarySelected?.totalDecimalPriceFormat(currency, roe)

    override fun createSessionTimerAndSubscribe(remainingSeconds: Long) {
        createSessionTimer(remainingSeconds)
    }

    override val walletExchangeRate: Float? get() {
        return bookingInfo?.walletExchangeRate
    }

    /**
     * 0F when no cart is loaded.
     */
    val totalPrice get() = bookingInfo?.totalAmount ?: 0F
    val provider get() = bookingInfo?.provider

    /**
     * Calls the base onNextClicked directly, not this class's override, so the payment goes ahead
     * without another price check. If there is nothing to pay, the booking is made with bookNow.
     */
    private fun onNextNormalFlow(
        paymentOptionSelected: PaymentOptionSelected, payTamamSelected: Boolean
    ) {
        if (isCanPayNow()) {
            super.onNextClicked(
                paymentOptionSelected.stcSelected,
                paymentOptionSelected.tabbySplitSelected,
                paymentOptionSelected.tamaraSplitSelected,
                paymentOptionSelected.tamaraPaySelected,
                paymentOptionSelected.creditCardSelected,
                paymentOptionSelected.payLaterSelected,
                payTamamSelected
            )
        } else
            bookNow()
    }

    /**
     * Availability is checked before price change, so an itinerary that is gone returns to results
     * even when its price also changed. A changed price shows the old base total next to the new
     * price formatted in the response currency. A response with no data goes to
     * handleNetworkError(null).
     */
    private fun handleValidateFlightPriceResponse(
        validateFlightPriceResponse: CheckFlightPriceResponse?,
        paymentOptionSelected: PaymentOptionSelected,
        payTamamSelected: Boolean
    ) {
        hideProgess()
        val data = validateFlightPriceResponse?.data
        if (data != null) {
            when {
                !data.itineraryAvailable -> {
                    (view as? FlightPaymentMethodView)?.backToResults(
                        msg = null, searchRequest = searchRequest
                    )
                }
                data.priceChanged -> {
                    (view as? FlightPaymentMethodView)?.onBookingPriceChanged(
                        this@FlightPaymentMethodPresenter.searchRequest,
                        this@FlightPaymentMethodPresenter.baseTotalPrice,
                        PriceManager.formatDecimalPrice(data.price, data.currency.orEmpty())
                    )
                }
                else -> {
                    onNextNormalFlow(paymentOptionSelected, payTamamSelected)
                }
            }
        } else
            handleNetworkError(null)
    }

    private fun setSeatsAvailable() {
        FlightUtils.setSeatsAvailable(itenerarySelected)
    }

    /**
     * Clears any earlier coupon failure first. An empty message shows the global error. With no
     * wallet applied and a code other than "406", the server message shows inline. Every other
     * case shows the coupon-not-allowed-with-wallet dialog, e.g. wallet applied with code "400",
     * or no wallet with code "406".
     */
    private fun showCouponErrorMessage() {
        (view as? FlightPaymentMethodView)?.let { paymentMethodView ->
            paymentMethodView.clearCouponFailed()
            when {
                StringUtils.isEmpty(couponError?.errorMessage) -> {
                    paymentMethodView.applyValidCouponFailed(R.string.ERROR_GLOBAL_ERROR)
                }
                // error code 406: the coupon cannot be combined with the wallet
                appliedWallet.let { it == null || it.isEmpty() } && couponError?.errorCode != "406" -> {
                    paymentMethodView.applyValidCouponFailed(couponError?.errorMessage)
                }
                else -> {
                    paymentMethodView.showCouponNotAllowedWithWalletDialog(couponError?.errorMessage)
                }
            }
        }
    }

    /**
     * Runs the check on the io scheduler and handles the result on the main thread. Any error in
     * the call sends the user back to results rather than showing an error. The subscription is
     * registered with addDisposable so the base can dispose of it.
     */
    private fun validateFlightItineraryPrice(
        paymentOptionSelected: PaymentOptionSelected, payTamamSelected: Boolean
    ) {
        (view as? FlightPaymentMethodView)?.showLoading("GENERAL")
        val disposable =
            repository?.validateFlightItinerary(bookingId)?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())?.subscribe({
                    handleValidateFlightPriceResponse(
                        it, paymentOptionSelected, payTamamSelected
                    )
                }, {
                    (view as? FlightPaymentMethodView)?.backToResults(
                        msg = null, searchRequest = searchRequest
                    )
                })

        addDisposable(disposable)
    }

    /**
     * Copies name and descriptions by id from the fetched gifts onto the cart's gifts. A cart gift
     * with no match, or a fetched field that is null, keeps its current value.
     */
    override fun addGiftsData(availableGifts: List<AvailableGift>) {
        bookingInfo?.gifts?.forEach {
            val gift = availableGifts.firstOrNull { gift -> gift.id == it.id }
            it.giftName = gift?.giftName ?: it.giftName
            it.shortDescription = gift?.shortDescription ?: it.shortDescription
            it.fullDescription = gift?.fullDescription ?: it.fullDescription
        }
    }

    /**
     * True when no cart is loaded yet; otherwise only when the cart value is above zero.
     */
    override fun allowPayment() = bookingInfo == null || bookingInfo!!.totalCartValue > 0

    /**
     * Removing a coupon, validating first, or having no wallet applied all use the base logic.
     * Applying a coupon while a wallet is present goes through applyCouponAfterRemovingWallet
     * instead.
     */
    override fun applyCoupon(coupon: String?, toApply: Boolean, validateFirst: Boolean) {
        val appliedWallet = appliedWallet
        if (appliedWallet == null || appliedWallet.isEmpty() || !toApply || validateFirst)
            super.applyCoupon(coupon, toApply, validateFirst)
        else
            applyCouponAfterRemovingWallet(coupon, getAlmatarId())
    }

    /**
     * True only when nothing is payable and the itinerary fare after all customer discounts is
     * exactly 0F. A missing itinerary gives null, which makes this false.
     */
    override fun canBookNow(): Boolean {
        return !isCanPayNow() && bookingInfo?.itinerary?.totalFareAmountAfterAllCustDiscounts == 0F
    }

    override fun checkNeedToUpdatePaymentChoice(paymentType: PaymentGetaway?): Boolean {
        return paymentType != selectedPaymentChoice
    }

    /**
     * Runs the base cleanup first, then drops the request manager.
     */
    override fun clean() {
        super.clean()
        this.requestManager = null
    }

    /**
     * Shows progress and hides it straight away when offline. On success it refreshes offers. A
     * non-empty returned code is copied, and the copied message appears only when copyMsg reports
     * true. A NetworkException goes to handleNetworkError; any other failure just refreshes the
     * offers.
     */
    fun confirmOffer(adId: String) {
        showProgress()
        if (isNetworkAvailable())
            discountBot.confirmOffer(adId).doOnSuccess {
                getAvailableDiscountOffers()
            }.subscribe({
                hideProgess()
                getAvailableDiscountOffers()
                it?.value?.let { code ->
                    if (code.isNotEmpty())
                        (view as? FlightPaymentMethodView)?.let { v ->
                            if (v.copyMsg(code))
                                (view as? FlightPaymentMethodView)?.showMessage(R.string.couponCopied)
                        }
                }
            }, {
                hideProgess()
                if (it is NetworkException) {
                    handleNetworkError(it)
                } else {
                    getAvailableDiscountOffers()
                }
            }).let { addDisposable(it) }
        else
            hideProgess()
    }

    /**
     * toApply picks allocation or deallocation. Both receive the booking id, the coupon and the
     * cart's own booking id.
     */
    override fun getCoupon(coupon: String?, toApply: Boolean): Single<BaseRefreshPaymentModel<FlightCartDetails, ApplyCoupon>>? {
        return if (toApply)
            couponDelegate.allocateCoupon(bookingId, coupon, getAlmatarId())
        else
            couponDelegate.deallocateCoupon(bookingId, coupon, getAlmatarId())
    }

    override val couponText get() = bookingInfo?.discountsCode
    /**
     * Uses the payment form's currency and rate of exchange when a form exists, and the
     * presenter's own values otherwise. discountFormatWithoutCurrency below makes the same choice.
     */
    override val discountAmount: String? get() {
        return bookingInfo?.getDiscountAmount(
            generatePaymentFormResponse?.currency ?: currency,
            generatePaymentFormResponse?.roe ?: roe
        )
    }

    override val discountFormatWithoutCurrency: String? get() {
        return bookingInfo?.getDiscountAmountWithoutCurrency(
            generatePaymentFormResponse?.currency ?: currency,
            generatePaymentFormResponse?.roe ?: roe
        )
    }

    override fun getDiscountFormat(booking: FlightCartDetails?): String? {
        return booking?.getDiscountWithFormat()
    }

    override val payLaterString: String? get() {
        return cartPriceString
    }

    /**
     * Maps the cart's selected payment method to a gateway, with the current selection also given
     * to the mapping.
     */
    override fun getPaymentChoiceFromBooking(): PaymentGetaway? {
        return PaymentGetaway.mapServiceFeesToPaymentGateWay(
            bookingInfo?.selectedPaymentMethod, selectedPaymentChoice
        )
    }

    override val paymentId: String? get() {
        return bookingInfo?.almatarBooking?.paymentId
    }

    /**
     * Formats the itinerary fare after all customer discounts with PriceManager.getCeilPrice,
     * using 0f when there is no itinerary.
     */
    override val totalCartPrice: String get() {
        return PriceManager.getCeilPrice(itenerarySelected?.totalFareAmountAfterAllCustDiscounts ?: 0f)
    }

    /**
     * A network error is stored, shown through showCouponErrorMessage and cleared, then
     * loadBookingData reloads the cart so the screen matches the server's coupon state. Any other
     * throwable hides progress and shows the global error view instead.
     */
    override fun handleCouponException(throwable: Throwable) {
        if (throwable is NetworkException) {
            couponError = throwable
            if (hasCouponError) {
                showCouponErrorMessage()
                couponError = null
            }
            loadBookingData()
        } else {
            hideProgess()
            (view as? FlightPaymentMethodView)?.showErrorView(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    /**
     * Shows success, then navigates 3000 ms later on the main looper. The view, paymentId,
     * provider and paymentType are read when the delayed block runs, not when it is posted.
     */
    override fun handlePaidBooking() {
        (view as? FlightPaymentMethodView)?.showSuccessView()
        Handler(Looper.getMainLooper()).postDelayed({
            (view as? FlightPaymentMethodView)?.navigateToConfirmation(
                bookingId = bookingId,
                paymentId = paymentId,
                provider = provider,
                paymentType = paymentType,
                apiVersion = this.apiVersion
            )
        }, 3000)
    }

    override fun hasCoupon(): Boolean {
        return bookingInfo?.discounts?.couponCode != null
    }

    override fun hasDiscount(): Boolean {
        return bookingInfo?.hasDiscounts() == true
    }

    override fun hasGift(): Boolean {
        return !bookingInfo?.gifts.isNullOrEmpty()
    }

    override fun hasValidBooking() = bookingInfo != null

    override fun hasWalletDiscount() = (bookingInfo?.wallet != null &&
            (bookingInfo?.wallet?.isEmpty() != true))

    /**
     * Does nothing without a cart. Seats are set on the itinerary before binding. The view is
     * bound before the base initView runs, and credit card is selected afterwards using the
     * STC-pay flag. Offers are requested only if no earlier request has started.
     */
    override fun initView() {
        if (hasValidBooking()) {
            setSeatsAvailable()
            (view as? FlightPaymentMethodView)?.bindData(
                bookingInfo,
                hasDiscount() || hasWalletDiscount(),
                totalPrice,
                totalPriceCurrency,
                paymentOptions.filterNotNull(),
                getPaymentInfo(),
                generatePaymentFormResponse
            )
            super.initView()
            (view as? FlightPaymentMethodView)?.selectCreditCard(this.isCanSTCPay)
            if (!offersFetched)
                getAvailableDiscountOffers()
        }
    }

    override fun isBookNowPayLaterSelected() = false

    override fun isCanBookNowPayLater() = false

    /**
     * Same rule as allowPayment, except that a missing cart gives false here.
     */
    override fun isCanPayNow(): Boolean {
        return bookingInfo != null && bookingInfo!!.totalCartValue > 0
    }

    /**
     * Coupons can be used only while the booking status counts as created.
     */
    override fun isCouponEnabled(): Boolean {
        return bookingInfo != null && HotelBookingStatus.isCreated(bookingInfo?.booking?.status)
    }

    override val isPayLater get() = false
    override fun isTabbyInstallmentsAvailable(): Boolean {
        return isTabbyInstallmentsWithinRange
    }

    override fun isTabbyPayLaterAvailable(): Boolean {
        return isTabbyPayLaterWithinRange
    }

    override fun isTamaraInstallmentsAvailable(): Boolean {
        return isTamaraInstallmentsWithinRange
    }

    override fun isTamaraPayLaterAvailable(): Boolean {
        return isTamaraPayLaterWithinRange
    }

    /**
     * Needs a logged-in user, a created booking and "wallet" among the discount channels, compared
     * case-insensitively, e.g. ["WALLET"] gives true and [] gives false. A null channel list is
     * treated as allowing the wallet.
     */
    override fun isWalletEnabled(): Boolean {
        return isUserLoggedIn && HotelBookingStatus.isCreated(bookingInfo?.booking?.status) && bookingInfo?.discounts?.availableDiscountChannels?.map { it.lowercase() }
            ?.contains("Wallet".lowercase())
            ?: true
    }

    /**
     * Only the first offer is shown, and nothing happens if that entry is null. An empty or null
     * list, or any error, calls PrefsManager.resetTimer. Calls made while offline still mark
     * offers as fetched.
     */
    fun getAvailableDiscountOffers() {
        offersFetched = true
        if (isNetworkAvailable())
            discountBot.getOffer(
                AvailableAdRequest(
                    PageName.FLIGHT_PAYMENT_PAGE.displayName
                )
            ).subscribe({ offers ->
                if (offers != null && offers.size > 0) {
                    offers[0]?.let {
                        (view as? FlightPaymentMethodView)?.showAvailableAd(it)
                    }
                } else
                    PrefsManager.resetTimer()
            }, {
                PrefsManager.resetTimer()
            }).let { addDisposable(it) }
    }

    /**
     * Does not pay directly: the six option flags are packed into a PaymentOptionSelected, Tamam
     * is passed separately, and the price check runs first.
     */
    override fun onNextClicked(
        stcSelected: Boolean,
        tabbySplitSelected: Boolean,
        tamaraSplitSelected: Boolean,
        tamaraPaySelected: Boolean,
        creditCardSelected: Boolean,
        payLaterSelected: Boolean,
        tamamPaySelected: Boolean
    ) {
        validateFlightItineraryPrice(
            PaymentOptionSelected(
                stcSelected,
                tabbySplitSelected,
                tamaraSplitSelected,
                tamaraPaySelected,
                creditCardSelected,
                payLaterSelected
            ), tamamPaySelected
        )
    }

    /**
     * Passes only a valid search request, or null, so the view can start again from the search.
     */
    override fun onSessionTimeout() {
        (view as? FlightPaymentMethodView)?.handleSessionTimeout(searchRequest)
    }

    fun setApiVersion(apiVersion: String?) {
        this.apiVersion = apiVersion
    }

    /**
     * Only a timeout of exactly -10L shows the dialog, with the loyalty, Mokafaa and split-payment
     * flags; every other value, including null, is ignored.
     */
    override fun showTimeoutDialog(timeout: Long?) {
        if (timeout == -10L) {
            (view as? FlightPaymentMethodView)?.showTimeoutDialog(
                isLoyaltyProgramRedeemed, isMokafaaRedeemed, isSplitPayment
            )
        }
    }

    /**
     * Builds a new analytics snapshot with itinerary, provider, cart, request manager and payment
     * form on each call, so nothing is kept between events.
     */
    override fun trackBookedEvent() {
        val flightAnalyticsManager = FlightAnalyticsManager()
        flightAnalyticsManager.apply {
            itinerary = itenerarySelected
            provider = this@FlightPaymentMethodPresenter.provider
            flightCart = bookingInfo
            flightRequestManager = this@FlightPaymentMethodPresenter.requestManager
            generatePaymentFormResponse = this@FlightPaymentMethodPresenter.generatePaymentFormResponse
        }
        AnalyticsManager.trackFlightBooked(flightAnalyticsManager)
    }

    override fun trackCheckoutCompleted(paymentMethodType: String?) {
        val flightAnalyticsManager = FlightAnalyticsManager()
        flightAnalyticsManager.apply {
            itinerary = itenerarySelected
            this.paymentMethodType = paymentMethodType
            flightRequestManager = this@FlightPaymentMethodPresenter.requestManager
            flightCart = bookingInfo
            provider = this@FlightPaymentMethodPresenter.provider
            generatePaymentFormResponse = this@FlightPaymentMethodPresenter.generatePaymentFormResponse
        }
        AnalyticsManager.trackCheckoutCompleted(flightAnalyticsManager)
    }

    /**
     * Departure data comes from the first leg and arrival from the last leg, while the final field
     * uses the first leg's arrival time. Passenger counts are 0 once the request manager is
     * cleared. All three events are sent only when the cart has an itinerary, in the order
     * confirmation, checkout completed, booked.
     */
    override fun trackConfirmationEvent() {
        val flightCartDetails = bookingInfo
        val flightLegs = flightCartDetails?.itinerary?.legs
        val firstFlightLeg = flightLegs?.get(0)
        val lastFlightLeg = flightLegs?.get(flightLegs.size.minus(1))
        flightCartDetails?.itinerary?.apply {
            AnalyticsManager.trackConfirmation(
                iteneraryTotalFareAmount,
                iteneraryID,
                StringUtils.getOrEmpty(flightCartDetails?.booking?.elnerelBookingId),
                iteneraryTotalFareCurrency,
                FlightBasicSearchData(
                    StringUtils.getOrEmpty(firstFlightLeg?.legDepartureDateTime.toString()),
                    StringUtils.getOrEmpty(lastFlightLeg?.legArrivalDateTime.toString()),
                    firstFlightLeg?.legDepartureAirportCode,
                    firstFlightLeg?.legArrivalAirportCode ?: "",
                    this@FlightPaymentMethodPresenter.requestManager?.adultsCount ?: 0,
                    this@FlightPaymentMethodPresenter.requestManager?.childrenCount ?: 0,
                    this@FlightPaymentMethodPresenter.requestManager?.infantsCount ?: 0,
                    StringUtils.getOrEmpty(itenerarySelected?.iteneraryTripType),
                    StringUtils.getOrEmpty(firstFlightLeg?.legArrivalDateTime.toString())
                ))
            trackCheckoutCompleted(paymentType)
            trackBookedEvent()
        }
    }

    /**
     * Records only itinerary, cart and request manager; no payment or provider data is included.
     */
    override fun trackCouponCodeApplied() {
        val flightAnalyticsManager = FlightAnalyticsManager()
        flightAnalyticsManager.apply {
            itinerary = bookingInfo?.itinerary
            flightCart = bookingInfo
            flightRequestManager = this@FlightPaymentMethodPresenter.requestManager
        }
        AnalyticsManager.trackCouponApplied(flightAnalyticsManager)
    }

    /**
     * Adds the payment type, the provider and the base failure reason, which becomes an empty
     * string when null.
     */
    override fun trackPaymentFailed() {
        val flightAnalyticsManager = FlightAnalyticsManager()
        flightAnalyticsManager.apply {
            flightCart = bookingInfo
            itinerary = bookingInfo?.itinerary
            paymentMethodType = paymentType
            flightRequestManager = this@FlightPaymentMethodPresenter.requestManager
            provider = this@FlightPaymentMethodPresenter.provider
            failureReason = this@FlightPaymentMethodPresenter.failureReason.orEmpty()
        }
        AnalyticsManager.trackPaymentFailed(flightAnalyticsManager)
    }

    override fun trackWalletRedeemed() {
        val flightAnalyticsManager = FlightAnalyticsManager()
        flightAnalyticsManager.apply {
            itinerary = bookingInfo?.itinerary
            flightCart = bookingInfo
            flightRequestManager = this@FlightPaymentMethodPresenter.requestManager
        }
        AnalyticsManager.trackWalletApplied(flightAnalyticsManager)
    }

    /**
     * Takes the booking passed in rather than bookingInfo, and sends nothing when it is null.
     */
    override fun trackCouponAnalytics(booking: FlightCartDetails?) {
        booking?.apply {
            AnalyticsManager.trackFlightCoupon(
                discountsCode,
                getDiscountsAmount(),
                getDiscountsCurrency()
            )
        }
    }
}
