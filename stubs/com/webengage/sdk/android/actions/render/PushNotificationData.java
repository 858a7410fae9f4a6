// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): a received push notification.
package com.webengage.sdk.android.actions.render;

public class PushNotificationData {
    private final CallToAction primeCallToAction;
    private final TimerStyleData timerStyleData;

    public PushNotificationData(CallToAction primeCallToAction, TimerStyleData timerStyleData) {
        this.primeCallToAction = primeCallToAction;
        this.timerStyleData = timerStyleData;
    }

    public CallToAction getPrimeCallToAction() {
        return primeCallToAction;
    }

    public TimerStyleData getTimerStyleData() {
        return timerStyleData;
    }
}
