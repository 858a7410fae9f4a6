/*
 * Runs card or STC_PAY payments through OppPaymentProvider and acts as its transaction listener.
 * The calls come in order: startPayment creates the provider, then requestCheckoutInfo stores the
 * checkout code, card data and mode and asks for checkout info, and paymentConfigRequestSucceeded
 * records resourcePath and submits a transaction built by getPaymentParams. transactionCompleted
 * either asks the activity for the payment status at once or opens the redirect URL in a web view,
 * whose result comes back through the inherited onIntentResult. Results of request 242 and all
 * provider failures end at the activity or at handlePaymentError.
 */
package com.elnerel.common.payment.delegate

import android.content.Context
import android.content.Intent
import com.elnerel.common.intent.PaymentFlowIntentBuilder
import com.elnerel.common.payment.BasePaymentActivity
import com.elnerel.common.utils.Logger
import com.elnerel.model.payment.PaymentModel
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.exception.PaymentException
import com.zentero.mobile.connect.payment.CheckoutInfo
import com.zentero.mobile.connect.payment.PaymentParams
import com.zentero.mobile.connect.payment.card.CardPaymentParams
import com.zentero.mobile.connect.provider.Connect
import com.zentero.mobile.connect.provider.ITransactionListener
import com.zentero.mobile.connect.provider.OppPaymentProvider
import com.zentero.mobile.connect.provider.Transaction
import com.zentero.mobile.connect.provider.TransactionType

class LormeRixDelegate(
    activity: BasePaymentActivity<*, *>,
) : BasePaymentDelegate(activity), ITransactionListener {

    private var paymentProvider: OppPaymentProvider? = null
    private var checkoutCode: String? = null
    private var paymentModel: PaymentModel? = null
    /**
     * Null until requestCheckoutInfo runs; null is treated like false, so it gives card
     * parameters.
     */
    private var stcMode: Boolean? = null
    /**
     * Set before each request and cleared once the request is made; it stays true only when
     * checkoutCode is null or the request throws.
     */
    private var requestPending = false

    init {
        paymentType = PaymentType.HYPER_PAY
    }

    private fun getPaymentParams(): PaymentParams {
         // STC mode sends only the checkout code and the "STC_PAY" brand. Card mode adds the card
         // fields: a null checkout code, brand or number is replaced by an empty string, and the
         // other fields are passed through even when null.
         return if (stcMode == true) {
             PaymentParams(checkoutCode ?: "", "STC_PAY")
        } else {
            CardPaymentParams(
                checkoutCode ?: "",
                paymentModel?.cardBrand ?: "",
                paymentModel?.number ?: "",
                paymentModel?.holderName,
                paymentModel?.expiryMonth,
                paymentModel?.expiryYear,
                paymentModel?.cvv
            )
        }
    }

    override fun clean() {
        super.clean()
        paymentProvider = null
    }

    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the checkout screen: 100 success, 101 canceled, 102 error
        if (requestCode == 242) {
            // Reads the property once so every branch below uses the same reference.
            val activity = activity
            when (resultCode) {
                100 -> {
                    val transaction = data?.getParcelableExtra<Transaction>("com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION")
                    resourcePath = data?.getStringExtra("com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_RESOURCE_PATH")
                    // A SYNC transaction can be checked now. Otherwise status is requested only if
                    // the activity's own intent carries a data URI, and if not, the loading
                    // indicator is shown instead.
                    if (transaction?.transactionType == TransactionType.SYNC) {
                        activity?.requestPaymentStatus(resourcePath)
                    } else {
                        if (hasCallbackScheme(activity?.intent)) {
                            activity?.requestPaymentStatus(resourcePath)
                        } else {
                            activity?.showLoading("GENERAL")
                        }
                    }
                }
                102 -> {
                    val paymentError = data?.getParcelableExtra<PaymentError>("com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_ERROR")
                    Logger.logE(paymentError?.errorMessage)
                    handlePaymentError(paymentError?.errorMessage)
                }
                101 -> {
                    activity?.hideProgress()
                    activity?.generatePaymentForm()
                }
            }
        } else {
            // Everything else, including the web view opened by redirectToURL, falls to the base
            // handling.
            super.onIntentResult(requestCode, resultCode, data)
        }
    }

    override fun paymentConfigRequestFailed(paymentError: PaymentError) {
        // Provider callbacks switch to the UI thread before touching the activity.
        activity?.runOnUiThread {
            handlePaymentError(paymentError.errorMessage)
            Logger.logE(paymentError.errorMessage)
        }
    }

    override fun paymentConfigRequestSucceeded(checkoutInfo: CheckoutInfo) {
        // Stored before submitting so that later status requests and the saved bundle use this
        // transaction's path.
        resourcePath = checkoutInfo.resourcePath
        activity?.runOnUiThread {
            try {
                paymentProvider?.apply {
                    val transaction = Transaction(getPaymentParams())
                    // Passing this delegate routes the outcome to transactionCompleted or
                    // transactionFailed.
                    submitTransaction(transaction, this@LormeRixDelegate)
                }
            } catch (e: PaymentException) {
                handlePaymentException(e)
            }
        }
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

    override fun requestCheckoutInfo(checkoutCode: String?, paymentModel: PaymentModel?, isSTCMode: Boolean) {
        this.checkoutCode = checkoutCode
        this.paymentModel = paymentModel
        stcMode = isSTCMode
        requestPending = true
        checkoutCode?.let {
            try {
                // If startPayment has not created a provider, this call is skipped without error,
                // but the loading indicator is still shown and requestPending is still cleared.
                paymentProvider?.requestCheckoutInfo(it, this)
                activity?.showLoading("GENERAL")
                requestPending = false
            } catch (e: PaymentException) {
                handlePaymentException(e)
            }
        }
    }

    override fun startPayment(context: Context) {
        try {
            // The provider is created in LIVE mode and stays null when the delegate has no
            // activity.
            paymentProvider = activity?.let { OppPaymentProvider(it, Connect.ProviderMode.LIVE) }
            // The lambda reads the activity property each time it runs, so it yields null after
            // clean().
            paymentProvider?.setThreeDSWorkflowListener { activity }
        } catch (e: PaymentException) {
            // The provider stays unset when it cannot be created
        }
    }

    override fun stopPayment() {
        Logger.logD("stop hyper pay get way" )
    }

    override fun transactionCompleted(transaction: Transaction) {
        activity?.runOnUiThread {
            if (transaction.transactionType == TransactionType.SYNC) {
                activity?.requestPaymentStatus(resourcePath)
            } else {
                // Async transactions continue in the web view under PAYMENT_PROCESS_REQUEST_CODE.
                redirectToURL(transaction.redirectUrl)
            }
        }
    }

    override fun transactionFailed(transaction: Transaction, paymentError: PaymentError) {
        activity?.runOnUiThread {
            handlePaymentError(paymentError.errorMessage)
        }
    }
}
