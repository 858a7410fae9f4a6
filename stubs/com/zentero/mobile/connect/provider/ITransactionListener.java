// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): results of OppPaymentProvider requests, delivered on the main thread.
package com.zentero.mobile.connect.provider;

import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.payment.CheckoutInfo;

public interface ITransactionListener {
    void paymentConfigRequestSucceeded(CheckoutInfo checkoutInfo);

    void paymentConfigRequestFailed(PaymentError paymentError);

    void transactionCompleted(Transaction transaction);

    void transactionFailed(Transaction transaction, PaymentError paymentError);
}
