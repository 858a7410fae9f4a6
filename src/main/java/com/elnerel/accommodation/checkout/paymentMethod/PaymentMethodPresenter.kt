/*
 * Drives the hotel checkout payment step on top of BasePaymentPresenter, deriving its availability
 * flags (book now pay later, wallet, coupon, installments) from the booking cart in bookingInfo.
 * When the user continues or books, it first re-checks the hotel price through the repository and
 * only hands control back to the base presenter's payment or booking flow when the price is
 * unchanged and the package is still available. Coupon errors from the network are held in a
 * field, reported on the next initView and then cleared. It also fetches and confirms a discount
 * offer through discountBotService and builds analytics events from the cart and the search
 * request.
 */
package com.elnerel.accommodation.checkout.paymentMethod

import com.elnerel.accommodation.domain.hotel.HotelBookingStatus
import com.elnerel.cache.PrefsManager
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.HotelAnalyticsManager
import com.elnerel.common.discount_popup.domain.DiscountBotService
import com.elnerel.common.payment.BasePaymentPresenter
import com.elnerel.common.payment.CouponDelegate
import com.elnerel.common.payment.HotelPaymentService
import com.elnerel.common.payment.PaymentRetryManager
import com.elnerel.common.payment.WalletDelegate
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.AvailableAd
import com.elnerel.model.CustomerPaymentChoice
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.accommodation.HotelBasicData
import com.elnerel.model.accommodation.HotelCart
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.response.CheckHotelPriceResponse
import com.elnerel.model.analytic.HotelBookedEvent
import com.elnerel.model.discount.AvailableAdRequest
import com.elnerel.model.discount.PageName
import com.elnerel.model.payment.PaymentWallet
import com.elnerel.model.payment.response.AvailableGift
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.HotelDataRepository
import com.newtravel.R
import java.util.Locale

/**
 * Most dependencies go straight to the base presenter; hotelSearchRequest is a var because
 * showTimeoutDialog may drop it, and couponMessage is a var because initView clears it.
 */
