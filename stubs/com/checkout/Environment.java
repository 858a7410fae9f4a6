// Stand-in for Checkout.com Frames core (com.checkout, not served by any registry): the environment CheckoutApiServiceFactory.create takes (type of com.elnerel.BuildConfig.CHECKOUT_PAYMENT_MODE).
package com.checkout;

public enum Environment { SANDBOX, PRODUCTION }
