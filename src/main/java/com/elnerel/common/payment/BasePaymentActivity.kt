package com.elnerel.common.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.accommodation.checkout.view.CouponView
import com.elnerel.accommodation.checkout.view.PaymentWalletView
import com.elnerel.accommodation.checkout.viewModel.PaymentViewModel
import com.elnerel.accommodation.timeout.SessionTimeoutFragment
import com.elnerel.common.PriceManager
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.delegate.BasePaymentDelegate
import com.elnerel.common.payment.delegate.CheckoutDelegate
import com.elnerel.common.payment.delegate.LormeRixDelegate
import com.elnerel.common.payment.delegate.TabbyDelegate
import com.elnerel.common.payment.delegate.TamamDelegate
import com.elnerel.common.payment.delegate.TamaraDelegate
import com.elnerel.common.payment.fragments.IPaymentFormCallback
import com.elnerel.common.payment.fragments.ISTCPayCallback
import com.elnerel.common.payment.fragments.ITamamCallback
import com.elnerel.common.payment.fragments.InstallmentWarningBottomDialogFragment
import com.elnerel.common.payment.fragments.MultipleCreditFragment
import com.elnerel.common.payment.fragments.PaymentFormFragment
import com.elnerel.common.payment.fragments.PaymentFragment
import com.elnerel.common.payment.fragments.STCPayFragment
import com.elnerel.common.payment.fragments.TamamFragment
import com.elnerel.common.payment.view.AnimationType
import com.elnerel.common.payment.view.LoadingAnimationView
import com.elnerel.common.payment.view.PaymentLoyaltyProgramView
import com.elnerel.common.payment.view.PaymentOptionsViewHolder
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.common.views.ErrorHandlerView
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.payment.CouponMessageType
import com.elnerel.model.payment.CreditCardContent
import com.elnerel.model.payment.PaymentInfoResponse
import com.elnerel.model.payment.PaymentModel
import com.elnerel.model.payment.PaymentWallet
import com.elnerel.model.payment.response.CouponMessage
import com.elnerel.model.profile.Wallet
import com.elnerel.more.more.contactUs.ContactUsActivity
import com.elnerel.mvp.FormActivity
import com.checkout.tokenization.model.TokenDetails
import com.google.android.material.appbar.AppBarLayout
import com.newtravel.R

/**
 * Shared base for payment screens: owns the payment option list, coupon, wallet and loyalty views
 * and the fragment stack in flPaymentContainer, and swaps the gateway delegate to match the
 * selected payment type.
 */
