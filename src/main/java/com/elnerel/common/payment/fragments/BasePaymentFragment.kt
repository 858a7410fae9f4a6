/*
 * Ties a payment screen's lifetime to the host activity's payment delegate. Attaching starts the
 * payment once, detaching stops it, and a flag keeps the two calls paired. Hosts that are not a
 * BasePaymentActivity get neither call.
 */
package com.elnerel.common.payment.fragments

import android.content.Context
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.common.utils.Logger
import com.elnerel.mvp.BasePresenter
import androidx.viewbinding.ViewBinding

abstract class BasePaymentFragment<P : BasePresenter<*>, B : ViewBinding> : PaymentFragment<P, B>() {

    /**
     * True between a startPayment and its matching stopPayment. A repeated attach does not start
     * twice, and a detach without a start stops nothing.
     */
    private var paymentStarted: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Start the Payment only once
        if (!paymentStarted && activity is BasePaymentActivity<*, *>) {
            Logger.logE("start payment: ${getTitle()}")
            val baseFlightSelectionActivity =
                activity as BasePaymentActivity<*, *>
            val delegate = baseFlightSelectionActivity.paymentDelegate
            delegate?.startPayment(baseFlightSelectionActivity)
            paymentStarted = true
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (paymentStarted && activity is BasePaymentActivity<*, *>) {
            Logger.logE("end payment: ${getTitle()}")
            val baseFlightSelectionActivity =
                activity as BasePaymentActivity<*, *>
            val delegate = baseFlightSelectionActivity.paymentDelegate
            delegate?.stopPayment()
            paymentStarted = false
        }
    }
}
