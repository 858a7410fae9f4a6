// Stand-in for Checkout.com Frames core (com.checkout, not served by any registry): the card to tokenise.
package com.checkout.tokenization.model;

public class Card {
    private final ExpiryDate expiryDate;
    private final String name;
    private final String number;
    private final String cvv;

    public Card(ExpiryDate expiryDate, String name, String number, String cvv) {
        this.expiryDate = expiryDate;
        this.name = name;
        this.number = number;
        this.cvv = cvv;
    }

    public ExpiryDate getExpiryDate() {
        return expiryDate;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getCvv() {
        return cvv;
    }
}
