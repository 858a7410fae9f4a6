/*
 * Shows the pay-later payment option as an Android view inflated from a view-binding layout and
 * attached to itself. bind fills in the HTML body text and shows the note only when there is a
 * coupon. The selection methods from BasePaymentOptionView use the terms checkbox as the option's
 * selected state.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutPayLaterViewBinding
import com.newtravel.R

class PayLaterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePaymentOptionView(context, attrs, defStyleAttr) {
    private val binding: LayoutPayLaterViewBinding =
        LayoutPayLaterViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(payLaterBody: String?, hasCoupon: Boolean) {
        binding.bodyText.text =
            StringUtils.fromHtml(context.resources.getString(R.string.pay_later_option, payLaterBody))
        if (hasCoupon) {
            binding.payLaterNoteText.text = StringUtils.fromHtml(context.getString(R.string.pay_later_note))
            binding.payLaterNoteText.visibility = View.VISIBLE
        } else {
            binding.payLaterNoteText.visibility = View.GONE
        }
    }

    override fun isViewSelected(): Boolean {
        // A hidden view counts as unselected even when its checkbox is still checked. setSelected
        // and setUnSelected change only the checkbox, not the visibility.
        return visibility == View.VISIBLE && binding.termsCheckBox.isChecked
    }

    override fun setSelected() {
        binding.termsCheckBox.isChecked = true
    }

    override fun setUnSelected() {
        binding.termsCheckBox.isChecked = false
    }
}
