// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): permission check (used by the in-tree PushUtils).
package com.webengage.sdk.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
    public static boolean hasPermission(String permission, Context context) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
