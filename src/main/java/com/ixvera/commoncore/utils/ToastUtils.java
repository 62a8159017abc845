/*
 * Shows a short toast centered on screen, either from a string or from a string resource id, and
 * does nothing when the context is null. Each call builds a new toast and stores it in the shared
 * static mToast, replacing the previous one.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast mToast;

    /**
     * 显示toast
     *
     * @param context context
     * @param msg     msg
     */
    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero x and y offsets keep the toast exactly at the screen center.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }


    /**
     * 显示toast
     *
     * @param context context
     * @param resId   resId
     */
    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        mToast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
