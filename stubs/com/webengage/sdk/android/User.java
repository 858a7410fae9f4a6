// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): the tracked user's identity and attributes, kept in memory.
package com.webengage.sdk.android;

import java.util.HashMap;
import java.util.Map;

public class User {
    String userId;
    boolean devicePushOptIn;
    final Map<String, Object> attributes = new HashMap<>();

    public void login(String userId) {
        this.userId = userId;
    }

    /** Back to the anonymous user, whose attributes start empty. */
    public void logout() {
        userId = null;
        attributes.clear();
    }

    public void setEmail(String email) {
        attributes.put("email", email);
    }

    public void setFirstName(String firstName) {
        attributes.put("firstName", firstName);
    }

    public void setLastName(String lastName) {
        attributes.put("lastName", lastName);
    }

    public void setPhoneNumber(String phoneNumber) {
        attributes.put("phoneNumber", phoneNumber);
    }

    public void setBirthDate(String birthDate) {
        attributes.put("birthDate", birthDate);
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public void setDevicePushOptIn(boolean optIn) {
        devicePushOptIn = optIn;
    }
}
