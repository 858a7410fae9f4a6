/*
 * Lets the user enter a phone number and request an OTP for it, then locks the request button
 * during a three-minute cooldown. bind fills the number field and wires the button. validateInput
 * gates each request. showOTPCoolDown starts the shared timer. resetView stops the timer and
 * restores the button. Any edit to the number field calls resetView, so typing during a cooldown
 * ends the cooldown early.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutLoyaltyProgramMobileViewBinding
import com.elnerel.mvp.FormErrorDelegate
import com.elnerel.mvp.FormView
import java.util.concurrent.TimeUnit

class LoyaltyProgramMobileView: FormView<LayoutLoyaltyProgramMobileViewBinding> {

	/**
	 * Created once in init and reused, so each showOTPCoolDown restarts the same countdown and
	 * resetView cancels it.
	 */
	private val otpCoolDownTimer: CountDownTimer

	@JvmOverloads
	constructor(context: Context, attrs: AttributeSet?, style: Int = 0) : super(context, attrs, style)

	init {
		binding?.phonePrefixPicker?.registerCarrierNumberEditText(binding?.phoneNumberInput)
		ValidationUtils.addPhoneWatcher(this, binding?.phonePrefixPicker, binding?.phoneNumberInput, null, context)
		// Counts down three minutes, ticking once a second. When it finishes, resetView re-enables
		// the button if the field has text.
		otpCoolDownTimer = object : CountDownTimer(
				TimeUnit.MILLISECONDS.convert(3, TimeUnit.MINUTES),
				TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
		) {
			override fun onTick(millisUntilFinished: Long) {
				// Takes minutes within the hour and seconds within the minute. For example, 125000
				// ms left gives 2 and 5, shown as 02:05.
				val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
				val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
				binding?.countDownText?.text = StringUtils.formatWith("%02d:%02d", minutes, seconds)
			}

			override fun onFinish() {
				resetView()
			}
		}
		// Any text change, including the setText calls in bind, clears the countdown and error
		// state through resetView.
		binding?.phoneNumberInput?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable) {
				resetView()
			}
		})
	}
	/**
	 * Appearance and isEnabled are always set together, so the button never looks active while
	 * disabled.
	 */
	private fun enableRequestOtpBtn(isEnabled: Boolean) {
		val background = if (isEnabled) com.newtravel.R.color.colorThird else com.newtravel.R.color.payment_continue_color
		val textColor = if (isEnabled) com.newtravel.R.color.white else com.newtravel.R.color.text_color_disabled
		binding?.requestOtpButton?.backgroundTintList = ContextCompat.getColorStateList(context, background)
		binding?.requestOtpButton?.setTextColor(ContextCompat.getColor(context, textColor))
		binding?.requestOtpButton?.isEnabled = isEnabled
	}

	/**
	 * A non-empty field is rebuilt with the default country code and then stripped of it again, so
	 * typed text is kept. Otherwise userPhone is reduced to digits. For example, "+12 345-678-901"
	 * becomes "12345678901", and with default code "12" the field gets "345678901". A number that
	 * does not start with the code clears the field and disables the button.
	 */
	fun bind(userPhone: String?, onRequestOTPListener: OnRequestOTPListener) {
		val fullPhoneNumber = if (!binding?.phoneNumberInput?.text.isNullOrEmpty()){
			binding?.phonePrefixPicker?.defaultCountryCode + binding?.phoneNumberInput?.text
		}else{
			userPhone?.filter { it.isDigit() }
		}

		val countryCode = binding?.phonePrefixPicker?.defaultCountryCode
		// The setText below triggers the watcher's resetView first. enableRequestOtpBtn then sets
		// the final button state.
		if (countryCode != null && fullPhoneNumber != null && fullPhoneNumber.startsWith(countryCode)){
			binding?.phoneNumberInput?.setText(fullPhoneNumber.substring(countryCode.length))
			enableRequestOtpBtn(true)
		}else{
			binding?.phoneNumberInput?.setText("")
			enableRequestOtpBtn(false)
		}
		binding?.invalidPhoneNumberText?.visibility = View.GONE
		binding?.requestOtpButton?.setOnClickListener(OnClickListener {
			UiUtils.hideKeyboard(context, binding?.phoneNumberInput)
			if (validateInput()) {
				// The number sent is built from selectedCountryCode, the same code
				// validateInput checks.
				onRequestOTPListener.onRequestOTPClicked(binding?.phonePrefixPicker?.selectedCountryCode + binding?.phoneNumberInput?.text)
			} else {
				binding?.invalidPhoneNumberText?.visibility = View.VISIBLE
			}
		})
	}

	fun resetView() {
		otpCoolDownTimer.cancel()
		binding?.countDownText?.visibility = View.GONE
		binding?.invalidPhoneNumberText?.visibility = View.GONE
		// Enabled for any non-empty text. Length is checked only on click.
		enableRequestOtpBtn(binding?.phoneNumberInput?.text?.isNotEmpty() == true)
	}

	/**
	 * The error label is reused for the cooldown message. validateInput switches its text back.
	 */
	fun showOTPCoolDown() {
		binding?.countDownText?.visibility = View.VISIBLE
		binding?.invalidPhoneNumberText?.text = context.resources.getString(com.newtravel.R.string.otp_cool_down_message)
		binding?.invalidPhoneNumberText?.visibility = View.VISIBLE
		enableRequestOtpBtn(false)
		otpCoolDownTimer.start()
	}

	fun showOTPFailure() {
		binding?.invalidPhoneNumberText?.visibility = View.VISIBLE
	}

	fun startLoading() {
		binding?.loadingLayout?.visibility = View.VISIBLE
	}

	fun stopLoading() {
		binding?.loadingLayout?.visibility = View.GONE
	}

	fun validateInput(): Boolean {
		// Restores the invalid-number message, which showOTPCoolDown may have replaced.
		binding?.invalidPhoneNumberText?.text = context.resources.getString(com.newtravel.R.string.invalid_phone_number)
		// Accepts exactly nine characters in the field. The country code is not counted.
		val isValidPhoneNumber: Boolean = (binding?.phoneNumberInput?.text?.length == 9)
		val isValidPhoneCode = !StringUtils.isEmpty(binding?.phonePrefixPicker?.selectedCountryCode)
		return isValidPhoneNumber && isValidPhoneCode
	}

	override fun getViewBinding(): LayoutLoyaltyProgramMobileViewBinding {
		return LayoutLoyaltyProgramMobileViewBinding.inflate(LayoutInflater.from(context), this, true)
	}

	override fun setValidationFields(formErrorDelegate: FormErrorDelegate?) {}

	interface OnRequestOTPListener {
		fun onRequestOTPClicked(phoneNumber: String?)
	}
}
