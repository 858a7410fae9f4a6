/*
 * Collects an STC number and mode and hands them to a callback for STC Pay. newInstance stores the
 * callback and the amount string, and onViewCreated wires both button views to payWithCreditCard.
 * That method validates the STC view, enters loading, and calls payWithSTC. Loading stays on until
 * stopLoading is called from outside. retryPayment replays a click on the button layout, so it
 * follows the same path as a user tap.
 */
package com.elnerel.common.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnerel.databinding.FragmentStcPayBinding
import com.elnerel.mvp.BasePresenter
import com.newtravel.R

class STCPayFragment : BasePaymentFragment<BasePresenter<*>, FragmentStcPayBinding>() {

    companion object {

        fun newInstance(stcPayCallback: ISTCPayCallback, paymentString: String): STCPayFragment {
            val fragment = STCPayFragment()
            fragment.stcPayCallback = stcPayCallback
            fragment.paymentString = paymentString
            return fragment
        }
    }

    var stcPayCallback: ISTCPayCallback? = null
    var paymentString: String? = null

    /**
     * After cleaning, the callback reference is dropped, so later taps reach no callback.
     */
    override fun clean() {
        super.clean()

        stcPayCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.payButtonText?.text = resources.getString(R.string.confirm_payment)

        // The layout and its text both trigger payment, so a tap on either one works.
        binding?.payButtonLayout?.setOnClickListener {
            payWithCreditCard()
        }

        binding?.payButtonText?.setOnClickListener {
            payWithCreditCard()
        }
    }

    /**
     * This runs only when validateInput returns true, and a missing binding counts as invalid. The
     * number may be null, but the call is made only once a non-null mode is read.
     */
    fun payWithCreditCard() {
        if (binding?.stcView?.validateInput() == true) {
            setLoading(true)
            val stcModeVal = binding?.stcView?.getSTCModeVal() ?: return
            stcPayCallback?.payWithSTC(binding?.stcView?.getSTCNumber(), stcModeVal)
        }
    }

    /**
     * Unlike the card form, this passes no retry flag. It repeats validation and payment exactly
     * as a tap would.
     */
    override fun retryPayment() {
        binding?.payButtonLayout?.callOnClick()
    }

    /**
     * Loading disables both button views and swaps the text for the loading views. false restores
     * them.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding?.payButtonText?.isEnabled = false
            binding?.payButtonLayout?.isEnabled = false
            binding?.payButtonText?.visibility = View.GONE
            binding?.loadingLayout?.visibility = View.VISIBLE
            binding?.innerLoadingView?.visibility = View.VISIBLE
        } else {
            binding?.payButtonText?.isEnabled = true
            binding?.payButtonLayout?.isEnabled = true
            binding?.payButtonText?.visibility = View.VISIBLE
            binding?.loadingLayout?.visibility = View.GONE
            binding?.innerLoadingView?.visibility = View.GONE
        }
    }

    override fun stopLoading() {
        setLoading(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = FragmentStcPayBinding.inflate(inflater, parent, false)

    override fun getTitle(): Int = R.string.stc_pay

    override fun getToolBarBackIcon(): Int = R.drawable.hotel_close_ic

}
