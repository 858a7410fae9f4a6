/*
 * Credit card payment option that inflates its layout into itself and keeps its selection in a
 * checkbox. setSelected and setUnSelected tick or clear that box.
 */
package com.elnerel.common.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elnerel.databinding.LayoutCreditCardPaymentOptionBinding

class CreditCardPymentOption @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : BasePaymentOptionView(context, attributeSet, defStyleAttr) {
    val binding=LayoutCreditCardPaymentOptionBinding.inflate(LayoutInflater.from(context),this, true)
    fun bind(paymentString: String?){

    }
    /**
     * A hidden option reports unselected even when its checkbox is ticked.
     */
    override fun isViewSelected()=isVisible && binding.checkBox.isChecked

    fun setSelection(selected: Boolean){
        binding.checkBox.isChecked=selected
    }

    override fun setSelected(){
        setSelection(true)
    }
    override fun setUnSelected(){
        setSelection(false)

    }


}
