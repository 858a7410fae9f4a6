// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): a push notification's action (a deep link) and whether it is the main one.
package com.webengage.sdk.android.actions.render;

public class CallToAction {
    private final String action;
    private final boolean primeAction;

    public CallToAction(String action, boolean primeAction) {
        this.action = action;
        this.primeAction = primeAction;
    }

    public String getAction() {
        return action;
    }

    public boolean isPrimeAction() {
        return primeAction;
    }
}
