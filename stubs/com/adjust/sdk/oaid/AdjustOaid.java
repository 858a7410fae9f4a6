// Stand-in for Adjust's OAID plugin (com.adjust.sdk.oaid, not served by any registry): OAID is an identifier of some
// Chinese Android builds; the stand-in reads none and only records that reading was asked for.
package com.adjust.sdk.oaid;

import android.content.Context;

public class AdjustOaid {
    static boolean readOaid;

    public static void readOaid(Context context) {
        readOaid = true;
    }
}
