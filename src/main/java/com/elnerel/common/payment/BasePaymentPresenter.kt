/*
 * Drives the checkout payment screen of a booking: it loads the booking and its payment info,
 * generates a payment form from the server, builds the list of payment options, and reacts to
 * payment results. A typical path is loadBookingData, then requestPaymentInfo, then
 * handlePaymentInfoResponse, which either shows the multiple-cards view, generates a form, or
 * loads the wallet and initialises the view. Coupon, wallet, loyalty-program (OTP then redeem) and
 * choice updates return refreshed booking data that flows back through handleRefreshDataResponse.
 * The presenter keeps mutable state (formMode, paymentForm, paymentInfo, otpRequestId, a stack of
 * deferred calls) on the main thread. Subclasses supply prices, availability checks, tracking and
 * session-timeout handling.
 */
package com.elnerel.common.payment

import android.os.Handler
import android.os.Looper
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.MtaarApp
import com.elnerel.common.PriceManager
import com.elnerel.common.SessionTimeOutTimer
import com.elnerel.common.payment.delegate.BasePaymentDelegate.PaymentType
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.GenerateFormMode
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.PaymentErrorAction
import com.elnerel.common.utils.PaymentUtils
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.accommodation.PaymentStatusType
import com.elnerel.model.accommodation.response.GeneratePaymentForm
import com.elnerel.model.payment.BaseRefreshPaymentModel
import com.elnerel.model.payment.CreditCardContent
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.PaymentModel
import com.elnerel.model.payment.PaymentWallet
import com.elnerel.model.payment.request.CheckoutPaymentRequest
import com.elnerel.model.payment.request.CouponRequest
import com.elnerel.model.payment.response.AlRajhiMokafaaOTPResponse
import com.elnerel.model.payment.response.ApplyCoupon
import com.elnerel.model.payment.response.AvailableGift
import com.elnerel.model.payment.response.CheckoutPaymentResponse
import com.elnerel.model.payment.response.CouponMessage
import com.elnerel.model.payment.response.ValidateCoupon
import com.elnerel.model.profile.Wallet
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.exception.ExceptionUtil
import com.elnerel.network.exception.NetworkException
import com.elnerel.network.repository.BaseApiRepository
import com.checkout.tokenization.model.TokenDetails
import com.newtravel.R
import io.reactivex.Single
import java.util.Locale
import java.util.Stack
import java.util.concurrent.TimeUnit

/**
 * Generic over the view, the API repository, the concrete Booking model and a payment service
 * bound to both. Network work runs on schedulerProvider.io() and results are observed on
 * mainThread() where the chain sets it, so the fields below are read and written from callbacks in
 * sequence. The coupon and wallet delegates produce the same BaseRefreshPaymentModel shape as the
 * service, which lets one refresh handler serve all of them.
 */
