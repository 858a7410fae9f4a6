// Stand-in for Twitter Kit core (com.twitter.sdk.android.core, not served by any registry): holds the config the app initialises the kit with.
package com.twitter.sdk.android.core;

public class Twitter {
    static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
