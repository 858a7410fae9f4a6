// Stand-in for Checkout.com Frames core (com.checkout, not served by any registry): the token issued for a card and the card facts that go with it.
package com.checkout.tokenization.model;

public class TokenDetails {
    private final String token;
    private final int expiryMonth;
    private final int expiryYear;
    private final String name;
    private final String last4;
    private final String bin;
    private final String scheme;
    private final String cardType;

    public TokenDetails(String token, int expiryMonth, int expiryYear, String name, String last4, String bin,
                        String scheme, String cardType) {
        this.token = token;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.name = name;
        this.last4 = last4;
        this.bin = bin;
        this.scheme = scheme;
        this.cardType = cardType;
    }

    public String getToken() {
        return token;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public String getName() {
        return name;
    }

    public String getLast4() {
        return last4;
    }

    /** The first six digits. */
    public String getBin() {
        return bin;
    }

    public String getScheme() {
        return scheme;
    }

    public String getCardType() {
        return cardType;
    }
}
