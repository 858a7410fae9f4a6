/*
 * Shows or hides a single instalments line on a hotel screen, depending on whether the app-wide
 * payment options manager accepts the given price. showOptions is the entry point: an applied
 * coupon hides the line outright, and otherwise the manager's checks feed viewTamaraOptions, which
 * toggles the line. Content alignment is fixed once at construction from a layout attribute.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.elnerel.R
import com.elnerel.common.MtaarApp
import com.elnerel.databinding.LayoutTamarHotelOptionsBinding

class TamaraOptionsHotelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = LayoutTamarHotelOptionsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Reads the same styleable as TamaraOptionsView, so both views accept the same alignment
        // attribute.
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


    /**
     * The line ends up visible exactly when showTamaraInstalments is true.
     */
    private fun viewTamaraOptions(showTamaraInstalments: Boolean, showTamaraPayLater: Boolean) {
        var viewRoot = false
        if (showTamaraInstalments) {
            viewRoot = true
            toggleInstallments(true)
        } else {
            toggleInstallments(false)
        }

        if (!viewRoot) {
            hideTamaraOptions()
        }
    }

    fun hideTamaraOptions() {
        binding.installmentsText.visibility = GONE
    }

    /**
     * view tamara options if price is in range
     */
    fun showOptions(price: Float, hasAppliedCoupon: Boolean) {
        if (hasAppliedCoupon) {
            hideTamaraOptions()
        } else {
            // If the manager is null, both checks fall back to false and the line is hidden.
            viewTamaraOptions(
                MtaarApp.paymentOptionsManager?.validateInstallments(price) ?: false,
                MtaarApp.paymentOptionsManager?.validateLater(price) ?: false
            )
        }
    }

}
