/*
 * Pays by card through the Checkout SDK. The constructor builds the API service from KEY_PUBLIC
 * and the build's payment mode, and requestCheckoutInfo turns a PaymentModel into a card token
 * request. A returned token is handed to the activity to create the payment transaction, while an
 * error goes through handlePaymentError on the UI thread. A redirect opens the web view under
 * PAYMENT_PROCESS_REQUEST_CODE, and the inherited onIntentResult handles its result.
 */
package com.elnerel.common.payment.delegate

import com.elnerel.BuildConfig
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.payment.PaymentModel
import com.checkout.CheckoutApiServiceFactory
import com.checkout.api.CheckoutApiService
import com.checkout.tokenization.model.Card
import com.checkout.tokenization.model.CardTokenRequest
import com.checkout.tokenization.model.ExpiryDate

class CheckoutDelegate : BasePaymentDelegate {

    private var apiService: CheckoutApiService

    constructor(activity: BasePaymentActivity<*, *>) : super(activity) {
        apiService = CheckoutApiServiceFactory.create(KEY_PUBLIC, BuildConfig.CHECKOUT_PAYMENT_MODE, activity)
        paymentType = PaymentType.CHECKOUT
    }

    override fun clean() {
        super.clean()
    }

    override fun redirectToURL(redirectUrl: String?) {
        activity?.apply {
            showLoading("GENERAL")
            startIntentForResult(
                PaymentFlowIntentBuilder.toWebViewActivityIntent(this, redirectUrl),
                BasePaymentDelegate.PAYMENT_PROCESS_REQUEST_CODE
            )
        }
    }

    /**
     * checkoutCode and isSTCMode are not used by this gateway, and with a null paymentModel no
     * token is requested.
     */
    override fun requestCheckoutInfo(checkoutCode: String?, paymentModel: PaymentModel?, isSTCMode: Boolean) {
        activity?.showLoading("GENERAL")

        paymentModel?.let {
            // The month and year strings are converted with 0 passed as the fallback value.
            val expiryDate = ExpiryDate(StringUtils.toInt(it.expiryMonth, 0), StringUtils.toInt(it.expiryYear, 0))
            // A null card number is sent as an empty string.
            val card = Card(expiryDate, it.holderName, it.number ?: "", it.cvv)
            val request = CardTokenRequest(
                card,
                {
                    // Unlike the error callback below, this call is not wrapped in runOnUiThread.
                    activity?.createCheckoutPaymentTransaction(it)
                },
                {
                    activity?.runOnUiThread {
                        handlePaymentError(it)
                    }
                }
            )
            apiService.createToken(request)
        }
    }

    override fun stopPayment() {
        Logger.logD("stop Checkout get way")
    }


    companion object {
        private const val KEY_PUBLIC = "pk_YOUR_CHECKOUT_PUBLIC_KEY"
    }
}
