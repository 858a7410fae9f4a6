/*
 * Defines the callbacks through which the payment screen is driven. They cover navigation to
 * confirmation or card screens, the coupon, wallet and loyalty sections, each gateway-specific
 * payment flow, and loading, error and dialog feedback. Every member returns Unit except
 * getPaymentString, so the view receives data through these calls but hands back a value only
 * once.
 */
package com.elnerel.common.payment

import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.payment.delegate.BasePaymentDelegate
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.payment.CreditCardContent
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.PaymentModel
import com.elnerel.model.payment.PaymentWallet
import com.elnerel.model.payment.response.CouponMessage
import com.elnerel.model.profile.Wallet
import com.elnerel.mvp.BaseView

/**
 * View contract for the shared payment screen.
 */
interface BasePaymentView : BaseView {

        // region Navigation
        fun navigateToConfirmation(bookingId: String?, paymentId: String?, provider: String?, paymentType: String?, apiVersion: String?=null)

        /**
         * All three prices arrive as nullable Strings, so the view receives text rather than
         * numbers.
         */
        fun toCreditCardsScreen(
                canBeMultiple: Boolean,
                isLoyaltyProgramRedeemed: Boolean,
                bookingPaidPrice: String?,
                bookingRemainingPrice: String?,
                cartPriceString: String?
        )

        // endregion

        // region UI
        fun initView()

        /**
         * Overload of the no-argument initView that adds the isViewRefreshed flag.
         */
        fun initView(isViewRefreshed: Boolean)

        /**
         * The discount is passed twice, with and without currency, like in
         * applyValidCouponSuccess. The coupon message and payment choice may be null.
         */
        fun initCouponView(
                appliedCoupons: List<AppliedCoupon>,
                selectedPaymentChoice: PaymentGetaway?,
                couponText: String?,
                couponEnabled: Boolean,
                hasCoupon: Boolean,
                couponMessage: CouponMessage?,
                discountAmount: String?,
                discountAmountWithoutCurrency: String?
        )

        /**
         * amount is the only non-null String in this call, while every flag is a required Boolean.
         */
        fun initLoyaltyProgramsView(
                userPhone: String?,
                alRajhiMokafaaAvailable: Boolean,
                qitafAvailable: Boolean,
                loyaltyProgramSelected: Boolean,
                isAlrajhi: Boolean,
                amount: String,
                displayMokafaaFirst: Boolean,
        )

        /**
         * appliedWallet is nullable, so the view must also handle the case where no wallet has
         * been applied.
         */
        fun initWalletView(
                loyaltyProgramSelected: Boolean,
                walletEnabled: Boolean,
                appliedWallet: PaymentWallet?
        )

        fun showRedeemView(amount: String, isMokafaa: Boolean)

        /**
         * wallet, walletExchangeRate, appliedWallet and baseTotalPrice may all be null, and
         * walletEnabled is the only required value.
         */
        fun showWalletBalance(
                wallet: Wallet?,
                walletExchangeRate: Float?,
                walletEnabled: Boolean,
                appliedWallet: PaymentWallet?,
                baseTotalPrice: String?
        )

        fun showCouponCannotBeApplied(couponCode: String?)

        fun showCouponNotAllowedWithWalletDialog(message: String?)

        // endregion

        // region Payment
        fun redirectToURL(redirectUrl: String?)

        /**
         * Takes a non-null PaymentGetaway, unlike setSelectedPaymentChoice's sibling members that
         * accept null.
         */
        fun updatePaymentOptionChoice(
                paymentType: PaymentGetaway,
                needToUpdatePaymentChoice: Boolean,
                cartPriceString: String?,
        )

        /**
         * Uses BasePaymentDelegate.PaymentType, a different type from the PaymentGetaway taken by
         * most other payment members.
         */
        fun setPaymentGetWay(paymentType: BasePaymentDelegate.PaymentType?)

        /**
         * The payment type, checkout code and payment model are all nullable, and isSTCMode is the
         * only required argument.
         */
        fun onPaymentCheckOutAvailable(
                paymentType: BasePaymentDelegate.PaymentType?,
                checkoutCode: String?,
                paymentModel: PaymentModel?,
                isSTCMode: Boolean
        )

        fun startSTCPayment(cartPriceString: String?)

        /**
         * Parameter order differs from toCreditCardsScreen because cartPriceString comes second
         * here, so argument lists cannot be reused between the two.
         */
        fun startCreditCardPayment(
                canBeMultiple: Boolean,
                cartPriceString: String?,
                isLoyaltyProgramSelected: Boolean,
                bookingPaidPrice: String?,
                bookingRemainingPrice: String?
        )

        fun startTamaraPayPayment()

        fun startTamaraSplitPayment()

