/*
 * Shows a centered loading dialog with a frame animation, and hides it again. The dialog is kept
 * in a static field, so repeated showDialog calls on the same activity reuse it. dissDialog is the
 * matching call that dismisses it.
 */
package com.ixvera.partypark.utils;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.ixvera.partypark.R;

/**
 * 圆形转动加载框
 */
public class ProgressUtils {
    /**
     * One shared dialog. While it is non-null it is reused for the same activity only. dissDialog
     * nulls it, so the next show builds a new one.
     */
    public static AlertDialog builder;

    public static void showDialog(Activity context) {
        // A fresh content view is inflated on every call, so the animation starts again each time.
        View dialog = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_clife, null);
        // A dialog owned by a different activity is dropped rather than reused, and a new one is
        // built for this activity.
        if (builder != null && builder.getOwnerActivity() != context) {
            builder = null;
        }
        if (builder == null) {
            builder = new AlertDialog.Builder(context, R.style.iphone_progress_dialog).create();
            builder.setOwnerActivity(context);
        }
        ImageView lodimg = (ImageView) dialog.findViewById(R.id.lodimg);
        lodimg.setImageResource(R.drawable.icon_loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) lodimg.getDrawable();
        animationDrawable.start();
        builder.show();
        builder.getWindow().setBackgroundDrawableResource(R.color.transparent);
        builder.getWindow().setContentView(dialog);
        // Touches outside do not close the dialog, so dissDialog is the way to hide it.
        builder.setCanceledOnTouchOutside(false);
        Window window = builder.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Width is 80% of the display width, so 1080 px gives 864 px. The height is left
        // unchanged.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        window.setAttributes(p);
    }

    public static void dissDialog() {
        // Calling this when no dialog is held does nothing.
        if (builder != null) {
            builder.dismiss();
            builder = null;
        }
    }
}
