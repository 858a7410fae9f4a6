// Stand-in for Checkout.com Frames core (com.checkout, not served by any registry): card tokenisation.
package com.checkout.api;

import com.checkout.tokenization.model.CardTokenRequest;

public interface CheckoutApiService {
    /** Answers through the request's onSuccess or onFailure, on the main thread. */
    void createToken(CardTokenRequest request);
}
