/*
 * Represents the STC payment option, with its selected state held by the title checkbox.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.databinding.LayoutStcPaymentBinding

class STCPaymentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BasePaymentOptionView(context, attributeSet, defStyleAttr) {
    private val binding = LayoutStcPaymentBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override fun setSelected() {
        binding.titleCheckBox.isChecked = true
    }

    override fun setUnSelected() {
        binding.titleCheckBox.isChecked = false
    }

    /**
     * A hidden view never counts as selected, even when its checkbox was left checked.
     */
    override fun isViewSelected(): Boolean {
        return visibility == View.VISIBLE && binding.titleCheckBox.isChecked
    }
}
