// Stands in for DialogV3's TipDialog (com.kongzue.dialog.v3): a short tip over AlertDialog that closes itself.
package com.kongzue.dialog.v3;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {

    public enum TYPE { WARNING }

    private static final long SHOW_MILLIS = 1500;

    public static TipDialog show(AppCompatActivity context, String message, TYPE type) {
        TipDialog tipDialog = new TipDialog();
        tipDialog.dialog = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(message)
                .show();
        tipDialog.dialog.getWindow().getDecorView().postDelayed(tipDialog::doDismiss, SHOW_MILLIS);
        return tipDialog;
    }

    public static TipDialog show(AppCompatActivity context, int messageResId, TYPE type) {
        return show(context, context.getString(messageResId), type);
    }
}
