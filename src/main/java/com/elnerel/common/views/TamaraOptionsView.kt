/*
 * Shows up to two text lines, one for instalments and one for paying later, and hides both when
 * neither applies. There are two ways in: the public viewTamaraOptions maps the offered gateway
 * list to the two flags, while showOptions asks the app-wide payment options manager whether the
 * price qualifies. Both end in the private viewTamaraOptions, which sets each line separately and
 * falls back to hideTamaraOptions. Content alignment is fixed at construction from a layout
 * attribute.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.elnerel.R
import com.elnerel.accommodation.checkout.paymentMethod.PaymentGetaway
import com.elnerel.common.MtaarApp
import com.elnerel.databinding.LayoutTamaraOptionsBinding

class TamaraOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this view on inflation, so both text lines exist before any call.
     */
    val binding =
        LayoutTamaraOptionsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TamaraOptionsView)
        // attribute value 21 aligns to start, any other value to end
        when (typedArray.getInt(0, 21)) {
            21 -> binding.rootContainer.gravity = Gravity.START
            else -> binding.rootContainer.gravity = Gravity.END

        }
        typedArray.recycle()
    }

    private fun toggleInstallments(isShown: Boolean) {
        binding.installmentsText.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    private fun toggleLater(isShown: Boolean) {
        binding.laterText.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    /**
     * view tamara options that are available in the given payment options
     */
    fun viewTamaraOptions(paymentOptions: List<PaymentGetaway>?) {
        // A null list leaves both lines as they are; an empty list, or one holding none of the
        // five checked gateway values, hides both.
        paymentOptions?.let {
            if (!it.contains(PaymentGetaway.TAMARA_SPLIT) &&
                !it.contains(PaymentGetaway.TAMARA_PAY) &&
                !it.contains(PaymentGetaway.TABBY_SPLIT) &&
                !it.contains(PaymentGetaway.TABBY_PAY) &&
                !it.contains(
                    PaymentGetaway.TAMAM_PAY
                )
            ) {
                hideTamaraOptions()
            } else {
                // The split values and TAMAM_PAY turn on the instalments line, and the two
                // pay-later values turn on the later line; for example, a list holding only one
                // pay-later value shows just the later line.
                viewTamaraOptions(
                    it.contains(PaymentGetaway.TAMARA_SPLIT) || it.contains(PaymentGetaway.TABBY_SPLIT) || it.contains(PaymentGetaway.TAMAM_PAY),
                    it.contains(PaymentGetaway.TAMARA_PAY) || it.contains(PaymentGetaway.TABBY_PAY)
                )
            }
        }

    }

    /**
     * Each line is set independently, and viewRoot records whether either was shown; if neither
     * was, hideTamaraOptions runs, which repeats what the toggles already did.
     */
    private fun viewTamaraOptions(showTamaraInstalments: Boolean, showTamaraPayLater: Boolean) {
        var viewRoot = false
        if (showTamaraInstalments) {
            viewRoot = true
            toggleInstallments(true)
        } else {
            toggleInstallments(false)
        }

        if (showTamaraPayLater) {
            viewRoot = true
            toggleLater(true)
        } else {
            toggleLater(false)
        }

        if (!viewRoot) {
            hideTamaraOptions()
        }
    }

    /**
     * Public so hosts can hide both lines directly; showOptions also calls it when a coupon is
     * applied.
     */
    fun hideTamaraOptions() {
        binding.installmentsText.visibility = GONE
        binding.laterText.visibility = GONE
    }

    /**
     * view tamara options if price is in range
     */
    fun showOptions(price: Float, hasAppliedCoupon: Boolean) {
        if (hasAppliedCoupon) {
            hideTamaraOptions()
        } else {
            // A null manager makes both checks false, so both lines end up hidden.
            viewTamaraOptions(
                MtaarApp.paymentOptionsManager?.validateInstallments(price) ?: false,
                MtaarApp.paymentOptionsManager?.validateLater(price) ?: false
            )
        }
    }

}
