/*
 * Holds the checkout payment screen's state as private MutableStateFlows, each exposed read-only
 * through a StateFlow getter, plus callbacks the host installs for the coupon button and the next
 * or book-now button. Coupon results move through setSuccess, setError and clearSuccess. A success
 * carrying a code stores the code and saved amount in couponFlow and clears the error. An error
 * clears the success flag and the coupon pair. The lateinit callbacks must be set through their
 * setters before onButtonClicked or the action getters run, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.elnerel.accommodation.checkout.viewModel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.accommodation.AppliedCoupon
import com.elnerel.model.payment.CouponColor
import com.elnerel.model.payment.CouponMessageType
import com.newtravel.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentViewModel(private val resources: Resources) : ViewModel() {
    /**
     * Coupon code and saved amount; the pair of empty strings means no coupon is held.
     */
    private val _couponFlow = MutableStateFlow(Pair("", ""))
    /**
     * First is whether a coupon was accepted, which decides whether onButtonClicked clears or
     * applies; second is the accepted code or null.
     */
    private val _successFlow = MutableStateFlow<Pair<Boolean, String?>>(Pair(false, null))
    /**
     * The empty string stands for no error; clearError restores it.
     */
    private val _errorFlow = MutableStateFlow("")
    private val _couponsList = MutableStateFlow(listOf<AppliedCoupon>())
    private val _giftAvailable = MutableStateFlow(false)
    private val _roe = MutableStateFlow(0F)
    private val _currency = MutableStateFlow("")
    private val _showPaymentButton = MutableStateFlow(true)
    private val _showBookNowButton = MutableStateFlow(true)
    /**
     * Free-form loading state string, starting at "NONE" and replaced only through setLoadingType.
     */
    private val _loadingType = MutableStateFlow("NONE")
    private val _couponApplied = MutableStateFlow(false)
    private val _walletApplied = MutableStateFlow(false)
    private val _couponValue = MutableStateFlow("")
    /**
     * Evaluated once at construction while _showBookNowButton is still true, so the initial text
     * is always book_now; later setShowBookNowButton calls do not change it, only
     * setPaymentButtonText does.
     */
    private val _paymentButtonText = MutableStateFlow(
        if (_showBookNowButton.value) resources.getString(R.string.book_now) else resources.getString(R.string.confirm_payment)
    )
    private val _paymentButtonEnabled = MutableStateFlow(true)
    private val _walletFlow = MutableStateFlow(Pair(0f, ""))

    /**
     * No defaults: each callback exists only after its setter has run.
     */
    private lateinit var _onBookNowAction: () -> Unit
    private lateinit var _onNextAction: () -> Unit
    private lateinit var _clearAction: () -> Unit
    private lateinit var _applyAction: () -> Unit

    val clearAction: () -> Unit
        get() = _clearAction

    val applyAction: () -> Unit
        get() = _applyAction

    fun setClearAction(action: () -> Unit) {
        _clearAction = action
    }

    fun setApplyAction(action: () -> Unit) {
        _applyAction = action
    }

    fun setOnNext(action: () -> Unit) {
        _onNextAction = action
    }

    fun setOnBookNow(action: () -> Unit) {
        _onBookNowAction = action
    }

    /**
     * The same button toggles: after a successful coupon it runs the clear callback, otherwise the
     * apply callback.
     */
    fun onButtonClicked() {
        if (_successFlow.value.first)
            clearAction.invoke()
        else
            applyAction.invoke()
    }

    fun setCoupon(coupon: String, savedAmount: String) {
        _couponFlow.value = Pair(coupon, savedAmount)
    }

    private fun clearCoupon() {
        _couponFlow.value = Pair("", "")
    }

    /**
     * The coupon pair is updated only when a code is present, so a null code keeps the previous
     * pair. For example, Pair(true, "SAVE10") with "5.00" gives couponFlow ("SAVE10", "5.00") and
     * an empty error.
     */
    fun setSuccess(value: Pair<Boolean, String?>, savedAmount: String) {
        _successFlow.value = value
        value.second?.let {
            setCoupon(it, savedAmount)
        }
        clearError()
    }

    fun clearSuccess() {
        clearCoupon()
        _successFlow.value = Pair(false, null)
    }

    fun setCouponValue(savedAmount: String) {
        _couponValue.value = savedAmount
    }
    /**
     * Clearing success afterwards also empties the coupon pair, so the button falls back to apply
     * while the error text stays.
     */
    fun setError(error: String) {
        _errorFlow.value = error
        clearSuccess()
    }

    fun setCurrency(value: String) {
        this._currency.value = value
    }

    fun setWallet(amount: Float, currency: String) {
        _walletFlow.value = Pair(amount, currency)
    }

    /**
     * The list is stored before selection so that selectCouponFromList marks items of the new
     * list.
     */
    fun setCouponsList(list: List<AppliedCoupon>, selectedCode: String?) {
        this._couponsList.value = list
        selectCouponFromList(selectedCode)
    }

    /**
     * Mutates isSelected on the existing items rather than emitting a new list; a null
     * selectedCode leaves only items whose code is null selected.
     */
    private fun selectCouponFromList(selectedCode: String?) {
        _couponsList.value.forEach { appliedCoupon ->
            appliedCoupon.isSelected = appliedCoupon.code == selectedCode
        }
    }

    private fun clearError() {
        _errorFlow.value = ""
    }

    fun setCouponApplied(couponApplied: Boolean) {
        this._couponApplied.value = couponApplied
    }

    fun setWalletApplied(walletApplied: Boolean) {
        this._walletApplied.value = walletApplied
    }

    fun setPaymentButtonText(text: String) {
        _paymentButtonText.value = text
    }

    fun setPaymentButtonEnabled(enabled: Boolean) {
        _paymentButtonEnabled.value = enabled
    }

    fun setGiftAvailable(available: Boolean) {
        _giftAvailable.value = available
    }

    fun setShowPaymentButton(showButton: Boolean) {
        _showPaymentButton.value = showButton
    }

    fun setShowBookNowButton(showButton: Boolean) {
        _showBookNowButton.value = showButton
    }

    fun setLoadingType(loadingType: String) {
        this._loadingType.value = loadingType
    }

    fun setRoe(value: Float) {
        _roe.value = value
    }

    /**
     * Chosen at read time, so flipping showBookNowButton changes which callback the next button
     * runs without resetting anything.
     */
    val onNextAction: () -> Unit
        get() = if (_showBookNowButton.value) _onBookNowAction else _onNextAction

    /**
     * The first three colours depend on selected-and-not-loading, the last three only on loading.
     * For example, selected while loading gives text_color, backgroundCardColor, colorSeparator,
     * tab_unselected_color, surface_secondary_disabled and colorSeparator.
     */
    fun computeCouponColor(isSelected: Boolean, isLoading: Boolean): CouponColor {
        return CouponColor(
            if (isSelected && !isLoading) R.color.colorThird else R.color.text_color,
            if (isSelected && !isLoading) R.color.surface_secondary else R.color.backgroundCardColor,
            if (isSelected && !isLoading) R.color.colorThird else R.color.colorSeparator,
            if (isLoading) R.color.tab_unselected_color else R.color.colorThird,
            if (isLoading) R.color.surface_secondary_disabled else R.color.surface_secondary,
            if (isLoading) R.color.colorSeparator else R.color.colorThird
        )
    }
    val couponApplied: StateFlow<Boolean> get() {
        return _couponApplied
    }

    val walletApplied: StateFlow<Boolean> get() {
        return _walletApplied
    }

    val currency: StateFlow<String> get() {
        return _currency
    }

    val paymentButtonText: StateFlow<String> get() {
        return _paymentButtonText
    }

    val showPaymentButton: StateFlow<Boolean> get() {
        return _showPaymentButton
    }

    val showBookNowButton: StateFlow<Boolean> get() {
        return _showBookNowButton
    }

    val successFlow: StateFlow<Pair<Boolean, String?>> get() {
        return _successFlow
    }

    val couponValue: StateFlow<String> get() {
        return _couponValue
    }

    val couponFlow: StateFlow<Pair<String, String>> get() {
        return _couponFlow
    }

    val errorFlow: StateFlow<String> get() {
        return _errorFlow
    }

    val paymentButtonEnabled: StateFlow<Boolean> get() {
        return _paymentButtonEnabled
    }

    val loadingType: StateFlow<String> get() {
        return _loadingType
    }

    val walletFlow: StateFlow<Pair<Float, String>> get() {
        return _walletFlow
    }

    val giftAvailable: StateFlow<Boolean> get() {
        return _giftAvailable
    }

    val roe: StateFlow<Float> get() {
        return _roe
    }

    val couponsList: StateFlow<List<AppliedCoupon>> get() {
        return _couponsList
    }

    /**
     * Uses the resources argument, not the constructor's. NONE returns early with an empty string.
     * The three formatted messages pass through StringUtils.fromHtml, and the trailing toString
     * turns whatever it returns into plain text. HOLIDAY_DISCOUNT uses a fixed string with no
     * arguments.
     */
    fun getSuccessText(
        messageType: CouponMessageType,
        savedAmount: String?,
        points: Int?,
        resources: Resources
    ): String {
        if (messageType == CouponMessageType.NONE) return ""
        return when (messageType) {
            CouponMessageType.DEFAULT_DISCOUNT -> {
                StringUtils.fromHtml(
                    resources.getString(
                        R.string.default_discount,
                        savedAmount
                    )
                )
            }

            CouponMessageType.ZERO_DISCOUNT -> {
                StringUtils.fromHtml(resources.getString(R.string.zero_discount, "$points"))
            }

            CouponMessageType.DISCOUNT_WITH_POINTS -> {
                StringUtils.fromHtml(
                    resources.getString(
                        R.string.discount_with_points,
                        savedAmount,
                        "$points"
                    )
                )
            }

            CouponMessageType.HOLIDAY_DISCOUNT -> {
                resources.getString(R.string.coupon_applied_successfully)
            }

            else -> ""
        }.toString()
    }
}
