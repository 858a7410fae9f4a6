// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): string helpers.
package com.zentero.mobile.connect.utils;

public class StringUtils {
    /** True when the text holds a digit other than ASCII 0-9 (e.g. Arabic-Indic digits). */
    public static boolean stringHasNonstandardDigits(CharSequence text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c) && (c < '0' || c > '9')) return true;
        }
        return false;
    }
}
