/*
 * Tells whether Build.MANUFACTURER is Xiaomi, ignoring case.
 */
package com.ixvera.partypark.utils;

import android.os.Build;

public class RomUtils {
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
