/*
 * Stay-booking variant of BasePaymentPresenter that answers the base class's questions by reading
 * the current bookingInfo and fills StayPaymentMethodView with checkout data. Every
 * booking-derived value is recomputed on each access, and stayModel is rebuilt through
 * StayConfirmationMapper on each read. Wallet, gift, pay-later and book-now-pay-later are switched
 * off by fixed false or null answers. Analytics methods build a fresh StayAnalyticsManager from
 * searchRequest and stayModel, so searchRequest must be assigned before tracking or session
 * timeout for it to be included.
 */
package com.elnerel.stay.checkout.paymentMethod

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.PriceManager
import com.elnerel.common.analytics.AnalyticsManager
import com.elnerel.common.analytics.models.StayAnalyticsManager
import com.elnerel.common.payment.BasePaymentPresenter
import com.elnerel.common.payment.CouponDelegate
import com.elnerel.common.payment.PaymentRetryManager
import com.elnerel.common.payment.StayPaymentService
import com.elnerel.common.payment.WalletDelegate
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.accommodation.PaymentStatusType
import com.elnerel.model.payment.PaymentWallet
import com.elnerel.model.stay.Room
import com.elnerel.model.stay.confirmation.StayBookingData
import com.elnerel.model.stay.confirmation.StayConfirmationMapper
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.stay.domain.StayModel

