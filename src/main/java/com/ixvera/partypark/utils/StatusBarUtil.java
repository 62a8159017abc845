/*
 * Colours the status bar of an activity's window with a colour mixed towards black.
 */
package com.ixvera.partypark.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Colours the status bar with color darkened by alpha (0 keeps it, 255 gives black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // alpha 51 gives keep 0.8; a channel of 255 becomes 204.0 + 0.5, truncated to 204. Adding
        // 0.5 before the int cast rounds to nearest.
        float keep = 1 - alpha / 255f;
        int mixed = Color.rgb((int) (Color.red(color) * keep + 0.5),
                (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5));
        // The window must draw the system bar background and not be translucent, or
        // setStatusBarColor has no visible effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(mixed);
    }
}
