/*
 * Tabby entry in a list of payment options: it inflates a layout with a title check box and counts
 * as selected only while it is both visible and checked, so a hidden option never reports
 * selection.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.databinding.LayoutTabbyPaymentOptionViewBinding

class TabbyPaymentOptionView @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BasePaymentOptionView(context, attrs, defStyle) {

    private val binding =
        LayoutTabbyPaymentOptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun isViewSelected(): Boolean {
        return this.visibility == View.VISIBLE && binding.titleCheckBox.isChecked
    }

    override fun setSelected() {
        binding.titleCheckBox.isChecked = true
    }

    override fun setUnSelected() {
        binding.titleCheckBox.isChecked = false
        // Unselecting also hides the note, while selecting leaves its visibility unchanged.
        binding.tabbyOptionNote.visibility = View.GONE
    }
}
