/*
 * Lenient string-to-int parsing that falls back to a default.
 */
package com.example.tiku.utils;

public class NumberUtils {
    public static int toIntValue(String str) {
        return toIntValue(str, 0);
    }

    /**
     * A null string or a NumberFormatException returns defaultValue. For example, "12" gives 12,
     * while "abc", " 5" (parseInt does not trim) and "9999999999" (overflow) all give the default.
     */
    public static int toIntValue(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }
}
