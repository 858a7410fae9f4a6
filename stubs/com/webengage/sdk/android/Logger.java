// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): the SDK's log helper (used by the in-tree PushUtils).
package com.webengage.sdk.android;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
