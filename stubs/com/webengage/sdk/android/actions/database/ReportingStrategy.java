// Stand-in for the WebEngage SDK (com.webengage.sdk.android, not served by any registry): when events are sent; FORCE_SYNC sends each at once.
package com.webengage.sdk.android.actions.database;

public enum ReportingStrategy { FORCE_SYNC }
