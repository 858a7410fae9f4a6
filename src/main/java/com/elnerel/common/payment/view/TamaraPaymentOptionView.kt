/*
 * Tamara entry in the payment option list, with a fixed title and a description that depends on
 * the view's id. Like the other options, it counts as selected only while visible and checked, and
 * unselecting hides its note.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.R.styleable
import com.elnerel.databinding.LayoutTamaraPaymentOptionViewBinding
import com.newtravel.R

class TamaraPaymentOptionView @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BasePaymentOptionView(context, attrs, defStyle) {

    private val binding =
        LayoutTamaraPaymentOptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, styleable.TamaraPaymentOptionView)
        try {
            binding.titleText.text = context.getString(R.string.tamara_title)
            // The id is read during construction, so a view whose id is tamaraPayNowView gets the
            // pay-later description, and any other id, including none, gets the split description.
            // Changing the id later does not update the text.
            binding.descriptionText.text = if (id == R.id.tamaraPayNowView) context.getString(R.string.tamara_pay_later_title)
                else context.getString(R.string.tamara_split_title)
        } finally {
            a.recycle()
        }
    }

    override fun isViewSelected(): Boolean {
        return this.visibility == View.VISIBLE && binding.titleCheckBox.isChecked
    }

    override fun setSelected() {
        binding.titleCheckBox.isChecked = true
    }

    override fun setUnSelected() {
        binding.titleCheckBox.isChecked = false
        binding.tamaraOptionNote.visibility = View.GONE
    }
}
