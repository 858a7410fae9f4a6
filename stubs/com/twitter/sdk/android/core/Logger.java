// Stand-in for Twitter Kit core (com.twitter.sdk.android.core, not served by any registry): the kit's log sink.
package com.twitter.sdk.android.core;

public interface Logger {
    void d(String tag, String text);
}
