// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): what the gateway answers about a checkout.
package com.zentero.mobile.connect.payment;

public class CheckoutInfo {
    private final String resourcePath;

    public CheckoutInfo(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getResourcePath() {
        return resourcePath;
    }
}
