/*
 * Builds a toast's view entirely in code: a vertical, centred layout with an icon above white text
 * on a rounded translucent dark background. The toast itself is shown at the centre of the screen.
 */
package com.ixvera.partypark.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.partypark.MyApplication;

/**
 * A centred toast with an icon above the text.
 */
public class IToast {
    public static void show(String msg, int iconRes) {
        // The application context is used, so the method can be called without an activity.
        Context context = MyApplication.getContext();
        // 16dp in pixels. Half of it, 8dp, is used both as the corner radius and as the gap above
        // the text.
        int pad = ScreenUtils.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // An ARGB value: black with alpha 0xCC out of 0xFF, so about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