@SuppressLint("Registered")
abstract class BasePaymentActivity<P : BasePaymentPresenter<*, *, *, *>, B : ViewBinding> :
    FormActivity<P, B>(), BasePaymentView,
    ISTCPayCallback, IPaymentFormCallback, ITamamCallback,
    PaymentLoyaltyProgramView.PaymentLoyaltyProgramListener, SessionTimeoutFragment.RefreshListener {

    var paymentOptionsView: PaymentOptionsViewHolder? = null
    var flPaymentContainer: FrameLayout? = null
    var tvTitle: TextView? = null

    var tvWalletNote: TextView? = null
    var mokafaaView: PaymentLoyaltyProgramView? = null
    private var qitfaView: PaymentLoyaltyProgramView? = null
    private var tvLoyalityProgramTitle: TextView? = null
    private var loyalityLine: View? = null
    private var layLoyalityViewContainer: LinearLayout? = null
    private var cvLoyalityContainer: CardView? = null

    private var layInitialLoadingView: LinearLayout? = null
    var loyalityViewLoading: LinearLayout? = null
    var loyalityProgressBar: ProgressBar? = null

    private var priceBrakdownCompose: ComposeView? = null

    var tvLoyalityNote: TextView? = null
    var loadingAnimationView: LoadingAnimationView? = null


    private var fragmentTransaction: FragmentTransaction? = null
    open lateinit var paymentViewModel: PaymentViewModel
    private var toolBar: AppBarLayout? = null

    private val installmentNoteClickListener = View.OnClickListener {
        InstallmentWarningBottomDialogFragment.getInstance(
            supportFragmentManager,
            "installment"
        )
    }

    /*
    Set once the Tamam payment status is requested; onResume then no longer subscribes to the session timer
     */
    private var tamamRequestPending: Boolean = false

    private var currentPaymentFragment: PaymentFragment<*, *>? = null

    private var multiplePaymentFragment: MultipleCreditFragment? = null

    open var paymentDelegate: BasePaymentDelegate? = null

    var couponView: ComposeView? = null
    var paymentWalletView: PaymentWalletView? = null
    var btnNext: Button? = null
    var btnBookNow: Button? = null


    var btnBack: ImageView? = null
    var errorHandlerView: ErrorHandlerView? = null
    var svContainer: NestedScrollView? = null


    var qitafView: PaymentLoyaltyProgramView?
        get() = qitfaView
        set(view) { qitfaView = view }

    var loyaltyProgramsTitle: TextView?
        get() = tvLoyalityProgramTitle
        set(view) { tvLoyalityProgramTitle = view }

    var loyalityLineView: View?
        get() = loyalityLine
        set(view) { loyalityLine = view }

    var loyalityViewContainer: LinearLayout?
        get() = layLoyalityViewContainer
        set(layout) { layLoyalityViewContainer = layout }

    var loyaltyCardView: CardView?
        get() = cvLoyalityContainer
        set(view) { cvLoyalityContainer = view }

    var initialLoadingView: LinearLayout?
        get() = layInitialLoadingView
        set(layout) { layInitialLoadingView = layout }

    var priceBreakdown: ComposeView?
        get() = priceBrakdownCompose
        set(view) { priceBrakdownCompose = view }

    var appBarLayout: AppBarLayout?
        get() = toolBar
        set(appBarLayout) { toolBar = appBarLayout }


    //View methods

    override fun setValidationFields() {

    }

    override fun getActivityTitle(): String {
        return resources.getString(R.string.payment_method_title)
    }

    abstract fun setSharedView()




    override fun initCouponView(
        subCouponAccommodationsApplied: List<AppliedCoupon>,
        selectedPaymentChoice: PaymentGetaway?,
        couponCode: String?,
        showCoupon: Boolean,
        isCouponApplied: Boolean,
        couponMessage: CouponMessage?,
        couponAmountToBeDeducted: String?,
        couponValue: String?
    ) {
        // The composition is disposed with the view tree's lifecycle, and the setContent block is
        // reinstalled on every initCouponView call.
        couponView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        couponView?.setContent {
            paymentViewModel.setClearAction {
                removeCoupon()
            }
            // Applying a coupon with a Tamara, Tabby split or Tamam split option selected first
            // warns that the option may stop being available; an empty code does nothing.
            paymentViewModel.setApplyAction {
                val coupon = (paymentViewModel.couponFlow.value).first.toString()
                if (coupon.isNotEmpty()) {

                    if (paymentOptionsView?.isTamaraSplitSelected() == true || paymentOptionsView?.isTamaraPaySelected() == true || paymentOptionsView?.isTabbySplitSelected() == true || paymentOptionsView?.isTamamSplitSelected() == true) {
                        showPaymentOptionCouldBeNotAvailableDialog(R.string.payment_method_could_not_be_available)
                    } else {
                        applyCoupon()

                    }
                }
            }
            paymentViewModel.setCouponsList(subCouponAccommodationsApplied, couponCode)
            paymentViewModel.setCouponValue(couponValue.orEmpty())
            if (showCoupon) {
                CouponView(paymentViewModel)
            }

        }
        // For an applied coupon the success message is built only when the server returned a
        // message and a type could be derived; otherwise the success state has a null message.
        if (isCouponApplied) {
            val couponType =
                if (couponMessage != null) getCouponMessageType(
                    couponMessage,
                    couponAmountToBeDeducted
                ) else null
            val message: String? =
                if (couponMessage != null && couponType != null) paymentViewModel.getSuccessText(
                    couponType,
                    couponAmountToBeDeducted,
                    couponMessage.points,
                    resources
                ) else null
            paymentViewModel.setSuccess(
                Pair(true, message),
                couponAmountToBeDeducted.toString()
            )
            paymentViewModel.setCoupon(
                couponCode.toString(),
                couponAmountToBeDeducted.orEmpty()
            )


        } else {
            paymentViewModel.clearSuccess()
        }
    }

    private fun applyCoupon(needToValidateCoupon: Boolean = true) {
        val coupon = (paymentViewModel.couponFlow.value).first
        presenter?.applyCoupon(coupon, true, needToValidateCoupon)
    }

    /**
     * Removal is sent only when a code is present, so an empty field causes no request.
     */
    private fun removeCoupon() {
        var coupon = (paymentViewModel.couponFlow.value).first
        if (coupon.isNotEmpty()) {

            presenter?.applyCoupon(coupon, false)
        }
    }

    abstract fun getPaymentPresenter(): P

    override fun applyValidCouponFailed(stringResId: Int) {
        paymentViewModel.setError(getString(stringResId))
    }

    /**
     * A null message is shown as the text "null", since toString is called on a nullable.
     */
    override fun applyValidCouponFailed(errorMsg: String?) {
        paymentViewModel.setError(errorMsg.toString())
    }

    override fun applyValidCouponSuccess(
        appliedCoupon: String?,
        couponAppliedWithoutCurr: String?
    ) {
        paymentViewModel.setCouponApplied(true)
        paymentViewModel.setCouponValue(couponAppliedWithoutCurr.orEmpty())
        paymentViewModel.setSuccess(
            Pair(true, appliedCoupon),
            appliedCoupon.toString()
        )

    }

    override fun clearCouponSuccess() {
        paymentViewModel.setSuccess(
            Pair(false, null),
            ""
        )
    }

    override fun clearCouponFailed() {

    }

    override fun onWalletClearFailed() {
        paymentWalletView?.clearFailed()
    }


    override fun initView() {
        svContainer?.isVisible = true
        priceBrakdownCompose?.isVisible = true
        errorHandlerView?.isVisible = false
        presenter?.initView()
        layInitialLoadingView?.isVisible = false

    }

    /**
     * The dividing line shows only when both programs are visible; the redeem view opens right
     * away only for the pay-now choice.
     */
    override fun initLoyaltyProgramsView(
        userPhone: String?,
        showAlRajhi: Boolean,
        showQitaf: Boolean,
        selectedPaymentChoicePayNow: Boolean,
        isAlRajhiSelected: Boolean,
        bookingRemainingPrice: String,
        showMokafaaFirst: Boolean
    ) {
        mokafaaView?.bindMobileView(userPhone, this)
        qitfaView?.bindMobileView(userPhone, this)

        if (showMokafaaFirst) {
            reorderLoyaltyViews()
        }
        mokafaaView?.isVisible = showAlRajhi
        qitfaView?.isVisible = showQitaf

        cvLoyalityContainer?.isVisible = showAlRajhi || showQitaf
        tvLoyalityProgramTitle?.isVisible = showAlRajhi || showQitaf
        tvLoyalityNote?.isVisible = showAlRajhi || showQitaf
        loyalityLine?.isVisible = (showAlRajhi && showQitaf)
        if (selectedPaymentChoicePayNow) showRedeemView(bookingRemainingPrice, isAlRajhiSelected)

    }

    /**
     * The wallet can only be used when the pay-now choice is off and the server enables it; a null
     * or empty applied wallet clears the view.
     */
    override fun initWalletView(
        selectedPaymentChoicePayNow: Boolean,
        walletEnabled: Boolean,
        wallet: PaymentWallet?
    ) {

        paymentWalletView?.setWalletEnabled(!selectedPaymentChoicePayNow && walletEnabled)

        if (wallet != null && !wallet.isEmpty()) {
            updateWalletStatus(wallet)
        } else
            paymentWalletView?.clearSucceed()
    }

    override fun loadPaymentContent() {
        presenter?.loadCreditCardStaticContent()
    }

    /**
     * The session timer is resubscribed on each resume, except once a Tamam status check is
     * pending, so a return from the Tamam flow does not time out the session.
     */
    override fun onResume() {
        super.onResume()
        if (!tamamRequestPending) presenter?.subscribeForSessionTimer()
        // The back button is shown again only when no payment fragment is open, since fragments
        // set their own back icon.
        if (currentPaymentFragment == null) hideOrShowBackBtn(true)
        Logger.d("call parent too ")
    }

    /**
     * The timer is dropped when the screen is not in front and resumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        presenter?.unSubscribeFromSessionTimer()
    }

    open fun unsubscribeTimer() {
        presenter?.unSubscribeFromSessionTimer()
    }

    override fun onWalletRedeemFailed(errorMsg: Int) {
        paymentWalletView?.setNotValidApply(
            getString(errorMsg)
        )
    }

    override fun updatePriceAndCoupon(walletObj: PaymentWallet?) {
        presenter?.initView()
        updateWalletStatus(walletObj)
    }

    override fun onWalletApplyException() {
        paymentWalletView?.showApplyBtn()
    }

    override fun showWalletAppliedSuccessfully() {
        paymentViewModel.setWalletApplied(true)
    }

    override fun disableRedeemOption(enable: Boolean) {
        paymentViewModel.setPaymentButtonEnabled(enable)
    }

    override fun setSelectedPaymentChoice(selectedPaymentChoice: PaymentGetaway) {
        paymentOptionsView?.selectView(selectedPaymentChoice)
    }

    @Suppress("KotlinConstantConditions")
    override fun onNoBookingIdAvailable() {
        onBackPressed()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun checkToShowPaymentInstalmentNotAvailableNote(
        showPaymentInstalmentNotAvailableNote: Boolean,
        mokafaaSelected: Boolean
    ) {
        // The installment note is hidden whenever Mokafaa is selected, even if requested.
        if (showPaymentInstalmentNotAvailableNote && !mokafaaSelected)
            paymentOptionsView?.setPaymentInstalmentNotAvailableNoteVisibility(View.VISIBLE)
        else
            paymentOptionsView?.setPaymentInstalmentNotAvailableNoteVisibility(View.GONE)
    }

    override fun gotToSplitScreen() {
        presenter?.updatePaymentMultipleStatus(true)
    }

    override fun addPaymentOption(
        paymentGetaway: PaymentGetaway,
        payLaterString: String?,
        payLaterResourceId: Int?,
        hasDiscount: Boolean?
    ) {
        // Pay-later text given directly wins over the resource id; with neither the label is null.
        paymentOptionsView?.bindPayView(
            this,
            paymentGetaway,
            payLaterString ?: payLaterResourceId?.let { getString(it) },
            hasDiscount,
            installmentNoteClickListener
        )
    }

    /**
     * One loading type drives every section; each view decides from the type string whether it
     * shows anything.
     */
    override fun showLoading(type: String) {
        paymentOptionsView?.showLoading(type)
        paymentWalletView?.startProgress(type)
        startLoyaltyLoading(type)
        paymentViewModel.setLoadingType(type)
        multiplePaymentFragment?.setLoading(true)
        showAnimatedProgress(type)
    }

    override fun hideAllPaymentOptions() {
        paymentOptionsView?.hideAllViews()
    }

    /**
     * The error overlay replaces the toolbar and fragment container; retry runs the retry for the
     * option first and then tries to hide the overlay.
     */
    private fun showPaymentErrorView(option: PaymentGetaway?, errorMsg: String) {
        loadingAnimationView?.isVisible = true
        toolBar?.isVisible = false
        flPaymentContainer?.isVisible = false
        loadingAnimationView?.bindView(
            view = AnimationType.ERROR,
            msg = errorMsg,
            retryAction = {
                handleRetryAction(option)
                hideAnimatedProgress()
            }
        )
    }

    /**
     * Retry order: Tabby regenerates the form from scratch, split payments retry through their
     * fragment, Tamara restarts its own flow, and everything else retries the current fragment.
     */
    private fun handleRetryAction(option: PaymentGetaway?) {
        if (paymentDelegate?.paymentType == BasePaymentDelegate.PaymentType.TABBY) {
            // onBackButtonClicked runs before a new form is generated so the old Tabby step is
            // closed first.
            presenter?.onBackButtonClicked()
            generatePaymentForm()
        } else
            if (multiplePaymentFragment != null) {
                flPaymentContainer?.isVisible = true
                multiplePaymentFragment?.retryPayment()
            } else
                if (option != null && option.isTamaraChoice()) {
                    when (option) {
                        PaymentGetaway.TAMARA_PAY -> payWithTamaraPayLater()
                        PaymentGetaway.TAMARA_SPLIT -> payWithTamaraInstalments()
                        else -> {

                        }
                    }
                } else {
                    flPaymentContainer?.isVisible = true
                    currentPaymentFragment?.retryPayment()
                }
    }

    /**
     * The overlay stays up unless the animation view allows removing it, which keeps the success
     * or error state from being cleared by a later hideLoading.
     */
    private fun hideAnimatedProgress() {
        if (loadingAnimationView != null && loadingAnimationView?.allowRemovingProgress() == true) {
            loadingAnimationView?.bindView(AnimationType.NO_ANIMATION)
            loadingAnimationView?.isVisible = false
            toolBar?.isVisible = true
            // The container is shown again only if a fragment is open in it.
            if (currentPaymentFragment != null)
                flPaymentContainer?.isVisible = true
        }
    }

    /**
     * After a change-phone load, only the matching loyalty view is reset to its mobile-entry
     * state.
     */
    private fun hideLoyaltyLoading(type: String) {
        loyalityViewLoading?.isVisible = false
        loyalityProgressBar?.isVisible = false
        mokafaaView?.hideLoading()
        qitfaView?.hideLoading()
        if (type == "MOKFAA_CHANGE_PHONE") {
            mokafaaView?.resetViews()
        }
        if (type == "QITAF_CHANGE_PHONE") {
            qitfaView?.resetViews()

        }
    }

    /**
     * hideLoading sets the type back to "NONE" in both the view model and the presenter, so a
     * later showLoading starts from a clean state.
     */
    override fun hideLoading(type: String) {
        paymentWalletView?.hideLoading()
        paymentOptionsView?.hideLoading()
        // hide loayltyProgram
        hideLoyaltyLoading(type)
        layInitialLoadingView?.isVisible = false
        paymentViewModel.setLoadingType("NONE")
        presenter?.setloadingType("NONE")
        multiplePaymentFragment?.stopLoading()
        currentPaymentFragment?.stopLoading()
        hideAnimatedProgress()
    }

    override fun hideOrShowBackBtn(enable: Boolean?) {
        UiUtils.setVisible(btnBack, enable == true)
    }

    /**
     * Back is resolved from the top layer down: animation overlay, split-card fragment, single
     * payment fragment, then the activity itself.
     */
    override fun handleBackButton(
        canGoBackToPaymentFromSplit: Boolean,
        loyaltyProgramRedeemed: Boolean,
        loadingType: String
    ) {
        hideKeyboard()
        // While the overlay is visible, back only works if the animation allows it; it then
        // regenerates the payment form so the fragment gets a fresh session.
        if (loadingAnimationView?.visibility == View.VISIBLE) {
            if (loadingAnimationView?.allowBack() == true) {
                loadingAnimationView?.isVisible = false
                toolBar?.isVisible = true
                if (currentPaymentFragment != null) {
                    generatePaymentForm()
                    flPaymentContainer?.isVisible = true
                }
            }
        } else if (multiplePaymentFragment != null) {
            // Leaving split mode is left to the presenter, which decides whether return to the
            // single form is allowed.
            if (canGoBackToPaymentFromSplit)
                presenter?.updatePaymentMultipleStatus(false)
        } else if (currentPaymentFragment != null) {
            // The form cannot be closed once loyalty points are redeemed or while a "GENERAL" load
            // (a gateway result being handled) is running.
            if (!loyaltyProgramRedeemed && loadingType != "GENERAL") {
                supportFragmentManager.popBackStack()
                flPaymentContainer?.isVisible = false
                tvTitle?.text = getActivityTitle()
                btnBack?.setImageResource(R.drawable.ic_back_hotel)
                currentPaymentFragment = null
            }
        } else {
            // With no fragment open, the activity finishes with RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun clean() {
        super.clean()
        val fragments = supportFragmentManager.fragments
        // stops the payment delegate once for every open fragment
        var index = 0
        // stopPayment runs once per attached fragment (three fragments give three calls); with no
        // fragments it never runs.
        while (CollectionsUtil.isNotEmpty(fragments) && index < fragments.size) {
            paymentDelegate?.stopPayment()
            index++
        }
        // commitAllowingStateLoss is used because clean can run after the state is saved, where a
        // plain commit would throw.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.let {
            endAllOpenFragments(supportFragmentManager, it)
        }
        fragmentTransaction?.commitAllowingStateLoss()
        paymentDelegate?.clean()
        // Both references are cleared so that onResume and back handling see no open payment
        // fragment afterwards.
        currentPaymentFragment = null
        multiplePaymentFragment = null
    }

    private fun endAllOpenFragments(fragmentManager: FragmentManager, transaction: FragmentTransaction) {
        fragmentManager.fragments.forEach { transaction.remove(it) }
    }

    /**
     * Each payment fragment replaces the container and goes on the back stack, so popBackStack
     * returns to the previous layer.
     */
    open fun addFragment(needToBeAddedFragment: PaymentFragment<*, *>) {
        tvTitle?.setText(needToBeAddedFragment.getTitle())
        btnBack?.setImageResource(needToBeAddedFragment.getToolBarBackIcon())
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction?.replace(R.id.flPaymentContainer, needToBeAddedFragment)
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.commit()
        flPaymentContainer?.isVisible = true
    }

    /**
     * remove is not added to the back stack, so the stack entry from addFragment remains.
     */
    open fun removeFragment(needToBeRemovedFragment: PaymentFragment<*, *>) {
        tvTitle?.text = getActivityTitle()
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction?.remove(needToBeRemovedFragment)
        fragmentTransaction?.commit()
        flPaymentContainer?.isVisible = false
        btnBack?.setImageResource(R.drawable.ic_back_hotel)
    }

    /**
     * The TamamFragment shown in the container is passed to removeFragment, and
     * currentPaymentFragment is cleared.
     */
    fun removeTamam() {
        (supportFragmentManager.findFragmentById(R.id.flPaymentContainer) as? TamamFragment)?.let {
            removeFragment(it)
        }
        currentPaymentFragment = null
    }


    override fun showSuccessView() {
        loadingAnimationView?.isVisible = true
        toolBar?.isVisible = false
        flPaymentContainer?.isVisible = false
        loadingAnimationView?.bindView(
            view = AnimationType.SUCCESS,
            msg = getString(R.string.payment_successfully)
        )
    }

    /**
     * A null wallet is stored as amount 0 with no currency, so a missing wallet clears the shown
     * deduction.
     */
    open fun updateWalletStatus(walletObj: PaymentWallet?) {

        val amount = walletObj?.amount ?: 0F
        val currency = walletObj?.currency.orEmpty()
        paymentViewModel.setWallet(amount, currency)
        paymentWalletView?.setSuccessApply(
            walletObj,
            paymentViewModel.roe.value,
            paymentViewModel.currency.value
        )
    }

    override fun onStaticContentLoaded(staticContent: CreditCardContent?) {
        multiplePaymentFragment?.showStaticContent(staticContent)
        (currentPaymentFragment as? PaymentFormFragment)?.showStaticContent(staticContent)

    }

    /**
     * The hardware back key is always consumed and routed to the presenter, so the presenter
     * decides between popping a fragment and leaving.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter?.onBackButtonClicked()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }


    /**
     * Without a currency nothing changes; a missing rate becomes 1.
     */
    override fun setPaymentCurrencyWithRoe(currency: String?, roe: Float?) {
        if (currency != null) {
            paymentViewModel.setRoe(roe ?: 1F)
            paymentViewModel.setCurrency(currency)
        }
    }

    override fun redirectToURL(redirectUrl: String?) {
        paymentDelegate?.redirectToURL(redirectUrl)
    }

    /**
     * Clearing the OTP request reuses the redeem loading type; otherwise the type says which
     * program's phone is being changed, so hideLoyaltyLoading resets the right view.
     */
    override fun resetLoyaltyProgramView(clearOtpRequestId: Boolean, isAlrajhi: Boolean) {
        if (clearOtpRequestId) {
            presenter?.setloadingType("LOYALITY_REDEEM")
        } else {
            presenter?.setloadingType(
                if (isAlrajhi) "MOKFAA_CHANGE_PHONE" else "QITAF_CHANGE_PHONE"
            )
        }
        presenter?.resetPaymentMode()
    }

    override fun showWalletPointsCannotBeRedeemed(points: Int) {
        val customLayoutDialog = CustomLayoutDialog(this, false)
        customLayoutDialog
            .withImgRes(R.drawable.ic_alert)
            .withTitle(getString(R.string.wallet_points_cannot_be_applied_popup_message))
            .withPositiveButton(getString(R.string.ok)) {
                // With a positive point count those points are undone with redeem=false; otherwise
                // the field's points are undone.
                if (points > 0)
                    presenter?.redeemWalletPoints(points, false)
                else
                    unRedeemWalletPoints()
                customLayoutDialog.dismiss()
            }.setCancelable(false).build().show()
    }

    override fun showWalletBalance(
        walletObj: Wallet?,
        walletExchangeRate: Float?,
        selectedPaymentChoicePayNow: Boolean,
        appliedWallet: PaymentWallet?,
        totalPrice: String?
    ) {
        // The view is disabled with no wallet, when pay-now is not selected, or when the balance
        // is zero or below and nothing is applied; && binds tighter than ||, so the last two go
        // together.
        if (walletObj == null || !selectedPaymentChoicePayNow || (walletObj.walletBalancePoints
                ?: 0) <= 0 && (appliedWallet == null || appliedWallet.isEmpty())
        ) {
            paymentWalletView?.setWalletEnabled(false)
            return
        }
        paymentWalletView?.bindData(
            walletObj.walletBalancePoints,
            walletObj.getWalletBalanceEqualMoney(walletExchangeRate),
            {
                if (paymentWalletView?.isValidInput() == true) {
                    presenter?.setloadingType("WALLET")
                    presenter?.redeemWalletPoints(paymentWalletView?.walletPoints ?: 0, true)
                }
            },
            {
                presenter?.setloadingType("WALLET_ALL")
                presenter?.redeemWalletPoints(walletObj.walletBalancePoints ?: 0, true)
            },
            {
                unRedeemWalletPoints()
            }
        )

        updateWalletStatus(appliedWallet)
    }

    private fun unRedeemWalletPoints() {
        presenter?.setloadingType("WALLET")
        presenter?.redeemWalletPoints(paymentWalletView?.walletPoints ?: 0, false)
    }


    /**
     * Any progress is hidden before the status check so that its own "CHECK_PAYMENT_STATUS"
     * animation can take over.
     */
    open fun requestPaymentStatus(resourcePath: String?) {
        hideProgress()
        Logger.logE(resourcePath)
        presenter?.checkPaymentStatus()
    }

    /**
     * The flag is set before the shared status request; it stays set for the rest of this
     * activity's life, so the session timer is not subscribed again.
     */
    open fun requestPaymentStatusForTamam(resourcePath: String?) {
        tamamRequestPending = true
        requestPaymentStatus(resourcePath)
    }

    override fun payWithCreditCard(paymentInfoRequest: PaymentModel, shouldTokenizeCard: Boolean) {
        paymentDelegate?.startPayment(this)
        presenter?.payWithCreditCard(paymentInfoRequest, shouldTokenizeCard)
    }

    override fun payWithSTC(mobileNumber: String?, name: String) {
        presenter?.payWithSTC(mobileNumber, name)
    }

    open fun createCheckoutPaymentTransaction(cardTokenResponse: TokenDetails) {
        presenter?.createCheckoutPaymentTransaction(cardTokenResponse)
    }

    override fun toCreditCardsScreen(
        canBeMultiple: Boolean,
        isAmountApplied: Boolean,
        bookingRemainingAmount: String?,
        bookingRemainingPrice: String?,
        currentPrice: String?
    ) {
        // If the split-card fragment is on top, leaving it returns to the single card form
        // underneath and restores that form's title and back icon.
        if (supportFragmentManager.fragments.size > 1 && supportFragmentManager.fragments.last() == multiplePaymentFragment) {
            multiplePaymentFragment = null
            supportFragmentManager.popBackStack()
            currentPaymentFragment?.let { tvTitle?.setText(it.getTitle()) }
            currentPaymentFragment?.let { btnBack?.setImageResource(it.getToolBarBackIcon()) }
            return
        }
        multiplePaymentFragment = null
        // When more than one fragment is attached, popping the back stack is enough; only with one
        // or none is a new card form created.
        if (supportFragmentManager.fragments.size > 1) {
            supportFragmentManager.popBackStack()
            currentPaymentFragment?.let { tvTitle?.setText(it.getTitle()) }
        } else {
            val amountContent =
                if (isAmountApplied) getPaymentRemainingString(bookingRemainingPrice).orEmpty() else getPaymentString(
                    currentPrice
                ).orEmpty()

            currentPaymentFragment = PaymentFormFragment.newInstance(
                this, canBeMultiple, amountContent, isAmountApplied,
                getLoyaltyProgramNote(bookingRemainingAmount, bookingRemainingPrice)
            )
            // The non-null assertion holds because newInstance was assigned just above.
            addFragment(currentPaymentFragment!!)
        }
    }

    override fun payWithTamamInstalments(nationalId: String) {
        presenter?.payWithTamamInstalments(nationalId)
    }

    override fun showCouponCannotBeApplied(appliedCoupon: String?) {
        val customLayoutDialog = CustomLayoutDialog(this, false)
        customLayoutDialog
            .withImgRes(R.drawable.ic_alert)
            .withTitle(getString(R.string.coupon_cannot_be_applied_popup_message))
            .withPositiveButton(getString(R.string.ok)) {
                // With no applied coupon the field's code is removed; otherwise the applied coupon
                // given here is the one removed.
                if (appliedCoupon == null) {

                    removeCoupon()
                } else {
                    presenter?.applyCoupon(appliedCoupon, false)
                }
                customLayoutDialog.dismiss()
            }.setCancelable(false).build().show()
    }

    private fun buildContactUsDialog(): AlertDialog {
        val customDialog = CustomLayoutDialog(this, false)
        return customDialog
            .withImgRes(R.drawable.ic_session_expired_timer)
            .setCancelable(false)
            .withTitle(
                StringUtils.fromHtml(
                    getString(
                        R.string.session_expired_resolution_text
                    )
                )
            ).withPositiveButton(getString(R.string.back_to_results)) {
                customDialog.dismiss()
                presenter?.onSessionTimeout()
            }.withNegativeButton(getString(R.string.contact_us)) {
                customDialog.dismiss()
                // NEW_TASK and CLEAR_TOP start contact-us on top of the task's history, and this
                // screen then finishes.
                val intent = ContactUsActivity.getIntent(this)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                startActivity(intent)
                finish()
            }.build()
    }


    /**
     * Loyalty-program timeouts close the screen; split payments offer contact or results, since
     * some cards may already be charged; others use the standard timeout dialog.
     */
    override fun showTimeoutDialog(
        loyalityProgramSelected: Boolean?,
        mokafaaSelected: Boolean?,
        isAnyPaymentMultipleSelected: Boolean
    ) {
        if (loyalityProgramSelected == true)
            showLoyaltyProgramTimeOutDialog()
        else {
            if (isAnyPaymentMultipleSelected) {
                buildContactUsDialog().show()
            } else {
                SessionTimeoutFragment.startSessionTimeoutDialog(this) {
                    presenter?.onSessionTimeout()
                }
            }
        }
    }

    override fun onSessionTimeoutRefresh() {
        presenter?.onSessionTimeout()
    }

    private fun showLoyaltyProgramTimeOutDialog() {
        val customDialog = CustomLayoutDialog(this, false)
        customDialog
            .withImgRes(R.drawable.ic_session_expired_timer)
            .setCancelable(false)
            .withTitle(StringUtils.fromHtml(getString(R.string.session_expired_mokfaa_text)))
            .withPositiveButton(getString(R.string.ok)) {
                customDialog.dismiss()
                finish()
            }.build().show()
    }

    /**
     * A cancelled login is ignored, and a gift selection reloads data without voiding the wallet;
     * every other result goes to the delegate under a "GENERAL" load, which blocks closing the
     * form.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == resources.getInteger(R.integer.REQUEST_LOGIN) && resultCode == RESULT_CANCELED) return
        if (requestCode == resources.getInteger(R.integer.select_gift)) {
            if (resultCode == RESULT_OK)
                reloadPaymentData(false)
            return
        }
        Logger.d("looooood general")
        presenter?.setloadingType("GENERAL")
        paymentDelegate?.onIntentResult(requestCode, resultCode, data)
    }

    open fun payWithTamaraPayLater() {
        presenter?.payWithTamaraPayLater()
    }

    open fun payWithTamaraInstalments() {
        presenter?.payWithTamaraInstalments()
    }

    open fun payWithTabbyPayLater() {
        presenter?.payWithTabbyPayLater()
    }

    open fun payWithTabbyInstalments() {
        presenter?.payWithTabbyInstalments()
    }

    open fun checkPaymentStatus() {
        presenter?.checkPaymentStatus()
    }

    open fun generatePaymentForm() {
        presenter?.generatePaymentForm()
    }

    //region Payment

    override fun payAmount(paymentInfoRequest: PaymentModel, amountToBePaid: Float) {
        presenter?.payAmount(paymentInfoRequest, amountToBePaid)
    }


    fun setGiftAvalaible() {
        var gift = PaymentFlowIntentBuilder.toPaymentGift(intent)
        val alltAvailableGifts = gift?.allAvailableGifts
        // Parsed as (size ?: 0) > 0, so a missing gift list counts as no gift.
        paymentViewModel.setGiftAvailable(alltAvailableGifts?.size ?: 0 > 0)
        presenter?.setAvailableGifts(alltAvailableGifts)
    }


    /**
     * The delegate stores its resource path so a status check can resume after process death.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        paymentDelegate?.addResourcePathToBundle(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        paymentDelegate?.getResourcePathFromBundle(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any delegate is set in onActivityCreated, so restoring here works only if a
        // subclass created the delegate earlier.
        paymentDelegate?.getResourcePathFromBundle(savedInstanceState)
    }

    override fun onPaymentCheckOutAvailable(
        currentPaymentType: BasePaymentDelegate.PaymentType?,
        paymentCheckOut: String?,
        paymentInfoRequest: PaymentModel?, isSTCMode: Boolean
    ) {
        setPaymentGetWay(currentPaymentType)
        paymentDelegate?.requestCheckoutInfo(paymentCheckOut, paymentInfoRequest, isSTCMode)
    }

    override fun setPaymentGetWay(paymentType: BasePaymentDelegate.PaymentType?) {
        // The delegate is rebuilt only when the type changes; the old one is stopped and cleaned
        // first so two gateways never run at once.
        if (paymentType != paymentDelegate?.paymentType) {
            // A new delegate is started only if one already existed; on the very first selection
            // startPayment is left to payWithCreditCard.
            val needToInitPaymentDelegate = paymentDelegate != null
            paymentDelegate?.stopPayment()
            paymentDelegate?.clean()
            paymentDelegate = when (paymentType) {
                BasePaymentDelegate.PaymentType.HYPER_PAY -> {
                    LormeRixDelegate(this)
                }
                // RAJHI has no delegate of its own and goes through LormeRixDelegate.
                BasePaymentDelegate.PaymentType.RAJHI -> {
                    LormeRixDelegate(this)
                }
                BasePaymentDelegate.PaymentType.CHECKOUT -> {
                    CheckoutDelegate(this)
                }
                BasePaymentDelegate.PaymentType.TAMARA -> {
                    TamaraDelegate(this)
                }
                BasePaymentDelegate.PaymentType.TABBY -> {
                    TabbyDelegate(this)
                }
                BasePaymentDelegate.PaymentType.TAMAM -> {
                    TamamDelegate(this)
                }
                else -> {
                    null
                }
            }
            if (needToInitPaymentDelegate)
                paymentDelegate?.startPayment(this)
        }
    }

    override fun onPaymentFail(selectPayementOption: PaymentGetaway?, errorMsg: String?) {
        val errorText =
            if (errorMsg == null || errorMsg.isEmpty()) getString(R.string.payment_failed) else errorMsg
        showPaymentErrorView(selectPayementOption, errorText)
    }


    fun setPaymentChoiceClicked(optionChoice: PaymentGetaway) {
        presenter?.setloadingType("PAYMENT_METHODS")
        presenter?.onPaymentChoiceClicked(optionChoice)
    }


    /**
     * Order matters: shared views are bound and the view model created before the presenter loads
     * booking data, since view callbacks use both.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSharedView()
        paymentViewModel = PaymentViewModel(resources)
        presenter = getPaymentPresenter()
        presenter?.setloadingType("INTIAL")
        presenter?.loadBookingData()


        paymentViewModel.setOnNext {
            onNext()
        }

        btnNext?.setOnClickListener {
            onNext()
        }

        btnBookNow?.setOnClickListener {
            bookNow()
        }
        paymentViewModel.setOnBookNow {
            bookNow()
        }


        btnBack?.setOnClickListener {
            presenter?.onBackButtonClicked()
        }
    }

    open fun bookNow() {
        presenter?.bookNow()
    }

    /**
     * Every flag compares with true, so a missing options view sends all false.
     */
    open fun onNext() {
        presenter?.onNextClicked(
            paymentOptionsView?.isSTCSelected() == true,
            paymentOptionsView?.isTabbySplitSelected() == true,
            paymentOptionsView?.isTamaraSplitSelected() == true,
            paymentOptionsView?.isTamaraPaySelected() == true,
            paymentOptionsView?.isCreditCardSelected() == true,
            paymentOptionsView?.isPayLaterSelected() == true,
            paymentOptionsView?.isTamamSplitSelected() == true
        )
    }


    open fun getCouponMessageType(
        response: CouponMessage?,
        appliedCoupon: String?
    ): CouponMessageType {
        // A null message or type gives NONE.
        return response?.getCouponMessageType(appliedCoupon) ?: CouponMessageType.NONE
    }


    open fun onRetry() {
        reloadPaymentData()
    }


    /**
     * The wallet is voided by default; the gift-result path passes false to keep it.
     */
    open fun reloadPaymentData(voidWallet: Boolean = true) {
        if (voidWallet)
            presenter?.removeWallet()
        presenter?.loadBookingData()
        errorHandlerView?.isVisible = false
        svContainer?.isVisible = false
        priceBrakdownCompose?.isVisible = false
        layInitialLoadingView?.isVisible = true

    }

    /**
     * The error view shows only if the activity has one; otherwise only the progress is hidden.
     */
    override fun showErrorView(errorType: Int) {
        hideProgress()
        errorHandlerView?.let {
            svContainer?.isVisible = false
            priceBrakdownCompose?.isVisible = false
            errorHandlerView?.isVisible = true
            errorHandlerView?.setListener({
                onRetry()
            }, errorType)
        }
    }


    /**
     * Views are removed and added back so that Mokafaa comes first.
     */
    private fun reorderLoyaltyViews() {
        layLoyalityViewContainer?.removeAllViews()
        layLoyalityViewContainer?.addView(mokafaaView)
        layLoyalityViewContainer?.addView(qitfaView)
    }

    /**
     * Only the selected program's view stays, switched from phone entry to OTP entry.
     */
    override fun showRedeemView(bookingRemainingPrice: String, isAlRajhiSelected: Boolean) {
        updateNextBtnTextAlrajhiPayment()
        if (isAlRajhiSelected) {
            qitfaView?.isVisible = false
        } else {
            mokafaaView?.isVisible = false
        }
        val selectedView = if (isAlRajhiSelected) mokafaaView else qitfaView
        selectedView?.bindOTPView(bookingRemainingPrice)
        selectedView?.showOrHideMobileView(false)
        loyalityLine?.isVisible = false
    }

    override fun showCouponNotAllowedWithWalletDialog(errorMsg: String?) {
        val dialog = CustomLayoutDialog(this, false)
        dialog
            .withImgRes(R.drawable.ic_alert).setCancelable(false)
            .withTitle(errorMsg.toString())
            .withNegativeButton(getString(R.string.apply_coupon)) {
                dialog.dismiss()
                // Applying from this dialog skips validation, because the wallet-conflict check
                // has already run.
                applyCoupon(false)
            }
            .withPositiveButton(getString(R.string.proceed_with_wallet)) {
                dialog.dismiss()
            }
        dialog.build().show()
    }

    open fun showPaymentOptionCouldBeNotAvailableDialog(message: Int) {
        val dialog = CustomLayoutDialog(this, false)
        dialog
            .withImgRes(R.drawable.ic_alert)
            .withTitle(getString(R.string.warning))
            .withDescription(getString(message))
            .setCancelable(false)
            .withPositiveButton(getString(R.string.choose_installments)) {
                // Choosing installments empties the coupon field and amount instead of applying
                // the coupon.
                paymentViewModel.setCoupon("", "")
                dialog.dismiss()
            }
            .withNegativeButton(getString(R.string.choose_activate_coupon)) {
                dialog.dismiss()
                applyCoupon()
            }
        dialog.build().show()
    }

    override fun startSTCPayment(currentPrice: String?) {
        val amountContent = getPaymentString(currentPrice)
        currentPaymentFragment = STCPayFragment.newInstance(
            this,
            amountContent.orEmpty()
        )
        addFragment(currentPaymentFragment!!)
    }

    open fun getPaymentRemainingString(bookingRemainingPrice: String?): String {
        return resources.getString(
            R.string.pay,
            bookingRemainingPrice,
            PriceManager.getBaseAbvrr()
        )
    }

    override fun startCreditCardPayment(
        selectedPaymentChoicePayNow: Boolean,
        currentPrice: String?,
        mokafaaSelected: Boolean,
        bookingRemainingAmount: String?,
        bookingRemainingPrice: String?
    ) {
        val paymentString = getPaymentString(currentPrice)
        currentPaymentFragment = PaymentFormFragment.newInstance(
            this, selectedPaymentChoicePayNow,
            paymentString ?: "", mokafaaSelected,
            getLoyaltyProgramNote(bookingRemainingAmount, bookingRemainingPrice)
        )

        addFragment(
            currentPaymentFragment as PaymentFragment<*, *>,
        )
    }

    private fun getLoyaltyProgramNote(
        bookingRemainingAmount: String?,
        bookingRemainingPrice: String?
    ): String {
        return resources.getString(
            R.string.loyalty_program_paid_amount_note,
            bookingRemainingAmount,
            bookingRemainingPrice
        )
    }

    override fun startTamamInstallmentPayment(
        paymentGatewayList: List<PaymentGetaway>,
        currentPrice: String?
    ) {
        currentPaymentFragment = TamamFragment.newInstance(
            this@BasePaymentActivity
        )
        addFragment(currentPaymentFragment!!)
    }


    override fun showTamamPayFailedDialog() {
        val errMsg = getString(R.string.redeem_failiure_msg)
        showRedeemFailureDialog(errMsg)
    }

    override fun showGiftMightBeLostWarning(paymentGetAwayChoice: PaymentGetaway) {
        val customLayoutDialog = CustomLayoutDialog(this, false)
        customLayoutDialog.withImgRes(R.drawable.ic_gift_box)
            .withTitle(getString(R.string.will_lose_gift_with_pay_later))
            .withDescription(getString(R.string.you_sure_want_continue))
            .withPositiveButton(getString(R.string.pay_now)) {
                customLayoutDialog.dismiss()
            }.withNegativeButton(getString(R.string.pay_later)) {
                presenter?.updatePaymentOptionChoice(paymentGetAwayChoice)
                customLayoutDialog.dismiss()
            }.setCancelable(false)
            .build().show()
    }

    override fun updatePaymentOptionChoice(
        selectedPaymentChoice: PaymentGetaway,
        needToUpdatePaymentChoice: Boolean,
        currentPrice: String?
    ) {
        if (!needToUpdatePaymentChoice) {
            paymentOptionsView?.selectView(selectedPaymentChoice)
        }
        if (selectedPaymentChoice.isTamaraChoice()) {
            updateNextBtnTextTamaraPayment()
        } else if (selectedPaymentChoice.isTabbyChoice()) {
            updateNextBtnTextTabbyPayment()
            // The scroll is posted so it runs after layout, when the options view's bottom is
            // known.
            svContainer?.post {
                paymentOptionsView?.let {
                    svContainer?.smoothScrollTo(0, it.bottom)
                }
            }
        } else {
            updateNextBtnTextToContinue(currentPrice)
        }
    }


    override fun startTamaraSplitPayment() {
        // Tamara is set up here without going through setPaymentGetWay, so the previous delegate
        // is neither stopped nor cleaned before being replaced.
        if (paymentDelegate?.paymentType != BasePaymentDelegate.PaymentType.TAMARA) {
            paymentDelegate = TamaraDelegate(
                this
            )
        }
        payWithTamaraInstalments()
    }

    override fun startTamaraPayPayment() {
        // Same replacement as the split path: the delegate is swapped to Tamara only when it is
        // not Tamara already.
        if (paymentDelegate?.paymentType != BasePaymentDelegate.PaymentType.TAMARA) {
            paymentDelegate = TamaraDelegate(
                this
            )
        }
        payWithTamaraPayLater()
    }

    override fun startTabbySplitPayment(
        paymentGatewayList: List<PaymentGetaway>,
        currentPrice: String?
    ) {
        // Split is preferred over pay-later when both are offered; neither does nothing.
        if (paymentGatewayList.contains(PaymentGetaway.TABBY_SPLIT))
            payWithTabbyInstalments()
        else if (paymentGatewayList.contains(PaymentGetaway.TABBY_PAY))
            payWithTabbyPayLater()

    }

    override fun showTabbyPayFailedDialog() {
        val customLayoutDialog = CustomLayoutDialog(this, false)
        customLayoutDialog.withImgRes(R.drawable.ic_alert)
            .withTitle(getString(R.string.Payment_Tabby_request_pay_now_failed))
            .withPositiveButton(getString(R.string.ok)) {
                customLayoutDialog.dismiss()
            }.setCancelable(false)
            .build().show()
    }

    /**
     * refreshView is turned off before redeeming; amount falls back to 0 and the OTP to empty when
     * the view is missing.
     */
    override fun startLoyaltyProgramPayment(pyamentOTPRequestId: String?, isAlRajhi: Boolean) {
        hideKeyboard()
        val selectedView = if (isAlRajhi) mokafaaView else qitfaView
        selectedView?.setRefreshView(false)
        presenter?.setloadingType("LOYALITY_REDEEM")
        val amount = selectedView?.getAmountValue() ?: 0
        val otpValue = selectedView?.getOtpValue().orEmpty()
        presenter?.redeemTransaction(
            isAlRajhi,
            amount,
            pyamentOTPRequestId ?: "",
            otpValue
        )

    }

    /**
     * A resend keeps the redeem overlay; the first request uses a per-program OTP type so only
     * that view shows inline loading.
     */
    override fun sendOTPClicked(
        mokafaaSelected: Boolean,
        mobileNumnber: String,
        reSendOTP: Boolean
    ) {
        if (reSendOTP) {
            presenter?.setloadingType("LOYALITY_REDEEM")
        } else {
            if (mokafaaSelected)
                presenter?.setloadingType("MOKFAA_REQUEST_OTP")
            else
                presenter?.setloadingType("QITAF_REQUEST_OTP")
        }
        presenter?.sendOTPClicked(mokafaaSelected, mobileNumnber)
    }

    override fun showWarningBeforeRedeemLoyaltyProgram(
        mokafaaSelected: Boolean,
        mobileNumber: String,
        isWalletApplied: Boolean,
        isCouponApplied: Boolean
    ) {
        val customLayoutDialog = CustomLayoutDialog(this, false)
        customLayoutDialog
            .withImgRes(R.drawable.ic_alert)
            .withTitle(
                getString(R.string.warning)
            ).withDescription(
                StringUtils.fromHtml(
                    getString(R.string.coupon_wallet_will_be_cancelled)
                )
            )
            .withPositiveButton(getString(R.string.continue_btn)) {
                presenter?.requestOTP(
                    mokafaaSelected,
                    mobileNumber,
                    if (mokafaaSelected) PaymentGetaway.ALRAJHI_MOKAFAA.flag else PaymentGetaway.QITAF.flag,
                    isCouponApplied
                )
                customLayoutDialog.dismiss()
            }
            .withNegativeButton(getString(R.string.cancel)) {
                customLayoutDialog.dismiss()
            }
        customLayoutDialog.build().show()
    }

    override fun showOTPFailure(mokafaaSelected: Boolean) {
        val selectedView = if (mokafaaSelected) mokafaaView else qitfaView
        selectedView?.showOTPFailure()
    }

    override fun showOTPCoolDown(mokafaaSelected: Boolean) {
        val selectedView = if (mokafaaSelected) mokafaaView else qitfaView
        selectedView?.showOTPCoolDown()
    }


    override fun showLoyaltyProgramError(mokafaaSelected: Boolean, messageId: Int) {
        showLoyaltyProgramGeneralFailure(mokafaaSelected)
        showRedeemFailureDialog(
            StringUtils.mixArabicEglishFormat(
                getString(messageId)

            )
        )
    }


    override fun showTamamPayWaitDialog() {
        val customLayoutDialog = CustomLayoutDialog(this, false)
        customLayoutDialog
            .withTitle(
                getString(R.string.Payment_Tamam_request_wait_note)
            ).withPositiveButton(getString(R.string.ok)) {
                customLayoutDialog.dismiss()
            }
            .setCancelable(false)
            .build().show()
    }

    private fun showLoyaltyProgramGeneralFailure(mokafaaSelected: Boolean) {
        val selectedView = if (mokafaaSelected) mokafaaView else qitfaView
        selectedView?.showOTPGeneralFailure()
    }


    private fun showRedeemFailureDialog(errMsg: String) {
        val customLayoutDialog = CustomLayoutDialog(this, false)
        customLayoutDialog
            .withImgRes(
                R.drawable.ic_alert
            ).withTitle(
                getString(R.string.warning)
            ).withDescription(
                StringUtils.fromHtml(errMsg)
            ).withPositiveButton(
                getString(android.R.string.ok)
            ) {
                customLayoutDialog.dismiss()
            }
        customLayoutDialog.build().show()
    }


    open fun updateNextBtnTextTamaraPayment() {
        paymentViewModel.setPaymentButtonText(resources.getString(R.string.Continue_with_tamra))
    }

    open fun updateNextBtnTextTabbyPayment() {
        paymentViewModel.setPaymentButtonText(resources.getString(R.string.continue_with_tabby))
    }

    open fun updateNextBtnTextAlrajhiPayment() {
        paymentViewModel.setPaymentButtonText(resources.getString(R.string.redeem_btn_txt))
    }

    open fun updateNextBtnTextToContinue(currentPrice: String?) {
        paymentViewModel.setPaymentButtonText(resources.getString(R.string.confirm_payment))
    }
    //endregion

    open fun showMultipleCreditCards(
        paymentInfoResponse: PaymentInfoResponse?,
        currentPrice: String?
    ) {
        paymentInfoResponse?.let {
            multiplePaymentFragment = MultipleCreditFragment.newInstance(
                this, it,
                getPaymentString(currentPrice)
            )
        }
        multiplePaymentFragment?.let {
            addFragment(it)
        }

    }

    override fun updateMultipleCardsView(
        paymentInfoResponse: PaymentInfoResponse?,
        currentPrice: String?
    ) {
        if (multiplePaymentFragment != null) {
            paymentInfoResponse?.let {
                multiplePaymentFragment?.updateView(it)
            }
        } else {
            showMultipleCreditCards(paymentInfoResponse, currentPrice)
        }
    }

    /**
     * "LOYALITY_REDEEM" covers the loyalty card with a progress overlay; OTP and change-phone
     * types show loading inside both loyalty views; any other type except "NONE" dims the card
     * with no spinner.
     */
    private fun startLoyaltyLoading(type: String) {
        if (type == "LOYALITY_REDEEM") {
            loyalityProgressBar?.isVisible = true
            loyalityViewLoading?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.loading_overlay
                )
            )
            loyalityViewLoading?.isVisible = true
        } else if (!(type == "MOKFAA_REQUEST_OTP" || type == "QITAF_REQUEST_OTP"
                    || type == "MOKFAA_CHANGE_PHONE" || type == "QITAF_CHANGE_PHONE")
        ) {
            if (type != "NONE") {
                loyalityViewLoading?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.dimmed_overlay
                    )
                )
                loyalityViewLoading?.isVisible = true
                loyalityProgressBar?.isVisible = false
            }
        } else {
            loyalityViewLoading?.isVisible = false
            loyalityProgressBar?.isVisible = false
            mokafaaView?.showLoading(type)
            qitfaView?.showLoading(type)

        }
    }

    /**
     * Only a "CHECK_PAYMENT_STATUS" load gets the full-screen animation; other loading types are
     * shown inline by each view.
     */
    private fun showAnimatedProgress(type: String) {
        if (type == "CHECK_PAYMENT_STATUS") {
            currentPaymentFragment?.setLoading(true)
            toolBar?.isVisible = false
            loadingAnimationView?.isVisible = true
            flPaymentContainer?.isVisible = false
            loadingAnimationView?.bindView(view = AnimationType.LOADING_ANIMATION,
                retryAction = {

                })
        }
    }

    /**
     * Loyalty views show only when paying now is possible and the program is offered; "book now"
     * has its own flag.
     */
    override fun handleReserveNow(
        canPayNow: Boolean,
        showAlRajhi: Boolean,
        showQitaf: Boolean,
        allowPayment: Boolean,
        canBookNow: Boolean
    ) {
        UiUtils.setVisible(paymentOptionsView, canPayNow)
        UiUtils.setVisible(mokafaaView, canPayNow && showAlRajhi)
        UiUtils.setVisible(qitfaView, canPayNow && showQitaf)
        UiUtils.setVisible(cvLoyalityContainer, canPayNow && (showAlRajhi || showQitaf))
        UiUtils.setVisible(tvLoyalityProgramTitle, canPayNow && (showAlRajhi || showQitaf))
        UiUtils.setVisible(tvLoyalityNote, canPayNow && (showAlRajhi || showQitaf))
        paymentViewModel.setShowPaymentButton(allowPayment)
        paymentViewModel.setShowBookNowButton(canBookNow)
        UiUtils.setVisible(btnBookNow, canBookNow)
    }

}
