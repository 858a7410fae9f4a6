package com.elnerel.profile.authorization.views

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.OtpRegisterViewBinding
import com.elnerel.model.profile.RegisterPhone
import com.elnerel.mvp.BaseActivity
import com.mukesh.mukeshotpview.completeListener.MukeshOtpCompleteListener
import com.newtravel.R
import java.util.concurrent.TimeUnit

/**
 * Widget to hold verify account otp related layouts and animations.
 *
 * @param context      the current context.
 * @param attrs        the view attributes.
 * @param defStyleAttr the required style for this view.
 */
class RegisterOtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnOTPListener {
        fun onRequestSendOtpClicked(otp: String)
        fun onResendOTp()
        fun onExceedRetries()
    }

    var onOTPListener: OnOTPListener? = null

    /**
     * The maximum allowed retries.
     */
    private val maxRetries = 3

    /**
     * The current counter for retries.
     */
    private var remainingRetries = maxRetries

    /**
     * The timer for countdown in between resending notification for otp.
     */
    private val resendTimer: CountDownTimer

    val binding: OtpRegisterViewBinding

    /**
     * Inflates the layout and initiates the timer which controls the OTP resending.
     */
    init {
        // Inflation must come before the timer and OTP listener below, because both use the
        // binding.
        binding = OtpRegisterViewBinding.inflate(LayoutInflater.from(context), this, true)

        // wait until user receives OTP notification.
        val totalTime = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)
        val interval = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
        // Counts down 60000 ms in 1000 ms ticks, about 60 updates before onFinish.
        resendTimer = object : CountDownTimer(totalTime, interval) {
            /**
             * Triggered on finish counting.
             */
            override fun onFinish() {
                stopCounter()
            }

            /**
             * Triggered on every interval.
             *
             * @param millisUntilFinished the amount of time left for finishing.
             */
            override fun onTick(millisUntilFinished: Long) {
                // This result is discarded and has no effect on the displayed text.
                StringUtils.fromHtml(resources.getString(R.string.you_can_pay_with_split_cards))
                // Shows only the seconds part of the remaining time: 59500 ms gives 59 - 0 = 59.
                binding.requestTime.text = StringUtils.fromHtml(
                    StringUtils.formatWith(
                        resources.getString(R.string.otp_time_resent),
                        (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        ))
                    )
                )
            }
        }

        binding.otpView.setOtpCompletionListener(object : MukeshOtpCompleteListener {
            override fun otpCompleteListener(otp: String?) {
                // A null OTP from the widget is ignored rather than passed on.
                if (otp != null) {
                    onOTPListener?.onRequestSendOtpClicked(otp)
                }
            }
        })

    }

    /**
     * Binds listeners to the components to send OTP and resending it.
     *
     * @param phone         the phone the otp is sent to.
     * @param onOTPListener the listener for otp events.
     */
    fun bind(phone: RegisterPhone?,  onOTPListener: OnOTPListener) {

        // Joins the country code and number with a single space.
        binding.phone.text = StringUtils.concatenate(" " , phone?.countryCode, phone?.number)
        this.onOTPListener = onOTPListener
        binding.resendButton.setOnClickListener { onOTPListener.onResendOTp() }

        // Binding starts the first countdown, which already uses one retry.
        startCounter()
    }

    /**
     * Starts countDown layout appearing.
     */
    private fun startCounter() {
        // Each countdown start uses one retry: from 3, the first bind leaves 2.
        remainingRetries--
        binding.resendLayout.visibility = View.GONE
        binding.requestTime.visibility = View.VISIBLE
        resendTimer.start()
    }

    /**
     * Getter for OTP value typed by the user.
     *
     * @return the otp value.
     */
    fun getOtpValue(): Editable? {
        return binding.otpView.text
    }

    /**
     * Stops counting and resets it and retries number.
     */
    fun resetRetryCount() {
        // Cancelling the timer also stops further ticks; the countdown text stays until the next
        // start.
        remainingRetries = maxRetries
        resendTimer.cancel()
    }

    /**
     * Shows error message.
     *
     * @param msg the message to be shown.
     */
    fun showErrorView(msg: String) {
        // The check runs before the decrement, so the limit is reported on the error after retries
        // reach zero.
        if (remainingRetries <= 0) {
            onOTPListener?.onExceedRetries()
        }
        binding.errorMessage.text = msg
        binding.errorMessage.visibility = View.VISIBLE
        // Errors also use retries, so failed OTP entries and resends share one budget of 3.
        remainingRetries--
    }

    /**
     * Shows timer layout after resending.
     */
    fun showTimerAfterResend() {
        // The previous OTP entry is cleared before the next countdown begins.
        binding.otpView.setText("")
        startCounter()
    }

    /**
     * Shows resend button after exceeding counter time.
     */
    fun stopCounter() {
        binding.requestTime.visibility = View.GONE
        binding.resendLayout.visibility = View.VISIBLE

        // When retries are exhausted the resend layout is still shown, and the listener is also
        // told.
        if (remainingRetries <= 0) {
            // The listener is skipped while the hosting activity is finishing, and when the
            // context is not a BaseActivity.
            if (context != null && context is BaseActivity<*, *> &&
                !(context as BaseActivity<*, *>).isFinishing
            ) {
                onOTPListener?.onExceedRetries()
            }
        }
    }
}
