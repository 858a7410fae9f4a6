/*
 * Sends the traveler to a Tamam page in a web view and handles its result. redirectToURL shows
 * loading, stops the activity's timer and starts the web view for a result with
 * PAYMENT_PROCESS_REQUEST_CODE. onIntentResult then removes Tamam and requests the Tamam status,
 * or on cancel removes Tamam and reloads payment data.
 */
package com.elnerel.common.payment.delegate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.BasePaymentActivity

/**
 * Responsible for Tamam payment logic.
 *
 */
class TamamDelegate(activity: BasePaymentActivity<*, *>) :
    BasePaymentDelegate(activity) {
    init {
        paymentType = PaymentType.TABBY
    }

    /**
     * Silences the lint check for an override that does not call the superclass method.
     */
    @SuppressLint("MissingSuperCall")
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = activity
        if (activity != null) {
            if (requestCode == PAYMENT_PROCESS_REQUEST_CODE) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        activity.hideProgress()
                        // Only an OK result carrying the callback scheme removes Tamam. OK without
                        // the scheme just hides progress.
                        if (hasCallbackScheme(data)) {
                            activity.removeTamam()
                            activity.requestPaymentStatusForTamam(resourcePath)
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        activity.removeTamam()
                        activity.reloadPaymentData()
                    }
                }
            } else {
                activity.reloadPaymentData()
            }
        }
    }

    override fun redirectToURL(redirectUrl: String?) {
        activity?.let {
            it.showLoading("GENERAL")
            it.unsubscribeTimer()
            val intent = PaymentFlowIntentBuilder.toWebViewActivityIntent(it, redirectUrl)
            it.startIntentForResult(
                intent,
                PAYMENT_PROCESS_REQUEST_CODE
            )
        }
    }
}
