// Stand-in for Checkout.com Frames core (com.checkout, not served by any registry): a card's expiry month (1-12) and year (two or four digits).
package com.checkout.tokenization.model;

public class ExpiryDate {
    private final int expiryMonth;
    private final int expiryYear;

    public ExpiryDate(int expiryMonth, int expiryYear) {
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }
}
