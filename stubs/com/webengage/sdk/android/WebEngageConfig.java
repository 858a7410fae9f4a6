// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): the SDK settings built at start-up.
package com.webengage.sdk.android;

public class WebEngageConfig {
    final String webEngageKey;
    final boolean debugMode;
    final int pushSmallIcon;
    final int pushLargeIcon;

    private WebEngageConfig(Builder builder) {
        webEngageKey = builder.webEngageKey;
        debugMode = builder.debugMode;
        pushSmallIcon = builder.pushSmallIcon;
        pushLargeIcon = builder.pushLargeIcon;
    }

    public static class Builder {
        private String webEngageKey;
        private boolean debugMode;
        private int pushSmallIcon;
        private int pushLargeIcon;

        public Builder setWebEngageKey(String key) {
            webEngageKey = key;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setPushSmallIcon(int resId) {
            pushSmallIcon = resId;
            return this;
        }

        public Builder setPushLargeIcon(int resId) {
            pushLargeIcon = resId;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(this);
        }
    }
}
