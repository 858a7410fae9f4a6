// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): a payment of one checkout with one brand; both must be given.
package com.zentero.mobile.connect.payment;

import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.exception.PaymentException;

public class PaymentParams {
    private final String checkoutId;
    private final String paymentBrand;

    public PaymentParams(String checkoutId, String paymentBrand) throws PaymentException {
        if (checkoutId == null || checkoutId.isEmpty()) throw new PaymentException(new PaymentError("Checkout ID is missing"));
        if (paymentBrand == null || paymentBrand.isEmpty()) throw new PaymentException(new PaymentError("Payment brand is missing"));
        this.checkoutId = checkoutId;
        this.paymentBrand = paymentBrand;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public String getPaymentBrand() {
        return paymentBrand;
    }
}
