// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): the SDK singleton; it keeps the user, analytics, reporting strategy, push token and push callbacks in memory
// and sends nothing.
package com.webengage.sdk.android;

import com.webengage.sdk.android.actions.database.ReportingStrategy;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    static final List<PushNotificationCallbacks> pushCallbacks = new ArrayList<>();

    private final User user = new User();
    private final Analytics analytics = new Analytics();
    ReportingStrategy reportingStrategy;
    String registrationId;

    public static WebEngage get() {
        return INSTANCE;
    }

    public static void registerPushNotificationCallback(PushNotificationCallbacks callbacks) {
        pushCallbacks.add(callbacks);
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void setEventReportingStrategy(ReportingStrategy strategy) {
        reportingStrategy = strategy;
    }

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }

    /** Takes a WebEngage push payload; the stand-in shows no notification. */
    public void receive(Map<String, String> data) {
    }
}
