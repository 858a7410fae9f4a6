/*
 * Shows up to three installment payment icons in a row and decides which of them to display for a
 * price. init inflates and attaches the layout, and the styleable attribute at index 0 sets the
 * row's alignment. showOptions is the only public entry point. It hides every icon when a coupon
 * is applied. Otherwise it shows each icon only when MtaarApp.paymentOptionsManager exists and
 * that icon's validator accepts the price.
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
import com.elnerel.databinding.LayoutInstallmentOptionsBinding

class InstallmentOptionsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LayoutInstallmentOptionsBinding

    init {
        binding = LayoutInstallmentOptionsBinding.inflate(LayoutInflater.from(context), this, true)

        //init from attrs
        context.obtainStyledAttributes(attrs, R.styleable.InstallmentOptionsView).apply {
            // An absent attribute defaults to 21, which gives START alignment; any other value
            // gives END.
            val alignmentMode = getInt(0, 21)
            binding.container.gravity = if (alignmentMode == 21) Gravity.START else Gravity.END
            // The TypedArray is recycled once read and must not be used after this.
            recycle()
        }

    }

    private fun toggleTabbyOptions(show: Boolean) {
        binding.tabbyIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun toggleTamamOptions(show: Boolean) {
        binding.tamamIcon.visibility = if (show) View.VISIBLE else View.GONE
    }


    /* tamara Option */
    private fun toggleTamaraOptions(show: Boolean) {
        binding.tamaraIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Sets all three icons in one call, so each call overwrites the previous visibility of every
     * icon.
     */
    private fun viewTamaraOptions(showTamaraOption: Boolean, showTabbyOption: Boolean, showTamamOption: Boolean) {
        toggleTamaraOptions(showTamaraOption)
        toggleTabbyOptions(showTabbyOption)
        toggleTamamOptions(showTamamOption)
    }

    fun showOptions(price: Float, hasAppliedCoupon: Boolean){
        // A null manager makes each == true check false, which hides the icon just as a rejected
        // price does.
        if (hasAppliedCoupon)
            viewTamaraOptions(showTamaraOption = false, showTabbyOption = false, showTamamOption = false)
        else
            viewTamaraOptions(showTamaraOption = MtaarApp.paymentOptionsManager?.validateTamaraInstallments(price) == true,
                showTabbyOption = MtaarApp.paymentOptionsManager?.validateTabbyInstallments(price) == true,
                showTamamOption = MtaarApp.paymentOptionsManager?.validateTamamInstallments(price) == true
            )
    }

}
