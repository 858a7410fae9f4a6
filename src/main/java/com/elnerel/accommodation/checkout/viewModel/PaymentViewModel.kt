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
    private val couponFlow = MutableStateFlow(Pair("", ""))
    private val successFlow = MutableStateFlow<Pair<Boolean, String?>>(Pair(false, null))
    private val errorFlow = MutableStateFlow("")
    private val couponsList = MutableStateFlow(listOf<AppliedCoupon>())
    private val giftAvailable = MutableStateFlow(false)
    private val roe = MutableStateFlow(0F)
    private val currency = MutableStateFlow("")
    private val showPaymentButton = MutableStateFlow(true)
    private val showBookNowButton = MutableStateFlow(true)
    private val loadingType = MutableStateFlow("NONE")
    private val couponApplied = MutableStateFlow(false)
    private val walletApplied = MutableStateFlow(false)
    private val couponValue = MutableStateFlow("")
    private val paymentButtonText = MutableStateFlow(
        if (showBookNowButton.value) resources.getString(R.string.book_now) else resources.getString(R.string.confirm_payment)
    )
    private val paymentButtonEnabled = MutableStateFlow(true)
    private val walletFlow = MutableStateFlow(Pair(0f, ""))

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

    fun onButtonClicked() {
        if (successFlow.value.first)
            clearAction.invoke()
        else
            applyAction.invoke()
    }

    fun setCoupon(coupon: String, savedAmount: String) {
        couponFlow.value = Pair(coupon, savedAmount)
    }

    private fun clearCoupon() {
        couponFlow.value = Pair("", "")
    }

    fun setSuccess(value: Pair<Boolean, String?>, savedAmount: String) {
        successFlow.value = value
        value.second?.let {
            setCoupon(it, savedAmount)
        }
        clearError()
    }

    fun clearSuccess() {
        clearCoupon()
        successFlow.value = Pair(false, null)
    }

    fun setCouponValue(savedAmount: String) {
        couponValue.value = savedAmount
    }
    fun setError(error: String) {
        errorFlow.value = error
        clearSuccess()
    }

    fun setCurrency(value: String) {
        this.currency.value = value
    }

    fun setWallet(amount: Float, currency: String) {
        walletFlow.value = Pair(amount, currency)
    }

    fun setCouponsList(list: List<AppliedCoupon>, selectedCode: String?) {
        this.couponsList.value = list
        selectCouponFromList(selectedCode)
    }

    private fun selectCouponFromList(selectedCode: String?) {
        couponsList.value.forEach { appliedCoupon ->
            appliedCoupon.isSelected = appliedCoupon.code == selectedCode
        }
    }

    private fun clearError() {
        errorFlow.value = ""
    }

    fun setCouponApplied(couponApplied: Boolean) {
        this.couponApplied.value = couponApplied
    }

    fun setWalletApplied(walletApplied: Boolean) {
        this.walletApplied.value = walletApplied
    }

    fun setPaymentButtonText(text: String) {
        paymentButtonText.value = text
    }

    fun setPaymentButtonEnabled(enabled: Boolean) {
        paymentButtonEnabled.value = enabled
    }

    fun setGiftAvailable(available: Boolean) {
        giftAvailable.value = available
    }

    fun setShowPaymentButton(showButton: Boolean) {
        showPaymentButton.value = showButton
    }

    fun setShowBookNowButton(showButton: Boolean) {
        showBookNowButton.value = showButton
    }

    fun setLoadingType(loadingType: String) {
        this.loadingType.value = loadingType
    }

    fun setRoe(value: Float) {
        roe.value = value
    }

    val onNextAction: () -> Unit
        get() = if (showBookNowButton.value) _onBookNowAction else _onNextAction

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
    fun getCouponApplied(): StateFlow<Boolean> {
        return couponApplied
    }

    fun getWalletApplied(): StateFlow<Boolean> {
        return walletApplied
    }

    fun getCurrency(): StateFlow<String> {
        return currency
    }

    fun getPaymentButtonText(): StateFlow<String> {
        return paymentButtonText
    }

    fun getShowPaymentButton(): StateFlow<Boolean> {
        return showPaymentButton
    }

    fun getShowBookNowButton(): StateFlow<Boolean> {
        return showBookNowButton
    }

    fun getSuccessFlow(): StateFlow<Pair<Boolean, String?>> {
        return successFlow
    }

    fun getCouponValue(): StateFlow<String> {
        return couponValue
    }

    fun getCouponFlow(): StateFlow<Pair<String, String>> {
        return couponFlow
    }

    fun getErrorFlow(): StateFlow<String> {
        return errorFlow
    }

    fun getPaymentButtonEnabled(): StateFlow<Boolean> {
        return paymentButtonEnabled
    }

    fun getLoadingType(): StateFlow<String> {
        return loadingType
    }

    fun getWalletFlow(): StateFlow<Pair<Float, String>> {
        return walletFlow
    }

    fun getGiftAvailable(): StateFlow<Boolean> {
        return giftAvailable
    }

    fun getRoe(): StateFlow<Float> {
        return roe
    }

    fun getCouponsList(): StateFlow<List<AppliedCoupon>> {
        return couponsList
    }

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
