package com.ixvera.commoncore.utils;

import android.app.Activity;

/**
 * Takes a screen out of the AppManager list when it closes itself.
 */
public class ActivityManagerUtils {
    public static void remove(Activity activity) {
        AppManager.getInstance().finishActivity(activity);
    }
}
