/*
 * One shared instance owns at most one Dialog at a time. loading closes any dialog still open
 * before showing a new one, and dismissLoading closes the dialog and drops the reference.
 */
package com.ixvera.commoncore.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One loading dialog that stays up until dismissLoading, across several requests if need be.
 */
public class StyledDialogUtils {
    private static final StyledDialogUtils INSTANCE = new StyledDialogUtils();
    /**
     * Holds the dialog last shown, and through it that dialog's Context, until dismissLoading
     * clears it.
     */
    private Dialog dialog;

    public static StyledDialogUtils getInstance() {
        return INSTANCE;
    }

    public void loading(Context context) {
        // Closing the previous dialog first stops a repeated loading call from leaving an earlier
        // dialog on screen with no reference left to dismiss it.
        dismissLoading();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was already hidden, so a second dismissLoading does
            // nothing.
            dialog = null;
        }
    }
}
