// Stand-in for Checkout.com Frames core (com.checkout, not served by any registry): a card plus the callbacks for the token or the failure message.
package com.checkout.tokenization.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardTokenRequest {
    private final Card card;
    private final Function1<TokenDetails, Unit> onSuccess;
    private final Function1<String, Unit> onFailure;

    public CardTokenRequest(Card card, Function1<TokenDetails, Unit> onSuccess, Function1<String, Unit> onFailure) {
        this.card = card;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public Card getCard() {
        return card;
    }

    public Function1<TokenDetails, Unit> getOnSuccess() {
        return onSuccess;
    }

    public Function1<String, Unit> getOnFailure() {
        return onFailure;
    }
}
