package com.elnerel.common.payment.view

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutLoyaltyProgramOtpViewBinding
import java.util.concurrent.TimeUnit

/**
 * OTP step of a loyalty program redeem: the OTP sent to the phone, the amount to redeem (the
 * remaining booking price by default), a resend countdown and a change-number button.
 */
class LoyaltyProgramOtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnOTPAmountListener {
        fun onRequestResendOtpClicked()
        fun onChangeNumberClicked()
        fun onAmountRedeemMorePrice(actualAmount: String)
        fun onAmountRedeemBelow(paidAmount: Int, remainAmount: String?)
        fun onAmountRedeemEqualPrice()
        fun onInputValueRemoved(disable: Boolean)
    }

    private val binding = LayoutLoyaltyProgramOtpViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnOTPAmountListener? = null
    private var price = 0
    private var priceText = ""
    private var remainingRetries = MAX_RETRIES
    private var resendTimer: CountDownTimer? = null

    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            checkInput()
        }
    }

    init {
        binding.inputAmount.addTextChangedListener(inputWatcher)
        binding.inputEtOtp.addTextChangedListener(inputWatcher)
        binding.btnResend.setOnClickListener {
            // Each resend uses one of the retries; resetRetryCount restores them on a new request.
            if (remainingRetries > 0) {
                remainingRetries--
                binding.inputEtOtp.setText("")
                listener?.onRequestResendOtpClicked()
                startCounter()
            }
        }
        binding.btnChangePhone.setOnClickListener {
            resendTimer?.cancel()
            listener?.onChangeNumberClicked()
        }
    }

    /**
     * amount is the remaining booking price as shown (e.g. "1,235"); countDownMinutes is how long
     * the user waits before a resend is offered.
     */
    fun bind(amount: String, countDownMinutes: Long, listener: OnOTPAmountListener) {
        this.listener = null
        priceText = amount
        price = toAmount(amount) ?: 0
        binding.inputEtOtp.setText("")
        binding.inputAmount.setText(price.toString())
        this.listener = listener
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(
            TimeUnit.MINUTES.toMillis(countDownMinutes),
            TimeUnit.SECONDS.toMillis(1)
        ) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                binding.tvCountDown.text = StringUtils.formatWith("%02d:%02d", minutes, seconds)
            }

            override fun onFinish() {
                binding.tvCountDown.visibility = View.GONE
                binding.llResend.visibility = if (remainingRetries > 0) View.VISIBLE else View.GONE
            }
        }
        startCounter()
        checkInput()
    }

    private fun startCounter() {
        binding.llResend.visibility = View.GONE
        binding.tvCountDown.visibility = View.VISIBLE
        resendTimer?.start()
    }

    private fun toAmount(text: CharSequence?): Int? =
        text?.filter { it.isDigit() }?.toString()?.toIntOrNull()

    /**
     * Reports how the entered amount compares with the price, then whether redeem is enabled (the
     * value disableRedeemOption hands to the button's enabled state): an OTP and an amount above 0
     * and within the price.
     */
    private fun checkInput() {
        val listener = listener ?: return
        val amount = toAmount(binding.inputAmount.text)
        when {
            amount == null -> {}
            amount > price -> listener.onAmountRedeemMorePrice(priceText)
            amount < price -> listener.onAmountRedeemBelow(amount, PriceManager.getCeilPrice((price - amount).toFloat()))
            else -> listener.onAmountRedeemEqualPrice()
        }
        listener.onInputValueRemoved(amount != null && amount in 1..price && !binding.inputEtOtp.text.isNullOrBlank())
    }

    fun resetRetryCount() {
        remainingRetries = MAX_RETRIES
    }

    fun getOtpValue(): String = binding.inputEtOtp.text?.toString()?.trim() ?: ""

    fun getAmountValue(): Int = toAmount(binding.inputAmount.text) ?: 0

    fun startLoading() {
        binding.rlLoading.visibility = View.VISIBLE
    }

    fun stopLoading() {
        binding.rlLoading.visibility = View.GONE
    }

    companion object {
        private const val MAX_RETRIES = 3
    }
}
