/*
 * Static helpers used around push notifications: resolving the time zone a timer-style
 * notification counts in, checking that the app declares the TimerService component with a
 * foreground service type whose permission is granted, and flattening a JSON object string into a
 * string map. The methods share no state and can be called in any order. The time zone check reads
 * DataHolder, and the service check reads the package manager and PermissionUtils.
 */
package com.webengage.sdk.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;

import com.webengage.sdk.android.actions.database.DataHolder;
import com.webengage.sdk.android.actions.render.PushNotificationData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class PushUtils {

  public static TimeZone getTimeZone(PushNotificationData pushNotificationData) {
    String timeZone;

    // "USER" picks the device's current default zone, while "ACCOUNT" builds a fixed-offset zone
    // from DataHolder's offset, which the arithmetic below reads as seconds.
    if (pushNotificationData.getTimerStyleData().getTimeZone().equals("USER")) {
      timeZone = TimeZone.getDefault().getID();
    } else if (pushNotificationData.getTimerStyleData().getTimeZone().equals("ACCOUNT")) {
      long timeZoneOffset = DataHolder.get().getTimeZoneOffset();
      // The sign is written once and hours and minutes use the absolute offset; minutes are
      // zero-padded, e.g. 3900 gives "GMT+1:05".
      long absOffset = Math.abs(timeZoneOffset);
      // For a negative offset such as -19800, absOffset is 19800, which gives 5 hours and 1800 /
      // 60 = 30 minutes, so the id is "GMT-5:30".
      long minutes = (absOffset % 3600) / 60;
      timeZone =
          "GMT"
              + (timeZoneOffset >= 0 ? "+" : "-")
              + (absOffset / 3600)
              + ":"
              + (minutes < 10 ? "0" : "")
              + minutes;
    } else {
      // Any other setting yields null, so callers must handle having no time zone.
      return null;
    }

    return TimeZone.getTimeZone(timeZone);
  }

  // This function determines whether the "foreground service" component for timer service has been
  // added by the host or not
  // and if it's added, whether the permission required for its foreground service type is present
  // (for Android Q+)
  public static boolean isForegroundServiceTypeAdded(Context context) {
    // Stays null when the service is not declared or the device runs below Android Q, and both
    // cases return false below.
    Integer integer = null;
    // additional handling for API Level >= Q
    try {
      PackageInfo packageInfo =
          context
              .getPackageManager()
              .getPackageInfo(
                  context.getPackageName(), PackageManager.GET_SERVICES | 1 << 12);
      ServiceInfo[] servicesInfo = packageInfo.services;
      // A match does not stop the loop, so the last entry with that name decides the type.
      for (ServiceInfo serviceInfo : servicesInfo) {
        if (serviceInfo.name.equals("com.webengage.sdk.android.actions.render.TimerService")) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            integer = serviceInfo.getForegroundServiceType();
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      Logger.d("WebEngage", "Foreground service type name not found");
      return false;
    }

    if (integer == null) {
      return false;
    }

    int res;
    // Only single-type values match a case, and each case checks the permission named for that
    // type. A type made of several bits, such as 0x00000009, falls to default and returns false.
    switch (integer) {
      case 0x00000001:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_DATA_SYNC",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000002:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000004:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_PHONE_CALL",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000008:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_LOCATION",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000010:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000020:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000040:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_CAMERA",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000080:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_MICROPHONE",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000100:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_HEALTH",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000200:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_REMOTE_MESSAGING",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000400:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_SYSTEM_EXEMPTED",
                        context)
                    ? 1
                    : 0;
        break;
      case 0x00000800:
        // This type is accepted without checking any permission.
        res = 1;
        break;
      case 0x40000000:
        res =
            PermissionUtils.hasPermission(
                        "android.permission.FOREGROUND_SERVICE_SPECIAL_USE",
                        context)
                    ? 1
                    : 0;
        break;
      default:
        res = 0;
    }

    return res == 1;
  }

  /**
   * Values are read with getString, so non-string JSON values arrive in their string form. Any
   * exception ends the loop and is swallowed: unparseable or null input gives an empty map, and a
   * failure partway keeps the keys already copied.
   */
  public static Map<String, String> prepareMap(String data) {
    Map<String, String> map = new HashMap<>();
    try {
      JSONObject jsonObject = new JSONObject(data);
      Iterator keys = jsonObject.keys();
      while (keys.hasNext()) {
        String key = (String) keys.next();
        String value = jsonObject.getString(key);
        map.put(key, value);
      }
    } catch (Exception e) {
    }
    return map;
  }
}
