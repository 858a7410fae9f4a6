/*
 * Tamam entry in the payment option list: it counts as selected only while visible and checked.
 * Its note follows the check box, shown on select and hidden on unselect.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.databinding.LayoutTamamPaymentOptionViewBinding

class TamamPaymentOptionView @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BasePaymentOptionView(context, attrs, defStyle) {

    private val binding =
        LayoutTamamPaymentOptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A hidden option reports false even if its box is still checked.
     */
    override fun isViewSelected(): Boolean {
        return this.visibility == View.VISIBLE && binding.titleCheckBox.isChecked
    }

    override fun setSelected() {
        binding.titleCheckBox.isChecked = true
        binding.tamamOptionNote.visibility = View.VISIBLE
    }

    override fun setUnSelected() {
        binding.titleCheckBox.isChecked = false
        binding.tamamOptionNote.visibility = View.GONE
    }
}
