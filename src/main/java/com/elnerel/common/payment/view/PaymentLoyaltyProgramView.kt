/*
 * Shows a loyalty-points redemption block whose checkbox drives two child steps: a mobile-number
 * entry view and an OTP/amount view. The program title, name and logo come from XML attributes,
 * and the name sets isAlrajhi, which picks the OTP view's numeric argument and how loading types
 * map to spinners. The host binds the mobile view first and receives OTP requests through
 * PaymentLoyaltyProgramListener. It then calls bindOTPView and passes back failures and loading
 * state. refreshView is set false by resend or change-number, and it decides whether the next
 * bindMobileView keeps the checkbox checked.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elnerel.R.styleable
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutPaymentLoyaltyProgramViewBinding
import com.newtravel.R

class PaymentLoyaltyProgramView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr) {
    private val binding = LayoutPaymentLoyaltyProgramViewBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )
    private var loyaltyProgramListener: PaymentLoyaltyProgramListener? = null
    /**
     * True when the program name resolved from the attributes equals the alrajhi_mokafaa string,
     * including when the name attribute is absent and that string is the default.
     */
    private var isAlrajhi = false
    /**
     * Read and then reset to true by bindMobileView; false makes that next call leave the checkbox
     * checked instead of unchecked.
     */
    private var refreshView = true
    /**
     * Last number passed by the mobile view's OTP request; it is reused for resend requests from
     * the OTP view.
     */
    private var mobileNumber: String? = null

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                attributeSet, styleable.PaymentLoyaltyProgramView
            )

        // attribute indices: 2 title, 1 program name, 0 logo
        try {
            // Each getResourceId falls back to the alrajhi_mokafaa string or mokafaa_logo when the
            // attribute is missing.
            binding.checkBoxTitle.text = StringUtils.fromHtml(context.getString(typedArray.getResourceId(
                2,
                R.string.alrajhi_mokafaa
            )))
            val loyaltyProgramName = context.getString(typedArray.getResourceId(
                1,
                R.string.alrajhi_mokafaa
            ))
            isAlrajhi = loyaltyProgramName == context.getString(R.string.alrajhi_mokafaa)
            binding.imageView.contentDescription = loyaltyProgramName
            binding.imageView.setImageResource(typedArray.getResourceId(
                0,
                R.drawable.mokafaa_logo
            ))
        } finally {
            // Recycling in finally releases the TypedArray even if a resource lookup throws.
            typedArray.recycle()
        }

        // Checking shows the mobile step. Unchecking hides both steps and clears the mobile input,
        // and it tells the listener to reset with clearOtpRequestId true only when the OTP step
        // was showing.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                UiUtils.setVisible(binding.mobileView, true)
                UiUtils.setVisible(binding.otpView, false)
            } else {
                if (binding.otpView.visibility == View.VISIBLE) {
                    UiUtils.setVisible(binding.otpView, false)
                    loyaltyProgramListener?.resetLoyaltyProgramView(true, isAlrajhi)
                }
                UiUtils.setVisible(binding.mobileView, false)
                binding.mobileView.resetView()
            }
        }
    }

    fun bindMobileView(
        userPhone: String?,
        paymentAlRajhiListener: PaymentLoyaltyProgramListener,
    ) {
        // With refreshView at its default true this unchecks the box, which collapses the block;
        // after setRefreshView(false) it checks the box so the mobile step stays open.
        binding.checkBox.isChecked = !refreshView
        UiUtils.setVisible(binding.otpView, false)
        binding.noteLayout.visibility = View.GONE
        binding.invalidAmountText.visibility = View.GONE
        // Runs before the new listener is assigned, so it reaches the listener from an earlier
        // bind, and nothing on the first call.
        loyaltyProgramListener?.disableRedeemOption(true)
        this.loyaltyProgramListener = paymentAlRajhiListener
        binding.mobileView.bind(
            userPhone,
            object : LoyaltyProgramMobileView.OnRequestOTPListener {
                override fun onRequestOTPClicked(number: String?) {
                    // A null number is stored but sends nothing; the retry count is reset either
                    // way.
                    mobileNumber = number
                    mobileNumber?.let {
                        loyaltyProgramListener?.sendOTPClicked(isAlrajhi, it, false)
                    }
                    binding.otpView.resetRetryCount()
                }

            })
        // Restores the default so the next bind unchecks again unless setRefreshView(false) is
        // called first.
        refreshView = true
    }

    fun bindOTPView(amount: String ) {
        // If the box was off, its listener runs here and shows the mobile step with the OTP step
        // hidden.
        binding.checkBox.isChecked = true
        // The Long passed to the OTP view is 3 for the Alrajhi program and 5 otherwise.
        binding.otpView.bind(amount,
            if (isAlrajhi) 3L else 5L,
            object : LoyaltyProgramOtpView.OnOTPAmountListener {
                override fun onRequestResendOtpClicked() {
                    // Both resend and change-number mark refreshView false so the following
                    // bindMobileView keeps the box checked.
                    setRefreshView(false)
                    // Resend uses the stored mobileNumber with the resend flag true; nothing is
                    // sent if no number was ever stored.
                    mobileNumber?.let { loyaltyProgramListener?.sendOTPClicked(isAlrajhi, it, true) }
                }

                override fun onChangeNumberClicked() {
                    setRefreshView(false)
                    // Passes clearOtpRequestId false, unlike unchecking the box while the OTP step
                    // shows, which passes true.
                    loyaltyProgramListener?.resetLoyaltyProgramView(false, isAlrajhi)
                }

                override fun onAmountRedeemMorePrice(actualAmount: String) {
                    binding.noteLayout.visibility = View.VISIBLE
                    binding.noteText.text =
                        context.resources.getString(R.string.reedem_more_note, actualAmount)
                }

                override fun onAmountRedeemBelow(paidAmount: Int, remainAmount: String?) {
                    binding.noteLayout.visibility = View.VISIBLE
                    // Zero redeemable points disables redeem and shows the zero-amount note
                    // instead of the split note.
                    if (paidAmount == 0)  {
                        loyaltyProgramListener?.disableRedeemOption(false)
                        binding.noteText.text = context.resources.getString(R.string.reedem_zero_error_note)
                    } else  {
                        // Example: paidAmount 40 and remainAmount "60" fill redeem_note's two
                        // arguments with "40" and "60".
                        binding.noteText.text = StringUtils.fromHtml(
                            context.resources.getString(
                                R.string.redeem_note,
                                paidAmount.toString(),
                                remainAmount
                            )
                        )
                    }
                }

                override fun onAmountRedeemEqualPrice() {
                    // An exact match hides any note and re-enables redeem.
                    binding.noteLayout.visibility = View.GONE
                    loyaltyProgramListener?.disableRedeemOption(false)
                }

                override fun onInputValueRemoved(disable: Boolean) {
                    loyaltyProgramListener?.disableRedeemOption(disable)
                }
            })
    }

    fun showOTPFailure() {
        binding.checkBox.isChecked = true
        binding.mobileView.showOTPFailure()
    }

    fun showOTPGeneralFailure() {
        // Unchecking runs the checkbox listener, which hides both steps and, if the OTP step was
        // open, resets through the listener.
        uncheckLoyaltyProgram()
    }

    fun showOTPCoolDown() {
        binding.checkBox.isChecked = true
        binding.mobileView.showOTPCoolDown()
    }

    fun showOrHideMobileView(isShow: Boolean) {
        UiUtils.setVisible(binding.mobileView, isShow)
        UiUtils.setVisible(binding.otpView, !isShow)
    }

    fun getOtpValue() = binding.otpView.getOtpValue()

    fun getAmountValue() = binding.otpView.getAmountValue()

    fun uncheckLoyaltyProgram() {
        binding.checkBox.isChecked = false
    }

    fun resetViews() {
        UiUtils.setVisible(binding.mobileView, true)
        UiUtils.setVisible(binding.otpView, false)
    }

    fun setRefreshView(refreshView: Boolean) {
        this.refreshView = refreshView
    }

    /**
     * Each program's own request-OTP type spins the mobile view, the other program's type shows
     * innerLoadingView, and any other type spins the OTP view. For example, isAlrajhi false with
     * "MOKFAA_REQUEST_OTP" shows innerLoadingView.
     */
    fun showLoading(loadingType: String) {
        if (isAlrajhi) {
            when (loadingType) {
                "MOKFAA_REQUEST_OTP" -> binding.mobileView.startLoading()
                "QITAF_REQUEST_OTP" -> binding.innerLoadingView.visibility = View.VISIBLE
                else -> binding.otpView.startLoading()
            }
        } else {
            when (loadingType) {
                "QITAF_REQUEST_OTP" -> binding.mobileView.startLoading()
                "MOKFAA_REQUEST_OTP" -> binding.innerLoadingView.visibility = View.VISIBLE
                else -> binding.otpView.startLoading()
            }
        }
    }

    /**
     * Stops every indicator whichever type showLoading used.
     */
    fun hideLoading() {
        binding.mobileView.stopLoading()
        binding.otpView.stopLoading()
        binding.innerLoadingView.visibility = View.GONE
    }

    /**
     * sendOTPClicked and resetLoyaltyProgramView receive isAlrajhi from this view alongside their
     * own arguments.
     */
    interface PaymentLoyaltyProgramListener {
        fun sendOTPClicked(
            isAlrajhi: Boolean,
            mobileNumber: String,
            isResendRequest: Boolean
        )

        fun resetLoyaltyProgramView(clearOtpRequestId: Boolean, isAlrajhi: Boolean)
        fun disableRedeemOption(isDisable: Boolean)
    }
}
