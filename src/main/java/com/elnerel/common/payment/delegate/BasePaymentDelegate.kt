/*
 * Serves as the shared base for the payment gateway delegates: it holds the hosting activity, the
 * gateway's resourcePath and the gateway type, and routes activity results and errors back to the
 * activity. Every activity call goes through a null-safe access, so once clean() clears the
 * reference those calls do nothing. resourcePath survives recreation only if the activity saves it
 * with addResourcePathToBundle and restores it with getResourcePathFromBundle.
 * requestCheckoutInfo, startPayment and stopPayment do nothing here and are overridden per
 * gateway.
 */
package com.elnerel.common.payment.delegate

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.common.utils.Logger
import com.elnerel.model.payment.PaymentModel
import com.zentero.mobile.connect.exception.PaymentException

abstract class BasePaymentDelegate(activity: BasePaymentActivity<*, *>?) {
    var activity: BasePaymentActivity<*, *>? = activity
        private set

    var resourcePath: String? = null

    var paymentType: PaymentType? = null

    fun addResourcePathToBundle(outState: Bundle) {
        outState.putString(STATE_RESOURCE_PATH, resourcePath)
    }

    open fun clean() {
        activity = null
    }

    /**
     * With a null bundle the current resourcePath is kept unchanged.
     */
    fun getResourcePathFromBundle(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            resourcePath = savedInstanceState.getString(STATE_RESOURCE_PATH)
        }
    }

    /**
     * No message is shown here: progress is hidden, the given text or a default is logged, and the
     * activity is asked to check the payment status instead.
     */
    fun handlePaymentError(errorMessage: String?) {
        activity?.hideProgress()
        Logger.logE(errorMessage ?: "Error in payment!")
        activity?.checkPaymentStatus()
    }

    fun handlePaymentException(e: PaymentException) {
        Logger.logE(e)
        // Passing null makes the default text the message logged after the exception itself.
        handlePaymentError(null)
    }

    fun hasCallbackScheme(intent: Intent?): Boolean {
        // Only the presence of a data URI is checked, not its contents.
        return activity != null && intent != null && intent.data != null
    }

    abstract fun redirectToURL(redirectUrl: String?)

    open fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activity?.let { _activity ->
            when (requestCode) {
                PAYMENT_PROCESS_REQUEST_CODE -> {
                    // This is the web view flow started by redirectToURL. For RESULT_OK with a
                    // null data intent, progress is hidden but no status request is made; result
                    // codes other than OK and CANCELED are ignored.
                    when (resultCode) {
                        RESULT_OK -> {
                            _activity.hideProgress()
                            if (hasCallbackScheme(data))
                                _activity.requestPaymentStatus(resourcePath)
                        }
                        RESULT_CANCELED -> _activity.generatePaymentForm()
                        else -> {
                        }
                    }
                }
                // Returning from entering a new card
                333 -> _activity.reloadPaymentData()
                else -> {
                    // Any request code not matched above sends the user back to a fresh payment
                    // form.
                    _activity.generatePaymentForm()
                }
            }
        }
    }

    open fun requestCheckoutInfo(checkoutCode: String?, paymentModel: PaymentModel?, isSTCMode: Boolean) {

    }

    open fun startPayment(context: Context) {

    }

    open fun stopPayment() {

    }

    enum class PaymentType(val flag: String) {
        HYPER_PAY("HP"),
        RAJHI("RAJHI"),
        CHECKOUT("CH"),
        TAMARA("TM"),
        TAMAM("TAMAM"),
        TABBY("TB");

        companion object {
            /**
             * Matching is exact and case-sensitive on flag, and anything unmatched falls to
             * HYPER_PAY: "TB" gives TABBY, while "tb", "HP" or "XYZ" all give HYPER_PAY.
             */
            fun getTypeByName(name: String): PaymentType {
                return when (name) {
                    CHECKOUT.flag -> CHECKOUT
                    TAMARA.flag -> TAMARA
                    TABBY.flag -> TABBY
                    TAMAM.flag -> TAMAM
                    RAJHI.flag -> RAJHI
                    else -> HYPER_PAY
                }
            }
        }
    }


    companion object {
        private const val STATE_RESOURCE_PATH = "STATE_RESOURCE_PATH"
        const val STATE_REQUEST_CODE = 8

        /**
         * This is the request code for the web view that the subclasses' redirectToURL launches;
         * onIntentResult matches results against it.
         */
        @JvmStatic
        val PAYMENT_PROCESS_REQUEST_CODE = 12
    }
}
