// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): account data the SDK holds. The stand-in
// has no account, so the account time-zone offset (seconds) is 0 (used by the in-tree PushUtils).
package com.webengage.sdk.android.actions.database;

public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();

    public static DataHolder get() {
        return INSTANCE;
    }

    public long getTimeZoneOffset() {
        return 0;
    }
}
