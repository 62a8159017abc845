/*
 * True when the device's API level is at or above the given level.
 */
package com.ixvera.partypark.utils;

import android.os.Build;

public class SdkVerUtils {

    public static boolean isAboveVersion(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    public static boolean isAbove19(){
        return isAboveVersion(Build.VERSION_CODES.KITKAT);
    }

}