class StayPaymentMethodPresenter(
    view: StayPaymentMethodView,
    schedulerProvider: SchedulerProvider?,
    repository: StaysDataRepository?,
    bookingId: String?,
    paymentService: StayPaymentService?,
    couponDelegate: CouponDelegate<StaysDataRepository, StayBookingData, StayPaymentService>,
    paymentRetryManager: PaymentRetryManager,
    walletDelegate: WalletDelegate<StaysDataRepository, StayBookingData, StayPaymentService>,
    isUserLoggedIn: Boolean,
) : BasePaymentPresenter<StayPaymentMethodView, StaysDataRepository, StayBookingData,
        StayPaymentService>(
    view,
    schedulerProvider,
    repository,
    bookingId,
    paymentService,
    couponDelegate,
    paymentRetryManager,
    walletDelegate,
    isUserLoggedIn,
) {
    /**
     * Assigned from outside the presenter and stays null until then; it is copied into analytics
     * events and handed to the view on session timeout.
     */
    var searchRequest: StaySearchRequest? = null
    /**
     * Turns each room of the mapped stay model into a RoomsSelected summary for bindData, giving
     * an empty list when the model or its room list is null.
     */
    private fun getSelectedRoomsSummary(): List<Room.RoomsSelected> {
        val stayModel = stayModel ?: return emptyList()
        return stayModel.rooms?.map {
            Room.RoomsSelected(
                roomName = it.roomName,
                price = it.priceDetails,
                noOfReservedRoom = it.noOfReservedRoom,
                taxDetails = it.taxDetails,
                coupon = it.coupon,
            )
        } ?: emptyList()
    }

    /**
     * A getter, not a stored value: each read maps bookingInfo again, so it follows the latest
     * booking, and separate reads within one method produce separate model objects.
     */
    private val stayModel: StayModel? get() = StayConfirmationMapper().mapToDomainModel(bookingInfo)

    /**
     * These four Tabby and Tamara checks only pass through the base class's within-range flags,
     * with no stay-specific condition added.
     */
    override fun isTabbyPayLaterAvailable(): Boolean =
        isTabbyPayLaterWithinRange

    override fun isTabbyInstallmentsAvailable(): Boolean =
        isTabbyInstallmentsWithinRange

    override fun isTamaraPayLaterAvailable(): Boolean =
        isTamaraPayLaterWithinRange

    override fun isTamaraInstallmentsAvailable(): Boolean =
        isTamaraInstallmentsWithinRange

    override val couponText: String?
        get() = bookingInfo?.coupon?.code

    override fun getDiscountFormat(booking: StayBookingData?): String? = booking?.discountWithFormat

    override val appliedCoupons: List<AppliedCoupon>?
        get() = bookingInfo?.publicCoupons

    override val baseTotalPrice: String?
        get() = bookingInfo?.baseTotalPrice

    override val payLaterString: String?
        get() = bookingInfo?.bookNowExpireDate

    override val paymentId: String?
        get() = bookingInfo?.payment?.paymentId

    override val userPhone: String
        get() {
            // Joins the first passenger's country code and number with no separator, so code
            // "+966" and number "500000000" give "+966500000000"; an empty passenger list or a
            // null first passenger gives an empty string.
            return if (CollectionsUtil.isEmpty(bookingInfo?.booking?.reservationInfo?.passengers)) {
                ""
            } else {
                bookingInfo?.booking?.reservationInfo?.passengers?.get(0)?.let {
                    StringBuilder()
                        .append(it.phoneCountryCode)
                        .append(it.phoneNumber)
                        .toString()
                } ?: run { "" }
            }
        }
    override val cartPriceString: String?
        get() = bookingInfo?.formattedTotalPrice

    override val totalCartPrice: String
        get() {
            // A missing total becomes 0F before rounding up through PriceManager.getCeilPrice, so
            // this getter never returns null.
            val totalPrice = bookingInfo?.payment?.amounts?.totalPrice ?: 0F
            return PriceManager.getCeilPrice(totalPrice)
        }

    /**
     * Wallet use is off for stays: there is no applied wallet, no wallet discount, and redemption
     * tracking does nothing.
     */
    override val appliedWallet: PaymentWallet?
        get() = null

    override fun isWalletEnabled(): Boolean =
        false

    override fun hasCoupon(): Boolean {
        return !bookingInfo?.coupon?.code.isNullOrEmpty()
    }

    override fun hasDiscount(): Boolean {
        return bookingInfo?.coupon?.hasDiscount() == true
    }

    override fun hasGift(): Boolean {
        return false
    }

    override fun hasWalletDiscount(): Boolean {
        return false
    }

    override fun trackWalletRedeemed() {}
    /**
     * All pay-later answers are false, so the base flow never offers a book-now-pay-later path for
     * stays.
     */
    override val isPayLater: Boolean
        get() = false
    override fun isCanBookNowPayLater(): Boolean =
        false
    override fun isBookNowPayLaterSelected(): Boolean =
        false

    /**
     * Always false, so a change of gateway never asks for the payment choice to be updated.
     */
    override fun checkNeedToUpdatePaymentChoice(paymentGetaway: PaymentGetaway?): Boolean = false

    override fun trackCouponAnalytics(booking: StayBookingData?) {
    }

    /**
     * Currency and exchange rate from the generated payment form win over the base presenter's
     * currency and roe; discountAmount below applies the same fallback.
     */
    override val discountFormatWithoutCurrency: String?
        get() = bookingInfo?.let {
            it.getDiscountAmountWithoutCurrency(
                generatePaymentFormResponse?.currency ?: currency,
                generatePaymentFormResponse?.roe ?: roe
            )
        }

    override val discountAmount: String?
        get() = bookingInfo?.let {
            it.getDiscountAmount(
                generatePaymentFormResponse?.currency ?: currency,
                generatePaymentFormResponse?.roe ?: roe
            )
        }

    /**
     * The view gets the booking data before the base class initialises, and the credit card
     * section is selected after that, so the preselection is applied last.
     */
    override fun initView() {
        (view as StayPaymentMethodView?)?.bindData(
            stayModel,
            getPaymentInfo(),
            paymentOptions.filterNotNull(),
            getSelectedRoomsSummary(),
            generatePaymentFormResponse
        )

        super.initView()

        // Preselect the credit card section
        (view as StayPaymentMethodView?)?.selectCreditCard(isCanSTCPay)
    }

    /**
     * False whenever a payment is still open; otherwise it follows the booking's bookNow allowed
     * flag, and any null link in that chain also gives false.
     */
    override fun canBookNow(): Boolean {
        // Booking without paying is only offered while no payment is still open
        if (isCanPayNow())
            return false

        return bookingInfo?.let { bookingInfo ->
            bookingInfo.booking?.options?.bookNow?.isAllowed
        } ?: false
    }

    override fun allowPayment(): Boolean {
        return bookingInfo?.let { bookingInfo ->
            bookingInfo.booking?.options?.payment?.isAllowed
        } ?: false
    }

    /**
     * Checks run in order: a missing booking or payment, or a successful status, rules out paying.
     * Otherwise, paid 100 of a 250 total gives true, while paid 250 gives false. If both amounts
     * are missing they default to 0F, and 0 >= 0 gives false.
     */
    override fun isCanPayNow(): Boolean {
        return when {
            bookingInfo == null -> false
            bookingInfo?.payment == null -> false
            PaymentStatusType.isSuccess(bookingInfo?.payment?.status) -> false
            (bookingInfo?.payment?.amounts?.paidAmount
                ?: 0F) >= (bookingInfo?.payment?.amounts?.totalPrice ?: 0F) -> false
            else -> true
        }
    }

    /**
     * Coupons can be applied only while the booking is in created status; a missing booking or
     * booking record gives false.
     */
    override fun isCouponEnabled(): Boolean {
        return bookingInfo?.booking?.isStatusCreated() ?: false
    }

    override fun trackPaymentFailed() {
        val analyticsManager = StayAnalyticsManager()
        analyticsManager.staySearchRequest = searchRequest
        analyticsManager.stayModel = stayModel
        // Null payment type and failure reason are sent as empty strings rather than omitted.
        analyticsManager.paymentMethodType = paymentType ?: ""
        analyticsManager.failureReason = failureReason ?: ""
        AnalyticsManager.trackPaymentFailed(analyticsManager)
    }

    override fun trackCouponCodeApplied() {
        val analyticsManager = StayAnalyticsManager()
        analyticsManager.stayModel = stayModel
        AnalyticsManager.trackCouponApplied(analyticsManager)
    }

    override fun showTimeoutDialog(timeout: Long?) {
        // Only a timeout value of exactly -10L opens the dialog; any other value, including null,
        // does nothing.
        if (timeout == -10L) {
            (view as StayPaymentMethodView?)?.showTimeoutDialog(
                isLoyaltyProgramRedeemed,
                isMokafaaRedeemed,
                isSplitPayment
            )
        }
    }

    override fun onSessionTimeout() {
        (view as StayPaymentMethodView?)?.handleSessionTimeout(searchRequest)
    }

    override fun createSessionTimerAndSubscribe(sessionTimeout: Long) {
        // Only forwards the timeout to the base class's createSessionTimer.
        this.createSessionTimer(sessionTimeout)
    }

    // analytics
    override fun trackCheckoutCompleted(mPaymentMethodType: String?) {
        val analyticsManager = StayAnalyticsManager()
        analyticsManager.staySearchRequest = searchRequest
        analyticsManager.stayModel = stayModel
        analyticsManager.paymentMethodType = mPaymentMethodType ?: ""
        AnalyticsManager.trackCheckoutCompleted(analyticsManager)
    }

    override fun trackConfirmationEvent() {
        // The confirmation sends checkout-completed with the current paymentType first, then the
        // booked event.
        trackCheckoutCompleted(paymentType)
        trackBookedEvent()
    }

    override fun trackBookedEvent() {
        val analyticsManager = StayAnalyticsManager()
        analyticsManager.staySearchRequest = searchRequest
        analyticsManager.stayModel = stayModel
        AnalyticsManager.trackApartmentBooked(analyticsManager)
    }
}
