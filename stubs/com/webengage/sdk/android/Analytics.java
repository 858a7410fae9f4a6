// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): event and screen tracking; the stand-in keeps the last screen and sends nothing.
package com.webengage.sdk.android;

import java.util.Map;

public class Analytics {
    String screenName;

    public void track(String eventName, Map<String, ?> attributes) {
    }

    public void screenNavigated(String screenName) {
        this.screenName = screenName;
    }
}
