/*
 * Collects a national or residence ID before paying with Tamam instalments, then hands the ID to
 * the callback. The callback is stored by newInstance or setTamamCallBack and cleared by clean.
 * Typing in the ID field switches the pay button on or off. A click trims the text and checks its
 * length. An out-of-range length shows an error on the field wrapper; a valid one goes to
 * payWithTamamInstalments.
 */
package com.elnerel.common.payment.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.common.utils.Extensions.showError
import com.elnerel.databinding.ActivityContinueTmamPaymentBinding
import com.elnerel.mvp.BasePresenter
import com.newtravel.R

class TamamFragment : PaymentFragment<BasePresenter<*>,ActivityContinueTmamPaymentBinding>() {
    companion object {
        fun newInstance(tamamCallBack: ITamamCallback): TamamFragment {
            val fragment = TamamFragment()
            fragment.setTamamCallBack(tamamCallBack)
            return fragment
        }
    }

    /**
     * With no callback, a valid click passes validation but nothing is sent.
     */
    private var callback:ITamamCallback?=null

    fun setTamamCallBack(callback: ITamamCallback?) {
        this.callback = callback
    }

    private fun disablePayBtn() {
        binding?.payBtn?.alpha = 0.4f
        binding?.payBtn?.isEnabled = false
    }
    private fun enablePayBtn() {
        binding?.payBtn?.alpha = 1f
        binding?.payBtn?.isEnabled = true

    }
    override fun clean() {
        super.clean()
        // Drops the callback reference, so clicks after clean invoke nothing.
        callback=null
    }

    override fun getTitle(): Int {
        return R.string.continue_tamam
    }

    override fun getToolBarBackIcon(): Int {
        return R.drawable.hotel_close_ic

    }

    private fun isValidNationalId(entered: String): Boolean {

        // Only the length is checked, inclusive at both ends: 9 characters fails, 10 to 15 pass,
        // 16 fails.
        return if (entered.length < 10 || entered.length > 15) {
            binding?.etIDNumberWrapper?.showError(resources.getString(R.string.error_nationa_or_iqama))
            false
        } else true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.payBtn?.text = resources.getString(R.string.complete_reservation)
        binding?.payBtn?.setOnClickListener {
            // Trimming with it <= ' ' strips spaces and control characters from both ends. For
            // example, " 1234567890 " becomes 10 characters and passes.
            val entered = binding?.etIDNumber?.text.toString().trim { it <= ' ' }

            if (!isValidNationalId(entered)) return@setOnClickListener

            // Re-reads and trims the field the same way, so the value sent matches the one just
            // validated.
            callback?.payWithTamamInstalments(binding?.etIDNumber?.text.toString().trim { it <= ' ' })
        }

        binding?.etIDNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text enables the button, even only spaces; length is checked on
                // click.
                if ((s?.length ?: 0) > 0) {
                    enablePayBtn()
                }else{
                    disablePayBtn()
                }
            }

        })


    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityContinueTmamPaymentBinding =
        ActivityContinueTmamPaymentBinding.inflate(inflater,container,false)

}