abstract class BasePaymentPresenter<V : BasePaymentView, A : BaseApiRepository, Booking,
        PaymentService : BasePaymentService<A, Booking>>(
        view: V?,
        schedulerProvider: SchedulerProvider?,
        val repository: A?,
        val bookingId: String?,
        private var paymentService: PaymentService?,
        val couponDelegate: CouponDelegate<A, Booking, PaymentService>,
        private var retryManager: PaymentRetryManager,
        private val walletDelegate: WalletDelegate<A, Booking, PaymentService>,
        val isUserLoggedIn: Boolean
) : BasePresenter<V>(view, schedulerProvider) {
    companion object {
        /**
         * Sentinel passed to showTimeoutDialog when createSessionTimer is asked to start with zero
         * seconds left, instead of a real remaining time.
         */
        private const val SESSION_TIME_OUT_FINISHED_CODE = (-10).toLong()
    }

    /**
     * Rebuilt by generatePaymentGatewaysAvailable on every processed form; its first element is
     * the fallback selection in setSelectedPaymentMethod, so insertion order matters.
     */
    val paymentOptions: MutableList<PaymentGetaway?> = ArrayList()
    /**
     * Deferred calls queued by requestOTP. They are popped last-in-first-out by
     * handleReservedCalls, which hideProgess also calls, so each finished request triggers the
     * next queued one before the loader is actually hidden.
     */
    private val reservedCalls: Stack<PaymentCalls> = Stack()
    /**
     * Records which kind of transaction was last requested; it decides the redirect in
     * handleGeneratePaymentFormResponse, the auto mode used when regenerating, and, together with
     * otpRequestId, whether a loyalty program is the active method.
     */
    private var formMode: GenerateFormMode? = GenerateFormMode.NONE
    private var paymentForm: GeneratePaymentForm? = null
    private var paymentInfo: PaymentInfoResponse? = null
    var selectedPaymentChoice: PaymentGetaway? = null
        private set
    private var couponMessage: CouponMessage? = null
    private var wallet: Wallet? = null
    private var otpRequestId: String? = null
    private var bookingResponse: Booking? = null
    private var paymentModel: PaymentModel? = null
    /**
     * Key handed to the view's showLoading/hideLoading; values used here are "COUPON",
     * "CHECK_PAYMENT_STATUS" and "GENERAL", and canGoBackToPaymentFromSplit reads it.
     */
    private var loadingType: String = ""
    private var sessionTimer: SessionTimeOutTimer? = null
    /**
     * Subclasses may override this; it is only forwarded to the view alongside the wallet balance.
     */
    open val walletExchangeRate: Float? = null
    var failureReason = ""
        private set
    var currency = ""
        private set
    /**
     * Rate of exchange from the last payment form; stays 1.0 when the form carries none, so prices
     * shown are unchanged by default.
     */
    var roe = 1.0f
        private set
    /**
     * Ensures the Tamam wait dialog is shown at most once per presenter, even across several
     * polling rounds.
     */
    private var tamamPayWaitShown = false
    private var availableGifts: List<AvailableGift>? = null
    /**
     * Subclass hook; a non-null result takes priority over every other rule in
     * setSelectedPaymentMethod.
     */
    open fun getPaymentChoiceFromBooking(): PaymentGetaway? {
        return null
    }

    open fun addGiftsData(availableGifts: List<AvailableGift>) {}

    /**
     * Entry point of the screen. Without a network or a booking id it only informs the view;
     * otherwise it shows the loader and subscribes to bookingSingle, whose success continues into
     * payment info loading.
     */
    fun loadBookingData() {
        if (!isNetworkAvailable) {
            view?.showErrorView(1)
            return
        }
        if (StringUtils.isNotEmpty(bookingId)) {
            showProgress()
            val single = bookingSingle
            addDisposable(single?.subscribe({ booking: BaseRefreshPaymentModel<Booking, Any>? -> onLoadBookingDataSuccess(booking) }) { throwable: Throwable -> onLoadBookingDataError(throwable) })
        } else {
            view?.onNoBookingIdAvailable()
        }
    }

    /**
     * Loads the booking, then rejects it early when Tamara or Tabby is the only possible method
     * and the amount is out of that provider's range. The booking is stored before the error so it
     * is still available on that error path. Otherwise the coupon message is fetched and wrapped
     * with the booking; a points value of -1 is turned into a null coupon message.
     */
    private val bookingSingle: Single<BaseRefreshPaymentModel<Booking, Any>>?
        private get() {
            val single = paymentService?.loadBookingData(bookingId)
            return single
                    ?.flatMap { response: Booking ->
                        if (paymentService?.isOnlyTamara(response) == true && paymentService?.isTamaraInRange(response) == false) {
                            bookingResponse = response as Booking
                            return@flatMap Single.error<BaseRefreshPaymentModel<Booking, Any>>(PaymentOptionNotAvailableException())
                        }
                        if (paymentService?.isOnlyTabby(response) == true && paymentService?.isTabbyInRange(response) == false) {
                            bookingResponse = response as Booking
                            return@flatMap Single.error<BaseRefreshPaymentModel<Booking, Any>>(PaymentOptionNotAvailableException())
                        }
                        // If the service returns no coupon-message Single, this lambda yields null
                        // for flatMap.
                        paymentService?.getCouponMessage(response)?.map { couponMessage: CouponMessage ->
                            BaseRefreshPaymentModel<Booking, Any>(bookingId, null, null, if (couponMessage.points == -1) null else couponMessage, response as Booking)
                        }
                    }
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
        }

    /**
     * The option-not-available case only explains itself when a coupon is applied: positive points
     * take the wallet-points message (for example points = 50 shows 50), otherwise the coupon
     * text. Any other throwable is logged and shown as error view 2.
     */
    private fun onLoadBookingDataError(throwable: Throwable) {
        hideProgess()
        if (throwable is PaymentOptionNotAvailableException) {
            if (hasCoupon() && couponMessage?.points ?: 0 > 0) {
                view?.showWalletPointsCannotBeRedeemed(couponMessage?.points ?: 0)
            } else if (hasCoupon()) {
                view?.showCouponCannotBeApplied(couponText)
            }
        } else {
            Logger.logE(throwable)
            handleNetworkError(throwable)
            view?.showErrorView(2)
        }
    }

    /**
     * A null wrapper stops the flow with an error; otherwise booking and coupon state are stored
     * and analytics fire before payment info is requested.
     */
    private fun onLoadBookingDataSuccess(booking: BaseRefreshPaymentModel<Booking, Any>?) {
        if (booking == null) {
            hideProgess()
            view?.showErrorView(2)
            return
        }
        bookingResponse = booking.booking
        couponMessage = booking.couponMessage
        // The payment id is derived by the subclass from the freshly stored state, so the service
        // is updated after bookingResponse changes.
        paymentService?.paymentId = paymentId
        if (hasCoupon()) {
            trackCouponCodeApplied()
        }
        if (hasWalletDiscount()) {
            trackWalletRedeemed()
        }
        // Whether a transaction is created immediately depends on the subclass's isCanPayNow;
        // false leads to the wallet-and-initView branch of handlePaymentInfoResponse.
        requestPaymentInfo(isCanPayNow())
    }

    open fun getTotalPrice(currency: String, roe: Float?): String? {
        return baseTotalPrice
    }

    /**
     * Fetches payment info for the current paymentId; isToCreateTransaction is carried through to
     * decide the branch taken in handlePaymentInfoResponse.
     */
    private fun requestPaymentInfo(isToCreateTransaction: Boolean) {
        showProgress()
        if (isNetworkAvailable) {
            addDisposable(paymentService?.getPaymentInfo(paymentId)
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({ response: PaymentInfoResponse? -> handlePaymentInfoResponse(response, isToCreateTransaction) }
                    ) { throwable: Throwable -> handlePaymentInfoFailed(throwable) })
        } else {
            view?.showErrorView(1)
        }
    }

    private fun handlePaymentInfoFailed(throwable: Throwable) {
        Logger.logE(throwable)
        handleNetworkError(throwable)
        view?.showErrorView(2)
        trackPaymentFailed()
    }

    /**
     * Order of checks matters: an already paid booking goes straight to the success flow without
     * touching stored state; otherwise the info is stored and the session timer restarted from
     * paymentRemainingSeconds before any branch runs.
     */
    private fun handlePaymentInfoResponse(paymentInfoResponse: PaymentInfoResponse?, isToCreateTransaction: Boolean) {
        if (paymentInfoResponse == null) {
            view?.showErrorView(2)
            return
        }
        // Paid bookings skip the session timer and gift data entirely.
        if (paymentInfoResponse.isBookingPaid) {
            hideProgess()
            handlePaidBooking()
            return
        }
        paymentInfo = paymentInfoResponse
        // The old timer subscription is dropped first so only one countdown drives the timeout
        // dialog.
        unSubscribeFromSessionTimer()
        createSessionTimerAndSubscribe(paymentInfoResponse.paymentRemainingSeconds.toLong())
        addGiftsData(availableGifts ?: emptyList())
        // Multiple-card payments use the HyperPay gateway view unless a loyalty program already
        // covered part of the amount.
        if (paymentInfoResponse.isMultiple && !isLoyaltyProgramRedeemed) {
            hideProgess()
            view?.setPaymentGetWay(PaymentType.HYPER_PAY)
            view?.updateMultipleCardsView(paymentInfoResponse, cartPriceString)
        } else if (isToCreateTransaction && !paymentInfoResponse.isPaymentExpired()) {
            generatePaymentForm(GenerateFormMode.NONE)
        } else if (!isToCreateTransaction) {
            if (selectedPaymentChoice == null) {
                selectedPaymentChoice = PaymentGetaway.CREDITCARD
            }
            loadWalletData()
            view?.initView()
        }
    }

    /**
     * When the wallet is disabled, or its request fails, control still reaches
     * handleReservedCalls, so queued calls are never stranded behind the wallet step.
     */
    private fun loadWalletData() {
        if (isWalletEnabled()) {
            if (isNetworkAvailable) {
                addDisposable(walletDelegate.getBalance()
                        .subscribe({ accountWallet: Wallet -> onBalanceAvailable(accountWallet) }) { throwable: Throwable -> onWalletRequestFailed(throwable) })
            } else {
                view?.showErrorView(1)
            }
        } else {
            handleReservedCalls()
        }
    }

    /**
     * A wallet failure is logged only; the flow continues as if there were no wallet.
     */
    private fun onWalletRequestFailed(throwable: Throwable) {
        Logger.logE(throwable)
        handleReservedCalls()
    }

    /**
     * The balance is shown with the total computed in the form's currency and rate when a form
     * exists, else in the last stored currency.
     */
    private fun onBalanceAvailable(accountWallet: Wallet) {
        wallet = accountWallet
        view?.showWalletBalance(accountWallet,
                walletExchangeRate,
                isWalletEnabled(),
                appliedWallet,
                getTotalPrice(paymentForm?.currency ?: currency, paymentForm?.roe))
        handleReservedCalls()
    }

    /**
     * Derived from the stored payment info and formMode, so it reflects the most recent form
     * request.
     */
    val paymentType: String? get() {
        return PaymentUtils.getPaymentType(paymentInfo, formMode)
    }

    /**
     * Zero seconds means the session is already over and no timer is started. Otherwise any
     * running timer is stopped before a new one is created, so two timers never count down
     * together.
     */
    fun createSessionTimer(remainingSeconds: Long) {
        if (remainingSeconds == 0L) {
            showTimeoutDialog(SESSION_TIME_OUT_FINISHED_CODE)
            return
        }
        // Stopping the previous timer prevents its later ticks from reaching showTimeoutDialog.
        if (sessionTimer != null) sessionTimer!!.stop()
        sessionTimer = SessionTimeOutTimer(TimeUnit.SECONDS.toMillis(remainingSeconds))
        sessionTimer!!.startTimer()
        subscribeForSessionTimer()
    }

    /*------------------------------Coupon and wallet--------------*/
    fun redeemWalletPoints(points: Int, isRedeeming: Boolean) {
        // isRedeeming true redeems the given points, false removes redeemed points; the offline
        // branch reports failure immediately through the same handler as a network failure.
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(getWalletRequest(points, isRedeeming)
                    ?.subscribe({ baseCouponResponse: BaseRefreshPaymentModel<Booking, Any>? -> onWalletRedeemPointsSuccess(baseCouponResponse) }) { throwable: Throwable -> redeemedWalletPointsFailed(throwable, isRedeeming) })
        } else {
            showFailMessage(R.string.no_internet_connection)
            handleWalletFailuire(isRedeeming)
        }
    }

    /**
     * Only the redeem call uses points; removal ignores it.
     */
    private fun getWalletRequest(points: Int, isRedeeming: Boolean): Single<BaseRefreshPaymentModel<Booking, Any>>? {
        return if (isRedeeming) walletDelegate.redeemWalletPoints(points) else walletDelegate.removeRedeemedWalletPoints()
    }

    private fun onWalletRedeemPointsSuccess(baseCouponResponse: BaseRefreshPaymentModel<Booking, Any>?) {
        view?.showWalletAppliedSuccessfully()
        if (baseCouponResponse != null)
            handleRefreshDataResponse(baseCouponResponse)
    }

    /**
     * Order of handling: option-not-available shows the points message, then known redeem error
     * codes are tried, and only if neither applies is a generic wallet failure shown.
     */
    private fun redeemedWalletPointsFailed(throwable: Throwable, isRedeeming: Boolean) {
        hideProgess()
        if (throwable is PaymentOptionNotAvailableException) {
            view?.showWalletPointsCannotBeRedeemed(couponMessage?.points ?: 0)
            return
        }
        // Removal failures never go through the error-code lookup.
        if (isRedeeming && handleWalletRedeemFailure(throwable)) {
            return
        }
        handleWalletFailuire(isRedeeming)
        handleNetworkError(throwable)
    }

    private fun handleWalletFailuire(isRedeeming: Boolean) {
        view?.showErrorView(2)
        if (isRedeeming) {
            view?.onWalletApplyException()
        } else {
            view?.onWalletClearFailed()
        }
    }

    /**
     * Returns true only when the first error of a NetworkException has a message that is a key in
     * ExceptionUtil.errorMessages and equals "hcs-134" or "hcs-135"; in that case the view shows
     * the mapped message. Every other shape, including a null or non-network throwable, returns
     * false so the caller falls back to the generic failure.
     */
    private fun handleWalletRedeemFailure(throwable: Throwable?): Boolean {
        if (throwable == null || throwable !is NetworkException) {
            return false
        }
        val exception = throwable
        // Only the first error entry is looked at; later entries are ignored.
        if (!CollectionsUtil.isEmpty(exception.errors)) {
            exception.errors?.get(0)?.message?.let { errorCode ->
                if (StringUtils.isNotEmpty(errorCode)) {
                    if (ExceptionUtil.errorMessages.containsKey(errorCode)) {
                        val errorMsgId = ExceptionUtil.errorMessages[errorCode]
                        errorMsgId?.let {
                            // A code present in the map but not one of these two still returns
                            // false.
                            if (errorCode == "hcs-134" || errorCode == "hcs-135") {
                                view?.onWalletRedeemFailed(errorMsgId)
                                return true
                            }
                            return false
                        }
                    }
                }
                return false
            }
        }
        return false
    }

    /**
     * Sets the "COUPON" loader first so the progress shown and hidden during this request uses
     * that key. validateFirst is not read in this method; routing to allocate or deallocate
     * depends on toApply.
     */
    open fun applyCoupon(coupon: String?, toApply: Boolean, validateFirst: Boolean = true) {
        setloadingType("COUPON")
        if (paymentService == null) {
            handleCouponFailure(toApply)
            return
        }
        if (isNetworkAvailable) {
            showProgress()
            val coupon1 = getCoupon(coupon, toApply)
            addDisposable(coupon1?.subscribe({ couponResponse1: BaseRefreshPaymentModel<Booking, ApplyCoupon> -> handleCouponResponse(couponResponse1, toApply) }) { throwable: Throwable ->
                if (throwable is PaymentOptionNotAvailableException) {
                    hideProgess()
                    view?.showCouponCannotBeApplied(coupon)
                } else {
                    handleCouponException(throwable)
                }
            })
        } else {
            showFailMessage(R.string.no_internet_connection)
            handleCouponFailure(toApply)
        }
    }

    /**
     * toApply true allocates the coupon to the booking, false deallocates it; subclasses may
     * override to reach another endpoint.
     */
    open fun getCoupon(coupon: String?, toApply: Boolean): Single<BaseRefreshPaymentModel<Booking, ApplyCoupon>>? {
        return if (toApply) {
            couponDelegate
                    .allocateCoupon(bookingId, coupon)
        } else {
            couponDelegate
                    .deallocateCoupon(bookingId, coupon)
        }
    }

    /**
     * Checks which discount channels the coupon allows before applying it; handleCouponValidation
     * applies it only if the wallet channel is listed.
     */
    fun validateCoupon(coupon: String?) {
        if (paymentService == null) {
            handleCouponFailure(true)
            return
        }
        if (isNetworkAvailable) {
            showProgress()
            addDisposable(couponDelegate.validateCoupon(bookingId, coupon)
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({ couponValidation: ValidateCoupon? -> handleCouponValidation(couponValidation) }) { throwable: Throwable -> handleCouponException(throwable) })
        } else {
            view?.showMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Builds a flight-style coupon request including the given id and applies the coupon after the
     * wallet discount is removed; the result goes through the shared refresh handler.
     */
    fun applyCouponAfterRemovingWallet(coupon: String?, almatarId: String?) {
        showProgress()
        val single = paymentService
                ?.applyCouponAfterRemovingWallet(CouponRequest.createFlightRequest(bookingId, almatarId, coupon))
        addDisposable(single
                ?.subscribe({ baseCouponResponse: BaseRefreshPaymentModel<Booking, Any> -> handleRefreshDataResponse(baseCouponResponse) }) { throwable: Throwable -> handleRefreshError(throwable) })
    }

    /**
     * A NetworkException with an empty message shows the global error. With a message, a non-empty
     * applied wallet or an errorCode of "406" shows the coupon-versus-wallet dialog, otherwise the
     * message itself. Any other throwable shows the global error.
     */
    open fun handleCouponException(throwable: Throwable) {
        hideProgess()
        if (throwable is NetworkException) {
            val message = throwable.errorMessage
            if (StringUtils.isEmpty(message)) {
                view?.applyValidCouponFailed(R.string.ERROR_GLOBAL_ERROR)
            } else {
                val wallet = appliedWallet
                // && binds tighter than ||, so this reads (wallet present and non-empty) or
                // errorCode "406".
                if (wallet != null && !wallet.isEmpty() || throwable.errorCode == "406") {
                    view?.showCouponNotAllowedWithWalletDialog(message)
                } else {
                    view?.applyValidCouponFailed(message)
                }
            }
        } else {
            view?.applyValidCouponFailed(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    /**
     * Shared sink for coupon, wallet, choice and reserve responses. It replaces booking, payment
     * id and coupon message, re-fires analytics, and copies currency and rate from an included
     * payment form. If the response carries payment info it is treated as a non-creating refresh
     * and the form is reprocessed; otherwise only the wallet is reloaded.
     */
    private fun <TYPE> handleRefreshDataResponse(data: BaseRefreshPaymentModel<Booking, TYPE>?) {
        bookingResponse = data?.booking
        paymentService?.paymentId = paymentId
        couponMessage = data?.couponMessage
        if (hasCoupon()) {
            trackCouponCodeApplied()
        }
        if (hasWalletDiscount()) {
            trackWalletRedeemed()
        }
        // Assigned even when null, so a response without a form clears the stored form and all the
        // canShow checks turn false.
        paymentForm = data?.paymentInfo?.paymentForm
        paymentForm?.let {
            currency = it.currency ?: ""
            roe = it.roe ?: 1.0f
        }
        // handlePaymentInfoResponse(..., false) ends in loadWalletData, so reserved calls are
        // drained on both branches.
        data?.paymentInfo?.let {
            handlePaymentInfoResponse(it.paymentInfo, false)
            processGeneratePaymentForm()
        } ?: run {
            loadWalletData()
        }

        // Runs last so the price reflects the wallet state after all the updates above.
        view?.updatePriceAndCoupon(appliedWallet)
    }

    /**
     * Shows success, then waits 3 * 1000 = 3000 ms on the main looper before navigating to
     * confirmation with the current payment type. The posted task is not tied to the disposables,
     * so it still runs after dispose.
     */
    open fun handlePaidBooking() {
        view?.showSuccessView()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            view?.navigateToConfirmation(bookingId, paymentId, null, paymentType)
        }, ((3 * 1000).toLong()))
    }

    /**
     * Pops one call per invocation; the popped call's own completion calls hideProgess again,
     * which pops the next one. With an empty stack it simply hides the loader.
     */
    private fun handleReservedCalls() {
        if (reservedCalls.isEmpty()) {
            hideProgess()
            return
        }
        // Example: requestOTP pushes RequestOTP then UpdatePaymentChoice, so UpdatePaymentChoice
        // runs first and the OTP is sent only after the choice update completes.
        val reservedCall = reservedCalls.pop()
        when (reservedCall) {
            is PaymentCalls.UpdatePaymentChoice -> {
                updatePaymentChoice(reservedCall.paymentGetaway)
            }
            is PaymentCalls.RequestOTP -> {
                sendOTP(reservedCall.isAlrajhi, reservedCall.mobileNumber, reservedCall.paymentMethod)
            }
        }
    }

    /**
     * Channel names are compared lower-cased with Locale.ROOT, so "WALLET" or "wallet" both match;
     * a null validation or missing channel shows the coupon-versus-wallet dialog with its message.
     */
    private fun handleCouponValidation(couponValidation: ValidateCoupon?) {
        hideProgess()
        if (couponValidation?.availableDiscountChannels?.map {
                    it.lowercase(Locale.ROOT)
                }?.contains("Wallet".lowercase(Locale.ROOT)) == true) {
            applyCoupon(couponValidation.couponCode, true, false)
        } else {
            view?.showCouponNotAllowedWithWalletDialog(couponValidation?.message)
        }
    }

    /**
     * A response needs both a booking and a checkout code to count as success; otherwise the
     * failure path for the same direction (apply or clear) runs.
     */
    private fun handleCouponResponse(response: BaseRefreshPaymentModel<Booking, ApplyCoupon>?, isApplying: Boolean) {
        if (response == null) {
            handleCouponFailure(isApplying)
            return
        }
        // Even a successful HTTP call falls into the failure path when either field is missing.
        if (response.booking == null || response.checkoutCode == null) {
            handleCouponFailure(isApplying)
            return
        }
        if (isApplying) {
            // The discount is formatted from the booking returned with this response.
            bookingResponse = response.booking
            view?.applyValidCouponSuccess(getDiscountFormat(bookingResponse as Booking),
                    discountFormatWithoutCurrency)
        } else {
            view?.clearCouponSuccess()
        }
        if (hasCoupon()) {
            trackCouponAnalytics(bookingResponse as Booking)
        }
        handleRefreshDataResponse(response)
    }

    /**
     * Clearing failures show a generic message plus clearCouponFailed; applying failures pass
     * errorMsg, which is null unless a caller supplies one.
     */
    private fun handleCouponFailure(toApply: Boolean, errorMsg: String? = null) {
        hideProgess()
        view?.showErrorView(2)
        if (!toApply) {
            view?.showFailMessage(R.string.ERROR_GLOBAL_ERROR)
            view?.clearCouponFailed()
        } else {
            view?.applyValidCouponFailed(errorMsg)
        }
    }

    /*------------------------------Generate payment form--------------*/
    fun payAmount(paymentModel: PaymentModel, amount: Float) {
        // Used for one card in a multiple-cards payment: the mode is CREDIT_CARD unless STC was
        // active, and the transaction is created for the given partial amount.
        this.paymentModel = paymentModel
        formMode = autoPaymentMode
        multipleCardsGeneratePaymentForm(autoPaymentMode, amount)
    }

    /**
     * Polling step. When the retry manager says to stop (with the Tamam flag) and the payment is
     * not multiple, the payment fails. Otherwise, or for multiple payments, it polls again via
     * checkPaymentStatus. Before polling, the Tamam wait dialog is shown once when the current
     * method matches TAMAM_PAY and the try count is 0.
     */
    private fun handleRetry(newPaymentStatusResponse: PaymentRetryManager.PaymentStatusResponse?, errorMsg: String?) {
        if (newPaymentStatusResponse != null && retryManager.shouldStopRetrying(newPaymentStatusResponse, selectedPaymentChoice?.isTamamChoice() == true)) {
            if (!isMultiple) {
                onPaymentFailed(errorMsg)
                return
            }
        }
        val method = paymentInfo?.currentTransaction?.paymentMethod
        // Compares against the gateway's flag string, not the selected choice, so the server's
        // current transaction decides.
        if (method == PaymentGetaway.TAMAM_PAY.flag && retryManager.lastTriesCount == 0 && !tamamPayWaitShown) {
            tamamPayWaitShown = true
            view?.showTamamPayWaitDialog()
        }
        checkPaymentStatus()
    }

    /**
     * Missing payment info counts as not multiple.
     */
    private val isMultiple: Boolean
        get() = paymentInfo?.isMultiple ?: false

    /**
     * The try counter is reset so a later attempt starts polling from scratch; for Tamam choices
     * the session timer subscription is restored.
     */
    private fun onPaymentFailed(errorMsg: String?) {
        trackPaymentFailed()
        retryManager.lastTriesCount = 0
        if (selectedPaymentChoice?.isTamamChoice() == true) {
            // Resubscribes the UI to the existing timer.
            subscribeForSessionTimer()
        }
        view?.let {
            hideProgess()
            it.onPaymentFail(selectedPaymentChoice, errorMsg)
        }
    }

    fun payWithSTC(stcNumber: String?, stcOTP: String?) {
        generatePaymentForm(GenerateFormMode.STC, stcNumber, stcOTP)
    }

    /**
     * Sets the "CHECK_PAYMENT_STATUS" loader key, then fetches payment info after a delay that
     * depends on the selected choice: Tamam choices wait delayTammamInSeconds, others
     * delayInSeconds. The result feeds handlePaymentResponse, which can call back here to form a
     * loop.
     */
    fun checkPaymentStatus() {
        loadingType = "CHECK_PAYMENT_STATUS"
        showProgress()
        addDisposable(paymentService
                ?.getPaymentInfo(paymentId)
                ?.delay((if (selectedPaymentChoice?.isTamamChoice() == true) retryManager.delayTammamInSeconds else retryManager.delayInSeconds).toLong(), TimeUnit.SECONDS)
                ?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({ response: PaymentInfoResponse? -> handleCheckPaymentResponse(response) }) { throwable: Throwable -> showError(throwable) })
    }

    /**
     * A response without a current transaction is ignored: nothing is stored and polling stops
     * without hiding the loader here.
     */
    private fun handleCheckPaymentResponse(paymentInfo: PaymentInfoResponse?) {
        paymentInfo?.currentTransaction?.let {
            this.paymentInfo = paymentInfo
            handlePaymentResponse(it.status, it.errorMessage)
        }
    }

    private fun showError(e: Throwable) {
        handleNetworkError(e)
        view?.showErrorView(2)
    }

    /**
     * Maps the numeric status: CREATED and PENDING keep polling through handleRetry, Rejected
     * fails, SUCCESS finishes, anything else only hides the loader.
     */
    private fun handlePaymentResponse(hsc: Int, errorMsg: String?) {
        when (PaymentStatusType.Companion.valueOf(hsc)) {
            PaymentStatusType.CREATED -> handleRetry(PaymentRetryManager.PaymentStatusResponse.RESPONSE_PAYMENT_CREATED, errorMsg)
            PaymentStatusType.PENDING -> handleRetry(PaymentRetryManager.PaymentStatusResponse.RESPONSE_PAYMENT_PENDING, errorMsg)
            PaymentStatusType.Rejected -> onPaymentFailed(errorMsg)
            PaymentStatusType.SUCCESS -> {
                // A multiple-card payment that can take another card returns to the cards view
                // instead of completing.
                if (paymentInfo?.isMultiplePayment == true && paymentInfo?.canPayWithAnotherCard == true) {
                    hideProgess()
                    view?.updateMultipleCardsView(paymentInfo, cartPriceString)
                } else {
                    // After a loyalty redemption the booking is reloaded so the remaining amount
                    // can be paid; otherwise the booking is treated as fully paid.
                    if (isLoyaltyProgramRedeemed) {
                        hideProgess()
                        loadBookingData()
                    } else {
                        handlePaidBooking()
                    }
                }
            }
            else -> {
                hideProgess()
            }
        }
    }

    /**
     * Does nothing without a payment id. On success the result goes to handlePaymentStatusUpdated,
     * where a null result is treated as false.
     */
    fun updatePaymentMultipleStatus(toMultiple: Boolean) {
        val paymentId = paymentId
        if (paymentId != null) {
            if (isNetworkAvailable) {
                view?.showLoading("GENERAL")
                addDisposable(repository?.updateCardPaymentsStatus(paymentId, toMultiple)
                        ?.subscribeOn(schedulerProvider?.io())
                        ?.observeOn(schedulerProvider?.mainThread())
                        ?.subscribe({ isUpdated: Boolean? -> handlePaymentStatusUpdated(isUpdated == true, toMultiple) }) { throwable: Throwable -> handleUpdatePaymentStatusFailed(throwable) })
            } else {
                view?.showMessage(R.string.no_internet_connection)
            }
        }
    }

    /**
     * Switching to multiple re-requests payment info without creating a transaction; switching
     * back opens the credit-card screen; an update the server refused shows the global error.
     */
    private fun handlePaymentStatusUpdated(isUpdated: Boolean, toMultiple: Boolean) {
        if (toMultiple && isUpdated) {
            requestPaymentInfo(false)
        } else if (!toMultiple && isUpdated) {
            hideProgess()
            view?.toCreditCardsScreen(canBeMultiple(), isLoyaltyProgramRedeemed, bookingPaidPrice, bookingRemainingPrice, cartPriceString)
        } else {
            hideProgess()
            view?.showMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    private fun handleUpdatePaymentStatusFailed(throwable: Throwable) {
        hideProgess()
        Logger.logE(throwable)
        handleNetworkError(throwable)
        view?.showErrorView(2)
    }

    /**
     * The national id is passed as the form's national id; the STC fields stay null.
     */
    fun payWithTamamInstalments(nationalId: String) {
        generatePaymentForm(GenerateFormMode.TAMAM_PAY_INSTALLMENTS, null, null, nationalId)
    }

    val bookingInfo: Booking?
        get() = bookingResponse

    /**
     * Uses the amount-based createTransaction overload; the response is handled exactly like a
     * normal form generation.
     */
    private fun multipleCardsGeneratePaymentForm(mode: GenerateFormMode, amount: Float) {
        showProgress()
        if (isNetworkAvailable) {
            addDisposable(paymentService?.createTransaction(bookingId, paymentId, amount)
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({ paymentForm: GeneratePaymentForm? -> handleGeneratePaymentFormResponse(paymentForm) }
                    ) { throwable: Throwable -> generatePaymentFormFailed(throwable, mode) })
        } else {
            view?.showErrorView(1)
        }
    }

    fun generatePaymentForm() {
        generatePaymentForm(GenerateFormMode.NONE)
    }

    /**
     * formMode is stored before the request, so the response handler knows which flow asked for
     * the form. The default currency code comes from PriceManager, not from any earlier form.
     */
    private fun generatePaymentForm(mode: GenerateFormMode, stcNumber: String? = null, stcMode: String? = null, nationalId: String? = null) {
        formMode = mode
        if (isNetworkAvailable) {
            addDisposable(paymentService?.createTransaction(bookingId,
                    paymentId,
                    stcNumber,
                    stcMode,
                    PriceManager.getDefaultCurrencyCode(),
                    nationalId,
                    mode)
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({ paymentForm: GeneratePaymentForm? -> handleGeneratePaymentFormResponse(paymentForm) }
                    ) { throwable: Throwable -> generatePaymentFormFailed(throwable, mode) })
        } else {
            view?.showErrorView(1)
        }
    }

    fun payWithTamaraInstalments() {
        generatePaymentForm(GenerateFormMode.PAY_BY_INSTALMENTS)
    }

    fun payWithTamaraPayLater() {
        generatePaymentForm(GenerateFormMode.PAY_BY_LATER)
    }


    /**
     * isRetrying true always regenerates the form, even when a checkout code is already stored.
     */
    fun payWithCreditCard(paymentModel: PaymentModel?, isRetrying: Boolean) {
        this.paymentModel = paymentModel
        formMode = GenerateFormMode.CREDIT_CARD
        handleOnPaymentReady(isRetrying)
    }

    fun payWithTabbyPayLater() {
        generatePaymentForm(GenerateFormMode.TABBY_PAY_LATER)
    }

    fun payWithTabbyInstalments() {
        generatePaymentForm(GenerateFormMode.TABBY_PAY_INSTALLMENTS)
    }

    /**
     * With a stored checkout code and no retry, the view starts checkout at once; otherwise a new
     * form is generated in the auto mode (STC if formMode is STC, else CREDIT_CARD). That form's
     * response reaches processGeneratePaymentForm, which comes back here with isRetrying false.
     */
    private fun handleOnPaymentReady(isRetrying: Boolean) {
        if (StringUtils.isNotEmpty(paymentForm?.checkoutCode) && !isRetrying) {
            view?.onPaymentCheckOutAvailable(checkoutCodePaymentGetWay,
                    checkoutCode,
                    paymentModel,
                    isSTCMode)
        } else {
            generatePaymentForm(autoPaymentMode)
        }
    }

    /**
     * Stores the form and its currency and rate (defaults "" and 1.0) before processing, because
     * processing and the view update both read them.
     */
    private fun handleGeneratePaymentFormResponse(paymentForm: GeneratePaymentForm?) {
        if (paymentForm == null) {
            hideProgess()
            view?.showErrorView(2)
            return
        }
        this.paymentForm = paymentForm
        currency = paymentForm.currency ?: ""
        this.roe = paymentForm.roe ?: 1.0f
        processGeneratePaymentForm()
        view?.setPaymentCurrencyWithRoe(this.paymentForm?.currency,this.paymentForm?.roe)
        // Tamara and Tabby modes always redirect to the checkout URL; Tamam redirects only when a
        // checkout code came back, and other modes continue below.
        when (formMode) {
            GenerateFormMode.PAY_BY_LATER, GenerateFormMode.TABBY_PAY_INSTALLMENTS, GenerateFormMode.TABBY_PAY_LATER,
            GenerateFormMode.PAY_BY_INSTALMENTS -> {
                hideProgess()
                view?.redirectToURL(this.paymentForm?.checkoutURL)
            }
            // Without a checkout code the Tamam branch does not hide the loader itself; the wallet
            // step below does.
            GenerateFormMode.TAMAM_PAY_INSTALLMENTS -> {
                if (StringUtils.isNotEmpty(this.paymentForm?.checkoutCode)) {
                    hideProgess()
                    view?.redirectToURL(this.paymentForm?.checkoutURL)
                }
            }
            else -> {
            }
        }
        // After a loyalty redemption the user goes straight to the card screen with the back
        // button hidden.
        if (isLoyaltyProgramRedeemed) {
            hideProgess()
            view?.toCreditCardsScreen(canBeMultiple(), isLoyaltyProgramRedeemed, bookingPaidPrice, bookingRemainingPrice, cartPriceString)
            view?.hideOrShowBackBtn(false)
        }
        // The wallet is fetched once; later forms or split payments only hide the loader.
        if (wallet == null && !isSplitPayment) loadWalletData()
        else hideProgess()
    }

    /**
     * Rebuilds the options, picks the selection and tells the view the gateway before branching.
     * Credit-card and STC modes continue toward checkout; other modes show the view only for an
     * unpaid form with a valid booking and a checkout code, otherwise error view 2.
     */
    private fun processGeneratePaymentForm() {
        generatePaymentGatewaysAvailable()
        setSelectedPaymentMethod()
        view?.setPaymentGetWay(checkoutCodePaymentGetWay)
        // Because it reads formMode, a refresh after a credit-card form also re-enters
        // handleOnPaymentReady.
        when (formMode) {
            GenerateFormMode.CREDIT_CARD, GenerateFormMode.STC -> handleOnPaymentReady(false)
            else -> if (paymentForm?.isPaid == false && hasValidBooking() && hasCheckoutCode()) {
                view?.initView()
            } else view?.showErrorView(2)
        }
    }

    /**
     * Priority: subclass choice from the booking, then PAYLATER when book-now-pay-later is
     * selected, then the current choice if it is still offered, else the first option. Example:
     * current STC with options [CREDITCARD, TABBY_SPLIT] becomes CREDITCARD.
     */
    private fun setSelectedPaymentMethod() {
        if (paymentForm == null) return
        val paymentGetaway = getPaymentChoiceFromBooking()
        if (paymentGetaway != null) {
            selectedPaymentChoice = paymentGetaway
            return
        }
        if (isBookNowPayLaterSelected()) {
            selectedPaymentChoice = PaymentGetaway.PAYLATER
            return
        }
        // An empty option list keeps the current choice, whatever it is.
        val isSelectionNotAmongOptions = !paymentOptions.contains(selectedPaymentChoice)
        if ((selectedPaymentChoice == null || isSelectionNotAmongOptions) && CollectionsUtil.isNotEmpty(paymentOptions)) {
            selectedPaymentChoice = paymentOptions[0]
        }
    }

    /**
     * The checkout code is cleared so the next handleOnPaymentReady regenerates a form instead of
     * reusing a failed one; Tamam and Tabby failures get their own dialogs.
     */
    private fun generatePaymentFormFailed(throwable: Throwable, mode: GenerateFormMode) {
        hideProgess()
        // Mutates the stored form object in place.
        removeCheckoutCode()
        Logger.logE(throwable)
        when (PaymentUtils.getGeneratePaymentFormFailedAction(throwable, mode)) {
            is PaymentErrorAction.TamamPaymentError -> view?.showTamamPayFailedDialog()
            is PaymentErrorAction.TabbyPaymentError -> view?.showTabbyPayFailedDialog()
            else -> {
                handleNetworkError(throwable)
                view?.showErrorView(2)
            }
        }
        trackPaymentFailed()
    }

    /**
     * Turns card tokenisation details into a "token" request for the stored form's checkout code;
     * a non-empty redirectUrl in the response is opened by the view.
     */
    fun createCheckoutPaymentTransaction(cardTokenisationResponse: TokenDetails) {
        if (isNetworkAvailable) {
            // The bin is parsed with Integer.parseInt, so a bin that is not a decimal integer
            // throws here before any request is made.
            val request = CheckoutPaymentRequest("token", cardTokenisationResponse.token,
                    cardTokenisationResponse.expiryMonth, cardTokenisationResponse.expiryYear,
                    cardTokenisationResponse.name, cardTokenisationResponse.last4,
                    Integer.parseInt(cardTokenisationResponse.bin), cardTokenisationResponse.scheme,
                    cardTokenisationResponse.cardType)
            showProgress()
            addDisposable(repository?.createCheckoutTransaction(paymentForm?.checkoutCode, request)
                    ?.subscribeOn(schedulerProvider?.io())
                    ?.observeOn(schedulerProvider?.mainThread())
                    ?.subscribe({ response: CheckoutPaymentResponse? -> onCheckoutUrlReceived(response) }) { throwable: Throwable -> handleNetworkError(throwable) })
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * An empty or missing redirect only hides the loader.
     */
    private fun onCheckoutUrlReceived(checkoutPaymentResponse: CheckoutPaymentResponse?) {
        hideProgess()
        if (checkoutPaymentResponse != null && StringUtils.isNotEmpty(checkoutPaymentResponse.redirectUrl)) {
            view?.redirectToURL(checkoutPaymentResponse.redirectUrl)
        }
    }

    /**
     * Loader and view callbacks use the "GENERAL" key on this path only for showing; hiding uses
     * the current loadingType.
     */
    fun loadCreditCardStaticContent() {
        view?.showLoading("GENERAL")
        addDisposable(paymentService?.getStaticPaymentContent()
                ?.subscribeOn(schedulerProvider?.io())
                ?.observeOn(schedulerProvider?.mainThread())
                ?.subscribe({ content: CreditCardContent? ->
                    view?.onStaticContentLoaded(content)
                    hideProgess()
                }) { throwable: Throwable ->
                    Logger.logE(throwable)
                    hideProgess()
                })
    }

    //onClick
    fun onPaymentChoiceClicked(paymentType: PaymentGetaway) {
        // Choosing PAYLATER while a gift applies asks for confirmation first; the view is expected
        // to call updatePaymentOptionChoice afterwards.
        if (hasGift() && paymentType === PaymentGetaway.PAYLATER) {
            view?.showGiftMightBeLostWarning(paymentType)
        } else {
            updatePaymentOptionChoice(paymentType)
        }
    }

    /**
     * When the subclass says the server must know about the change, the selection is set only
     * after the update succeeds; otherwise it is set locally at once.
     */
    fun updatePaymentOptionChoice(paymentType: PaymentGetaway) {
        val neetToUpdate = checkNeedToUpdatePaymentChoice(paymentType)
        if (neetToUpdate) {
            updatePaymentChoice(paymentType)
        } else {
            selectedPaymentChoice = paymentType
        }
        view?.updatePaymentOptionChoice(paymentType, neetToUpdate, cartPriceString)
    }

    /**
     * On success the choice is stored, the refreshed data is applied and the view re-initialised.
     */
    private fun updatePaymentChoice(paymentType: PaymentGetaway?) {
        if (isNetworkAvailable) {
            showProgress()
            val disposable = paymentService?.updatePaymentChoice(paymentType)?.subscribe({
                onPaymentChoiceUpdatedSuccessfully(it, paymentType)
            }) { throwable: Throwable -> onSelectingPaymentChoiceFailed(throwable) }
            addDisposable(disposable)
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Selection is set before the refresh so setSelectedPaymentMethod keeps it if it is still
     * offered.
     */
    private fun onPaymentChoiceUpdatedSuccessfully(response: BaseRefreshPaymentModel<Booking, Any>?, paymentType: PaymentGetaway?) {
        selectedPaymentChoice = paymentType
        if (response != null)
            handleRefreshDataResponse(response)
        view?.initView(true)
        hideProgess()
    }

    private fun onSelectingPaymentChoiceFailed(throwable: Throwable) {
        hideProgess()
        view?.showErrorView(2)
        handleNetworkError(throwable)
    }

    /**
     * The view decides how to go back using split state, loyalty redemption and the current loader
     * key.
     */
    fun onBackButtonClicked() {
        view?.handleBackButton(canGoBackToPaymentFromSplit(), isLoyaltyProgramRedeemed, loadingType)
    }

    /**
     * True only for a multiple payment with no transactions yet, and not while the general loader
     * is active.
     */
    private fun canGoBackToPaymentFromSplit(): Boolean {
        return paymentInfo?.isMultiplePayment == true &&
                CollectionsUtil.isEmpty(paymentInfo?.transactions) &&
                loadingType != "GENERAL"
    }

    /**
     * Checks are taken in order, so an active loyalty program wins over any flag, then STC, Tabby,
     * Tamara split, Tamara pay, credit card and Tamam; with none set the user is asked to pick a
     * method.
     */
    open fun onNextClicked(stcSelected: Boolean, tabbySplitSelected: Boolean, tamaraSplitSelected: Boolean,
                           tamaraPaySelected: Boolean, creditCardSelected: Boolean, payLaterSelected: Boolean,
                           tamamInstallmentsSelected: Boolean) {
        // An OTP id exists here whenever this branch runs, since isLoyaltyProgramsSelected
        // requires it.
        when {
            isLoyaltyProgramsSelected -> {
                view?.startLoyaltyProgramPayment(otpRequestId, formMode == GenerateFormMode.ALRAJHI_MOKAFAA)
            }
            stcSelected -> view?.startSTCPayment(cartPriceString)
            tabbySplitSelected -> view?.startTabbySplitPayment(paymentOptions.toList().filterNotNull(), cartPriceString)
            tamaraSplitSelected -> view?.startTamaraSplitPayment()
            tamaraPaySelected -> view?.startTamaraPayPayment()
            creditCardSelected ->
                view?.startCreditCardPayment(canBeMultiple(), cartPriceString, isLoyaltyProgramsSelected, bookingPaidPrice, bookingRemainingPrice)
            tamamInstallmentsSelected ->
                view?.startTamamInstallmentPayment(paymentOptions.toList().filterNotNull(), cartPriceString)
           else -> view?.showMessage(R.string.please_select_your_payment_method)
        }
    }

    /**
     * Both are null until payment info has loaded; the remaining price is the default transaction
     * amount formatted as a decimal.
     */
    private val bookingPaidPrice: String?
        get() = if (paymentInfo != null) paymentInfo!!.paidAmount else null
    private val bookingRemainingPrice: String?
        get() = if (paymentInfo != null) StringUtils.formatDecimal(paymentInfo!!.transactionDefaultAmount.toDouble()) else null

    /**
     * With a coupon applied the view warns first (passing whether a wallet discount exists),
     * because requesting the OTP removes the coupon; without one the OTP is requested at once for
     * Mokafaa or Qitaf.
     */
    fun sendOTPClicked(isAlrajhi: Boolean, mobileNumber: String) {
        val wallet = appliedWallet
        val hasWalletDiscount = wallet != null && !wallet.isEmpty()
        if (!hasCoupon()) {
            requestOTP(isAlrajhi, mobileNumber, if (isAlrajhi) PaymentGetaway.ALRAJHI_MOKAFAA.flag else PaymentGetaway.QITAF.flag, false)
        } else {
            view?.showWarningBeforeRedeemLoyaltyProgram(isAlrajhi, mobileNumber, hasWalletDiscount, true)
        }
    }

    /**
     * Clears earlier queued calls, then queues the OTP and, if needed, a switch to credit card. It
     * either removes the coupon first, whose completion drains the queue through hideProgess, or
     * drains it right away.
     */
    fun requestOTP(isAlrajhi: Boolean, mobileNumber: String, paymentMethod: String, couponApplied: Boolean) {
        // Clearing keeps a stale OTP request from running after this new one.
        reservedCalls.clear()
        if (isNetworkAvailable) {
            reservedCalls.add(PaymentCalls.RequestOTP(isAlrajhi, mobileNumber, paymentMethod))
            val getaway = PaymentGetaway.CREDITCARD
            val updatePaymentChoice = checkNeedToUpdatePaymentChoice(getaway)
            // Pushed after RequestOTP so it is popped and run first.
            if (updatePaymentChoice) reservedCalls.add(PaymentCalls.UpdatePaymentChoice(getaway))
            // Coupon removal uses couponText from the current state, not the phone number.
            if (couponApplied) applyCoupon(couponText, false) else handleReservedCalls()
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    /**
     * Does nothing without a payment id. On success the loyalty mode and OTP id are set, which
     * makes isLoyaltyProgramsSelected true, hides other options in initView and shows the redeem
     * view with the cart total.
     */
    private fun sendOTP(isAlrajhi: Boolean, mobileNumber: String, paymentMethod: String) {
        val paymentId = paymentId
        if (paymentId != null) {
            showProgress()
            val disposable = repository?.requestOTP(paymentId, mobileNumber, paymentMethod)?.subscribeOn(schedulerProvider?.io())?.observeOn(schedulerProvider?.mainThread())?.subscribe(
                    { response: AlRajhiMokafaaOTPResponse ->
                        formMode = if (isAlrajhi) GenerateFormMode.ALRAJHI_MOKAFAA else GenerateFormMode.QITAF
                        // component1 is the first property of the response, stored as the OTP
                        // request id that redeemTransaction later uses.
                        otpRequestId = response.component1()
                        view?.initView()
                        view?.showRedeemView(totalCartPrice.orEmpty(), isAlrajhi)
                        hideProgess()
                    }) { throwable: Throwable -> handleRequestOtpFailure(throwable, isAlrajhi) }
            addDisposable(disposable)
        }
    }

    /**
     * A still-valid OTP reuses the stored request id to reopen the redeem view; without a stored
     * id the user sees a cool-down message. Other failures fall back to the network handler.
     */
    private fun handleRequestOtpFailure(throwable: Throwable, isAlrajhi: Boolean) {
        hideProgess()
        removeCheckoutCode()
        Logger.logE(throwable)
        val errorAction = PaymentUtils.getRequestOtpErrorAction(throwable)
        if (errorAction == PaymentErrorAction.LoyaltyProgramOtpRequestFailed) {
            view?.showOTPFailure(isAlrajhi)
        } else if (errorAction == PaymentErrorAction.LoyaltyProgramOtpStillValid) {
            // The id comes from an earlier successful sendOTP in this presenter.
            if (otpRequestId != null) {
                formMode = if (isAlrajhi) GenerateFormMode.ALRAJHI_MOKAFAA else GenerateFormMode.QITAF
                view?.initView()
                view?.showRedeemView(totalCartPrice.orEmpty(), isAlrajhi)
            } else {
                view?.showOTPCoolDown(isAlrajhi)
            }
        } else {
            handleNetworkError(throwable)
            view?.showErrorView(2)
        }
    }

    /**
     * Requires both a booking id and a payment id. Success is not trusted directly; payment status
     * is polled, and for a redeemed loyalty program SUCCESS reloads the booking for the remainder.
     */
    fun redeemTransaction(isMokafaa: Boolean, amount: Int, otpRequestId: String, otpValue: String) {
        bookingId?.let {
            val paymentId = paymentId
            if (paymentId != null) {
                showProgress()
                val redeemProvider = if (isMokafaa) PaymentGetaway.ALRAJHI_MOKAFAA else PaymentGetaway.QITAF
                val disposable = repository?.redeemLoyalityProgram(redeemProvider.flag, it, paymentId, otpRequestId, otpValue, amount)?.subscribeOn(schedulerProvider?.io())?.observeOn(schedulerProvider?.mainThread())?.subscribe(
                        { response: GeneratePaymentForm? ->
                            checkPaymentStatus()
                        }) { throwable: Throwable -> handleRedeemLoyaltyProgramFailure(throwable) }
                addDisposable(disposable)
            }
        }
    }

    /**
     * Maps the error action to a message, shows it, then resets to normal payment and reloads the
     * booking.
     */
    private fun handleRedeemLoyaltyProgramFailure(throwable: Throwable) {
        hideProgess()
        val errorAction = PaymentUtils.getLoyaltyProgramRedeemErrorAction(throwable)
        // Set before trackPaymentFailed and cleared after, so tracking can read the reason while
        // other code later sees an empty value.
        failureReason = errorAction.second
        val isAlrajhi = formMode == GenerateFormMode.ALRAJHI_MOKAFAA
        val errorMessageId = when (errorAction.first) {
            is PaymentErrorAction.LoyaltyProgramBalanceInsufficient -> R.string.mokafaa_redeem_balance_insufficient
            is PaymentErrorAction.LoyaltyProgramGeneralError -> R.string.redeem_failiure_msg
            is PaymentErrorAction.LoyaltyProgramInvalidOtp -> R.string.redeem_otp_failiure
            is PaymentErrorAction.LoyaltyProgramOtpExpired -> R.string.redeem_otp_expired
            is PaymentErrorAction.LoyaltyProgramLandlineError -> R.string.redeem_landline_error
            is PaymentErrorAction.LoyaltyProgramMaxAttemptError -> R.string.max_attempts
            is PaymentErrorAction.LoyaltyProgramMonthlyError -> R.string.redeem_month_error
            is PaymentErrorAction.LoyaltyProgramOTPUsedBefore -> R.string.redeem_otp_used
            else -> R.string.redeem_failiure_msg
        }
        view?.showLoyaltyProgramError(isAlrajhi, errorMessageId)
        trackPaymentFailed()
        resetPaymentMode()
        // Reset only after tracking has run.
        failureReason = ""
    }

    /**
     * Clearing the OTP id turns off loyalty selection; the reload rebuilds the options from
     * scratch.
     */
    fun resetPaymentMode() {
        formMode = GenerateFormMode.NONE
        otpRequestId = null
        loadBookingData()
    }

    val isMokafaaRedeemed: Boolean?
        get() = paymentInfo?.isMokafaaRedeemed()

    /**
     * Reserves the cart without paying. A response with a booking is treated as a completed
     * booking and runs the paid-booking flow; one without shows the global error.
     */
    open fun bookNow() {
        if (isNetworkAvailable) {
            view?.showLoading("GENERAL")
            val disposable = paymentService?.reserveCartNow()?.subscribeOn(schedulerProvider?.io())?.observeOn(schedulerProvider?.mainThread())?.subscribe(
                    { response: BaseRefreshPaymentModel<Booking, String> -> onReserveCartNowReservedSuccessfully(response) }) { throwable: Throwable -> onReserveCartNowFailed(throwable) }
            addDisposable(disposable)
        } else {
            showFailMessage(R.string.no_internet_connection)
        }
    }

    private fun onReserveCartNowFailed(throwable: Throwable) {
        hideProgess()
        view?.showErrorView(2)
        handleNetworkError(throwable)
        trackPaymentFailed()
    }

    /**
     * The refresh runs before the success flow so stored state matches the reserved booking.
     */
    private fun onReserveCartNowReservedSuccessfully(response: BaseRefreshPaymentModel<Booking, String>?) {
        if (response != null)
            handleRefreshDataResponse(response)
        if (response?.booking != null) handlePaidBooking()
        else {
            hideProgess()
            showFailMessage(R.string.ERROR_GLOBAL_ERROR)
        }
    }

    /**
     * Builds the option rows in the view. It returns early while a loyalty program is active, and
     * shows one Tabby row when either Tabby method is available.
     */
    private fun showPaymentOptions() {
        view?.hideAllPaymentOptions()
        if (isLoyaltyProgramsSelected) {
            return  //Do not add any other payment option.
        }
        if (isCanBookNowPayLater()) {
            view?.addPaymentOption(PaymentGetaway.PAYLATER, payLaterString, null, hasDiscount())
        }
        if (isCanSTCPay) {
            view?.addPaymentOption(PaymentGetaway.STC, null, null, null)
        }
        if (isCanShowPaymentForm) {
            view?.addPaymentOption(PaymentGetaway.CREDITCARD, null, R.string.credit_card, null)
        }

        if (isTabbyOptionsAvailable()) {
            view?.addPaymentOption(PaymentGetaway.TABBY_SPLIT, null, null, null)
        }

        if (isTamaraPayLaterAvailable()) {
            view?.addPaymentOption(PaymentGetaway.TAMARA_PAY, null, null, null)
        }
        if (isTamaraInstallmentsAvailable()) {
            view?.addPaymentOption(PaymentGetaway.TAMARA_SPLIT, null, null, null)
        }
        if (isTamamInstallmentsWithinRange) {
            view?.addPaymentOption(PaymentGetaway.TAMAM_PAY, null, null, null)
        }
    }

    fun setloadingType(loadingType: String) {
        this.loadingType = loadingType
    }

    /**
     * Same availability rules as showPaymentOptions but recorded as flags. Credit card
     * additionally needs isCanPayNow, and order decides the fallback selection. Example: STC and
     * PAYLATER available, card not, gives [STC, PAYLATER], so STC is the default.
     */
    private fun generatePaymentGatewaysAvailable() {
        paymentOptions.clear()
        if (isLoyaltyProgramsSelected) return
        if (isCanPayNow() && isCanShowPaymentForm) {
            paymentOptions.add(PaymentGetaway.CREDITCARD)
        }

        if (isCanSTCPay) {
            paymentOptions.add(PaymentGetaway.STC)
        }
        if (isTabbyInstallmentsAvailable()) {
            paymentOptions.add(PaymentGetaway.TABBY_SPLIT)
        }
        if (isTabbyPayLaterAvailable()) {
            paymentOptions.add(PaymentGetaway.TABBY_PAY)
        }
        if (isTamaraInstallmentsAvailable()) {
            paymentOptions.add(PaymentGetaway.TAMARA_SPLIT)
        }
        if (isTamaraPayLaterAvailable()) {
            paymentOptions.add(PaymentGetaway.TAMARA_PAY)
        }
        if (isCanBookNowPayLater()) {
            paymentOptions.add(PaymentGetaway.PAYLATER)
        }

        if (isTamamInstallmentsWithinRange) {
            paymentOptions.add(PaymentGetaway.TAMAM_PAY)
        }
    }

    /**
     * Compares gateway flags with the given name; a null name matches only a null flag.
     */
    private fun checkPaymentOptionsIfContains(optionName: String?): Boolean {
        for (getaway in paymentOptions) {
            if (getaway?.flag == optionName) {
                return true
            }
        }
        return false
    }

    fun setAvailableGifts(availableGifts: List<AvailableGift>?) {
        this.availableGifts = availableGifts
    }

    /**
     * JvmName keeps Java callers on paymentInfoResponse().
     */
    @JvmName("paymentInfoResponse")
    fun getPaymentInfo(): PaymentInfoResponse? {
        return paymentInfo
    }

    val generatePaymentFormResponse: GeneratePaymentForm? get() {
        return paymentForm
    }

    /**
     * Clearing the cached wallet makes the next form response fetch the balance again.
     */
    fun removeWallet() {
        wallet = null
    }

    /**
     * Subclass-supplied prices, coupon and wallet state; they are read on every initView and
     * refresh, so they must reflect the current bookingResponse.
     */
    abstract val appliedWallet: PaymentWallet?

    abstract val appliedCoupons: List<AppliedCoupon?>?

    abstract val discountAmount: String?

    abstract val couponText: String?

    abstract val discountFormatWithoutCurrency: String?

    abstract val payLaterString: String?

    override fun showProgress() {
        // Uses whatever key was last set, so set loadingType before calling.
        view?.showLoading(loadingType)
    }

    /**
     * Runs one queued call when any are pending and leaves the loader visible for it; only an
     * empty queue hides the loader.
     */
    override fun hideProgess() {
        if (reservedCalls.isNotEmpty()) {
            handleReservedCalls()
        } else {
            view?.hideLoading(loadingType)
        }
    }

    /**
     * Renders options, coupon, wallet, loyalty and reserve sections from current state. Coupons
     * and wallet are hidden while a loyalty program is active.
     */
    open fun initView() {
        showPaymentOptions()
        selectedPaymentChoice?.let {
            view?.setSelectedPaymentChoice(it)
            // Re-running the click logic can trigger a server choice update or the gift warning
            // during view setup.
            onPaymentChoiceClicked(it)
        }
        view?.initCouponView(appliedCoupons?.filterNotNull().orEmpty(),
                selectedPaymentChoice,
                couponText,
                !isLoyaltyProgramsSelected && isCouponEnabled(),
                hasCoupon(),
                couponMessage,
                discountAmount,
                discountFormatWithoutCurrency)
        view?.initWalletView(isLoyaltyProgramsSelected, isWalletEnabled(), appliedWallet)
        view?.initLoyaltyProgramsView(userPhone, isAlRajhiMokafaaAvailable,
                isQitafAvailable, isLoyaltyProgramsSelected,
                formMode == GenerateFormMode.ALRAJHI_MOKAFAA,
                totalCartPrice.orEmpty(), paymentForm?.isAlRajhiMokfaaBeforeQitaf() ?: false)
        view?.handleReserveNow(isCanPayNow(),
                isAlRajhiMokafaaAvailable,
                isQitafAvailable,
                allowPayment(),
                canBookNow())
        view?.checkToShowPaymentInstalmentNotAvailableNote(isToShowPaymentInstalmentNotAvailableNote,
                isLoyaltyProgramsSelected)
    }

    abstract val totalCartPrice: String?

    abstract val baseTotalPrice: String?

    abstract val userPhone: String?
    abstract fun hasCoupon(): Boolean
    abstract fun hasWalletDiscount(): Boolean
    /**
     * Needs both a booking id and a loaded booking.
     */
    open fun hasValidBooking(): Boolean {
        return StringUtils.isNotEmpty(bookingId) && bookingResponse != null
    }

    abstract fun isCouponEnabled(): Boolean
    abstract fun isTamaraInstallmentsAvailable(): Boolean
    abstract fun isTamaraPayLaterAvailable(): Boolean
    abstract fun isTabbyInstallmentsAvailable(): Boolean
    abstract fun isTabbyPayLaterAvailable(): Boolean
    abstract fun canBookNow(): Boolean
    abstract fun isCanPayNow(): Boolean
    abstract val isPayLater: Boolean
    abstract fun isBookNowPayLaterSelected(): Boolean
    abstract fun isCanBookNowPayLater(): Boolean
    abstract fun allowPayment(): Boolean
    /**
     * Pay-later bookings never allow multiple cards.
     */
    open fun canBeMultiple(): Boolean {
        return paymentInfo != null && paymentInfo!!.canBeMultiple && !isPayLater
    }
    abstract fun hasDiscount(): Boolean
    abstract fun getDiscountFormat(data: Booking?): String?
    private val checkoutCodePaymentGetWay: PaymentType?
        private get() {
            // Null when there is no form or no gateway name.
            val paymentGetaway = paymentForm?.gateway
            return paymentGetaway?.let { PaymentType.getTypeByName(paymentGetaway) }
        }
    val checkoutCode: String?
        get() = paymentForm?.checkoutCode

    abstract val paymentId: String?
    private val autoPaymentMode: GenerateFormMode
        get() = if (formMode != GenerateFormMode.STC) GenerateFormMode.CREDIT_CARD else GenerateFormMode.STC

    private fun removeCheckoutCode() {
        paymentForm?.checkoutCode = null
    }

    private fun hasCheckoutCode(): Boolean {
        return StringUtils.isNotEmpty(paymentForm?.checkoutCode)
    }

    abstract fun isWalletEnabled(): Boolean
    /**
     * A status of 4 counts as split payment; it skips wallet loading after a form response.
     */
    val isSplitPayment: Boolean
        get() = paymentInfo?.status == 4
    val isTamaraInstallmentsWithinRange: Boolean
        get() = paymentForm != null && paymentForm!!.canShowTamaraSplit()
    val isTamaraPayLaterWithinRange: Boolean
        get() = paymentForm != null && paymentForm!!.canShowTamaraPay()
    val isTabbyInstallmentsWithinRange: Boolean
        get() = paymentForm != null && paymentForm!!.canShowTabbySplit()
    val isTabbyPayLaterWithinRange: Boolean
        get() = paymentForm != null && paymentForm!!.canShowTabbyPay()
    private fun isTabbyOptionsAvailable(): Boolean {
        return isTabbyInstallmentsAvailable() || isTabbyPayLaterAvailable()
    }

    /**
     * True when any active globally configured payment method is missing from paymentOptions, so
     * the view can explain that an instalment option is unavailable.
     */
    private val isToShowPaymentInstalmentNotAvailableNote: Boolean
        private get() {
            val methods = MtaarApp.paymentOptionsManager?.paymentMethods
                    ?: emptyList()
            return methods.any { pm ->
                !checkPaymentOptionsIfContains(pm.name) && pm.isActive()
            }
        }

    private val isAlRajhiMokafaaAvailable: Boolean
        get() = paymentForm != null && paymentForm!!.canShowALRajhiPay()

    private val isSTCMode: Boolean
        private get() = formMode === GenerateFormMode.STC
    /**
     * True when either Mokafaa or Qitaf has been redeemed on this payment.
     */
    val isLoyaltyProgramRedeemed: Boolean
        get() = paymentInfo != null && paymentInfo!!.isMokafaaRedeemed() || paymentInfo != null && paymentInfo!!.isQitafRedeemed()

    private val isQitafAvailable: Boolean
        get() = paymentForm != null && paymentForm!!.canShowQitafPay()
    /**
     * Needs both a loyalty form mode and an OTP id, so a mode left over without an id does not
     * count.
     */
    private val isLoyaltyProgramsSelected: Boolean
        get() = (formMode == GenerateFormMode.ALRAJHI_MOKAFAA
                || formMode == GenerateFormMode.QITAF) && otpRequestId != null

    private val isCanShowPaymentForm: Boolean
        private get() = paymentForm != null && paymentForm!!.canShowPayNow()
    val isCanSTCPay: Boolean
        get() = paymentForm != null && paymentForm!!.canShowSTCPay()
    private val isTamamInstallmentsWithinRange: Boolean
        get() = paymentForm != null && paymentForm!!.canShowTamamPay()

    /**
     * Both calls are no-ops when no timer exists.
     */
    fun subscribeForSessionTimer() {
        sessionTimer?.subscribeForSessionTimerUI(
                { timeInSeconds: Long? -> showTimeoutDialog(timeInSeconds) }) { t: Throwable? -> Logger.logE(t) }
    }

    fun unSubscribeFromSessionTimer() {
        sessionTimer?.unSubscriberFromSessionTimer()
    }

    /**
     * Subclass hooks for timers, choice updates, prices, gifts and analytics; the base class calls
     * them from the flows above.
     */
    abstract fun createSessionTimerAndSubscribe(timeInSeconds: Long)
    abstract fun checkNeedToUpdatePaymentChoice(paymentType: PaymentGetaway?): Boolean
    abstract val cartPriceString: String?
    abstract fun showTimeoutDialog(timeInSeconds: Long?)
    abstract fun onSessionTimeout()
    abstract fun hasGift(): Boolean
    abstract fun trackPaymentFailed()
    abstract fun trackWalletRedeemed()
    abstract fun trackCouponAnalytics(booking: Booking?)
    abstract fun trackCouponCodeApplied()
    abstract fun trackBookedEvent()
    abstract fun trackConfirmationEvent()
    abstract fun trackCheckoutCompleted(paymentMethodType: String?)
}
