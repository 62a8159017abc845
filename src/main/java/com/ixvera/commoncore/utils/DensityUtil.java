/*
 * Delegates dp-to-pixel conversion to ScreenUtils, so both classes round the same way.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }
}