        /**
         * Receives the list of PaymentGetaway options along with the price text, as
         * startTamamInstallmentPayment does.
         */
        fun startTabbySplitPayment(paymentOptions: List<PaymentGetaway>, cartPriceString: String?)

        fun startTamamInstallmentPayment(paymentOptions: List<PaymentGetaway>, cartPriceString: String?)

        /**
         * otpRequestId may be null. isMokafaa is the same flag passed to the other loyalty-program
         * members.
         */
        fun startLoyaltyProgramPayment(otpRequestId: String?, isMokafaa: Boolean)

        fun showTamamPayFailedDialog()

        fun showTamamPayWaitDialog()

        fun showTabbyPayFailedDialog()

        fun updatePriceAndCoupon(appliedWallet: PaymentWallet?)

        fun updateMultipleCardsView(paymentInfoResponse: PaymentInfoResponse?, cartPriceString: String?)

        fun showWalletAppliedSuccessfully()
        fun onWalletApplyException()

        /**
         * Receives an Int named errorMsgResId rather than text, as showLoyaltyProgramError does.
         */
        fun onWalletRedeemFailed(errorMsgResId: Int)

        /**
         * Carries the current wallet and coupon state together with a non-null mobile number.
         */
        fun showWarningBeforeRedeemLoyaltyProgram(
                isMokafaa: Boolean,
                mobileNumber: String,
                walletApplied: Boolean,
                couponApplied: Boolean
        )

        fun showLoyaltyProgramError(
                isMokafaa: Boolean,
                errorMsgResId: Int
        )

        // endregion

        // region Updates
        fun showLoading(loadingType: String)

        fun onWalletClearFailed()

        /**
         * The first two flags are nullable Booleans, while isSplitPayment is required.
         */
        fun showTimeoutDialog(isLoyaltyProgramRedeemed: Boolean?, isMokafaa: Boolean?, isSplitPayment: Boolean)

        fun showOTPCoolDown(isMokafaa: Boolean)

        fun showOTPFailure(isMokafaa: Boolean)

        fun showGiftMightBeLostWarning(paymentType: PaymentGetaway)

        /**
         * The same loadingType string is also passed to showLoading and handleBackButton.
         */
        fun hideLoading(loadingType: String)

        /**
         * isShow is nullable, so the view must decide what a null value means.
         */
        fun hideOrShowBackBtn(isShow: Boolean?)

        /**
         * One overload takes a String message, and the other, on the next line, takes an Int.
         */
        fun applyValidCouponFailed(errorMsg: String?)
        fun applyValidCouponFailed(errorMsg: Int)

        /**
         * Takes the same pair of discount strings that initCouponView receives.
         */
        fun applyValidCouponSuccess(saveAmount: String?, saveAmountWithoutCurrency: String?)

        fun onNoBookingIdAvailable()

        fun clearCouponSuccess()

        fun clearCouponFailed()

        fun showErrorView(errorType: Int)

        /**
         * payLaterString, payLaterResourceId and hasDiscount are all nullable, and only the
         * gateway is required.
         */
        fun addPaymentOption(
                paymentGetaway: PaymentGetaway,
                payLaterString: String?,
                payLaterResourceId: Int?,
                hasDiscount: Boolean?
        )

        fun checkToShowPaymentInstalmentNotAvailableNote(showPaymentInstalmentNotAvailableNote: Boolean, loyaltyProgramSelected: Boolean
        )

        /**
         * The only member that returns a value, a non-null String built from the nullable price
         * text.
         */
        fun getPaymentString(cartPriceString: String?): String

        fun setSelectedPaymentChoice(selectedPaymentChoice: PaymentGetaway)

        fun hideAllPaymentOptions()

        /**
         * Both the failed choice and the error message may be null.
         */
        fun onPaymentFail(selectedPaymentChoice: PaymentGetaway?, errorMsg: String?)

        fun onStaticContentLoaded(
                creditCardContent: CreditCardContent?
        )

        fun showSuccessView()

        /**
         * Shares the loadingType key with showLoading and hideLoading.
         */
        fun handleBackButton(canGoBackToPaymentFromSplit: Boolean, loyaltyProgramRedeemed: Boolean, loadingType: String)

        /**
         * All five arguments are required Booleans computed by the caller.
         */
        fun handleReserveNow(canPayNow: Boolean, alRajhiMokafaaAvailable: Boolean, isQitafAvailable: Boolean, allowPayment: Boolean, canBookNow: Boolean)

        /**
         * points is an Int, the same type that redeemWalletPoints takes in BasePaymentService.
         */
        fun showWalletPointsCannotBeRedeemed(points:Int)

        /**
         * Both currency and roe may be null.
         */
        fun setPaymentCurrencyWithRoe(currency: String?, roe: Float?)

        // endregion
}
