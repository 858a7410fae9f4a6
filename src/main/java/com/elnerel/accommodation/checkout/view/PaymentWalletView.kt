/*
 * Provides a checkout panel where the user redeems wallet points and sees the result in a Compose
 * message banner. The host calls bindData first: it stores the balance, wires the three buttons
 * and switches the panel into apply mode. After that, the host drives the states. It calls
 * startProgress while a request runs, then setSuccessApply or setNotValidApply after an apply, or
 * clearSucceed or clearFailed after a clear, plus hideLoading. messageState is the single source
 * for the banner. maxPoints is the upper bound that isValidInput checks typed amounts against.
 */
package com.elnerel.accommodation.checkout.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.elnerel.common.Message
import com.elnerel.common.MessageData
import com.elnerel.common.MessageType
import com.elnerel.common.PriceManager
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.utils.validation.ValidationUtils
import com.elnerel.databinding.LayoutPaymentWalletBinding
import com.elnerel.model.payment.PaymentWallet
import com.newtravel.R

class PaymentWalletView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The last argument, true, attaches the inflated layout as a child of this FrameLayout.
     */
    private val binding: LayoutPaymentWalletBinding = LayoutPaymentWalletBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The Message composable in composeMessageView reads this value. Setting it to null removes
     * the banner, and any other value replaces the current one.
     */
    private val messageState = mutableStateOf<MessageData?>(null)
    /**
     * This stays 0 until bindData receives non-null points. Until then, isValidInput rejects every
     * entered amount.
     */
    private var maxPoints: Long = 0

    init {
        binding.pointsInputEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            // Apply is enabled as soon as the field holds any character, including spaces.
            // Emptying the field disables it again.
            override fun afterTextChanged(s: Editable?) {
                enableApplyBtn((s?.length ?: 0) > 0)
            }

        })
    }

    private fun enableApplyBtn(enable: Boolean) {
        val backgroundColor = if (enable) R.color.colorThird else R.color.payment_continue_color
        val textColor = if (enable) R.color.white else R.color.text_color_disabled
        binding.applyButton.backgroundTintList =
            ContextCompat.getColorStateList(context, backgroundColor)
        binding.applyButton.setTextColor(ContextCompat.getColor(context, textColor))
        binding.applyButton.isEnabled = enable
    }

    private fun enableUseAllPoints(enable: Boolean) {
        val backgroundColor =
            if (enable) R.color.colorSecondaryButton else R.color.surface_secondary_disabled
        val textColor =
            if (enable) R.color.colorThird else R.color.text_secondary_surface_disabled
        binding.useAllPointsButton.backgroundTintList =
            ContextCompat.getColorStateList(context, backgroundColor)
        binding.useAllPointsButton.setTextColor(ContextCompat.getColor(context, textColor))
        binding.useAllPointsButton.isEnabled = enable
    }

    /**
     * Shows the success banner for an already formatted amount. It then locks the input and
     * disables use-all, so the only action left is clear.
     */
    private fun setSuccessApply(amount: String) {
        messageState.value = MessageData(
            StringUtils.formatWith(
                resources.getString(
                    R.string.wallet_redeem_points_success_message,
                    amount.toString()
                )
            ),
            R.drawable.ic_success_msg,
            MessageType.SUCCESS
        )

        showClearBtn()
        enableUseAllPoints(false)
    }

    private fun showClearBtn() {
        binding.pointsInputEditText.isEnabled = false
        binding.applyButton.visibility = View.GONE
        binding.clearButton.visibility = View.VISIBLE
        // Ticking the checkbox also fires the listener set in bindData, which shows the input
        // container.
        binding.walletCheckBox.isChecked = true
        binding.inputFieldContainer.visibility = View.VISIBLE
    }

    fun bindData(
        points: Int?,
        equalInSAR: String?,
        applyBtnListener: OnClickListener,
        useAllPointsListener: OnClickListener,
        clearBtnListener: OnClickListener?,
    ) {
        // When points is null, nothing is wired and visibility is left unchanged.
        points?.let { points ->
            maxPoints = points.toLong()
            // Taps are ignored only while loadingLayout is visible, which startProgress("WALLET")
            // sets. This stops a second apply, clear or use-all during that request.
            binding.applyButton.setOnClickListener { v ->
                if (binding.loadingLayout.visibility != VISIBLE)
                    applyBtnListener.onClick(v)
            }
            binding.clearButton.setOnClickListener { v ->
                if (binding.loadingLayout.visibility != VISIBLE)
                    clearBtnListener?.onClick(v)
            }
            binding.useAllPointsButton.setOnClickListener { v ->
                if (binding.loadingLayout.visibility != VISIBLE)
                    useAllPointsListener.onClick(v)
            }

            UiUtils.setTextOrHide(
                binding.walletPointsText,
                StringUtils.formatWith(context.getString(R.string.wallet_points), points)
            )
            UiUtils.setTextOrHide(
                binding.replaceMoneyText,
                StringUtils.formatWith(
                    context.getString(R.string.wallet_equvilant_amount, equalInSAR)
                )
            )
            if (StringUtils.isEmpty(points.toString())) {
                binding.pointsTitle.visibility = View.GONE
            } else {
                binding.pointsTitle.visibility = View.VISIBLE
            }

            // The checkbox only shows or hides the input container. It does not clear an applied
            // amount.
            binding.walletCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                UiUtils.setVisible(binding.inputFieldContainer, isChecked)
            }

            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            binding.composeMessageView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            binding.composeMessageView.setContent {
                Message(messageState = messageState)
            }

            // The view ends up visible with the checkbox clickable. It is in apply mode with
            // use-all enabled.
            visibility = View.VISIBLE
            binding.walletCheckBox.isClickable = true
            showApplyBtn()
            enableUseAllPoints(true)
        }
    }

    /**
     * A failed clear returns the panel to the applied state: input locked, clear shown, use-all
     * disabled.
     */
    fun clearFailed() {
        showClearBtn()
        enableUseAllPoints(false)
    }

    /**
     * Returns the panel to a fresh entry state. Emptying the field also disables apply through the
     * TextWatcher, and setting the message to null removes the banner.
     */
    fun clearSucceed() {
        showApplyBtn()
        enableUseAllPoints(true)
        binding.pointsInputEditText.setText("")
        binding.walletInputLayout.error = null
        messageState.value = null
    }

    /**
     * Characters up to and including space are trimmed before toInt. Empty or non-numeric text
     * throws NumberFormatException.
     */
    val walletPoints: Int get() {
        val pointsText = binding.pointsInputEditText.text.toString()
        return pointsText.trim { it <= ' ' }.toInt()
    }

    /**
     * Hides all three loading overlays, whichever one startProgress showed.
     */
    fun hideLoading() {
        binding.dimmedView.visibility = View.GONE
        binding.allPointsLoadingLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
    }

    /**
     * The field must first pass validateEmpty. Its number must then be between 1 and maxPoints.
     * For example, with maxPoints 500, "0" and "600" show wallet_points_not_valid, while "250"
     * returns true. Every failure also posts an error banner.
     */
    fun isValidInput(): Boolean {
        var isValid = false
        binding.run {
            isValid = if (ValidationUtils.validateEmpty(
                    pointsInputEditText, null, R.string.enter_the_amount, context
                )
            ) {
                if (binding.pointsInputEditText.text.toString().toLong() == 0L ||
                    binding.pointsInputEditText.text.toString().toLong() > maxPoints
                ) {
                    messageState.value = MessageData(
                        context.getString(R.string.wallet_points_not_valid), R.drawable.ic_info_1,
                        MessageType.ERROR
                    )
                    false
                } else true
            } else {
                messageState.value = MessageData(
                    context.getString(R.string.enter_the_amount), R.drawable.ic_info_1,
                    MessageType.ERROR
                )
                false
            }
        }
        return isValid
    }

    /**
     * A null or empty errorMsg leaves the current banner as it is. In every case the panel returns
     * to apply mode with use-all enabled.
     */
    fun setNotValidApply(errorMsg: String?) {
        if (errorMsg.isNullOrEmpty().not()) messageState.value = MessageData(
            errorMsg.toString(),
            R.drawable.ic_info_1,
            MessageType.ERROR
        )

        showApplyBtn()
        enableUseAllPoints(true)
    }

    fun setWalletEnabled(isEnabled: Boolean) {
        visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * This only unlocks the field and swaps clear for apply. Whether apply is enabled still
     * follows the TextWatcher.
     */
    fun showApplyBtn() {
        binding.run {
            pointsInputEditText.isEnabled = true
            clearButton.visibility = View.GONE
            applyButton.visibility = View.VISIBLE
        }
    }

    /**
     * "WALLET" hides both action buttons and shows loadingLayout, which also makes the click
     * handlers ignore taps. "WALLET_ALL" keeps apply visible but disabled and shows
     * allPointsLoadingLayout. "NONE" changes nothing. Any other string only shows dimmedView.
     * hideLoading undoes all of these.
     */
    fun startProgress(loadingType: String) {
        when (loadingType) {
            "WALLET" -> {
                binding.run {
                    pointsInputEditText.isEnabled = false
                    applyButton.visibility = View.GONE
                    clearButton.visibility = View.GONE
                    loadingLayout.visibility = VISIBLE
                }
                enableUseAllPoints(false)
            }

            "WALLET_ALL" -> {
                binding.run {
                    pointsInputEditText.isEnabled = false
                    applyButton.visibility = VISIBLE
                    clearButton.visibility = View.GONE
                    loadingLayout.visibility = View.GONE
                    allPointsLoadingLayout.visibility = VISIBLE
                }
                enableApplyBtn(false)
            }

            "NONE" -> {
                // nothing to be shown
            }

            else -> {
                binding.dimmedView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A non-empty wallet is treated as applied. An amount of 0 is replaced by 1, a null currency
     * by "" and a null roe by 1 before PriceManager formats the discount. A null or empty wallet
     * resets the panel through clearSucceed.
     */
    fun setSuccessApply(paymentWallet: PaymentWallet?, roe: Float?, currency: String?) {
        if (paymentWallet != null && !paymentWallet.isEmpty()) {
            setSuccessApply(
                PriceManager.getDiscountAmount(
                    paymentWallet.amount.takeIf { it != 0F } ?: 1F,
                    currency ?: "", roe ?: 1F
                )
            )
            // The field shows the points actually redeemed, and the checkbox can no longer be
            // toggled until bindData runs again.
            binding.pointsInputEditText.setText(paymentWallet.points.toString())
            binding.walletCheckBox.isClickable = false
        } else clearSucceed()
    }
}
