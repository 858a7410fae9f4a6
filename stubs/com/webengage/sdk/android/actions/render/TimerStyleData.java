// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): a timer notification's settings; its time zone is "USER" or "ACCOUNT" (used by the in-tree PushUtils).
package com.webengage.sdk.android.actions.render;

public class TimerStyleData {
    private final String timeZone;

    public TimerStyleData(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
