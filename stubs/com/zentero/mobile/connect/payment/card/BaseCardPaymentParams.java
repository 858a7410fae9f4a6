// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): card payment params holding the CVV.
package com.zentero.mobile.connect.payment.card;

import com.zentero.mobile.connect.exception.PaymentException;
import com.zentero.mobile.connect.payment.PaymentParams;

public abstract class BaseCardPaymentParams extends PaymentParams {
    private final String cvv;

    protected BaseCardPaymentParams(String checkoutId, String paymentBrand, String cvv) throws PaymentException {
        super(checkoutId, paymentBrand);
        this.cvv = cvv;
    }

    public String getCvv() {
        return cvv;
    }

    /** 3 or 4 ASCII digits. */
    public static boolean isCvvValid(String cvv) {
        return cvv != null && cvv.matches("[0-9]{3,4}");
    }
}
