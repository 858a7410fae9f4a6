/*
 * Sends the traveler to a Tamara payment page in a web view and handles its result. redirectToURL
 * starts the web view for a result under PAYMENT_PROCESS_REQUEST_CODE. When that code comes back,
 * OK with the callback scheme requests the payment status and cancel reloads payment data.
 */
package com.elnerel.common.payment.delegate

import android.app.Activity
import android.content.Intent
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.BasePaymentActivity

/**
 * Handles redirection to the Tamara payment page and the payment result
 */
class TamaraDelegate(activity: BasePaymentActivity<*, *>) :
    BasePaymentDelegate(activity) {
    init {
        paymentType = PaymentType.TAMARA
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Copied into a local so the nullable property is smart-cast once. A different request
        // code reloads payment data whatever the result.
        val activity = activity
        if (activity != null) {
            if (requestCode == PAYMENT_PROCESS_REQUEST_CODE) {
                // Results other than OK and CANCELED for the payment request are ignored. OK
                // without the callback scheme only hides progress.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        activity.hideProgress()
                        if (hasCallbackScheme(data)) {
                            activity.requestPaymentStatus(resourcePath)
                        }
                    }
                    Activity.RESULT_CANCELED -> activity.reloadPaymentData()
                }
            } else {
                activity.reloadPaymentData()
            }
        }
    }

    override fun redirectToURL(redirectUrl: String?) {
        activity?.let {
            it.showLoading("GENERAL")
            val intent =
                PaymentFlowIntentBuilder.toWebViewActivityIntent(it, redirectUrl)
            it.startIntentForResult(
                intent,
                PAYMENT_PROCESS_REQUEST_CODE
            )
        }
    }
}
