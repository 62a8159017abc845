// Stands in for DialogV3's BaseDialog (com.kongzue.dialog.util): the base of its dialogs, here an AlertDialog.
package com.kongzue.dialog.util;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialog {

    protected AlertDialog dialog;

    public void doDismiss() {
        dialog.dismiss();
    }
}
