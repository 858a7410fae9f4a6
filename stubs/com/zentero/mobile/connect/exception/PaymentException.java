// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): thrown for invalid payment params or a request that can't be made.
package com.zentero.mobile.connect.exception;

public class PaymentException extends Exception {
    private final PaymentError error;

    public PaymentException(PaymentError error) {
        super(error.getErrorMessage());
        this.error = error;
    }

    public PaymentError getError() {
        return error;
    }
}