class PaymentMethodPresenter(
        hotelDetailsView: PaymentMethodView, schedulerProvider: SchedulerProvider?, repo: HotelDataRepository?,
        paymentRetryManager: PaymentRetryManager, paymentService: HotelPaymentService?,
        couponDelegate: CouponDelegate<HotelDataRepository, HotelCart, HotelPaymentService>,
        bookingId: String?, private var hotelSearchRequest: HotelSearchRequest?, private val discountBotService: DiscountBotService?,
        private var couponMessage: String?,
        walletService: WalletDelegate<HotelDataRepository, HotelCart, HotelPaymentService>,
        isUserLoggedIn: Boolean)
    : BasePaymentPresenter<PaymentMethodView, HotelDataRepository, HotelCart, HotelPaymentService>(
        hotelDetailsView, schedulerProvider, repo, bookingId, paymentService, couponDelegate, paymentRetryManager, walletService, isUserLoggedIn) {
    /**
     * First offer returned by getAvailableDiscountOffers; once it is set, that method stops
     * fetching.
     */
    private var availableAd: AvailableAd? = null
    /**
     * Set by handleCouponException from a NetworkException, shown once by initView and then
     * cleared.
     */
    private var couponErrorMessage: String? = null


    override fun canBookNow(): Boolean {
        return bookingInfo?.allowBooking ?: false
    }

    override fun allowPayment(): Boolean {
        return bookingInfo?.allowPayment ?: false
    }

    /**
     * Requires the cart to allow book now and to carry no gifts, so canBookNow true with one gift
     * still gives false; a null cart gives false.
     */
    override fun isCanBookNowPayLater(): Boolean {
        return (bookingInfo?.canBookNow ?: false) && !hasGift()

    }

    override fun isCanPayNow(): Boolean {
        return bookingInfo?.canPay ?: false
    }

    override val isPayLater: Boolean get() {
        return CustomerPaymentChoice.isPayLater(bookingInfo?.customerPaymentChoice)
    }

    /**
     * Depends only on the cart allowing both booking and payment, not on which payment choice is
     * currently selected.
     */
    override fun isBookNowPayLaterSelected(): Boolean {
        return (bookingInfo?.allowBooking ?: false)
                && (bookingInfo?.canPay ?: false)
    }


    private fun getBookNowExpireDate(): String? {
        return if (bookingInfo != null) bookingInfo?.bookNowExpireDate else null
    }

    override val paymentId: String? get() {
        return bookingInfo?.paymentId
    }

    /**
     * All four conditions must hold: logged-in user, cart in created status, a pay-now choice
     * selected, and "wallet" among the discount channels. Both sides are lowercased with
     * Locale.ROOT, so "WALLET" or "Wallet" match whatever the device locale is.
     */
    override fun isWalletEnabled(): Boolean {
        if (isUserLoggedIn && bookingInfo != null && HotelBookingStatus.isCreated(bookingInfo?.status)) {
            selectedPaymentChoice?.let {
                if (it.isPayNowChoice && bookingInfo
                        ?.availableDiscountChannels
                        ?.map { it.lowercase(Locale.ROOT) }
                        ?.contains("Wallet".lowercase(Locale.ROOT)) == true) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * The four Tabby and Tamara checks forward the range flags computed by the base presenter
     * unchanged.
     */
    override fun isTabbyInstallmentsAvailable(): Boolean {
        return isTabbyInstallmentsWithinRange
    }

    override fun isTamaraInstallmentsAvailable(): Boolean {
        return isTamaraInstallmentsWithinRange
    }

    override fun isTabbyPayLaterAvailable(): Boolean {
        return isTabbyPayLaterWithinRange
    }

    override fun isTamaraPayLaterAvailable(): Boolean {
        return isTamaraPayLaterWithinRange
    }


    /**
     * Unlike isWalletEnabled, needs neither a login nor a discount channel, only a created cart
     * and a pay-now choice.
     */
    override fun isCouponEnabled(): Boolean {
        if (bookingInfo != null && HotelBookingStatus.isCreated(bookingInfo?.status)) {
            selectedPaymentChoice?.let {
                if (it.isPayNowChoice) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A wallet that is present but reports isEmpty() as true counts as no wallet discount.
     */
    override fun hasWalletDiscount(): Boolean {
        return bookingInfo?.wallet != null && bookingInfo?.wallet?.isEmpty() != true
    }

    override fun hasGift(): Boolean {
        return bookingInfo?.gifts.orEmpty().isNotEmpty()
    }

    override fun hasDiscount(): Boolean {
        return bookingInfo?.hasDiscount() ?: false
    }

    override fun hasCoupon(): Boolean {
        return bookingInfo?.couponCode?.isNotEmpty() ?: false
    }

    override val userPhone: String get() {
        return bookingInfo?.travelerDetails?.fullPhone.orEmpty()
    }

    override val payLaterString: String? get() {
        return getBookNowExpireDate()
    }

    override val walletExchangeRate: Float? get() {
        return bookingInfo?.walletExchangeRate
    }

    /**
     * Uses the currency and rate of exchange from the payment form response when there is one,
     * else the presenter's own currency and roe; discountFormatWithoutCurrency uses the same
     * fallback.
     */
    override val discountAmount: String? get() {
        return bookingInfo?.getDiscountAmount((generatePaymentFormResponse?.currency ?: currency), (generatePaymentFormResponse?.roe
                ?: roe))
    }

    override val appliedWallet: PaymentWallet? get() {
        return bookingInfo?.wallet
    }

    override val appliedCoupons: List<AppliedCoupon>? get() {
        return bookingInfo?.appliedCoupons
    }

    override val couponText: String? get() {
        return bookingInfo?.couponCode
    }

    override fun getTotalPrice(currency: String, roe: Float?): String? {
        return bookingInfo?.totalDecimalPriceFormat(currency, roe)
    }

    /**
     * For a search that is not a normal search the view gets null, so timeout handling has no
     * search request to reuse; otherwise the stored request is passed on.
     */
    private val sessionTimeoutSearchRequest: HotelSearchRequest?
        get() = if (hotelSearchRequest != null && hotelSearchRequest!!.isNotNormalSearch) {
            null
        } else hotelSearchRequest

    override fun onSessionTimeout() {
        view?.handleSessionTimeout(sessionTimeoutSearchRequest)
    }

    override fun getDiscountFormat(booking: HotelCart?): String? {
        return booking?.getDiscountWithFormat()
    }

    private fun hasCouponError(): Boolean {
        return StringUtils.isNotEmpty(couponErrorMessage)
    }

    private fun hasCouponMessage(): Boolean {
        return StringUtils.isNotEmpty(couponMessage)
    }

    private fun clearCouponErrorMsg() {
        couponErrorMessage = null
    }

    private fun clearCouponMessage() {
        couponMessage = null
    }

    /**
     * Display data on view
     */
    override fun initView() {
        // The view is bound with the cart and the non-null payment options before the base
        // initialisation runs.
        view?.bindData(bookingInfo, paymentOptions.filterNotNull(), getPaymentInfo(), generatePaymentFormResponse)
        super.initView()
        // The coupon error is shown once and cleared, so a later initView, for example after
        // another reload, does not repeat it.
        if (hasCouponError()) {
            view?.showCouponErrorMessage(couponErrorMessage)
            clearCouponErrorMsg()
        }
        // The coupon message is only cleared here, never displayed.
        if (hasCouponMessage()) {
            clearCouponMessage()
        }
        checkWalletAvailability()
    }

    private fun checkWalletAvailability() {
        view?.showWalletNote(bookingInfo?.couponWithWalletMessage)
    }

    override fun createSessionTimerAndSubscribe(remainingSeconds: Long) {
        // No session timer is started unless the cart exists and is still in created status.
        if (bookingInfo != null && HotelBookingStatus.isCreated(bookingInfo?.status)) {
            createSessionTimer(remainingSeconds)
        }
    }

    override fun showTimeoutDialog(timeout: Long?) {
        // Acts only when timeout is exactly -10L and a view is attached; any other value, null
        // included, does nothing. Dropping a non-normal search request here also makes later calls
        // to sessionTimeoutSearchRequest return null.
        if (timeout != null && timeout == -10L && view != null) {
            if (hotelSearchRequest != null && hotelSearchRequest!!.isNotNormalSearch)
                hotelSearchRequest = null
            view?.showTimeoutDialog(isLoyaltyProgramRedeemed, isMokafaaRedeemed, isSplitPayment)
        }
    }

    /**
     * Prefers the formatted total from the payment form response; without one it formats the
     * cart's totalPrice with its currency code, or with "" when the code is null.
     */
    override val cartPriceString: String? get() {
        return generatePaymentFormResponse?.totalPriceFormat
                ?: bookingInfo?.let { PriceManager.formatPrice(it.totalPrice, it.currenyCode ?: "") }
    }

    override val baseTotalPrice: String? get() {
        return bookingInfo?.baseTotalPrice
    }

    override val discountFormatWithoutCurrency: String? get() {
        return bookingInfo?.getDiscountAmountWithoutCurrency((generatePaymentFormResponse?.currency
                ?: currency), (generatePaymentFormResponse?.roe ?: roe))
    }

    override val totalCartPrice: String? get() {
        // Rounds the cart total up through PriceManager, and falls back to 0f when there is no
        // cart.
        return PriceManager.getCeilPrice(bookingInfo?.totalPrice ?: 0f)
    }

    /**
     * Since && binds tighter than ||, this is true in two cases: a pay-now choice selected with
     * PAYLATER requested, or PAYLATER selected with a pay-now type requested.
     */
    override fun checkNeedToUpdatePaymentChoice(paymentType: PaymentGetaway?): Boolean {
        return selectedPaymentChoice?.isPayNowChoice == true
                && paymentType == PaymentGetaway.PAYLATER || selectedPaymentChoice == PaymentGetaway.PAYLATER
                && paymentType?.isPayNowChoice == true
    }

    override fun onNextClicked(stcSelected: Boolean, tabbySplitSelected: Boolean, tamaraSplitSelected: Boolean,
                               tamaraPaySelected: Boolean, creditCardSelected: Boolean, payLaterSelected: Boolean,
                               tamamPaySelected: Boolean) {
        // Every next click goes through the price check first; the base onNextClicked is reached
        // only through continueToPayment.
        validateHotelPrice(stcSelected, tabbySplitSelected, tamaraSplitSelected, tamaraPaySelected, creditCardSelected, payLaterSelected, tamamPaySelected)
    }

    private fun continueToPayment(stcPaySelected: Boolean, tabbySplitSelected: Boolean, tamaraSplitSelected: Boolean,
                                  tamaraPaySelected: Boolean, selectedCreditCard: Boolean, isPayLaterSelected: Boolean,
                                  isTamamPaySelected: Boolean) {
        // Calls the base bookNow directly, not this class's override, because the price has just
        // been validated and the override would check it again.
        if (isPayLaterSelected && isCanBookNowPayLater()) {
            super.bookNow()
        } else {
            super.onNextClicked(stcPaySelected, tabbySplitSelected, tamaraSplitSelected, tamaraPaySelected, selectedCreditCard, isPayLaterSelected, isTamamPaySelected)
        }
    }

    /**
     * Check Hotel Price api
     */
    private fun validateHotelPrice(stcPaySelected: Boolean, tabbySplitSelected: Boolean, tamaraSplitSelected: Boolean,
                                   tamaraPaySelected: Boolean, selectedCreditCard: Boolean, isPayLaterSelected: Boolean,
                                   isTamamPaySelected: Boolean) {
        // The price check runs on the io scheduler and its result is handled on the main thread,
        // where the loading indicator is hidden first.
        view?.showLoading("GENERAL")
        addDisposable(repository?.checkHotelPrice(bookingInfo?.bookingCartId)
                ?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({ checkHotelPriceResponse: CheckHotelPriceResponse? ->
                    hideProgess()
                    if (checkHotelPriceResponse?.data != null) {
                        // Missing fields count in the user's favour: a null priceChanged counts as
                        // unchanged and a null packageAvailable as available. Otherwise the view
                        // gets the old base price, the new price formatted with 0f and "" as
                        // defaults, and an availability flag that is true only when
                        // packageAvailable is exactly true.
                        if (checkHotelPriceResponse.data?.priceChanged != true && checkHotelPriceResponse.data?.packageAvailable != false) {
                            continueToPayment(stcPaySelected, tabbySplitSelected, tamaraSplitSelected, tamaraPaySelected, selectedCreditCard, isPayLaterSelected, isTamamPaySelected)
                        } else
                            view?.onHotelPriceChanged(bookingInfo, hotelSearchRequest, checkHotelPriceResponse.data?.packageAvailable == true,
                                    baseTotalPrice, PriceManager.formatPriceConfirmationCurrency(checkHotelPriceResponse.data?.price ?: 0f, checkHotelPriceResponse.data?.currency ?: ""))
                    } else handleNetworkError(null)
                }) { handleNetworkError(null) })
    }

    /**
     * Fills each cart gift in place from the available gift with the same id, keeping the gift's
     * current value wherever the matching field is null; gifts without a match stay unchanged.
     */
    override fun addGiftsData(availableGifts: List<AvailableGift>) {
        bookingInfo?.gifts?.forEach { gift ->
            (availableGifts.find { availableGift -> availableGift.id == gift.id })?.apply {
                gift.giftName = giftName ?: gift.giftName
                gift.shortDescription = shortDescription ?: gift.shortDescription
                gift.fullDescription = fullDescription ?: gift.fullDescription
            }
        }
    }

    fun getHotelBasicData(): HotelBasicData? {
        return if (bookingInfo?.hotelBasicData?.hotelBasicData != null) bookingInfo?.hotelBasicData?.hotelBasicData else null
    }

    /**
     * Book now goes through the same price check as onNextClicked before reaching the base
     * bookNow.
     */
    override fun bookNow() {
        validateHotelBookNowPrice()
    }

    private fun validateHotelBookNowPrice() {
        // Same flow as validateHotelPrice, but it shows the base progress indicator and on success
        // calls the base bookNow.
        showProgress()
        addDisposable(repository?.checkHotelPrice(bookingInfo?.bookingCartId)
                ?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({ checkHotelPriceResponse: CheckHotelPriceResponse? ->
                    hideProgess()
                    if (checkHotelPriceResponse?.data != null) {
                        if (checkHotelPriceResponse.data?.priceChanged != true && checkHotelPriceResponse.data?.packageAvailable != false) {
                            // call booking now
                            super.bookNow()
                        } else
                            view?.onHotelPriceChanged(bookingInfo, hotelSearchRequest, checkHotelPriceResponse.data?.packageAvailable == true,
                                    baseTotalPrice, PriceManager.formatPriceConfirmationCurrency(checkHotelPriceResponse.data?.price ?: 0f, checkHotelPriceResponse.data?.currency ?: ""))
                    } else handleNetworkError(null)
                }) { handleNetworkError(null) })
    }

    /**
     * For a network error the message is kept for the next initView and the booking data is
     * reloaded; any other error hides progress and shows the global error screen.
     */
    override fun handleCouponException(throwable: Throwable) {
        if (throwable is NetworkException) {
            couponErrorMessage = throwable.errorMessage
            loadBookingData()
        } else {
            hideProgess()
            view?.showErrorView(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    override fun applyCoupon(coupon: String?, toApply: Boolean, validateFirst: Boolean) {
        // With a non-empty wallet already applied, a coupon that is being applied with
        // validateFirst set is validated first; every other case goes to the base applyCoupon.
        if (appliedWallet?.isEmpty() == false && toApply && validateFirst) {
            validateCoupon(coupon)
        } else {
            super.applyCoupon(coupon, toApply, validateFirst)
        }
    }

    override fun trackBookedEvent() {
        // Combines the search request, the hotel basic data, the cart and the payment form
        // response into one booked event.
        val hotelBooking = HotelAnalyticsManager()
        hotelBooking.setHotelSearchRequest(hotelSearchRequest)
        hotelBooking.setHotelBasicData(getHotelBasicData())
        hotelBooking.setHotelCart(bookingInfo)
        hotelBooking.setGeneratePaymentFormResponse(generatePaymentFormResponse)
        AnalyticsManager.trackHotelBooked(hotelBooking)
    }

    override fun trackConfirmationEvent() {
        // Without a cart nothing is tracked, including the checkout-completed and booked events
        // that follow.
        if (bookingInfo == null) {
            return
        }
        val finalPrice: Float = bookingInfo!!.totalPrice
        val productId = "" + bookingInfo!!.elnerelHotelId
        val invoiceNumber = StringUtils.getOrEmpty(bookingInfo!!.cartId)
        val currency: String? = bookingInfo!!.currenyCode
        val from: String? = hotelSearchRequest?.fromDate
        val to: String? = hotelSearchRequest?.toDate
        val city: String = StringUtils.getOrEmpty(hotelSearchRequest?.selectedLocation?.cityName)
        // Missing search data is reported as zero rooms, adults and children, and a missing city
        // as an empty name.
        val rooms = hotelSearchRequest?.roomsCount ?: 0
        val adults = hotelSearchRequest?.adultsCount ?: 0
        val children = hotelSearchRequest?.childrenCount ?: 0
        // One confirmation sends three analytics events: hotel confirmation, checkout completed
        // with the current paymentType, and booked.
        AnalyticsManager.trackHotelConfirmation(HotelBookedEvent(finalPrice, productId, invoiceNumber, "Hotel", currency, from, to, city, rooms, adults, children))
        trackCheckoutCompleted(paymentType)
        trackBookedEvent()
    }

    override fun trackCheckoutCompleted(paymentMethodType: String?) {
        val hotelBooking = HotelAnalyticsManager()
        hotelBooking.setHotelCart(bookingInfo)
        hotelBooking.setHotelBasicData(getHotelBasicData())
        // A null payment method type is tracked as an empty string; trackPaymentFailed does the
        // same for the failure reason.
        hotelBooking.paymentMethodType = if (paymentMethodType != null) paymentMethodType else ""
        hotelBooking.setGeneratePaymentFormResponse(generatePaymentFormResponse)
        AnalyticsManager.trackCheckoutCompleted(hotelBooking)
    }

    override fun trackPaymentFailed() {
        val hotelBooking = HotelAnalyticsManager()
        hotelBooking.setHotelCart(bookingInfo)
        hotelBooking.setHotelBasicData(getHotelBasicData())
        hotelBooking.paymentMethodType = paymentType ?: ""
        hotelBooking.failureReason = if (failureReason != null) failureReason else ""
        AnalyticsManager.trackPaymentFailed(hotelBooking)
    }

    override fun trackWalletRedeemed() {
        val hotelBooking = HotelAnalyticsManager()
        hotelBooking.setHotelCart(bookingInfo)
        AnalyticsManager.trackWalletApplied(hotelBooking)
    }

    override fun trackCouponCodeApplied() {
        val hotelBooking = HotelAnalyticsManager()
        hotelBooking.setHotelCart(bookingInfo)
        AnalyticsManager.trackCouponApplied(hotelBooking)
    }

    override fun trackCouponAnalytics(booking: HotelCart?) {
        // A null booking sends no coupon event.
        if (booking != null) {
            AnalyticsManager.trackHotelCoupon(booking.couponCode,
                    booking.couponDiscountAmount, booking.currenyCode)
        }
    }

    /**
     * Confirm offer, reload the offers and copy the returned coupon
     */
    fun confirmOffer(adId: String) {
        // Progress is shown before the network check and hidden again straight away when offline.
        showProgress()
        if (isNetworkAvailable) {
            // doOnSuccess refreshes the offers before the subscriber runs, but that refresh does
            // nothing while availableAd is already set.
            addDisposable(discountBotService?.confirmOffer(adId)
                    ?.doOnSuccess { getAvailableDiscountOffers() }
                    ?.subscribe({
                        hideProgess()
                        // The returned coupon value is copied only when it is non-empty, and the
                        // copied message is shown only if the view reports that the copy
                        // succeeded.
                        if (it != null && it.value?.isNotEmpty() == true) {
                            if (view?.copyMsg(it.value) == true) {
                                view?.showMessage(R.string.couponCopied)
                            }
                        }
                    }, {
                        hideProgess()
                        // A network error goes to the shared error handling, while any other error
                        // just refreshes the offers.
                        when (it) {
                            is NetworkException -> handleNetworkError(it)
                            else -> getAvailableDiscountOffers()
                        }
                    }))

        } else {
            hideProgess()
        }
    }

    fun getAvailableDiscountOffers() {
        // Fetches only when no offer is cached and the network is available, keeping only the
        // first offer from the response.
        if (availableAd == null && isNetworkAvailable) {
            addDisposable(discountBotService?.getOffer(AvailableAdRequest(PageName.HOTEL_PAYMENT_PAGE.displayName))?.subscribe({ availableAdsResponse: List<AvailableAd>? ->
                if (availableAdsResponse != null && availableAdsResponse.isNotEmpty()) {
                    availableAd = availableAdsResponse[0]
                } else {
                    // An empty or null offer list, or a failed request, resets the timer in
                    // PrefsManager instead of showing an ad.
                    PrefsManager.resetTimer()
                }
                availableAd?.let { view?.showAvailableAd(it) }
            }) { throwable: Throwable? -> PrefsManager.resetTimer() })
        }
    }
}
